/*
 * Feeds two pages of generation fragments to a ViewPager2 hosted by an activity.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import art.pixai.pixai.ui.main.generate.type.GenerateInpaintFragment

class GenerateTypeAdapter(activity: FragmentActivity) :
  FragmentStateAdapter(activity) {
  override fun getItemCount(): Int {
    return 2
  }

  override fun createFragment(position: Int): Fragment {
    // Position 0 gives GenerateFragmentV2, and any other position, which in practice is 1, gives
    // GenerateInpaintFragment.
    return if (position == 0) GenerateFragmentV2()
    else GenerateInpaintFragment()
  }
}
