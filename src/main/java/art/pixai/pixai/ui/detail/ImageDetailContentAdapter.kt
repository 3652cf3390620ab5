/*
 * Supplies the pages for a tabbed pager: a prompts page at position 0 and a negative-prompts page
 * at position 1, with the second page dropped while hideNgPrompts is true.
 */
package art.pixai.pixai.ui.detail

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ImageDetailContentAdapter(fragment: Fragment, private var hideNgPrompts: Boolean) :
  FragmentStateAdapter(fragment) {
  override fun getItemCount(): Int {
    return if (hideNgPrompts) 1 else 2
  }

  override fun createFragment(position: Int): Fragment {
    return when (position) {
      0 -> ImagePromptsFragment()
      1 -> ImageNgPromptsFragment()
      else -> ImagePromptsFragment()
    }
  }

  fun hideNgPrompts(hideNgPrompts: Boolean) {
    // The adapter is refreshed only when the flag actually changes, which avoids rebuilding the
    // pages without need.
    if (this.hideNgPrompts != hideNgPrompts) {
      this.hideNgPrompts = hideNgPrompts
      this.notifyDataSetChanged()
    }
  }
}
