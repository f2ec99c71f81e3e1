/*
 * Doctor refresh message, told apart only by its class; it carries a context and an optional
 * payload.
 */
package com.hq.library.bean;

import android.content.Context;

public class RefreshDoctorMessage extends BaseMessage{
	
	public RefreshDoctorMessage(Context context) {
		super(context);
		this.context = context;
	}

	public RefreshDoctorMessage(Context context,Object object) {
		super(context,object);
		this.context = context;
		this.data = object;
	}
	
}
