// Stand-in for MagicIndicator's CommonNavigator (not served by Maven Central): a horizontal tab strip built from
// a CommonNavigatorAdapter. In adjust mode the titles share the width equally; otherwise the strip scrolls and
// keeps the current tab at the scroll pivot. The indicator is drawn beneath the titles and follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private float mScrollPivotX = 0.5f;
    private int mLeftPadding;
    private int mRightPadding;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<Rect> mOuterBounds = new ArrayList<>();
    private final List<Rect> mContentBounds = new ArrayList<>();

    private int mCurrentIndex;
    private int mLastPosition;
    private float mLastOffset;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            build();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    /**
     * Only the build step reads this, and this stub builds inside setAdapter, so adjust mode must
     * be set before the adapter, or be followed by notifyDataSetChanged, to take effect. The
     * library builds later, so it takes the setting at attach time whatever the call order.
     */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setLeftPadding(int leftPadding) {
        mLeftPadding = leftPadding;
        applyPadding();
    }

    public void setRightPadding(int rightPadding) {
        mRightPadding = rightPadding;
        applyPadding();
    }

    /**
     * This stub builds the tabs here at once, even before the navigator is put into a
     * MagicIndicator, and builds them again on each notifyDataSetChanged. The library builds when
     * MagicIndicator.setNavigator attaches the navigator, and setAdapter there only notifies the
     * adapter if the tabs are already built.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        build();
    }

    private void applyPadding() {
        if (mTitleContainer != null) {
            mTitleContainer.setPadding(mLeftPadding, 0, mRightPadding, 0);
        }
    }

    /** Makes the title views and the indicator again from the adapter. */
    private void build() {
        removeAllViews();
        mScrollView = null;
        mTitleContainer = null;
        mIndicator = null;
        if (mAdapter == null) {
            return;
        }
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        if (mAdjustMode) {
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            content.addView((View) mIndicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        applyPadding();
        content.addView(mTitleContainer, new LayoutParams(mAdjustMode ? ViewGroup.LayoutParams.MATCH_PARENT
                : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            if (!(title instanceof View)) {
                continue;
            }
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTitleContainer.addView((View) title, lp);
        }
        mCurrentIndex = Math.max(0, Math.min(mCurrentIndex, count - 1));
        mLastPosition = mCurrentIndex;
        mLastOffset = 0;
        updateSelection();
    }

    private void updateSelection() {
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == mCurrentIndex) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        mOuterBounds.clear();
        mContentBounds.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            int x = mTitleContainer.getLeft() + v.getLeft();
            int y = mTitleContainer.getTop() + v.getTop();
            mOuterBounds.add(new Rect(x, y, x + v.getWidth(), y + v.getHeight()));
            IPagerTitleView title = (IPagerTitleView) v;
            mContentBounds.add(new Rect(x + title.getContentLeft(), y + title.getContentTop(),
                    x + title.getContentRight(), y + title.getContentBottom()));
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mOuterBounds, mContentBounds);
            mIndicator.onPageScrolled(mLastPosition, mLastOffset, 0);
        }
        scrollToPosition(mLastPosition, mLastOffset);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mLastPosition = position;
        mLastOffset = positionOffset;
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToPosition(position, positionOffset);
    }

    public void onPageSelected(int position) {
        mCurrentIndex = position;
        updateSelection();
    }

    public void onPageScrollStateChanged(int state) {
        // When the pager comes to rest, the indicator and strip settle on the selected tab.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            onPageScrolled(mCurrentIndex, 0f, 0);
        }
    }

    /** In scroll mode, keeps the tab at position (moving toward the next by offset) at the pivot. */
    private void scrollToPosition(int position, float offset) {
        if (mScrollView == null || mOuterBounds.isEmpty()) {
            return;
        }
        int last = mOuterBounds.size() - 1;
        Rect current = mOuterBounds.get(Math.max(0, Math.min(position, last)));
        Rect next = mOuterBounds.get(Math.max(0, Math.min(position + 1, last)));
        float center = current.exactCenterX() + (next.exactCenterX() - current.exactCenterX()) * offset;
        mScrollView.scrollTo((int) (center - getWidth() * mScrollPivotX), 0);
    }
}
