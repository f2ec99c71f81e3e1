/*
 * Common base for the message classes: it holds the sending Context and an untyped payload, both
 * public and mutable.
 */
package com.hq.library.bean;

import android.content.Context;

import java.io.Serializable;

public class BaseMessage implements Serializable {
	
	public Context context;
	public Object data;
	
	public BaseMessage(Context context) {
		this.context = context;
	}
	
	public BaseMessage(Context context,Object object) {
		this.context = context;
		this.data = object;
	}
}
