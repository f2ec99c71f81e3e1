/*
 * Contract pairing a view that receives a patient's list of baby assay records with a presenter
 * that loads them by patient id.
 */
package com.hq.hepatitis.ui.tools.babycases;

import com.hq.hepatitis.base.IPresenter;
import com.hq.hepatitis.base.IView;
import com.hq.hepatitis.bean.BabyAssayBean;

import java.util.List;

public interface BabyCasesConstrats {
    interface View extends IView {

        void addMedicationRecords(List<BabyAssayBean> beans);
    }

    interface Presenter extends IPresenter<View> {
        void getBabyAssay(String patientId);
    }
}
