/*
 * Request to start the main page; its class identifies it, and it holds a context plus an optional
 * untyped payload object.
 */
package com.hq.library.bean;

import android.content.Context;

public class StartMainPageMessage extends BaseMessage{

    public StartMainPageMessage(Context context) {
        super(context);
        this.context = context;
    }

    public StartMainPageMessage(Context context,Object object) {
        super(context,object);
        this.context = context;
        this.data = object;
    }

}
