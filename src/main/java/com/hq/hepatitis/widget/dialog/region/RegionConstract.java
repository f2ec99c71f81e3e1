/*
 * Pairs a presenter that loads region lists by level with a view that receives each loaded list.
 */
package com.hq.hepatitis.widget.dialog.region;

import com.hq.hepatitis.bean.ProvinceBean;

import java.util.List;

public interface RegionConstract {
    interface Presenter {
        void getList();

        void getChildren(int type, String parentId);
    }

    interface View {
        void addData(int type, List<ProvinceBean.ResultBean> list);
    }
}
