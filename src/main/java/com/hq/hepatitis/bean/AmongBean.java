/*
 * Holds one uploaded test record as five String properties: id, image URL, contact phone, contact
 * name and upload time. Each property is read and written only through its own getter and setter,
 * and nothing is validated or derived. Every field stays null until its setter is called.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;

/**
 * Implements Serializable so a record can be written with Java object serialization, and because
 * every field is a String no other type has to be serializable for that to work.
 */
public class AmongBean implements Serializable {

    /**
     * 检测Id
     */
    private String assay_Id;

    /**
     * 检测图片Url
     */
    private String assay_Url;

    /**
     * 检测联系人号码
     */
    private String assay_Owner_Phone;

    /**
     * 检测联系人姓名
     */
    private String assay_Upload_Person;
    /**
     * 上传时间
     */
    private String assay_Upload_Time;

    public String getAssay_Id() {
        return assay_Id;
    }

    public void setAssay_Id(String assay_Id) {
        this.assay_Id = assay_Id;
    }

    public String getAssay_Url() {
        return assay_Url;
    }

    public void setAssay_Url(String assay_Url) {
        this.assay_Url = assay_Url;
    }

    public String getAssay_Owner_Phone() {
        return assay_Owner_Phone;
    }

    public void setAssay_Owner_Phone(String assay_Owner_Phone) {
        this.assay_Owner_Phone = assay_Owner_Phone;
    }

    public String getAssay_Upload_Person() {
        return assay_Upload_Person;
    }

    public void setAssay_Upload_Person(String assay_Upload_Person) {
        this.assay_Upload_Person = assay_Upload_Person;
    }

    /**
     * The upload time is kept as text, so no date format or time zone is checked here, and an
     * empty or malformed value is stored as given.
     */
    public String getAssay_Upload_Time() {
        return assay_Upload_Time;
    }

    public void setAssay_Upload_Time(String assay_Upload_Time) {
        this.assay_Upload_Time = assay_Upload_Time;
    }
}
