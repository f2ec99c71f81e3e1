/*
 * Holds a patient's profile for a request: identity details, a hepatitis code, pregnancy status
 * with menstruation and delivery dates, a photo, a user id, and a flag telling whether the image
 * changed. After the no-argument constructor, fields start as null, or false for the flag, and are
 * filled through setters. toString prints every field for inspection.
 */
package com.hq.hepatitis.bean.request;

public class RequestPatientBean{

    private String birth_Date;
    /**
     * Delivery day and delivery time are two separate Strings; nothing here joins or checks them.
     */
    private String delivery_day;
    private String delivery_time;
    private String full_Name;
    private String id_Number;
    private String info_Photo;//	照片
    private Integer is_Hepatitis;//	是否是慢性肝炎,0:不是;1是
    private String last_Menstruation_Date ;//	末次月经
    private String nation;//	民族
    private String pregnant_Status;//	怀孕状态
    private String user_Id;//	用户ID

    /**
     * The flag is a primitive boolean, so it stays false until setImgChange(true) is called.
     */
    private boolean isImgChange;

    /**
     * Because the boolean getter is named isImgChange and the setter setImgChange, JavaBeans
     * introspection names the property imgChange, not isImgChange. This matters to any tool that
     * maps fields by property name.
     */
    public boolean isImgChange() {
        return isImgChange;
    }

    public void setImgChange(boolean imgChange) {
        isImgChange = imgChange;
    }

    public String getBirth_Date() {
        return birth_Date;
    }

    public void setBirth_Date(String birth_Date) {
        this.birth_Date = birth_Date;
    }

    public String getDelivery_day() {
        return delivery_day;
    }

    public void setDelivery_day(String delivery_day) {
        this.delivery_day = delivery_day;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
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

    public String getInfo_Photo() {
        return info_Photo;
    }

    public void setInfo_Photo(String info_Photo) {
        this.info_Photo = info_Photo;
    }

    public Integer getIs_Hepatitis() {
        return is_Hepatitis;
    }

    public void setIs_Hepatitis(Integer is_Hepatitis) {
        this.is_Hepatitis = is_Hepatitis;
    }

    public String getLast_Menstruation_Date() {
        return last_Menstruation_Date;
    }

    public void setLast_Menstruation_Date(String last_Menstruation_Date) {
        this.last_Menstruation_Date = last_Menstruation_Date;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getPregnant_Status() {
        return pregnant_Status;
    }

    public void setPregnant_Status(String pregnant_Status) {
        this.pregnant_Status = pregnant_Status;
    }

    public String  getUser_Id() {
        return user_Id;
    }

    public void setUser_Id(String user_Id) {
        this.user_Id = user_Id;
    }

    public RequestPatientBean() {
        super();
    }

    /**
     * String fields print quoted and the Integer and boolean print bare. For a bean with only the
     * name A set, the output shows full_Name='A', while unset fields show as birth_Date='null' and
     * is_Hepatitis=null.
     */
    @Override
    public String toString() {
        return "RequestPatientBean{" +
                "birth_Date='" + birth_Date + '\'' +
                ", delivery_day='" + delivery_day + '\'' +
                ", delivery_time='" + delivery_time + '\'' +
                ", full_Name='" + full_Name + '\'' +
                ", id_Number='" + id_Number + '\'' +
                ", info_Photo='" + info_Photo + '\'' +
                ", is_Hepatitis=" + is_Hepatitis +
                ", last_Menstruation_Date='" + last_Menstruation_Date + '\'' +
                ", nation='" + nation + '\'' +
                ", pregnant_Status='" + pregnant_Status + '\'' +
                ", user_Id='" + user_Id + '\'' +
                ", isImgChange=" + isImgChange +
                '}';
    }
}
