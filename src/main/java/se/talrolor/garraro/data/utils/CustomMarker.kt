/*
 * A chart marker that shows the selected value together with its unit.
 */
package se.talrolor.garraro.data.utils

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

import se.talrolor.garraro.R

@SuppressLint("ViewConstructor")
class CustomMarker(context: Context, val unit: String): MarkerView(context, R.layout.custom_marker) {

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        super.refreshContent(e, highlight)
        val tvContent = findViewById<TextView>(R.id.tvContent)
        // Acceleration values keep two decimals and others none: 12.345 shows "12.35" or "12". The
        // format uses the default locale, so the decimal separator may be a comma.
        if(unit != this.resources.getString(R.string.acc_unit) && unit !=  this.resources.getString(R.string.acc_unit_miles) ){
            val string = String.format("%.0f", e.y)
            tvContent.text = "$string $unit"
        }
        else{
            val string = String.format("%.2f", e.y)
            tvContent.text = "$string $unit"
        }
    }
}
