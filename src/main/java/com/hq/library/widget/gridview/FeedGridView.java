/*
 * Shows a list of photos in a grid with a fixed column count and square cells sized from the
 * screen width. setPhotoAdapter replaces the shared mDatas list and addPhotoAdapter appends to it.
 * Each call reapplies the columns and spacing, builds a new FeedPhotoAdapter over mDatas with the
 * computed cell width, and then sets the view's layout width to fit the first row of cells.
 * deleteItemByPosition needs an adapter from an earlier add call.
 */
package com.hq.library.widget.gridview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.hq.library.R;

import java.util.ArrayList;
import java.util.List;

public class FeedGridView extends HeGridView {
	private final static String TAG = FeedGridView.class.getSimpleName();
	/**
	 * This list is passed to each new adapter. It holds only the photos and never the trailing add
	 * cell.
	 */
	private List<FeedPhotoModel> mDatas = new ArrayList<FeedPhotoModel>();

	private int mHorizontalSpacing;
	private int mVerticalSpacing;
	private int mPaddingSpacing;
	/**
	 * The one- and three-argument constructors keep this default of 4. The attribute constructor
	 * reads fnumber with the same fallback.
	 */
	private int mColumnNum = 4;

	private FeedPhotoAdapter photoAdapter;
	private FeedPhotoAdapter.OnFeedItemListener listener;

	public FeedGridView(Context context) {
		super(context);
	}

	public FeedGridView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Only this constructor reads the spacing attributes, so the other two leave all spacings
		// at 0.
		TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.FeedGridView);
		mHorizontalSpacing = ta.getDimensionPixelSize(R.styleable.FeedGridView_hSpacing, 0);
		mVerticalSpacing = ta.getDimensionPixelSize(R.styleable.FeedGridView_vSpacing, 0);
		mPaddingSpacing = ta.getDimensionPixelSize(R.styleable.FeedGridView_pSpacing, 0);
		mColumnNum = ta.getInteger(R.styleable.FeedGridView_fnumber, 4);
		ta.recycle();
	}

	public FeedGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setPhotoAdapter(List<FeedPhotoModel> datas) {
		mDatas.clear();
		addPhotoAdapter(datas);
	}

	public void addPhotoAdapter(List<FeedPhotoModel> datas) {
		mDatas.addAll(datas);
		setNumColumns(mColumnNum);
		setHorizontalSpacing(mHorizontalSpacing);
		setVerticalSpacing(mVerticalSpacing);
		// For example, a screen 1080 wide with padding 16, spacing 10 and 4 columns gives (1080 -
		// 32 - 30) / 4 = 254, because the integer division drops the .5.
		int w = calculateColumnWidth();
		setColumnWidth(w);

		// The context must be an Activity for this cast. A fresh adapter is built on every call.
		photoAdapter = new FeedPhotoAdapter((Activity) getContext(), mDatas, w);
		photoAdapter.setOnFeedItemListener(listener);
		setAdapter(photoAdapter);
		photoAdapter.notifyDataSetChanged();
		// The item count is passed in, but the width is computed from the adapter's own count,
		// which includes the add cell.
		setGridViewWidthBasedOnChildren(this,mDatas.size());
	}

	public void deleteItemByPosition(int position) {
		mDatas.remove(position);
		photoAdapter.notifyDataSetChanged();
	}

	public FeedPhotoModel getItemByPosition(int position) {
		return mDatas.get(position);
	}

	private int calculateColumnWidth() {
		return (Utils.getScreenWidth((Activity) getContext()) - mPaddingSpacing * 2 - mHorizontalSpacing
		* (mColumnNum - 1)) / mColumnNum;
	}

	public void setGridViewWidthBasedOnChildren(GridView gridView, int itemCount) {
		ListAdapter listAdapter = gridView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		// Each cell of the first row adds its own width plus twice the horizontal spacing. Example: 3 cells of 252
		// with spacing 10 give 3 * 272 = 816.
		int dividerWidth = mHorizontalSpacing * 2;
		int totalWidth = 0;
		// Only the first row is summed. With one photo and 4 columns, two cells (the photo and the
		// add cell) are measured.
		for (int i = 0; i < listAdapter.getCount() && i < mColumnNum; i++) {
			View listItem = listAdapter.getView(i, null, gridView);
			// Zero specs are UNSPECIFIED, so each cell reports the size its own layout asks for.
			listItem.measure(0, 0);
			totalWidth += listItem.getMeasuredWidth() + dividerWidth;
		}

		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.width = totalWidth;
		gridView.setLayoutParams(params);
	}

	/**
	 * The listener is stored so that adapters built later get it, and it is also pushed to the
	 * current adapter if one exists.
	 */
	public void setOnFeedItemListener(FeedPhotoAdapter.OnFeedItemListener listener) {
		this.listener = listener;
		if (photoAdapter != null)
			photoAdapter.setOnFeedItemListener(listener);
	}
}
