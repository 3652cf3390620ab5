/*
 * Supplies ViewPager2 with two pages: position 0 is the gallery and 1 the model market. Any other
 * position falls back to the gallery, and each call builds a new fragment.
 */
package art.pixai.pixai.ui.main.image

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import art.pixai.pixai.ui.main.image.item.GalleryFragment
import art.pixai.pixai.ui.main.image.item.ImageModelMarketFragment

class ImageTabAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> GalleryFragment.newInstance()
            1 -> ImageModelMarketFragment.newInstance()
            else -> GalleryFragment.newInstance()
        }
    }

}
