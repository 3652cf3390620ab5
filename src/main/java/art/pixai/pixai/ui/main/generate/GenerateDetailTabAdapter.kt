/*
 * Supplies a four-page ViewPager2 with model, LoRA, ControlNet and advanced-parameter fragments,
 * each created lazily on first use and then reused. Positions 0 to 3 map to those pages in that
 * order, and helpers use the same mapping to fetch one page's view or the views of every other
 * page.
 */
package art.pixai.pixai.ui.main.generate

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import art.pixai.pixai.ui.main.generate.controlnet.GenerateControlNetFragment
import art.pixai.pixai.ui.main.generate.lora.GenerateLoraFragment
import art.pixai.pixai.ui.main.generate.model.GenerateModelFragment

class GenerateDetailTabAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val generateModelFragment by lazy { GenerateModelFragment() }
    private val generateLoraFragment by lazy { GenerateLoraFragment() }
    private val generateControlNetFragment by lazy { GenerateControlNetFragment() }
    private val generateAdvanceParamFragment by lazy { GenerateAdvanceParamFragment() }

    override fun getItemCount(): Int = 4

    /**
     * Any position outside 0 to 3 falls back to the model fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> generateModelFragment
            1 -> generateLoraFragment
            2 -> generateControlNetFragment
            3 -> generateAdvanceParamFragment
            else -> generateModelFragment
        }
    }

    /**
     * Returns null for a page whose fragment has no view yet or any more; reading the lazy field
     * here can instantiate a fragment that has never been shown.
     */
    fun getViewByPosition(position: Int): View? {
        return when (position) {
            0 -> generateModelFragment.view
            1 -> generateLoraFragment.view
            2 -> generateControlNetFragment.view
            3 -> generateAdvanceParamFragment.view
            else -> generateModelFragment.view
        }
    }

    /**
     * For position 1 the list holds the views of pages 0, 2 and 3 in that order, and entries may
     * be null.
     */
    fun getOtherViewsByPosition(position: Int): List<View?> {
        val otherViews = mutableListOf<View?>()
        for (i in 0 until itemCount) {
            if (i != position) {
                val view = getViewByPosition(i)
                otherViews.add(view)
            }
        }
        return otherViews
    }
}
