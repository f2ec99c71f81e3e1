/*
 * Converts a hospital id and name pair into a HospitalModel through the Mapper interface.
 */
package com.hq.hepatitis.bean;

import com.hq.hepatitis.utils.StringUtils;
import com.hq.hepatitis.viewmodel.HospitalModel;
import com.hq.hepatitis.viewmodel.Mapper;

/*
 * 各医院的id-name bean
 */
public class HospitalBean implements Mapper<HospitalModel>{
    public String hospital_Id;
    public String hospital_Name;

    @Override
    public HospitalModel transform() {
        HospitalModel model = new HospitalModel();
        // Both fields pass through StringUtils.getS instead of being copied raw; each call builds
        // a new model.
        model.id = StringUtils.getS(hospital_Id);
        model.name = StringUtils.getS(hospital_Name);
        return model;
    }
}
