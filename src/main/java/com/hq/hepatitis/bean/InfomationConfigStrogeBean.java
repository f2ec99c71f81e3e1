/*
 * Pairs a PatientBaseInfoBean with a ConfigAvailSizeBean so both travel as one value; the
 * constructor takes both at once, and the setters can replace either one later.
 */
package com.hq.hepatitis.bean;

/**
 * 个人信息与配置
 */
public class InfomationConfigStrogeBean {

    private PatientBaseInfoBean patientBaseInfoBean;
    private ConfigAvailSizeBean configAvailSizeBean;


    /**
     * Stores both references as given, with no null checks or copies, so the caller and the bean
     * share the same objects.
     */
    public InfomationConfigStrogeBean(PatientBaseInfoBean patientBaseInfoBean, ConfigAvailSizeBean configAvailSizeBean) {
        this.patientBaseInfoBean = patientBaseInfoBean;
        this.configAvailSizeBean = configAvailSizeBean;
    }

    public PatientBaseInfoBean getPatientBaseInfoBean() {
        return patientBaseInfoBean;
    }

    public void setPatientBaseInfoBean(PatientBaseInfoBean patientBaseInfoBean) {
        this.patientBaseInfoBean = patientBaseInfoBean;
    }

    public ConfigAvailSizeBean getConfigAvailSizeBean() {
        return configAvailSizeBean;
    }

    public void setConfigAvailSizeBean(ConfigAvailSizeBean configAvailSizeBean) {
        this.configAvailSizeBean = configAvailSizeBean;
    }
}
