/*
 * Keeps only the user's id and token from the login response, both read-only.
 */
package com.hq.hepatitis.bean;

/**
 * 登录/注册返回的用户
 */
public class User {
    private String id;
    private String token;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
