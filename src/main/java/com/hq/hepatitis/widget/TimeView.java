/*
 * Draws a 7-column by 2-row grid of weekdays against morning and afternoon, and toggles a cell on
 * tap when clickable. Selection lives in a 14-slot boolean array where index = day column + 7 ×
 * half (0 morning, 1 afternoon). onDraw marks each selected cell with a bitmap, and onTouchEvent
 * maps the press point to a cell on release through setV. getValues and setValues convert the
 * selection to and from two-character strings: the day 1–7 followed by the half 0–1. The grid
 * geometry is computed in onDraw and reused for hit-testing, so taps are only mapped after a first
 * draw.
 */
package com.hq.hepatitis.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.hq.hepatitis.R;
import com.hq.hepatitis.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 时间选择器，指定星期的上、下午
 * 比如输入[21],显示周二的下午
 */
public class TimeView extends View {

    /**
     * Slots 0–6 are the morning row and 7–13 the afternoon row, Monday first.
     */
    private boolean[] values = new boolean[14];

    private Rect lRect;
    private Paint mPaint;
    private int c_3c4747;
    private int c_ebebeb;
    /**
     * The press coordinates saved on ACTION_DOWN; the cell is chosen from these, not from where
     * the finger lifts.
     */
    float tempx;
    float tempy;
    private Bitmap img = null;

    public static final String[] weeks = {
            "周一","周二",
            "周三","周四",
            "周五","周六",
            "周日",
    };
    private OnClickListener onClickListener;

    public TimeView(Context context) {
        this(context, null);
    }

