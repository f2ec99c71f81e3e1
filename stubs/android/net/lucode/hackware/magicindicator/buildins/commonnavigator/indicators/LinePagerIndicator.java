// Stand-in for MagicIndicator's LinePagerIndicator (not served by Maven Central): a rounded line at the bottom of
// the strip that slides between tabs with the pager. Its width spans the whole tab (MODE_MATCH_EDGE), the tab's
// text (MODE_WRAP_CONTENT) or a fixed length centred on the tab (MODE_EXACTLY); its colour blends between tabs.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private float mYOffset;
    private final float mLineHeight;
    private final float mLineWidth;
    private int[] mColors;

    private List<Rect> mOuterBounds;
    private List<Rect> mContentBounds;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private final ArgbEvaluator mEvaluator = new ArgbEvaluator();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        mMode = mode;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
        invalidate();
    }

    public void setColors(int... colors) {
        mColors = colors;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> outerBounds, List<Rect> contentBounds) {
        mOuterBounds = outerBounds;
        mContentBounds = contentBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mOuterBounds == null || mOuterBounds.isEmpty()) {
            return;
        }
        int last = mOuterBounds.size() - 1;
        int from = Math.max(0, Math.min(position, last));
        int to = Math.max(0, Math.min(position + 1, last));
        float[] a = edges(from);
        float[] b = edges(to);
        float left = a[0] + (b[0] - a[0]) * positionOffset;
        float right = a[1] + (b[1] - a[1]) * positionOffset;
        float bottom = getHeight() - mYOffset;
        mLineRect.set(left, bottom - mLineHeight, right, bottom);
        if (mColors != null && mColors.length > 0) {
            int c1 = mColors[from % mColors.length];
            int c2 = mColors[to % mColors.length];
            mPaint.setColor((Integer) mEvaluator.evaluate(positionOffset, c1, c2));
        }
        invalidate();
    }

    private float[] edges(int index) {
        Rect r = mMode == MODE_WRAP_CONTENT ? mContentBounds.get(index) : mOuterBounds.get(index);
        if (mMode == MODE_EXACTLY) {
            float center = r.exactCenterX();
            return new float[]{center - mLineWidth / 2, center + mLineWidth / 2};
        }
        return new float[]{r.left, r.right};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mColors == null || mLineRect.isEmpty()) {
            return;
        }
        // The corner radius is fixed in this stub at half the line height. The library's
        // LinePagerIndicator draws square corners unless setRoundRadius gives a radius.
        canvas.drawRoundRect(mLineRect, mLineHeight / 2, mLineHeight / 2, mPaint);
    }
}
