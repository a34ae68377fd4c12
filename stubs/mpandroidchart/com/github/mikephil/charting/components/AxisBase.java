// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): an axis line, its labels, grid lines and limit lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private boolean drawGridLines = true;
    private float axisLineWidth = 1f;
    private int axisLineColor = Color.GRAY;
    private int labelCount = 6;
    private Float axisMinimum;
    private final List<LimitLine> limitLines = new ArrayList<>();

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public float getAxisLineWidth() { return axisLineWidth; }
    public void setAxisLineWidth(float width) { axisLineWidth = width; }
    public int getAxisLineColor() { return axisLineColor; }
    public void setAxisLineColor(int color) { axisLineColor = color; }

    /** Labels are always spread evenly from the axis' minimum to its maximum, as with force = true. */
    public void setLabelCount(int count, boolean force) { labelCount = Math.max(2, count); }
    public int getLabelCount() { return labelCount; }

    /** A fixed minimum; without one the axis starts at the data's minimum. */
    public void setAxisMinimum(float min) { axisMinimum = min; }
    /**
     * Without a fixed minimum this gives NaN, where MPAndroidChart gives the computed minimum.
     */
    public float getAxisMinimum() { return axisMinimum == null ? Float.NaN : axisMinimum; }
    public boolean isAxisMinCustom() { return axisMinimum != null; }

    public void addLimitLine(LimitLine line) { limitLines.add(line); }
    public List<LimitLine> getLimitLines() { return limitLines; }
}
