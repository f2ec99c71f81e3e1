/*
 * Plain holder for one grid photo: its location, an error drawable, and whether the location is
 * remote.
 */
package com.hq.library.widget.gridview;

public class FeedPhotoModel {
	public String id;
	public String url;
	public int errorIdRes;
	public boolean isServerUrl;
}
