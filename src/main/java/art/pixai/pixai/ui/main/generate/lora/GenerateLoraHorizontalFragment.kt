/*
 * Shows a two-row, sideways-scrolling grid of LoRA choices for one tab, chosen by the view type in
 * the fragment arguments. initArgs reads that type, and initViews uses it to pick which
 * LoraUseViewModel list to observe and which ModelUseViewModel supplies the SDXL flag for the
 * adapter. A tap on an item goes to updateChooseModel, which either opens the edit sheet or
 * removes the choice, and always sends a tracking event.
 */
package art.pixai.pixai.ui.main.generate.lora

import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import art.pixai.pixai.R
import art.pixai.pixai.databinding.FragmentGenerateModelChooseBinding
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.main.generate.model.ModelUseViewModel
import art.pixai.pixai.ui.main.generate.model.ModelViewType
import art.pixai.pixai.ui.views.showLoraEditSheet
import io.zalvovio.lib_tracker.TrackerService

class GenerateLoraHorizontalFragment : BaseFragment<FragmentGenerateModelChooseBinding>() {

    /**
     * Scoped to the outer parent fragment rather than this page, so pages created under the same
     * owner share one selection state.
     */
    private val useViewModel: LoraUseViewModel by lazy {
        ViewModelProvider(requireOutsideParentFragment())[LoraUseViewModel::class.java]
    }

    private val useModelVM by lazy {
        ViewModelProvider(requireOutsideParentFragment())[ModelUseViewModel::class.java]
    }

    private val useModelCustomVM by lazy {
        ViewModelProvider(requireOutsideParentFragment())[ModelUseViewModel::class.java]
    }

    private var adapter: LoraHorizontalListAdapter? = null

    private var viewType = ModelViewType.UNKNOWN

    /**
     * Kept only in memory, not in arguments; it is a no-op until the tab adapter assigns it.
     */
    var onShowSnackbar: (String) -> Unit = {}

    override fun initBinding(inflater: LayoutInflater): FragmentGenerateModelChooseBinding {
        return FragmentGenerateModelChooseBinding.inflate(inflater)
    }

    override fun initArgs() {
        super.initArgs()
        viewType = ModelViewType.safeValueOf(arguments?.getString(VIEW_TYPE))
    }

    override fun initViews() {
        super.initViews()
        adapter = LoraHorizontalListAdapter { model -> updateChooseModel(model) }
        val contentContainer = binding.contentContainer
        contentContainer.adapter = adapter
        // A span count of 2 with HORIZONTAL orientation gives two rows that scroll sideways.
        contentContainer.layoutManager =
            GridLayoutManager(contentContainer.context, 2, GridLayoutManager.HORIZONTAL, false)
        binding.emptyView.setError(
            R.drawable.ic_baseline_inbox_24,
            getString(R.string.search_results_empty_without_keyword)
        )
        // Any other view type observes no list, so the grid stays empty.
        when (viewType) {
            ModelViewType.MARKET -> useViewModel.marketWithCurrentUseList.observe(this) { submitList(it?.filterNotNull()) }
            ModelViewType.BOOKMARK -> useViewModel.customWithCurrentUseList.observe(this) { submitList(it?.filterNotNull()) }
            else -> {}
        }
        // MARKET reads the SDXL flag from useModelVM; every other type reads it from
        // useModelCustomVM. A null model is skipped, so the adapter keeps its last flag.
        when (viewType) {
            ModelViewType.MARKET -> useModelVM.useModel.observe(this) { model ->
                model ?: return@observe
                adapter?.setSDXLModel(model.isSDXL)
            }
            else -> useModelCustomVM.useModel.observe(this) { model ->
                model ?: return@observe
                adapter?.setSDXLModel(model.isSDXL)
            }
        }
    }

    /**
     * A null list is ignored and the previous content stays. An empty list clears the adapter and
     * shows the empty view.
     */
    private fun submitList(list: List<LoraChooseItem>?) {
        list ?: return
        if (list.isNotEmpty()) {
            adapter?.submitList(list)
            binding.emptyView.isVisible = false
        } else {
            adapter?.submitList(emptyList())
            binding.emptyView.isVisible = true
        }
    }

    /**
     * An unchecked item is added unless the limit is reached, and a checked item is removed. The
     * outer event is tracked on every tap, even when the list is full. For example, with MARKET it
     * sends loraName null and loraId set to model.model.id.
     */
    private fun updateChooseModel(model: LoraChooseItem) {
        if (!model.isChecked) {
            if (useViewModel.isCurrentFull()) {
                onShowSnackbar("You can only choose up to ${useViewModel.loraFullSize} LoRAs")
            } else {
                // 记当前选中的数据
                useViewModel.setCurrentLora(model.model.copy())
                // 选中
                showLoraEditSheet(childFragmentManager) {
                    // This runs in the sheet's callback and uses the item it passes back, not the
                    // tapped item.
                    TrackerService.track(
                        "gen_lora_click",
                        extras = mapOf(
                            "loraName" to if (viewType == ModelViewType.PRESENT) it.name else null,
                            "loraId" to if (viewType != ModelViewType.PRESENT) it.id else null,
                        )
                    )
                }
            }
        } else {
            // 删除选中
            useViewModel.removeItem(model.model)
        }
        TrackerService.track(
            "outer_lora_click",
            extras = mapOf(
                "loraName" to if (viewType == ModelViewType.PRESENT) model.model.name else null,
                "loraId" to if (viewType != ModelViewType.PRESENT) model.model.id else null,
            )
        )
    }

    companion object {
        const val TAG = "GenerateLoraHorizontalFragment"
        const val VIEW_TYPE = "view_type"

        fun newInstance(type: ModelViewType): GenerateLoraHorizontalFragment {
            return GenerateLoraHorizontalFragment().apply {
                // The enum name is stored here and parsed back in initArgs.
                arguments = bundleOf(VIEW_TYPE to type.name)
            }
        }
    }
}
