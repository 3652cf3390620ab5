/*
 * Runs a no-argument callback each time a ViewPager2 settles, once registered as a page change
 * callback.
 */
package art.pixai.pixai.kits

import androidx.viewpager2.widget.ViewPager2

class OnPageIdleCallback(
    private val onPageIdleCallback: () -> Unit = {}
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        // Dragging and settling states are ignored.
        if (state == ViewPager2.SCROLL_STATE_IDLE)
            onPageIdleCallback()
    }
}
