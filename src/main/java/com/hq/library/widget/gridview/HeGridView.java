/*
 * GridView that measures its height as if it were effectively unbounded, so it takes the full
 * height of all its rows instead of scrolling them.
 */
package com.hq.library.widget.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class HeGridView extends GridView {

	public HeGridView(Context context) {
		super(context);
	}

	public HeGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure with a very large AT_MOST height so every row is laid out
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
