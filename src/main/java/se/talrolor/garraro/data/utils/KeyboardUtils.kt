/*
 * Detects whether the soft keyboard is shown by watching layout changes of an activity's root
 * content view, and also offers helpers to toggle or hide the keyboard. The companion keeps one
 * instance per listener in a shared map. Adding a listener replaces any earlier registration for
 * it, and removing one detaches it from the view tree and drops its callback.
 */
package se.talrolor.garraro.data.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

import java.util.HashMap

/**
 * The constructor is private and is called only from addKeyboardToggleListener, so every instance
 * is tracked in the map.
 */
class KeyboardUtils private constructor(
    act: Activity,
    private var mCallback: SoftKeyboardToggleListener?
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    private val mRootView: View
    private val mScreenDensity: Float
    private var prevValue: Boolean? = null

    init {
        mRootView =
            (act.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        mRootView.viewTreeObserver.addOnGlobalLayoutListener(this)
        mScreenDensity = act.resources.displayMetrics.density
    }

    override fun onGlobalLayout() {
        val r = Rect()
        mRootView.getWindowVisibleDisplayFrame(r)
        // Window root height minus the visible frame height: a 2000 px root with a 1200 px frame
        // gives 800 px, which is 400 dp at density 2 and counts as visible if it exceeds
        // MAGIC_NUMBER.
        val heightDiff = mRootView.rootView.height - (r.bottom - r.top)
        val isVisible = heightDiff / mScreenDensity > MAGIC_NUMBER
        // Only changes are reported, except on the first layout, where prevValue is still null and
        // the current state is always sent.
        if (mCallback != null && (prevValue == null || prevValue != isVisible)) {
            prevValue = isVisible
            mCallback!!.onToggleSoftKeyboard(isVisible)
        }
    }

    fun interface SoftKeyboardToggleListener {
        fun onToggleSoftKeyboard(isVisible: Boolean)
    }

    private fun removeListener() {
        mCallback = null
        mRootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    companion object {
        private val sListenerMap: MutableMap<SoftKeyboardToggleListener?,
                KeyboardUtils> = HashMap()
        fun addKeyboardToggleListener(
            act: Activity,
            listener: SoftKeyboardToggleListener?
        ) {
            // Any existing instance for the same listener is cleared first, so its old layout
            // observer is removed rather than left attached.
            removeKeyboardToggleListener(listener)
            sListenerMap[listener] = KeyboardUtils(act, listener)
        }

        fun removeKeyboardToggleListener(
            listener: SoftKeyboardToggleListener?
        ) {
            if (sListenerMap.containsKey(listener)) {
                sListenerMap[listener]!!.removeListener()
                sListenerMap.remove(listener)
            }
        }

        fun removeAllKeyboardToggleListeners() {
            for (l in sListenerMap.keys)
                sListenerMap[l]!!.removeListener()
            sListenerMap.clear()
        }

        //Call to hide/show keyboard
        fun toggleKeyboardVisibility(context: Context) {
            val imm = context
                .getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }

        //Close keyboard
        fun forceCloseKeyboard(activeView: View) {
            val inputMethodManager =
                activeView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(activeView.windowToken, 0)
        }

        private const val MAGIC_NUMBER = 200
    }
}
