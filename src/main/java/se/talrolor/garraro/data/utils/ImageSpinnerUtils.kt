/*
 * Builds circular progress drawables used as loading indicators, tinted with the app's primary
 * colour and drawn with rounded stroke ends. Both factories follow the same steps and differ only
 * in stroke width and centre radius: 5 and 20 for the small one, 10 and 60 for the big one.
 */
package se.talrolor.garraro.data.utils

import android.content.Context
import android.graphics.Paint

import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import se.talrolor.garraro.R

object ImageSpinnerUtils {
    //Loading small spinning wheel
    fun smallSpinner(context: Context): CircularProgressDrawable {
        val circularProgressDrawable = CircularProgressDrawable(context)
        circularProgressDrawable.strokeWidth = 5f
        circularProgressDrawable.centerRadius = 20f

        circularProgressDrawable.strokeCap = Paint.Cap.ROUND

        circularProgressDrawable
            .setColorSchemeColors(
                context.getColor(R.color.colorPrimary)
            )

        // The drawable is started before it is returned, so the caller gets one that is already
        // animating and needs no start call of its own.
        circularProgressDrawable.start()

        return circularProgressDrawable
    }

    //Loading spinning wheel
    fun bigSpinner(context: Context): CircularProgressDrawable {
        val circularProgressDrawable = CircularProgressDrawable(context)
        circularProgressDrawable.strokeWidth = 10f
        circularProgressDrawable.centerRadius = 60f

        circularProgressDrawable.strokeCap = Paint.Cap.ROUND

        circularProgressDrawable
            .setColorSchemeColors(
                context.getColor(R.color.colorPrimary)
            )

        circularProgressDrawable.start()

        return circularProgressDrawable
    }
}
