/*
 * A one-method interface that passes a single untyped Object to a receiver the implementer
 * defines.
 */
package com.hyphenate.easeui.bean;

public  interface CallBack {

    public void callback(Object data);
}
