/*
 * Adapts ViewPager2 page selection to a lambda, passing each newly selected position after the
 * base callback has run.
 */
package se.talrolor.garraro.ui.friends

import androidx.viewpager2.widget.ViewPager2

@Suppress("SameParameterValue")
class ViewPager2PageChangeCallback(private val listener: (position: Int) -> Unit) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        listener(position)
    }
}
