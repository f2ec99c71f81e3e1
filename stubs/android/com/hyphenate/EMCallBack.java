package com.hyphenate;

/**
 * Stand-in for the chat SDK (Hyphenate) callback: the served SDK needs an Android-only native
 * library and its cloud server, so an in-memory stand-in replaces it (see EMClient).
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
