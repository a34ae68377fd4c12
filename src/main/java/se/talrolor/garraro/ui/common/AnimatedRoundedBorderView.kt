/*
 * Draws a rounded border whose colored segment grows along a background outline while an animation
 * runs. startAnimation builds the outline from the view's current size, then starts a linear
 * ValueAnimator whose updates move borderEnd and request a redraw. onDraw draws both paths only
 * while isAnimating is true. stopAnimation cancels the animator and clears the drawing.
 * isAnimating is set false only there, so another startAnimation call does nothing until
 * stopAnimation runs.
 */
package se.talrolor.garraro.ui.common

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.ranges.coerceAtMost
import se.talrolor.garraro.R
import se.talrolor.garraro.data.utils.getSizeInDp

class AnimatedRoundedBorderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    // Animation properties
    private var loaderStart: Float = 0f
    private var borderEnd: Float = 0f
    private var isAnimating = false
    private lateinit var borderAnimator: ValueAnimator
    /**
     * Overwritten by each startAnimation call; changing it mid-run has no effect because
     * setupAnimator copies it into the animator once.
     */
    var animationDuration: Long = 5000 // Default 5 seconds

    // Paint for the border
    private val borderPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        textAlign = Paint.Align.CENTER
        strokeWidth = getSizeInDp(context, 3).toFloat()
        color = context.getColor(R.color.colorPrimary)
    }

    private val borderBackgroundPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        textAlign = Paint.Align.CENTER
        strokeWidth = getSizeInDp(context, 3).toFloat()
        color = context.getColor(R.color.recenter_button_border)
    }

    // Path and measure for creating the animated border
    private lateinit var borderPath: Path
    private lateinit var pathMeasure: PathMeasure
    private var animatingBorderPath = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // borderPath and pathMeasure are lateinit and set only when an animation starts, so this
        // check also keeps them from being read too early; nothing is drawn while stopped.
        if (!isAnimating) return

        val checkPoint = canvas.save()

        canvas.translate(0f, 0f)
        try {
            // Get the segment of the path to draw based on animation progress
            animatingBorderPath.reset()
            // Copies the outline from loaderStart, which stays 0, to borderEnd into the freshly
            // reset path, beginning with a move to the segment's first point.
            pathMeasure.getSegment(loaderStart, borderEnd, animatingBorderPath, true)


            // Draw the background border and the animated segment on top
            canvas.drawPath(borderPath, borderBackgroundPaint)
            canvas.drawPath(animatingBorderPath, borderPaint)

        } finally {
            canvas.restoreToCount(checkPoint)
        }

    }

    fun startAnimation(duration: Long = 5000) {
        if (isAnimating) return

        animationDuration = duration
        isAnimating = true

        // Setup paths
        setupPaths()

        // Create and connect animator
        setupAnimator()

        // Start the animation
        borderAnimator.start()
    }

    fun stopAnimation() {
        if (!isAnimating) return

        borderAnimator.cancel()
        isAnimating = false
        borderEnd = 0f
        invalidate()
    }

    private fun setupPaths() {
        // Half the shorter side, in integer pixels, makes the short ends fully round: a 120 by 48
        // view gets radius 24, a pill shape. Width and height are read here, so this must run
        // after layout.
        val cornerRadius = width.coerceAtMost(height) / 2
        // A stroke is centered on its path, so insetting by half its width keeps the whole stroke
        // inside the view bounds.
        val padding = borderPaint.strokeWidth / 2

        // Create the rounded rectangle path
        borderPath = Path()
        borderPath.addRoundRect(
            padding,
            padding,
            width - padding,
            height - padding,
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            Path.Direction.CW
        )

        // Create path measure
        pathMeasure = PathMeasure(borderPath, true)
    }

    private fun setupAnimator() {

        // Create animator for border animation
        borderAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDuration
            interpolator = LinearInterpolator()
            // progress runs linearly from 0 to 1; with an outline 400 px long, progress 0.25 puts
            // borderEnd at 100 px.
            addUpdateListener { animator ->
                val progress = animator.animatedValue as Float
                // Update border line end position
                borderEnd = progress * pathMeasure.length
                // Trigger redraw
                invalidate()
            }
        }
    }
}
