package com.hq.hepatitis.widget.fancy;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** One series of FancyChart: points keyed by x, each with an x label, a value text and a date text. */
public class ChartData {

    public static class Point {
        public final int x;
        public final double y;

        Point(int x, double y) {
            this.x = x;
            this.y = y;
        }
    }

    private final int color;
    private final List<Point> points = new ArrayList<>();
    private final java.util.Map<Integer, String> xValues = new java.util.HashMap<>();
    private final java.util.Map<Integer, String> values = new java.util.HashMap<>();
    private final java.util.Map<Integer, String> datas = new java.util.HashMap<>();

    public ChartData(String color) {
        this.color = Color.parseColor(color);
    }

    public void addPoint(int x, double y) {
        points.add(new Point(x, y));
    }

    /** Label under the x axis at x. */
    public void addXValue(int x, String label) {
        xValues.put(x, label);
    }

    /** Text drawn above the point at x. */
    public void addValue(int x, String value) {
        values.put(x, value);
    }

    /** Second line of text at x (e.g. the date). */
    public void addData(int x, String data) {
        datas.put(x, data);
    }

    public int getColor() {
        return color;
    }

    public List<Point> getPoints() {
        return points;
    }

    public String getXValue(int x) {
        return xValues.get(x);
    }

    public String getValue(int x) {
        return values.get(x);
    }

    public String getData(int x) {
        return datas.get(x);
    }
}
