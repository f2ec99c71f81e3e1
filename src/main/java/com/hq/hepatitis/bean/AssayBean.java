/*
 * Carries one uploaded test record as four String properties, the same four that AmongBean holds
 * minus the upload time. Callers fill it through the setters and read it back through the getters,
 * with no checks in between.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;

/**
 * Every field is a String, so Java serialization of this bean needs no other serializable type.
 */
public class AssayBean implements Serializable {


    /**
     * 检测Id
     */
    private String assay_Id;

    /**
     * 检测图片Url
     */
    private String assay_Url;

    /**
     * 检测者姓名
     */
    private String assay_Upload_Person;

    /**
     * 检测者电话号码
     */
    private String assay_Owner_Phone;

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

    public String getAssay_Upload_Person() {
        return assay_Upload_Person;
    }

    public void setAssay_Upload_Person(String assay_Upload_Person) {
        this.assay_Upload_Person = assay_Upload_Person;
    }

    public String getAssay_Owner_Phone() {
        return assay_Owner_Phone;
    }

    public void setAssay_Owner_Phone(String assay_Owner_Phone) {
        this.assay_Owner_Phone = assay_Owner_Phone;
    }
}
