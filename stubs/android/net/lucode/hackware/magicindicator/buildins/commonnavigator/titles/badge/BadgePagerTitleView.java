// Stand-in for MagicIndicator's BadgePagerTitleView (not served by Maven Central): wraps a tab title and lays a
// badge view over it at the positions its x and y BadgeRules give. With auto-cancel on, selecting the tab hides
// the badge.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {

    private IPagerTitleView mInner;
    private View mBadgeView;
    private boolean mAutoCancelBadge = true;
    private BadgeRule mXRule;
    private BadgeRule mYRule;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView inner) {
        if (mInner instanceof View) {
            removeView((View) mInner);
        }
        mInner = inner;
        if (inner instanceof View) {
            addView((View) inner, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setBadgeView(View badgeView) {
        if (mBadgeView != null) {
            removeView(mBadgeView);
        }
        mBadgeView = badgeView;
        if (badgeView != null) {
            addView(badgeView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public View getBadgeView() {
        return mBadgeView;
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        mAutoCancelBadge = autoCancelBadge;
    }

    public void setXBadgeRule(BadgeRule rule) {
        mXRule = rule;
        requestLayout();
    }

    public void setYBadgeRule(BadgeRule rule) {
        mYRule = rule;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mBadgeView == null || mInner == null) {
            return;
        }
        int x = mBadgeView.getLeft();
        int y = mBadgeView.getTop();
        if (mXRule != null) {
            x = anchorPosition(mXRule.anchor) + mXRule.offset;
        }
        if (mYRule != null) {
            y = anchorPosition(mYRule.anchor) + mYRule.offset;
        }
        mBadgeView.layout(x, y, x + mBadgeView.getMeasuredWidth(), y + mBadgeView.getMeasuredHeight());
    }

    private int anchorPosition(BadgeAnchor anchor) {
        View inner = (View) mInner;
        switch (anchor) {
            case CONTENT_RIGHT:
                return inner.getLeft() + mInner.getContentRight();
            case CONTENT_TOP:
            default:
                return inner.getTop() + mInner.getContentTop();
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mInner != null) {
            mInner.onSelected(index, totalCount);
        }
        // With auto-cancel on, this stub only hides the badge with GONE. getBadgeView still
        // returns it, and a later deselect leaves it hidden. The library instead removes the badge
        // view, setting it to null.
        if (mAutoCancelBadge && mBadgeView != null) {
            mBadgeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInner != null) {
            mInner.onDeselected(index, totalCount);
        }
    }

    @Override
    public int getContentLeft() {
        return mInner == null ? 0 : ((View) mInner).getLeft() + mInner.getContentLeft();
    }

    @Override
    public int getContentTop() {
        return mInner == null ? 0 : ((View) mInner).getTop() + mInner.getContentTop();
    }

    @Override
    public int getContentRight() {
        return mInner == null ? getWidth() : ((View) mInner).getLeft() + mInner.getContentRight();
    }

    @Override
    public int getContentBottom() {
        return mInner == null ? getHeight() : ((View) mInner).getTop() + mInner.getContentBottom();
    }
}
