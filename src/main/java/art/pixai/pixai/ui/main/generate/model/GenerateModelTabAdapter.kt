/*
 * Supplies the three pages of a ViewPager2 model picker, which are the market, present and
 * bookmark grids in that order. Each new page gets this adapter's snackbar callback and SDXL flag
 * before the pager shows it.
 */
package art.pixai.pixai.ui.main.generate.model

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class GenerateModelTabAdapter(
    fragment: Fragment, private val blockSDXL: Boolean, private val onShowSnackbar: (String) -> Unit
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> GenerateModelHorizontalFragment.newInstance(ModelViewType.MARKET)
            1 -> GenerateModelHorizontalFragment.newInstance(ModelViewType.PRESENT)
            2 -> GenerateModelHorizontalFragment.newInstance(ModelViewType.BOOKMARK)
            else -> GenerateModelHorizontalFragment.newInstance(ModelViewType.UNKNOWN)
        }.apply {
            this.onShowSnackbar = this@GenerateModelTabAdapter.onShowSnackbar
            this.blockSDXL = this@GenerateModelTabAdapter.blockSDXL
        }
    }

    /**
     * Must stay in step with the positions above; with a count of 3 the UNKNOWN branch is never
     * reached.
     */
    override fun getItemCount(): Int = 3

}
