/*
 * Supplies the model-choose pager's three pages, each a ModelListFragment for one ModelViewType.
 * The dismiss and multi-select callbacks given by the host sheet are passed on to every page.
 */
package art.pixai.pixai.ui.main.generate.model

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ModelChooseTabAdapter(
    fragment: Fragment,
    private var dismissOnExitManage: Boolean = false,
    private var parentFragmentDismiss: () -> Unit = {},
    private val onMultiSelectModelChange: (multiSelectEnabled: Boolean) -> Unit = {},
) : FragmentStateAdapter(fragment) {
    // Fixed at three pages; this must stay in step with the sheet's tab labels and location names.
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        val page = when (position) {
            0 -> ModelViewType.MARKET
            1 -> ModelViewType.PRESENT
            2 -> ModelViewType.BOOKMARK
            else -> ModelViewType.UNKNOWN
        }
        return ModelListFragment.getNewInstance(
            type = page,
            isManagerEnabled = position == 2,
            dismissOnExitManage = dismissOnExitManage,
            forceBlurNsfw = false,
        ).apply {
            // The callbacks are set as properties on the new instance instead of going through
            // getNewInstance.
            parentFragmentDismiss = this@ModelChooseTabAdapter.parentFragmentDismiss
            onMultiSelectModeChange = onMultiSelectModelChange
        }
    }
}
