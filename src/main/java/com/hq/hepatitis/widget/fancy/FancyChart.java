/*
 * Draws a line chart on a canvas from the ChartData series added by the caller. onDraw first finds
 * the x range and largest y over all series, then maps each point into the area between the padded
 * edges. It joins each series' points in list order and writes the label, value and date texts
 * kept in the series. The setters only change state and never call invalidate, so the chart
 * redraws only when the view is next invalidated.
 */
package com.hq.hepatitis.widget.fancy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart: each ChartData series is drawn as points joined by lines, x spread evenly by key,
 * y scaled to the largest value; labels under the axis, value and date texts above the points.
 * Without data (setHaData(false)) it shows "暂无数据".
 */
public class FancyChart extends View {

    /**
     * Series are drawn in the order added, so later series paint over earlier ones.
     */
    private final List<ChartData> mData = new ArrayList<>();
    /**
     * When false the chart shows only the axis and the no-data text, even if series are present.
     */
    private boolean hasData = true;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public FancyChart(Context context) {
        this(context, null);
    }

    public FancyChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(2 * density);
        // Center alignment puts every text's midpoint on the point's x.
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setHaData(boolean hasData) {
        this.hasData = hasData;
    }

    public void clearValues() {
        mData.clear();
    }

    public void addData(ChartData data) {
        mData.add(data);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // Padding of 24 dp: the axis sits one pad above the bottom edge, and the highest value
        // reaches two pads below the top.
        float pad = 24 * density;
        float bottom = h - pad;
        float top = pad * 2;
        linePaint.setColor(Color.parseColor("#ebebeb"));
        // The axis is drawn even when there is no data.
        canvas.drawLine(pad, bottom, w - pad, bottom, linePaint);
        if (!hasData || mData.isEmpty()) {
            textPaint.setColor(Color.parseColor("#8a94a6"));
            canvas.drawText("暂无数据", w / 2, h / 2, textPaint);
            return;
        }
        int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE;
        // Starting at 0 keeps 0 in the scale, so the largest positive value reaches the top and 0
        // sits on the axis.
        double maxY = 0;
        for (ChartData data : mData) {
            for (ChartData.Point p : data.getPoints()) {
                minX = Math.min(minX, p.x);
                maxX = Math.max(maxX, p.x);
                maxY = Math.max(maxY, p.y);
            }
        }
        // Only true when every series has no points.
        if (minX > maxX) {
            return;
        }
        // Spreads x keys over the width minus two pads per side, e.g. width 1080 at density 3 (pad
        // 72): 792 px for keys 1 to 5 gives 198 px per step.
        float stepX = maxX == minX ? 0 : (w - 4 * pad) / (maxX - minX);
        for (ChartData data : mData) {
            linePaint.setColor(data.getColor());
            float lastX = -1, lastY = -1;
            for (ChartData.Point p : data.getPoints()) {
                // A single x key draws at the centre; otherwise key 3 in the example above lands
                // at 144 + 2 × 198 = 540.
                float x = maxX == minX ? w / 2 : 2 * pad + (p.x - minX) * stepX;
                // y scales linearly, e.g. height 600 at density 3: bottom 528, top 144, so half of
                // maxY lands at 528 − 0.5 × 384 = 336. If maxY is 0 or less, every point sits on
                // the axis.
                float y = maxY <= 0 ? bottom : (float) (bottom - (p.y / maxY) * (bottom - top));
                // -1 marks the first point; real x is never negative because it starts from 2 ×
                // pad or the centre. Points are joined in list order, not sorted by x.
                if (lastX >= 0) {
                    canvas.drawLine(lastX, lastY, x, y, linePaint);
                }
                canvas.drawCircle(x, y, 3 * density, linePaint);
                textPaint.setColor(Color.parseColor("#3c4747"));
                String label = data.getXValue(p.x);
                if (label != null) {
                    // Label sits 6 dp above the bottom edge, below the axis.
                    canvas.drawText(label, x, h - 6 * density, textPaint);
                }
                textPaint.setColor(data.getColor());
                String value = data.getValue(p.x);
                if (value != null) {
                    // Value text goes 18 dp above the point and the date 6 dp above, so the two
                    // lines stack.
                    canvas.drawText(value, x, y - 18 * density, textPaint);
                }
                String date = data.getData(p.x);
                if (date != null) {
                    canvas.drawText(date, x, y - 6 * density, textPaint);
                }
                lastX = x;
                lastY = y;
            }
        }
    }
}
