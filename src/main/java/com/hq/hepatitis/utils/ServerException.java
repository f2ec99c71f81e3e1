/*
 * Checked exception pairing an API error message with the server's error code string.
 */
package com.hq.hepatitis.utils;

/**
 * api 异常
 */
public class ServerException extends Exception {
    public String errCode;

    public ServerException(String msg, String errCode) {
        super(msg);
        this.errCode = errCode;
    }
}
