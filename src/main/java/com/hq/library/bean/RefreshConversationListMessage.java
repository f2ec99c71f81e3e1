/*
 * Signals that the conversation list should refresh; its class identifies it, and it carries a
 * context and an optional untyped payload.
 */
package com.hq.library.bean;

import android.content.Context;

public class RefreshConversationListMessage extends BaseMessage{
	
	public RefreshConversationListMessage(Context context) {
		super(context);
		this.context = context;
	}

	public RefreshConversationListMessage(Context context,Object object) {
		super(context,object);
		this.context = context;
		this.data = object;
	}
	
}
