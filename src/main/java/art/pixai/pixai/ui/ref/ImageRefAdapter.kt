/*
 * Feeds a ViewPager2 with two pages: a reference-image page first, then an
 * ImageModelMarketFragment built with true.
 */
package art.pixai.pixai.ui.ref

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import art.pixai.pixai.ui.main.image.item.ImageModelMarketFragment

class ImageRefAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Positions other than 0 and 1 fall back to ImageRefFragment, because the when must return
        // a Fragment.
        return when (position) {
            0 -> ImageRefFragment.newInstance()
            1 -> ImageModelMarketFragment.newInstance(true)
            else -> ImageRefFragment.newInstance()
        }
    }
}
