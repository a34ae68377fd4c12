// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting, JitPack only, not served): a View that holds the
// data, axes and marker and draws them plainly: axis lines, labels and grid lines, limit lines, each set's line (straight
// or cubic) with its fill, and the touched point's highlight lines and marker. It does not zoom, drag or animate.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import java.util.List;
import java.util.Locale;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {
    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private MarkerView marker;
    private ChartHighlighter highlighter = new ChartHighlighter(this);
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlight;
    private Entry highlightedEntry;
    private boolean touchEnabled = true;
    private boolean drawGridBackground;
    private boolean drawBorders;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final float density;
    private float xMin, xSpan = 1f, yMin, ySpan = 1f;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public LineData getData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        highlightedEntry = null;
        notifyDataSetChanged();
    }

    /** The bounds are read from the data at each draw, so a redraw is all a change needs. */
    public void notifyDataSetChanged() { invalidate(); }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public Description getDescription() { return description; }
    public MarkerView getMarker() { return marker; }
    public void setMarker(MarkerView marker) { this.marker = marker; }
    public void setHighlighter(ChartHighlighter highlighter) { this.highlighter = highlighter; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { selectionListener = l; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }

    // This chart neither zooms nor drags: these switches have nothing to turn.
    public void setScaleEnabled(boolean enabled) { }
    public void setDoubleTapToZoomEnabled(boolean enabled) { }
    public void setDragEnabled(boolean enabled) { }

    /** The x axis shows at most maxXRange from the data's first x. */
    public void setVisibleXRange(float minXRange, float maxXRange) { visibleXRangeMaximum = maxXRange; }

    public float pixelX(float x) { return content.left + (x - xMin) / xSpan * content.width(); }

    private float pixelY(float y) { return content.bottom - (y - yMin) / ySpan * content.height(); }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            Highlight h = highlighter.getHighlight(event.getX(), event.getY());
            Entry entry = h == null ? null : entryFor(h);
            // Touching the point that is already highlighted keeps it selected and calls no
            // listener, unlike MPAndroidChart, where tapping the same value again clears the
            // highlight.
            if (entry != highlightedEntry) {
                highlight = h;
                highlightedEntry = entry;
                if (selectionListener != null) {
                    if (entry == null) selectionListener.onNothingSelected();
                    else selectionListener.onValueSelected(entry, h);
                }
                invalidate();
            }
        }
        return true;
    }

    private Entry entryFor(Highlight h) {
        for (Entry e : data.getDataSetByIndex(h.getDataSetIndex()).getValues()) {
            if (e.getX() == h.getX() && e.getY() == h.getY()) return e;
        }
        return null;
    }

    /**
     * Neither the legend nor the description is ever drawn, whatever their switches, unlike
     * MPAndroidChart, which draws each of them when it is enabled.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getXMin() > data.getXMax()) return;
        paint.setTextSize(10 * density);
        xMin = data.getXMin();
        // Entries past xMin plus the visible range are clipped off, and no drag can bring them
        // into view, whereas MPAndroidChart lets the user scroll to them.
        xSpan = Math.min(data.getXMax() - xMin, visibleXRangeMaximum);
        // The y range runs exactly from the minimum to the data's maximum, without the space of a
        // tenth of the range that MPAndroidChart adds above and below by default.
        yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : data.getYMin();
        ySpan = Math.max(data.getYMax(), yMin) - yMin;
        if (xSpan <= 0) xSpan = 1f;
        if (ySpan <= 0) ySpan = 1f;
        float pad = 4 * density;
        float labelWidth = Math.max(paint.measureText(yLabel(yMin)), paint.measureText(yLabel(yMin + ySpan))) + 2 * pad;
        content.set(getPaddingLeft() + (axisLeft.isEnabled() ? labelWidth : pad),
                getPaddingTop() + paint.getFontSpacing() / 2,
                getWidth() - getPaddingRight() - (axisRight.isEnabled() ? labelWidth : pad),
                getHeight() - getPaddingBottom() - (xAxis.isEnabled() ? paint.getFontSpacing() + pad : pad));
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, content.left, Paint.Align.RIGHT, -pad);
        drawYAxis(canvas, axisRight, content.right, Paint.Align.LEFT, pad);
        drawXAxis(canvas, pad);
        // Limit lines were drawn by drawYAxis before this, so the data is painted over them,
        // whereas MPAndroidChart by default draws limit lines in front of the data.
        for (int i = 0; i < data.getDataSetCount(); i++) drawDataSet(canvas, data.getDataSetByIndex(i), pad);
        drawHighlight(canvas);
        if (drawBorders) {
            stroke(Color.BLACK, 1f);
            canvas.drawRect(content, paint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align, float labelOffset) {
        if (!axis.isEnabled()) return;
        int count = axis.getLabelCount();
        for (int i = 0; i < count; i++) {
            float value = yMin + ySpan * i / (count - 1);
            float y = pixelY(value);
            if (axis.isDrawGridLinesEnabled()) {
                stroke(Color.LTGRAY, 0.5f);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            text(axis.getTextColor(), align);
            canvas.drawText(yLabel(value), x + labelOffset, y + paint.getTextSize() / 3, paint);
        }
        for (LimitLine line : axis.getLimitLines()) {
            float y = pixelY(line.getLimit());
            if (!line.isEnabled() || y < content.top || y > content.bottom) continue;
            stroke(line.getLineColor(), line.getLineWidth());
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        drawAxisLine(canvas, axis, x, content.top, x, content.bottom);
    }

    private void drawXAxis(Canvas canvas, float pad) {
        if (!xAxis.isEnabled()) return;
        int count = xAxis.getLabelCount();
        for (int i = 0; i < count; i++) {
            float value = xMin + xSpan * i / (count - 1);
            float x = pixelX(value);
            if (xAxis.isDrawGridLinesEnabled()) {
                stroke(Color.LTGRAY, 0.5f);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            text(xAxis.getTextColor(), Paint.Align.CENTER);
            canvas.drawText(label(value, xSpan / (count - 1)), x, content.bottom + pad + paint.getTextSize(), paint);
        }
        drawAxisLine(canvas, xAxis, content.left, content.bottom, content.right, content.bottom);
    }

    private void drawAxisLine(Canvas canvas, AxisBase axis, float x1, float y1, float x2, float y2) {
        if (axis.getAxisLineWidth() <= 0) return;
        stroke(axis.getAxisLineColor(), axis.getAxisLineWidth());
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, float pad) {
        List<Entry> values = set.getValues();
        if (values.isEmpty()) return;
        Path line = new Path();
        Entry previous = null;
        for (Entry e : values) {
            float x = pixelX(e.getX());
            float y = pixelY(e.getY());
            if (previous == null) {
                line.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float midX = (pixelX(previous.getX()) + x) / 2;
                // Both control points sit at the horizontal midpoint of the two entries, a plainer
                // curve than MPAndroidChart's cubic mode, which shapes each segment from the
                // neighbouring points and the set's cubic intensity.
                line.cubicTo(midX, pixelY(previous.getY()), midX, y, x, y);
            } else {
                line.lineTo(x, y);
            }
            previous = e;
        }
        int saveId = canvas.save();
        canvas.clipRect(content);
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(pixelX(previous.getX()), content.bottom);
            fill.lineTo(pixelX(values.get(0).getX()), content.bottom);
            fill.close();
            if (set.getFillDrawable() != null) {
                int fillSave = canvas.save();
                canvas.clipPath(fill);
                set.getFillDrawable().setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                set.getFillDrawable().draw(canvas);
                canvas.restoreToCount(fillSave);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }
        }
        stroke(set.getColor(), set.getLineWidth());
        canvas.drawPath(line, paint);
        for (Entry e : values) {
            float x = pixelX(e.getX());
            float y = pixelY(e.getY());
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, 4 * density, paint);
            }
            if (data.isDrawValuesEnabled()) {
                text(Color.BLACK, Paint.Align.CENTER);
                paint.setTextSize(data.getValueTextSize() * density);
                canvas.drawText(yLabel(e.getY()), x, y - pad, paint);
                paint.setTextSize(10 * density);
            }
        }
        canvas.restoreToCount(saveId);
    }

    private void drawHighlight(Canvas canvas) {
        if (highlight == null || highlightedEntry == null) return;
        LineDataSet set = data.getDataSetByIndex(highlight.getDataSetIndex());
        float x = pixelX(highlight.getX());
        float y = pixelY(highlight.getY());
        stroke(set.getHighLightColor(), 1f);
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        if (set.isHorizontalHighlightIndicatorEnabled()) canvas.drawLine(content.left, y, content.right, y, paint);
        if (marker != null) {
            marker.refreshContent(highlightedEntry, highlight);
            marker.draw(canvas, x, y);
        }
    }

    private void stroke(int color, float widthDp) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(widthDp * density);
    }

    private void text(int color, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextAlign(align);
    }

    private String yLabel(float value) {
        return label(value, ySpan / (axisLeft.getLabelCount() - 1));
    }

    /** Whole numbers when labels lie a unit or more apart, else as many decimals as the step needs (at most two). */
    private static String label(float value, float step) {
        int decimals = step >= 1 ? 0 : step >= 0.1f ? 1 : 2;
        return String.format(Locale.getDefault(), "%." + decimals + "f", value);
    }
}
