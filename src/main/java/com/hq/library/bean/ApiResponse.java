package com.hq.library.bean;

/**
 * The server's reply envelope {errCode, rspMsg, data}; errCode "0" is success.
 */
public class ApiResponse<T> {

    private String errCode;
    private String rspMsg;
    private T data;

    public boolean isSuccess() {
        return "0".equals(errCode);
    }

    public String getErrCode() {
        return errCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public T getData() {
        return data;
    }
}
