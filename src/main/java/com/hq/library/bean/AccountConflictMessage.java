/*
 * Signals an account conflict, told apart only by its class; it carries a context and an optional
 * payload.
 */
package com.hq.library.bean;

import android.content.Context;

public class AccountConflictMessage extends BaseMessage{
	
	public AccountConflictMessage(Context context) {
		super(context);
		this.context = context;
	}

	public AccountConflictMessage(Context context,Object object) {
		super(context,object);
		this.context = context;
		this.data = object;
	}
	
}
