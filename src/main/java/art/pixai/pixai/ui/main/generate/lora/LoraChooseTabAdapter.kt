/*
 * Feeds a three-page pager with LoRA list fragments, one per source: page 0 is market, page 1 is
 * present and page 2 is bookmark. Constructor arguments are kept in fields and copied onto each
 * new fragment, so every page shares the same position, update and dismiss callbacks.
 */
package art.pixai.pixai.ui.main.generate.lora

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import art.pixai.pixai.ui.main.generate.model.ModelViewType

class LoraChooseTabAdapter(
    fragment: Fragment,
    currentPosition: Int? = null,
    dismissOnExitManage: Boolean = false,
    onUpdate: ((LoraChooseItem) -> Unit) = {},
    parentFragmentDismiss: () -> Unit = {},
    private val onMultiSelectModelChange: ((Boolean) -> Unit) = {}
) :
    FragmentStateAdapter(fragment) {
    private var currentPosition: Int? = null
    private var dismissOnExitManage: Boolean = false
    private var onUpdate: ((LoraChooseItem) -> Unit) = {}
    private var parentFragmentDismiss: () -> Unit = {}

    init {
        this.currentPosition = currentPosition
        this.dismissOnExitManage = dismissOnExitManage
        this.onUpdate = onUpdate
        this.parentFragmentDismiss = parentFragmentDismiss
    }


    override fun getItemCount() = 3

    override fun createFragment(position: Int): Fragment {
        val modelType = when (position) {
            0 -> ModelViewType.MARKET
            1 -> ModelViewType.PRESENT
            2 -> ModelViewType.BOOKMARK
            else -> ModelViewType.UNKNOWN
        }
        return LoraListFragment.getNewInstance(
            type = modelType,
            isManagerEnabled = position == 2,
            dismissOnExitManage = dismissOnExitManage,
            forceBlurNsfw = false
        ).apply {
            // These are set on the instance rather than passed through getNewInstance, so each
            // fragment the pager creates receives them here.
            this.currentPosition = this@LoraChooseTabAdapter.currentPosition
            this.parentFragmentDismiss = this@LoraChooseTabAdapter.parentFragmentDismiss
            this.onUpdate = this@LoraChooseTabAdapter.onUpdate
            onMultiSelectModeChange = onMultiSelectModelChange
        }

    }
}
