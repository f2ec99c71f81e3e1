/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package com.vellavex.tracker.exceptions;

/**
 * 服务器返回的结果表示上传失败
 */
public class ServerException extends Exception {
    public ServerException(String message) {
        super(message);
    }
}
