/*
 * Request body holding a phone number, an image path and an uploader value; the constructor
 * assigns all three unchanged, nulls included.
 */
package com.hq.hepatitis.bean.request;

public class RequestAmong {
    /**	检测用户电话号码	string	必填*/
    public String assay_Owner_Phone;
    /**	图片路径	string	必填*/
    public String assay_Url ;
    public String assay_Upload_Person;

    public RequestAmong(String assay_Owner_Phone, String assay_Url, String assay_Upload_Person) {
        this.assay_Owner_Phone = assay_Owner_Phone;
        this.assay_Url = assay_Url;
        this.assay_Upload_Person = assay_Upload_Person;
    }
}
