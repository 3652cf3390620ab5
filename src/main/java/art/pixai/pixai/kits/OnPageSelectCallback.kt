/*
 * Forwards the position of each ViewPager2 page selection to a lambda, which defaults to a no-op.
 */
package art.pixai.pixai.kits

import androidx.viewpager2.widget.ViewPager2

class OnPageSelectCallback(
    private val onPageSelectCallback: (Int) -> Unit = {}
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        onPageSelectCallback(position)
    }
}
