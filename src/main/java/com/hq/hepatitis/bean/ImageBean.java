/*
 * Holds one image configuration record in ten private fields. Each field is read and written
 * through a matching getter and setter with no checks, conversion or defaulting, so a value, null
 * included, comes back exactly as it was last set. Nothing ties one field to another; the class
 * only carries them together.
 */
package com.hq.hepatitis.bean;

/**
 * Unlike KnowledgeBean and MedicalRecordsBean, this class does not implement Serializable, so an
 * instance cannot be written with Java object serialization or placed inside a serialized object
 * graph as it stands.
 */
public class ImageBean {

    /**
     * image_Config_Url  图片URL
     * image_Config_Is_Show   是否展示
     * image_Config_Linked_Url : 链接
     * image_Config_Remark : 备注
     * image_Config_Create_Time :  创建时间
     */

    private String image_Config_Id;
    private String image_Config_Url;
    /**
     * Type and show flag are Integer wrappers, so they start as null; unboxing an unset getter
     * result into an int throws NullPointerException.
     */
    private Integer image_Config_Type;
    private Integer image_Config_Is_Show;
    private String image_Config_Linked_Url;
    private String image_Config_Remark;
    /**
     * Creation time is kept as text and never parsed, so ordering two records by time compares
     * whatever strings were stored.
     */
    private String image_Config_Create_Time;
    private String image_Config_Create_Person;
    /**
     * The update time and update person are typed Object, so any value fits; callers must test the
     * runtime type before casting the getter result.
     */
    private Object image_Config_Update_Time;
    private Object image_Config_Update_Person;

    public String getImage_Config_Id() {
        return image_Config_Id;
    }

    public void setImage_Config_Id(String image_Config_Id) {
        this.image_Config_Id = image_Config_Id;
    }

    public String getImage_Config_Url() {
        return image_Config_Url;
    }

    public void setImage_Config_Url(String image_Config_Url) {
        this.image_Config_Url = image_Config_Url;
    }

    public Integer getImage_Config_Type() {
        return image_Config_Type;
    }

    public void setImage_Config_Type(Integer image_Config_Type) {
        this.image_Config_Type = image_Config_Type;
    }

    public Integer getImage_Config_Is_Show() {
        return image_Config_Is_Show;
    }

    public void setImage_Config_Is_Show(Integer image_Config_Is_Show) {
        this.image_Config_Is_Show = image_Config_Is_Show;
    }

    public String getImage_Config_Linked_Url() {
        return image_Config_Linked_Url;
    }

    public void setImage_Config_Linked_Url(String image_Config_Linked_Url) {
        this.image_Config_Linked_Url = image_Config_Linked_Url;
    }

    public String getImage_Config_Remark() {
        return image_Config_Remark;
    }

    public void setImage_Config_Remark(String image_Config_Remark) {
        this.image_Config_Remark = image_Config_Remark;
    }

    public String getImage_Config_Create_Time() {
        return image_Config_Create_Time;
    }

    public void setImage_Config_Create_Time(String image_Config_Create_Time) {
        this.image_Config_Create_Time = image_Config_Create_Time;
    }

    public String getImage_Config_Create_Person() {
        return image_Config_Create_Person;
    }

    public void setImage_Config_Create_Person(String image_Config_Create_Person) {
        this.image_Config_Create_Person = image_Config_Create_Person;
    }

    public Object getImage_Config_Update_Time() {
        return image_Config_Update_Time;
    }

    public void setImage_Config_Update_Time(Object image_Config_Update_Time) {
        this.image_Config_Update_Time = image_Config_Update_Time;
    }

    public Object getImage_Config_Update_Person() {
        return image_Config_Update_Person;
    }

    public void setImage_Config_Update_Person(Object image_Config_Update_Person) {
        this.image_Config_Update_Person = image_Config_Update_Person;
    }
}
