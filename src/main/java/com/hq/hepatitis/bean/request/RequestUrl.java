/*
 * Request body wrapping one url string in a public field.
 */
package com.hq.hepatitis.bean.request;

public class RequestUrl {
    public String url;

    public RequestUrl(String url) {
        this.url = url;
    }
}
