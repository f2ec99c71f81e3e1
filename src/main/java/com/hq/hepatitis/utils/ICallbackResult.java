package com.hq.hepatitis.utils;

/** DownloadService's reports: Integer progress 0..100, then the checked File, or a String error. */
public interface ICallbackResult {
    void OnBackResult(Object result);
}
