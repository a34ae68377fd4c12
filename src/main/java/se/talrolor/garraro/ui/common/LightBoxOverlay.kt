package se.talrolor.garraro.ui.common

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageButton
import se.talrolor.garraro.R
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.data.utils.getSizeInDp

/**
 * Overlay drawn over the full-screen image viewer: a close button top left and, for images the
 * user may remove, a delete button top right.
 */
class LightBoxOverlay(context: Context) : FrameLayout(context) {

    private val closeButton = overlayButton(R.drawable.cross, Gravity.TOP or Gravity.START)
    private val deleteButton = overlayButton(R.drawable.trashcan, Gravity.TOP or Gravity.END)

    private fun overlayButton(iconId: Int, gravity: Int) = ImageButton(context).apply {
        setImageResource(iconId)
        // Without a background, only the icon shows.
        background = null
        val padding = getSizeInDp(context, 16)
        setPadding(padding, padding, padding, padding)
        // this is the button. ImageButton has no addView, so the call adds it to the overlay. The
        // close button is added first, in declaration order.
        addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity))
    }

    /**
     * The delete button shows only when canDelete is true.
     */
    fun update(canDelete: Boolean = false) {
        deleteButton.visibility = if (canDelete) VISIBLE else GONE
    }

    fun setOnCloseClick(onClick: () -> Unit) {
        closeButton.setSafeOnClickListener { onClick() }
    }

    fun setOnDeleteClick(onClick: () -> Unit) {
        deleteButton.setSafeOnClickListener { onClick() }
    }
}
