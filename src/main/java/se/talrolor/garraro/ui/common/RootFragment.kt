/*
 * Abstract parent fragment that keeps a stack of child fragments in one container view, whose id
 * is fixed at construction. push adds on top and records a back-stack entry, replace swaps content
 * without one, and pop removes a fragment and unwinds the stack. Every call does nothing while the
 * fragment is not added, because childFragmentManager is unusable before attachment.
 */
package se.talrolor.garraro.ui.common

import androidx.fragment.app.Fragment

import se.talrolor.garraro.R

abstract class RootFragment(val fragmentContainer: Int) : Fragment() {

    fun push(
        destination: Fragment,
        enterAnimation: Int,
        exitAnimation: Int
    ) {
        if (!isAdded) return
        // The same pair is passed as enter/exit and popEnter/popExit, so going back replays the
        // forward animations.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                enterAnimation,
                exitAnimation,
                enterAnimation,
                exitAnimation
            )
            .add(fragmentContainer, destination)
            .addToBackStack(null)
            .commit()
    }

    /**
     * No back-stack entry is added, so back cannot bring back the replaced fragment.
     */
    fun replace(
        destination: Fragment, enterAnimation: Int,
        exitAnimation: Int
    ) {
        if (!isAdded) return
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                enterAnimation,
                exitAnimation,
                enterAnimation,
                exitAnimation
            )
            .replace(fragmentContainer, destination)
            .commit()
    }

    fun replace(destination: Fragment) {
        if (!isAdded) return
        childFragmentManager.beginTransaction()
            .replace(fragmentContainer, destination)
            .commit()
    }

    fun push(destination: Fragment) {
        if (!isAdded) return
        childFragmentManager.beginTransaction()
            .add(fragmentContainer, destination)
            .addToBackStack(null)
            .commit()
    }

    fun pop(fragment: Fragment, enterAnimation: Int,
            exitAnimation: Int) {
        if (!isAdded) return
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                enterAnimation,
                exitAnimation,
                enterAnimation,
                exitAnimation
            )
            .remove(fragment)
            .commit()
        // Both the remove commit and popBackStack are queued rather than run at once.
        childFragmentManager.popBackStack()
    }

    fun getShowingFragment(): Fragment? {
        if (!isAdded) return null
        // With several fragments added to the container, this returns the most recently added one,
        // which is the top of the pushed stack.
        return childFragmentManager.findFragmentById(fragmentContainer)
    }

    open fun shouldInterceptOnBackPressed(): Boolean {
        // Back is intercepted only when there are at least two entries. With two, the top is
        // popped; with one, the first pushed fragment stays.
        return childFragmentManager.backStackEntryCount > 1
    }

    open fun onBackPressed(): Boolean {
        getShowingFragment()?.let {
            if (shouldInterceptOnBackPressed()) {
                pop(it,
                    R.anim.slide_in_right,R.anim.slide_out_right )
            }
        }

        // Returns true even when nothing was popped, so callers treat every back press as handled.
        return true
    }
}
