/*
 * Extension helpers for views: phone-number checking against a regex, a red asterisk on a required
 * field's hint, a short horizontal shake, a larger touch area through the parent's TouchDelegate,
 * and a borderless ripple background taken from the theme. The functions are independent and share
 * only the compiled pattern.
 */
package se.talrolor.garraro

import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import com.google.android.material.textfield.TextInputLayout
import java.util.regex.Pattern

/**
 * The text needs a leading '+' followed by 7 to 15 digits, and every digit but the last may be
 * followed by one space; for example "+46 70 123 45 67" has 11 digits and matches.
 */
const val REG = "^\\+(?:[0-9] ?){6,14}[0-9]\$"

var PATTERN: Pattern = Pattern.compile(REG)

/**
 * The pattern is anchored at both ends, so find() succeeds only when the whole text matches.
 */
fun CharSequence.isPhoneNumber(): Boolean {
    return PATTERN.matcher(this).find()
}

/**
 * Used for adding '*' which is required in all field
 */
fun TextInputLayout.markRequiredInRed() {
    val ssb = SpannableStringBuilder()
    ssb.append(hint)
    // The span starts at the old hint length, so for the hint "Email" the red span covers indices
    // 5 to 7, which is just " *".
    val start = ssb.length
    ssb.append(" *")
    ssb.setSpan(
        ForegroundColorSpan(Color.RED),
        start,
        ssb.length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    hint = SpannedString(ssb)
}

fun TextInputLayout.shake() {
    val shake: TranslateAnimation = TranslateAnimation(0f, 10f, 0f, 0f)
    shake.duration = 500
    // The view moves up to 10 px right and back, and CycleInterpolator(7) repeats that seven times
    // within 500 ms.
    shake.interpolator = CycleInterpolator(7F)
    this.startAnimation(shake)

}

fun View.shake() {
    val shake = TranslateAnimation(0F, 10F, 0f, 0f).apply {
        duration = 500
        interpolator = CycleInterpolator(7F)
    }
    this.startAnimation(shake)
}


fun View.expandViewHitAreaBy(
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0,
    parentView: ViewGroup = parent as ViewGroup
) {
    // Posted so that getHitRect runs after layout. A parent holds one TouchDelegate, so a later
    // call for another child replaces this one. The default parentView needs the view's parent to
    // be a ViewGroup.
    parentView.post {
        val rect = Rect()
        getHitRect(rect)
        rect.left -= left
        rect.top -= top
        rect.right += right
        rect.bottom += bottom
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}
fun View.addCircleRipple() {
    val resourceId = TypedValue()
    context.theme.apply {
        resolveAttribute(
            android.R.attr.selectableItemBackgroundBorderless,
            resourceId, true
        )
    }
    setBackgroundResource(resourceId.resourceId)
}
