/*
 * Static logging switches for the SDK. d and i both write at info level through info, and only
 * when debug or enableLog is set, while printStackTrace prints only when debug is set. The
 * package-private setters change these flags for the whole process.
 */
package com.vellavex.tracker;

import android.util.Log;

/**
 * 日志记录类
 */
public class VgLog {

    private static boolean debug = false;
    private static boolean enableLog =  false ;

    public static void d(String tag, String msg){
        if ( debug || enableLog) {
            info(tag, msg, null);
        }
    }

    /**
     * 只在debug和SDK配置layDug（true）的情况下打印log
     * @param tag 标记
     * @param msg log正文
     * @param tr 异常
     */
    public static void d(String tag,String msg,Throwable tr){
        if ( debug || enableLog) {
            info(tag, msg, tr);
        }
    }

    /**
     * 只在debug和SDK配置layDug（true）的情况下打印log
     * @param tag 标记
     * @param msg log正文
     */
    public static void i(String tag,String msg){
        if ( debug || enableLog) {
            info(tag, msg, null);
        }
    }

    /**
     * 只在debug和SDK配置layDug（true）的情况下打印log
     * @param tag 标记
     * @param msg log正文
     * @param tr 异常
     */
    public static void i(String tag,String msg, Throwable tr){
        if ( debug || enableLog) {
            info(tag, msg, tr);
        }
    }

    public static void info(String tag,String msg, Throwable tr){
        try{
            // An exception thrown while logging is passed to printStackTrace instead of reaching
            // the caller.
            Log.i(tag,msg,tr);
        } catch (Exception e){
            printStackTrace(e);
        }
    }

    public static void printStackTrace(Exception e) {
        if (debug && (e != null)) {
            e.printStackTrace();
        }
    }

    static void setDebug(boolean mDebug) {
        VgLog.debug = mDebug;
    }

    static void setEnableLog(boolean enable) {
         VgLog.enableLog = enable;
    }

    /**
     * Reports only the enableLog flag, not debug.
     */
    static boolean isLogEnabled() {
        return enableLog;
    }
}
