/*
 * Base fragment for content shown in a bottom sheet that belongs to the host activity. On attach
 * it takes the activity's BottomSheetBehavior and registers a callback. The callback turns sheet
 * state changes into the abstract expanded, collapsed and hidden hooks, plus an optional onSlide.
 * Hiding the sheet also fires onDismiss and removes the fragment. Detaching unregisters the
 * callback.
 */
package se.talrolor.garraro.ui.main

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN

import se.talrolor.garraro.ui.common.TabActivityCommunicator

abstract class BottomSheetFragment : Fragment() {
    var onDismiss: (() -> Unit)? = null

    lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>
        protected set

    private var stateCallback: BottomSheetBehavior.BottomSheetCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host must implement TabActivityCommunicator, or attaching fails with
        // IllegalArgumentException. This also guarantees bottomSheetBehavior is set before
        // setupStateListener uses it.
        bottomSheetBehavior = (context as? TabActivityCommunicator)?.getBottomSheetBehaviour()
            ?: throw IllegalArgumentException("Need to be attached to an ActivityCommunicator Context to get bottomSheetBehaviour")

        setupStateListener()
    }

    fun setPeekHeight(peekHeight: Int) {
        bottomSheetBehavior.peekHeight = peekHeight
    }

    fun setBottomSheetState(state: Int) {
        bottomSheetBehavior.state = state
    }

    private fun setupStateListener() {
        val callback = object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging, settling and any other states reach no hook; only onSlide sees the
                // movement.
                when (newState) {
                    STATE_COLLAPSED -> {
                        onStateCollapsed()
                    }
                    STATE_EXPANDED -> {
                        onStateExpanded()
                    }
                    STATE_HIDDEN -> {
                        onStateHidden()
                        onDismiss?.invoke()
                        // Each call is null-safe, so nothing is removed once the fragment has no
                        // activity.
                        activity?.supportFragmentManager?.beginTransaction()?.remove(this@BottomSheetFragment)?.commit()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                this@BottomSheetFragment.onSlide(slideOffset)
            }
        }
        // Kept so onDetach can remove exactly this callback. Otherwise each attach would leave
        // another callback on the shared behavior.
        stateCallback = callback
        bottomSheetBehavior.addBottomSheetCallback(callback)
    }

    override fun onDetach() {
        stateCallback?.let { bottomSheetBehavior.removeBottomSheetCallback(it) }
        stateCallback = null
        super.onDetach()
    }

    abstract fun onStateExpanded()
    abstract fun onStateCollapsed()
    abstract fun onStateHidden()
    open fun onSlide(slideOffset: Float) {}
}
