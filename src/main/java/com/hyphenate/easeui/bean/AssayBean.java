/*
 * Holds one record of four text values (an id, a URL, an uploader and an owner phone) with plain
 * getters and setters; every field starts as null.
 */
package com.hyphenate.easeui.bean;

import java.io.Serializable;

public class AssayBean implements Serializable{
    private String assay_Id;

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

    /**
     * These fields are declared after their accessors, which Java allows. With no serialVersionUID
     * set, adding or renaming fields changes the serialized form.
     */
    private String assay_Url;
    private String assay_Upload_Person;
    private String assay_Owner_Phone;


}
