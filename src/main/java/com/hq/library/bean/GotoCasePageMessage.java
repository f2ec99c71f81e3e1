/*
 * Request to open the case page, marked only by its type; it carries a context and an optional
 * payload.
 */
package com.hq.library.bean;

import android.content.Context;

public class GotoCasePageMessage extends BaseMessage{
	
	public GotoCasePageMessage(Context context) {
		super(context);
		this.context = context;
	}

	public GotoCasePageMessage(Context context,Object object) {
		super(context,object);
		this.context = context;
		this.data = object;
	}
	
}
