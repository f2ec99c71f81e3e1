package com.hq.hepatitis.bean;

/**
 * 接口统一返回格式: {"errCode": "...", "rspMsg": "...", "data": ...}; errCode "0" 为成功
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
