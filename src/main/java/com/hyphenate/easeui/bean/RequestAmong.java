/*
 * Three public text fields (owner phone, URL and uploader) are set together by the only
 * constructor, so every instance must be built through it.
 */
package com.hyphenate.easeui.bean;

public class RequestAmong {
    public String assay_Owner_Phone;

    public String assay_Url;
    public String assay_Upload_Person;

    public RequestAmong(String assay_Owner_Phone, String assay_Url, String assay_Upload_Person) {
        this.assay_Owner_Phone = assay_Owner_Phone;
        this.assay_Url = assay_Url;
        this.assay_Upload_Person = assay_Upload_Person;
    }
}
