/*
 * Serializable holder for a push message's type, content and id strings, each with a plain getter
 * and setter and no checks.
 */
package com.hq.hepatitis.bean;

import java.io.Serializable;

public class NotificationBean implements Serializable {

    /**
     * These fields are package-private, so classes in this package can read and write them without
     * the accessors.
     */
    String push_Type;
    String push_Content;
    String push_Id;

    public String getPush_Type() {
        return push_Type;
    }

    public void setPush_Type(String push_Type) {
        this.push_Type = push_Type;
    }

    public String getPush_Content() {
        return push_Content;
    }

    public void setPush_Content(String push_Content) {
        this.push_Content = push_Content;
    }

    public String getPush_Id() {
        return push_Id;
    }

    public void setPush_Id(String push_Id) {
        this.push_Id = push_Id;
    }
}
