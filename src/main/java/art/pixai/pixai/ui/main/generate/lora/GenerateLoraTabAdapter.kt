/*
 * Feeds a ViewPager2 two LoRA pages: market at position 0 and bookmark at position 1. Each page is
 * given the adapter's snackbar callback when it is created.
 */
package art.pixai.pixai.ui.main.generate.lora

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import art.pixai.pixai.ui.main.generate.model.ModelViewType

class GenerateLoraTabAdapter(
    fragment: Fragment,
    private val onShowSnackbar: (String) -> Unit
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> GenerateLoraHorizontalFragment.newInstance(ModelViewType.MARKET)
            1 -> GenerateLoraHorizontalFragment.newInstance(ModelViewType.BOOKMARK)
            else -> GenerateLoraHorizontalFragment.newInstance(ModelViewType.UNKNOWN)
        }.apply { onShowSnackbar = this@GenerateLoraTabAdapter.onShowSnackbar }
    }
}
