// Stand-in for Innovattic's RangeSeekBar (com.innovattic.rangeseekbar, JitPack only, not served): a bar from 0 to max with
// two thumbs that the user drags; a thumb value that changes, by drag or by a setter, is reported to the listener.
package com.innovattic.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    public interface SeekBarChangeListener {
        void onStartedSeeking();

        void onStoppedSeeking();

        void onValueChanged(int minThumbValue, int maxThumbValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private int max = 100;
    private int minThumbValue = 0;
    private int maxThumbValue = 100;
    private boolean draggingMin;
    private SeekBarChangeListener seekBarChangeListener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        // Only the View's own attributes are read from attrs; the bar's XML attributes, such as
        // its maximum and colours, are ignored, unlike Innovattic's view, which reads them.
        super(context, attrs);
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (thumbRadius * 3));
    }

    public int getMax() { return max; }

    /** A max thumb at the old maximum moves to the new one; both thumbs stay within 0..max. */
    public void setMax(int max) {
        boolean atMax = maxThumbValue == this.max;
        this.max = max;
        setValues(Math.min(minThumbValue, max), atMax ? max : Math.min(maxThumbValue, max));
    }

    public void setMinThumbValue(int value) { setValues(value, maxThumbValue); }
    public void setMaxThumbValue(int value) { setValues(minThumbValue, value); }
    public SeekBarChangeListener getSeekBarChangeListener() { return seekBarChangeListener; }
    public void setSeekBarChangeListener(SeekBarChangeListener listener) { seekBarChangeListener = listener; }

    private void setValues(int min, int maxThumb) {
        int newMax = Math.max(0, Math.min(maxThumb, max));
        int newMin = Math.max(0, Math.min(min, newMax));
        if (newMin == minThumbValue && newMax == maxThumbValue) return;
        minThumbValue = newMin;
        maxThumbValue = newMax;
        invalidate();
        if (seekBarChangeListener != null) seekBarChangeListener.onValueChanged(minThumbValue, maxThumbValue);
    }

    private float xOf(int value) {
        float left = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingRight() - thumbRadius - left;
        return max <= 0 ? left : left + width * value / max;
    }

    private int valueAt(float x) {
        float left = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingRight() - thumbRadius - left;
        return width <= 0 ? 0 : Math.round(Math.max(0f, Math.min(1f, (x - left) / width)) * max);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingMin = Math.abs(event.getX() - xOf(minThumbValue)) < Math.abs(event.getX() - xOf(maxThumbValue))
                        || (minThumbValue == maxThumbValue && event.getX() < xOf(minThumbValue));
                getParent().requestDisallowInterceptTouchEvent(true);
                if (seekBarChangeListener != null) seekBarChangeListener.onStartedSeeking();
                // fall through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                int value = valueAt(event.getX());
                if (draggingMin) setValues(Math.min(value, maxThumbValue), maxThumbValue);
                else setValues(minThumbValue, Math.max(value, minThumbValue));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (seekBarChangeListener != null) seekBarChangeListener.onStoppedSeeking();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(0), y, xOf(max), y, paint);
        paint.setColor(Color.rgb(0, 150, 136));
        canvas.drawLine(xOf(minThumbValue), y, xOf(maxThumbValue), y, paint);
        canvas.drawCircle(xOf(minThumbValue), y, thumbRadius, paint);
        canvas.drawCircle(xOf(maxThumbValue), y, thumbRadius, paint);
    }
}
