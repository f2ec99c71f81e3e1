/*
 * Renders each FeedPhotoModel as a square image cell of the given column width, followed by one
 * extra cell that acts as an add button. getCount reports one more than the entity list, and
 * getView picks the add cell when the position equals the list size. Photo cells load through
 * Glide from a URL or a local file, chosen by isServerUrl. Clicks go to an optional
 * OnFeedItemListener, and each click reads the field, so the listener can be replaced at any time.
 */
package com.hq.library.widget.gridview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hq.library.R;

import java.io.File;
import java.util.List;

public class FeedPhotoAdapter extends BaseWeiBoAdapter<FeedPhotoModel> {
	private LayoutInflater mInflater;
	private int mColumnWidth;
	private OnFeedItemListener mListener;

	/**
	 * onAddClick fires for the trailing cell. onOtherClick receives the photo's position and its
	 * url.
	 */
	public static interface OnFeedItemListener {
		public void onAddClick();

		public void onOtherClick(int position, String url);
	}

	public void setOnFeedItemListener(OnFeedItemListener l) {
		mListener = l;
	}

	public FeedPhotoAdapter(Activity act, List<FeedPhotoModel> mEntities, int columnWidth) {
		super(act, mEntities);
		mColumnWidth = columnWidth;
		mInflater = act.getLayoutInflater();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_feed_photo, null);
		}
		ImageView ivPhoto = (ImageView) ViewHolder.get(convertView, R.id.iv_photo);

		ViewGroup.LayoutParams lp = ivPhoto.getLayoutParams();
		// Both sides take the width passed by the grid, which makes every cell square.
		lp.height = lp.width = mColumnWidth;
		ivPhoto.setLayoutParams(lp);

		// The last cell is the "add" button
		if (position == mEntities.size()) {
			ivPhoto.setImageResource(R.drawable.bitmap);
			ivPhoto.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mListener != null)
						mListener.onAddClick();
				}
			});
		} else {
			final FeedPhotoModel item = getDatas().get(position);
			// When isServerUrl is true, url is loaded as a remote address. Otherwise it is treated
			// as a file path. errorIdRes is shown if loading fails.
			if(item.isServerUrl)
				Glide.with(convertView.getContext()).load(item.url).error(item.errorIdRes).into(ivPhoto);
			else
				Glide.with(convertView.getContext()).load(new File(item.url)).error(item.errorIdRes).into(ivPhoto);

			// A new listener is set on every bind, replacing the one a recycled view carried from
			// its previous position, for example the add cell.
			ivPhoto.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mListener != null)
						mListener.onOtherClick(position, item.url);
				}
			});
		}
		return convertView;
	}

	@Override
	public int getCount() {
		// A null list still yields the single add cell.
		return mEntities != null ? mEntities.size() + 1 : 1;
	}
}
