/*
 * Lazily creates one HXApi under a lock and hands that same instance to later callers.
 */
package com.hyphenate.easeui.api;

public class HXFactory {
    private static HXApi HXApi;
    private static final Object WATCH = new Object();

    public static HXApi getHXApi() {
        synchronized (WATCH) {
            if (HXApi==null) {
                HXApi=new HXClient().getHxApi();
            }
        }
        return HXApi;
    }
}
