/*
 * Plain holder for the upload reply's two fields, exposed only through read-only getters.
 */
package com.vellavex.tracker;

/**
 * 上传接口的返回：{"code": 0, "msg": "..."}，code 为 0 表示成功
 */
public class ServerResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
