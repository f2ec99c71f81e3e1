/*
 * Serializable holder for a patient profile: identity, pregnancy and hepatitis flags, and delivery
 * and menstruation dates. It also holds the hospital and the infection, obstetrics and pediatrics
 * doctors with their user ids. It only stores what its setters receive; nothing is checked, parsed
 * or derived, so dates and weeks stay as plain strings. Every field is a String, an Integer or a
 * boolean, all of which support Java serialization, so an instance can be serialized whole.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;

public class PatientBaseInfoBean implements Serializable {

    private String patient_Code;
    private String info_Id;
    private String user_Id;
    private String full_Name;
    private String id_Number;
    private String birth_Date;
    private String nation;
    /**
     * These three flags are Integer rather than int, so an unset flag stays null. Unboxing a null
     * flag to int throws NullPointerException, so test for null before comparing.
     */
    private Integer is_Hepatitis;
    private Integer is_Pregnant;
    private Integer is_Checked;
    private String info_Photo;
    /**
     * Unlike the Integer flags, this primitive boolean defaults to false, so a value that was
     * never set reads the same as an explicit false.
     */
    private boolean is_Select_Doctor;
    private String patient_Hospital;
    private String hospital_Id;
    /**
     * Doctor fields hold names only; the matching user ids sit in the separate *_User_Id fields
     * below, and nothing here keeps a name and its id in step.
     */
    private String infection_Doctor;
    private String obstetrics_Doctor;
    private String pediatrics_Doctor;
    private String visting_Doctor;
    private String visting_DoctorPhoto;
    private String phone;
    /**
     * Stored separately from pediatrics_Doctor, with no link between the two values.
     */
    private String pediatrics_DoctorX;
    private String infection_Doctor_User_Id;
    private String obstetrics_Doctor_User_Id;
    private String pediatrics_Doctor_User_Id;
    private String delivery_week;
    /**
     * Raw strings with no enforced format; nothing in this class computes a delivery week or day
     * from the menstruation date.
     */
    private String last_Menstruation_Date;
    private String delivery_time;
    private String delivery_day;
    private String hospital_Name;
    private String pregnant_Status;
    private String pregnant_Time;

    /**
     * This accessor pair spells code in lower case while the field is patient_Code. JavaBean
     * introspection therefore sees a property named patient_code, not the field name.
     */
    public String getPatient_code() {
        return patient_Code;
    }

    public void setPatient_code(String patient_Code) {
        this.patient_Code = patient_Code;
    }

    public String getInfo_Id() {
        return info_Id;
    }

    public void setInfo_Id(String info_Id) {
        this.info_Id = info_Id;
    }

    public String getUser_Id() {
        return user_Id;
    }

    public void setUser_Id(String user_Id) {
        this.user_Id = user_Id;
    }

    public String getFull_Name() {
        return full_Name;
    }

    public void setFull_Name(String full_Name) {
        this.full_Name = full_Name;
    }

    public String getId_Number() {
        return id_Number;
    }

    public void setId_Number(String id_Number) {
        this.id_Number = id_Number;
    }

    public String getBirth_Date() {
        return birth_Date;
    }

    public void setBirth_Date(String birth_Date) {
        this.birth_Date = birth_Date;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public Integer getIs_Hepatitis() {
        return is_Hepatitis;
    }

    public void setIs_Hepatitis(Integer is_Hepatitis) {
        this.is_Hepatitis = is_Hepatitis;
    }

    public Integer getIs_Pregnant() {
        return is_Pregnant;
    }

    public void setIs_Pregnant(Integer is_Pregnant) {
        this.is_Pregnant = is_Pregnant;
    }

    public Integer getIs_Checked() {
        return is_Checked;
    }

    public void setIs_Checked(Integer is_Checked) {
        this.is_Checked = is_Checked;
    }

    public String getInfo_Photo() {
        return info_Photo;
    }

    public void setInfo_Photo(String info_Photo) {
        this.info_Photo = info_Photo;
    }

    /**
     * The is-prefix convention for a boolean doubles the prefix here; the JavaBean property name
     * derived from this getter is is_Select_Doctor.
     */
    public boolean isIs_Select_Doctor() {
        return is_Select_Doctor;
    }

    public void setIs_Select_Doctor(boolean is_Select_Doctor) {
        this.is_Select_Doctor = is_Select_Doctor;
    }

    /**
     * pregnant_Time and pregnant_Status are stored as independent strings; setting one never
     * changes the other.
     */
    public String getPregnant_Time() {
        return pregnant_Time;
    }

    public void setPregnant_Time(String pregnant_Time) {
        this.pregnant_Time = pregnant_Time;
    }

    public String getPatient_Hospital() {
        return patient_Hospital;
    }

    public void setPatient_Hospital(String patient_Hospital) {
        this.patient_Hospital = patient_Hospital;
    }

    public String getHospital_Id() {
        return hospital_Id;
    }

    public void setHospital_Id(String hospital_Id) {
        this.hospital_Id = hospital_Id;
    }

    public String getInfection_Doctor() {
        return infection_Doctor;
    }

    public void setInfection_Doctor(String infection_Doctor) {
        this.infection_Doctor = infection_Doctor;
    }

    public String getObstetrics_Doctor() {
        return obstetrics_Doctor;
    }

    public void setObstetrics_Doctor(String obstetrics_Doctor) {
        this.obstetrics_Doctor = obstetrics_Doctor;
    }

    public String getPediatrics_Doctor() {
        return pediatrics_Doctor;
    }

    public void setPediatrics_Doctor(String pediatrics_Doctor) {
        this.pediatrics_Doctor = pediatrics_Doctor;
    }

    public String getVisting_Doctor() {
        return visting_Doctor;
    }

    public void setVisting_Doctor(String visting_Doctor) {
        this.visting_Doctor = visting_Doctor;
    }

    public String getVisting_DoctorPhoto() {
        return visting_DoctorPhoto;
    }

    public void setVisting_DoctorPhoto(String visting_DoctorPhoto) {
        this.visting_DoctorPhoto = visting_DoctorPhoto;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Declared to return Object although the field is a String, so callers must cast the result to
     * use it as text; the setter still accepts only a String.
     */
    public Object getPediatrics_DoctorX() {
        return pediatrics_DoctorX;
    }

    public void setPediatrics_DoctorX(String pediatrics_DoctorX) {
        this.pediatrics_DoctorX = pediatrics_DoctorX;
    }

    public String getInfection_Doctor_User_Id() {
        return infection_Doctor_User_Id;
    }

    public void setInfection_Doctor_User_Id(String infection_Doctor_User_Id) {
        this.infection_Doctor_User_Id = infection_Doctor_User_Id;
    }

    public String getObstetrics_Doctor_User_Id() {
        return obstetrics_Doctor_User_Id;
    }

    public void setObstetrics_Doctor_User_Id(String obstetrics_Doctor_User_Id) {
        this.obstetrics_Doctor_User_Id = obstetrics_Doctor_User_Id;
    }

    public String getPediatrics_Doctor_User_Id() {
        return pediatrics_Doctor_User_Id;
    }

    public void setPediatrics_Doctor_User_Id(String pediatrics_Doctor_User_Id) {
        this.pediatrics_Doctor_User_Id = pediatrics_Doctor_User_Id;
    }

    public String getDelivery_week() {
        return delivery_week;
    }

    public void setDelivery_week(String delivery_week) {
        this.delivery_week = delivery_week;
    }

    public String getLast_Menstruation_Date() {
        return last_Menstruation_Date;
    }

    public void setLast_Menstruation_Date(String last_Menstruation_Date) {
        this.last_Menstruation_Date = last_Menstruation_Date;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getDelivery_day() {
        return delivery_day;
    }

    public void setDelivery_day(String delivery_day) {
        this.delivery_day = delivery_day;
    }

    public String getHospital_Name() {
        return hospital_Name;
    }

    public void setHospital_Name(String hospital_Name) {
        this.hospital_Name = hospital_Name;
    }

    public String getPregnant_Status() {
        return pregnant_Status;
    }

    public void setPregnant_Status(String pregnant_Status) {
        this.pregnant_Status = pregnant_Status;
    }
}
