/*
 * A serializable record of a full name and a photo value. Both are text and stay null until set,
 * and they are exposed through plain getters and setters.
 */
package com.hyphenate.easeui.bean;

import java.io.Serializable;

public class UserBean implements Serializable{
    public String getFull_Name() {
        return full_Name;
    }

    public void setFull_Name(String full_Name) {
        this.full_Name = full_Name;
    }

    public String getInfo_Photo() {
        return info_Photo;
    }

    public void setInfo_Photo(String info_Photo) {
        this.info_Photo = info_Photo;
    }

    private String full_Name;
    private String info_Photo;
}
