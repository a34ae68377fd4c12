// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): a horizontal line at a fixed value.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine extends ComponentBase {
    private final float limit;
    private int lineColor = Color.RED;
    private float lineWidth = 2f;

    public LimitLine(float limit) { this.limit = limit; }

    public float getLimit() { return limit; }
    public int getLineColor() { return lineColor; }
    public void setLineColor(int color) { lineColor = color; }
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float width) { lineWidth = width; }
}
