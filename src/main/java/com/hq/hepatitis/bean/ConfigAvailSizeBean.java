/*
 * Holds an update flag that starts false and an int size that starts 0, each with a plain getter
 * and setter.
 */
package com.hq.hepatitis.bean;

public class ConfigAvailSizeBean {
	private boolean app_is_update;
	private int size;
	public boolean isApp_is_update() {
		return app_is_update;
	}
	public void setApp_is_update(boolean app_is_update) {
		this.app_is_update = app_is_update;
	}
	public int getSize() {
		return size;
	}
	public void setSize(int size) {
		this.size = size;
	}
	
	
}
