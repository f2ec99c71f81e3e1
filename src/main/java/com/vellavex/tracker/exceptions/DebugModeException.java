/*
 * Unchecked exception that carries only a message and needs no throws clause.
 */
package com.vellavex.tracker.exceptions;

/**
 * 调试模式下入库失败时抛出
 */
public class DebugModeException extends RuntimeException {
    public DebugModeException(String message) {
        super(message);
    }
}
