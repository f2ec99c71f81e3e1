/*
 * Wraps the apiToken string received from the server, exposed read-only.
 */
package com.hq.hepatitis.bean;

/**
 * 获取验证码前申请的 apiToken
 */
public class ApiTokenBean {
    private String token;

    public String getToken() {
        return token;
    }
}
