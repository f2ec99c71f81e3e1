/*
 * A doctor entry with display name and user id, both exposed read-only.
 */
package com.hq.hepatitis.bean;

/**
 * 医院某科室可选的医生
 */
public class DoctorBean {
    private String doctor_Name;
    private String user_Id;

    public String getDoctor_Name() {
        return doctor_Name;
    }

    public String getUser_Id() {
        return user_Id;
    }
}
