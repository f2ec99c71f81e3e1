/*
 * Request body linking a patient to a hospital and to three doctor ids, for obstetrics, infection
 * and pediatrics; the constructor stores all five without checks.
 */
package com.hq.hepatitis.bean.request;

public class RequestBindDoctor {

    public String hospital_Id;
    /**	用户id*/
    public String obstetrics_Doctor_User_Id;
    /**	用户id*/
    public String  infection_Doctor_User_Id;
    /**	用户id*/
    public String pediatrics_Doctor_User_Id;
    public String patient_User_Id;

    /**
     * Every id is a String, so a Long id such as 42L is passed as String.valueOf(42L), which gives
     * "42".
     */
    public RequestBindDoctor(String hospital_Id, String obstetrics_Doctor_User_Id, String infection_Doctor_User_Id, String pediatrics_Doctor_User_Id, String patient_User_Id) {
        this.hospital_Id = hospital_Id;
        this.obstetrics_Doctor_User_Id = obstetrics_Doctor_User_Id;
        this.infection_Doctor_User_Id = infection_Doctor_User_Id;
        this.pediatrics_Doctor_User_Id = pediatrics_Doctor_User_Id;
        this.patient_User_Id = patient_User_Id;
    }
}