    public TimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs){
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);

        lRect = new Rect();

        img = BitmapFactory.decodeResource(getResources(),R.drawable.doctor_time_choosed);

        c_3c4747 = Color.parseColor("#3c4747");
        c_ebebeb = Color.parseColor("#ebebeb");
    }

    public OnClickListener getClickListener() {
        return onClickListener;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.onClickListener = clickListener;
    }

    /**
     * Zero until the first onDraw, which sets the grid origin and cell size that setV hit-tests
     * against.
     */
    float x;
    float y;
    float cellWidth;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: width 1000 gives x = 90 and cellWidth ≈ 127.1, so the seven columns end at 980.
        x = 0.09f * getWidth();
        y = 0.29f * getHeight();
        cellWidth = 0.89f * getWidth() / 7;
        /* 第一行表格 */
        //画文字
        for (int i = 0; i < 7; i++) {
            mPaint.setColor(c_3c4747);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(DensityUtils.dip2px(getContext(), 12));
            mPaint.setAntiAlias(true);
            // Every label is measured with weeks[0], so centering assumes all seven labels are the
            // same width.
            mPaint.getTextBounds(weeks[0], 0, weeks[0].length(), lRect);
            canvas.drawText(weeks[i], x + 0.5f * (cellWidth - lRect.width()) + i * cellWidth, (y + lRect.height())/2f, mPaint);
            // Reset clears the fill style and text size before the 1dp grid lines are drawn.
            mPaint.reset();
            /* 画竖线 */
            mPaint.setColor(c_ebebeb);
            mPaint.setStrokeWidth(DensityUtils.dip2px(getContext(), 1));
            canvas.drawLine(x + i * cellWidth, y, x + i * cellWidth, y +  2 * cellWidth, mPaint);
        }
        // Draws the eighth vertical line, which closes the right edge after the seven drawn in the
        // loop.
        canvas.drawLine(x + 7 * cellWidth, y, x + 7 * cellWidth, y + 2 * cellWidth, mPaint);

        /* 画横线 */
        // 第一根
        canvas.drawLine(x, y, x + 7 * cellWidth, y, mPaint);
        // 第二根
        canvas.drawLine(0.019f * getWidth(), y + cellWidth, x + 7 * cellWidth, y + cellWidth, mPaint);
        // 第三根
        canvas.drawLine(x, y + 2 * cellWidth, x + 7 * cellWidth, y + 2 * cellWidth, mPaint);


        mPaint.setColor(Color.parseColor("#8a94a6"));
        mPaint.setTextSize(DensityUtils.dip2px(getContext(), 13));
        mPaint.getTextBounds(weeks[0], 0, weeks[0].length(), lRect);
        mPaint.setAntiAlias(true);
        // Each half-day label is two stacked characters, with the lower one 4dp above its row's
        // bottom line.
        canvas.drawText("上", getWidth() * 0.033f, y + cellWidth - lRect.height() - DensityUtils.dip2px(getContext(), 4), mPaint);
        canvas.drawText("午", getWidth() * 0.033f, y + cellWidth - DensityUtils.dip2px(getContext(), 4), mPaint);

        canvas.drawText("下", getWidth() * 0.033f, y + 2 * cellWidth - lRect.height() - DensityUtils.dip2px(getContext(), 4), mPaint);
        canvas.drawText("午", getWidth() * 0.033f, y + 2 * cellWidth - DensityUtils.dip2px(getContext(), 4), mPaint);

        mPaint.reset();
        for (int i = 0; i < values.length; i++) {
            if (values[i]) {
                // The column is i % 7, and i > 6 drops the marker into the second row; i = 8 lands
                // in the second column of the afternoon row. The offsets center the bitmap in its
                // square cell.
                canvas.drawBitmap(img, x + (cellWidth - img.getWidth()) / 2 + (i % 7) * cellWidth, y + (cellWidth - img.getHeight()) / 2 + (i > 6 ? cellWidth : 0), mPaint);
            }
        }
    }

    /**
     * Shadows View's clickable flag, so touches go to the default handling until
     * setClickable(true).
     */
    private boolean clickable = false;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickable) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                setV(tempx, tempy);
                break;
            case MotionEvent.ACTION_DOWN:
                tempx = event.getX();
                tempy = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_OUTSIDE:
                break;
        }
        // Returning true after the down event is what makes the view receive the matching up
        // event.
        return true;
    }

    private void setV(float X, float Y) {
        // Presses outside the grid rectangle are ignored.
        if (X < x || X > (x + 7 * cellWidth) || Y < y || Y > (y + 2 * cellWidth)) {
            return;
        }
        // Example: x = 90, y = 100 and cellWidth = 127 with a press at (350, 300) gives column
        // 260/127 = 2 and row 200/127 = 1, so index 2 + 7 = 9.
        int index = Float.valueOf((X - x) / cellWidth).intValue() + Float.valueOf((Y - y) / cellWidth + "").intValue() * 7;
        // A press exactly on the bottom edge gives row 2 and an index of 14 or more, which is
        // dropped here.
        if(index < 0 || index > 13) return; //array index out of bounds.

        // Toggles the cell, requests a redraw, and then notifies the listener, which can read the
        // new state with getValues.
        values[index] = !values[index];
        postInvalidate();
        if(onClickListener != null){
            onClickListener.onClick(this);
        }
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public List<String> getValues() {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            if (values[i]) {
                // Index 8 yields day 8 % 7 + 1 = 2 and half 8 / 7 = 1, giving "21".
                result.add((i % 7 + 1) + "" + i / 7);
            }
        }
        return result;
    }

    /**
     * A null list leaves the selection untouched. Otherwise all slots are cleared and then only
     * the listed ones are set.
     */
    public void setValues(List<String> values) {
        if (values == null) {
            return;
        }
        for (int i = 0, length = this.values.length; i < length; i++) {
            this.values[i] = false;
        }

        for (int i = 0; i < values.size(); i++) {
            // Reads the first two characters: "21" gives 2 - 1 + 1 × 7 = 8.
            int index = Integer.valueOf(values.get(i).substring(0, 1)) - 1 + Integer.valueOf(values.get(i).substring(1, 2)) * 7;
            this.values[index] = true;
        }
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Decodes again because onDetachedFromWindow recycles the bitmap, and a reattached view
        // would otherwise draw from a recycled one.
        if (img == null || img.isRecycled()) {
            img = BitmapFactory.decodeResource(getResources(), R.drawable.doctor_time_choosed);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The bitmap is decoded in init and again on reattach; recycling frees its pixels when
        // the view is detached.
        if (!img.isRecycled()) {
            img.recycle();
        }
    }
}
