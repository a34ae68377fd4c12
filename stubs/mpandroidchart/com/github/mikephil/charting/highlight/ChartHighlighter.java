// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): finds the point nearest a touch.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

public class ChartHighlighter {
    private final LineChart chart;

    public ChartHighlighter(LineChart chart) { this.chart = chart; }

    /** The point whose x lies nearest the touch, over all data sets; null without data. */
    public Highlight getHighlight(float touchX, float touchY) {
        LineData data = chart.getData();
        if (data == null) return null;
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            for (Entry e : data.getDataSetByIndex(i).getValues()) {
                // touchY is ignored here, while MPAndroidChart also uses it to choose between
                // sets.
                float distance = Math.abs(chart.pixelX(e.getX()) - touchX);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }
}
