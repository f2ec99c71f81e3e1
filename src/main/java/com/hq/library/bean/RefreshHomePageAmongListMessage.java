/*
 * Signals a home page list refresh; its class identifies it, and it carries a context plus an
 * optional untyped payload.
 */
package com.hq.library.bean;

import android.content.Context;

public class RefreshHomePageAmongListMessage extends BaseMessage{
	
	public RefreshHomePageAmongListMessage(Context context) {
		super(context);
		this.context = context;
	}

	public RefreshHomePageAmongListMessage(Context context,Object object) {
		super(context,object);
		this.context = context;
		this.data = object;
	}
	
}
