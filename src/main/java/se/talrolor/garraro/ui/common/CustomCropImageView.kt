/*
 * Shows its drawable scaled to fill the view, like a center crop, but places the crop window by
 * horizontal and vertical fractions instead of always centering it. The scale type is forced to
 * MATRIX so the computed imageMatrix is used. applyCropOffset recomputes that matrix whenever the
 * view size changes or setCropOffset stores new fractions; both fractions default to 0.5.
 */
package se.talrolor.garraro.ui.common

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class CustomCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var mHorizontalOffsetPercent = DEFAULT_HORIZONTAL_OFFSET
    private var mVerticalOffsetPercent = DEFAULT_VERTICAL_OFFSET

    init {
        scaleType = ImageView.ScaleType.MATRIX
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyCropOffset()
    }

    /**
     * Define the crop Offset to be applied
     * to your image
     * @param horizontalOffsetPercent applied to the horizontal axis in percent (a Float e.g: 0.3f for 30%)
     * @param verticalOffsetPercent applied to the vertical axis in percent (a Float e.g: 0.3f for 30%)
     */
    fun setCropOffset(horizontalOffsetPercent: Float, verticalOffsetPercent: Float) {
        // Rejects either fraction outside 0 to 1 with IllegalArgumentException before any state
        // changes.
        require(!(horizontalOffsetPercent < 0f || verticalOffsetPercent < 0f ||
                horizontalOffsetPercent > 1f || verticalOffsetPercent > 1f)) {
            "Offset values must be a float between 0.0 and 1.0"
        }
        mHorizontalOffsetPercent = horizontalOffsetPercent
        mVerticalOffsetPercent = verticalOffsetPercent
        applyCropOffset()
    }

    private fun applyCropOffset() {
        val matrix = imageMatrix

        val drawableWidth = width - paddingLeft - paddingRight
        val drawableHeight = height - paddingTop - paddingBottom
        var imageWidth: Int = 0
        var imageHeight: Int = 0

        if (drawable != null) {
            imageWidth = drawable.getIntrinsicWidth()
            imageHeight = drawable.getIntrinsicHeight()
        }

        // Compute the appropriate scale factor
        val scaleFactor: Float
        // Cross-multiplies to compare aspect ratios without division. If the image is relatively
        // wider than the content area, height sets the scale, otherwise width, so the image always
        // covers the area. Example: a 2000 by 1000 image in a 500 by 500 area gives 2000*500 >
        // 1000*500, so the scale is 500/1000 = 0.5.
        if (imageWidth * drawableHeight > imageHeight * drawableWidth) {
            scaleFactor = drawableHeight / imageHeight.toFloat()
        } else {
            scaleFactor = drawableWidth / imageWidth.toFloat()
        }

        // The crop window size in image pixels; in the example, 500/0.5 gives 1000 by 1000.
        val scaledImageWidth = drawableWidth / scaleFactor
        val scaledImageHeight = drawableHeight / scaleFactor

        // The fraction slides the window across the leftover image: (2000 - 1000) * 0.5 = 500
        // gives a centered window from 500 to 1500. A fraction of 0 pins it to the left edge and 1
        // to the right.
        val horizontalOffset = (imageWidth - scaledImageWidth) * mHorizontalOffsetPercent
        val verticalOffset = (imageHeight - scaledImageHeight) * mVerticalOffsetPercent


        // Position the crop in drawable space
        val cropRect = RectF(
            horizontalOffset,
            verticalOffset,
            horizontalOffset + scaledImageWidth,
            verticalOffset + scaledImageHeight
        )

        // Scale and transform the crop to view space
        matrix.setRectToRect(
            cropRect,
            RectF(0f, 0f, drawableWidth.toFloat(), drawableHeight.toFloat()),
            Matrix.ScaleToFit.FILL
        )

        imageMatrix = matrix
    }

    companion object {
        private const val DEFAULT_HORIZONTAL_OFFSET = 0.5f
        private const val DEFAULT_VERTICAL_OFFSET = 0.5f
    }
}
