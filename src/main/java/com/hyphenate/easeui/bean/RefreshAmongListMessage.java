/*
 * A BaseMessage subclass that adds no members. Its constructors pass the Context and the optional
 * payload to the superclass, then also assign the inherited context and data fields.
 */
package com.hyphenate.easeui.bean;

import android.content.Context;

import com.hq.library.bean.BaseMessage;

public class RefreshAmongListMessage extends BaseMessage {
    public RefreshAmongListMessage(Context context) {
        super(context);
        this.context = context;
    }

    public RefreshAmongListMessage(Context context, Object data){
        super(context, data);

        this.context = context;
        this.data = data;
    }

}
