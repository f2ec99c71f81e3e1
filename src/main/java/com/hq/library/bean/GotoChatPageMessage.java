/*
 * Request to open the chat page, marked only by its type; it carries a context and an optional
 * payload.
 */
package com.hq.library.bean;

import android.content.Context;

public class GotoChatPageMessage extends BaseMessage{
	
	public GotoChatPageMessage(Context context) {
		super(context);
		this.context = context;
	}

	public GotoChatPageMessage(Context context,Object object) {
		super(context,object);
		this.context = context;
		this.data = object;
	}
	
}
