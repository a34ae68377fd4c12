package se.talrolor.garraro.ui.common

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import se.talrolor.garraro.R

/**
 * Text view that cuts long content at textMaxLength characters and adds a coloured "see more"
 * label; expanded, it shows all the content followed by the "see less" label. A tap anywhere on
 * the text goes to the click listener, which decides whether to toggle.
 */
class SeeMoreTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    private var content: CharSequence = ""
    /**
     * With the default, nothing is ever cut until setTextMaxLength is called.
     */
    private var textMaxLength = Int.MAX_VALUE
    private var isExpanded = false
    private var seeMoreText = ""
    private var seeLessText = ""
    private var seeMoreTextColor = R.color.colorPrimary

    /**
     * The labels are read only in render, so set them before setContent.
     */
    fun setSeeMoreText(seeMore: String, seeLess: String) {
        seeMoreText = seeMore
        seeLessText = seeLess
    }

    fun setSeeMoreTextColor(colorId: Int) {
        seeMoreTextColor = colorId
    }

    fun setOnTextClicked(listener: SeeMoreTextViewClickListener) {
        setOnClickListener { listener.onTextClicked() }
    }

    /**
     * Does not re-render. Call before setContent or follow with expandText.
     */
    fun setTextMaxLength(maxLength: Int) {
        textMaxLength = maxLength
    }

    /**
     * Strictly longer: text of exactly textMaxLength characters shows whole, without a label.
     */
    fun isExpandable(): Boolean = content.length > textMaxLength

    fun expandText(expand: Boolean) {
        isExpanded = expand
        render()
    }

    fun toggle() = expandText(!isExpanded)

    fun setContent(text: CharSequence) {
        content = text
        render()
    }

    private fun render() {
        if (!isExpandable()) {
            text = content
            return
        }
        val label = if (isExpanded) seeLessText else seeMoreText
        // Example: 120 characters with a maximum of 100 give the first 100, then "... " and the
        // label, which starts at index 104.
        val shown = SpannableStringBuilder(if (isExpanded) content else content.subSequence(0, textMaxLength))
            .append(if (isExpanded) " " else "... ")
        val labelStart = shown.length
        shown.append(label)
        // Only the label is coloured, not the content before it.
        shown.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, seeMoreTextColor)),
            labelStart, shown.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text = shown
    }
}
