/*
 * Request body holding only a phone number, set once through the constructor.
 */
package com.hq.hepatitis.bean.request;

public class PhoneRequest {
    public String phone;

    public PhoneRequest(String phone) {
        this.phone = phone;
    }
}
