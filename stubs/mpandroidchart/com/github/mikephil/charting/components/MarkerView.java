// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): a layout drawn over the chart at the selected value.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Subclasses fill their views first, then call this to size the marker to its content. */
    public void refreshContent(Entry e, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Draws the marker centred above (posX, posY), kept inside the canvas. */
    public void draw(Canvas canvas, float posX, float posY) {
        // MPAndroidChart places a marker by its offset, which is zero by default; this stub always
        // centres it.
        float x = Math.max(0, Math.min(posX - getWidth() / 2f, canvas.getWidth() - getWidth()));
        float y = Math.max(0, posY - getHeight());
        int saveId = canvas.save();
        canvas.translate(x, y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
