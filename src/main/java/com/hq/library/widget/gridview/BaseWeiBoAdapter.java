/*
 * A base adapter over a list supplied by the caller. Items are read straight from that list by
 * position, each item's id is its position, and the Activity argument is not kept.
 */
package com.hq.library.widget.gridview;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List-backed adapter; subclasses supply getCount and getView.
 */
public abstract class BaseWeiBoAdapter<T> extends BaseAdapter {
	protected List<T> mEntities;

	public BaseWeiBoAdapter(Activity act, List<T> entities) {
		mEntities = entities;
	}

	public List<T> getDatas() {
		return mEntities;
	}

	@Override
	public Object getItem(int position) {
		return mEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
