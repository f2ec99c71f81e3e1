/*
 * Sets per-cell offsets so that each column in a grid ends up the same width while the gaps
 * between cells are mItemSize. The first row gets no top gap, and no cell gets an offset at the
 * outer left or right edge.
 */
package com.hq.hepatitis.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Even gaps of mItemSize px between the cells of a grid with spanCount columns, none at the outer edges. */
public class RecycleGridViewDivider extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private int mItemSize;

    public RecycleGridViewDivider(Context context, int spanCount) {
        mSpanCount = spanCount < 1 ? 1 : spanCount;
        mItemSize = DensityUtils.dip2px(context, 8);
    }

    public void setmItemSize(int itemSize) {
        mItemSize = itemSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position, such as ones being removed, get no offset.
        if (position < 0) {
            return;
        }
        int column = position % mSpanCount;
        // Example: 3 columns and a gap of 9 px give column 0 offsets of 0 and 6, column 1 offsets
        // of 3 and 3, and column 2 offsets of 6 and 0. Each cell loses 6 px, and each inner gap is
        // 6 + 3 = 9.
        outRect.left = column * mItemSize / mSpanCount;
        outRect.right = mItemSize - (column + 1) * mItemSize / mSpanCount;
        // Only rows after the first get a top gap.
        outRect.top = position >= mSpanCount ? mItemSize : 0;
    }
}
