/*
 * Case list refresh message that carries two ints, a position and a count, instead of a payload.
 */
package com.hq.library.bean;

import android.content.Context;

public class RefreshCaseListMessage extends BaseMessage {

    public int postion;
    public int num;

    public RefreshCaseListMessage(Context context,int postion,int num) {
        super(context);
        this.context = context;
        this.postion = postion;
        this.num = num;
    }
}
