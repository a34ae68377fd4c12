/*
 * TextView extensions for strike-through painting, fading text swaps, an animated trailing-dots
 * effect, and styling the first occurrence of a substring with a span.
 */
package se.talrolor.garraro.data.extensions

import android.animation.ValueAnimator
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import se.talrolor.garraro.R

var TextView.strike: Boolean
    get() {
        // Reads only the STRIKE_THRU_TEXT_FLAG bit; the setter sets or clears just that bit and
        // keeps the other paint flags.
        return paintFlags and Paint.STRIKE_THRU_TEXT_FLAG == Paint.STRIKE_THRU_TEXT_FLAG
    }
    set(visible) {
        paintFlags = if (visible) {
            paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }


fun TextView.setTextAnimated(text: String, duration: Long = 250, completion: (() -> Unit)? = null) {
    // Each phase gets half the duration: the default 250 gives a 125 ms fade-out, the text swap,
    // then a 125 ms fade-in before completion runs.
    fadeOutAnimation(duration / 2) {
        this.text = text
        fadeInAnimation(duration / 2) { completion?.invoke() }
    }
}

fun TextView.startDotsAnimation(nonDotsText: String): ValueAnimator {
    this.text = "$nonDotsText..."
    val spannableString = SpannableString.valueOf(this.text)
    val transparentColor = ForegroundColorSpan(context.getColor(R.color.colorTransparent))
    // Values 0 to 4 each second move one transparent span: 0 hides all three dots, 1 and 2 hide
    // the last two and the last one, 3 gives an empty range so all show, and 4 is skipped; reusing
    // the same span object makes setSpan move it rather than add another.
    ValueAnimator.ofInt(0, 4).apply {
        repeatCount = ValueAnimator.INFINITE
        duration = 1000
        addUpdateListener {
            val animatedValue = it.animatedValue as Int
            if (animatedValue < 4) {
                spannableString.setSpan(
                    transparentColor,
                    nonDotsText.length + animatedValue,
                    nonDotsText.length + 3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                this@startDotsAnimation.text = spannableString
            }
        }
        start()
        // The animator repeats without end, so callers keep this reference to cancel it.
        return this
    }
}

fun TextView.colorize(subStringToColorize: String, @ColorRes colorResId: Int) {
    val spannableString: Spannable = SpannableString(this.text)
    val lengthOfString1: Int = this.text.indexOf(subStringToColorize)
    val lengthOfString2: Int = lengthOfString1 + subStringToColorize.length
    val color = ContextCompat.getColor(context, colorResId)
    // indexOf matches only the first occurrence; when it returns -1 the text is left unchanged.
    if (lengthOfString1 != -1) {
        spannableString.setSpan(
                ForegroundColorSpan(color),
                lengthOfString1,
                lengthOfString2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        this.setText(spannableString, TextView.BufferType.SPANNABLE)
    }
}

fun TextView.strikeThrough(subStringToStrikeThrough: String) {
    val spannableString: Spannable = SpannableString(this.text)
    val lengthOfString1: Int = this.text.indexOf(subStringToStrikeThrough)
    val lengthOfString2: Int = lengthOfString1 + subStringToStrikeThrough.length
    // Same first-occurrence rule as colorize, with a StrikethroughSpan in place of a color.
    if (lengthOfString1 != -1) {
        spannableString.setSpan(
            StrikethroughSpan(),
            lengthOfString1,
            lengthOfString2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        this.setText(spannableString, TextView.BufferType.SPANNABLE)
    }
}
