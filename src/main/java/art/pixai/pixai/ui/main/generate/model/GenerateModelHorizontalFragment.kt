/*
 * Shows one tab's model choices as a horizontally scrolling two-row grid and reports taps to a
 * view model shared with an outer parent fragment. initArgs reads the tab type from the arguments,
 * then initViews builds the adapter and observes the one LiveData that matches that type. Each
 * emission either replaces the grid contents or shows the empty view. A tap on an unchecked item
 * marks it as pending in the shared view model, and every tap is tracked. The arguments come from
 * newInstance and must be in place before the view is created.
 */
package art.pixai.pixai.ui.main.generate.model

import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import art.pixai.pixai.R
import art.pixai.pixai.databinding.FragmentGenerateModelChooseBinding
import art.pixai.pixai.ui.base.BaseFragment
import io.zalvovio.lib_tracker.TrackerService

class GenerateModelHorizontalFragment(
) : BaseFragment<FragmentGenerateModelChooseBinding>() {

    /**
     * Scoped to the fragment that requireOutsideParentFragment returns rather than to this page,
     * so pages under that same owner read and write one ModelUseViewModel.
     */
    private val useViewModel by lazy {
        ViewModelProvider(requireOutsideParentFragment()).get(
            ModelUseViewModel::class.java
        )
    }

    private var adapter: ModelHorizonAdapter? = null

    /**
     * Stays UNKNOWN until initArgs runs; with UNKNOWN no list is observed and the grid stays
     * empty.
     */
    private var viewType: ModelViewType = ModelViewType.UNKNOWN
    var onShowSnackbar: (String) -> Unit = {}
    /**
     * Read only when initViews builds the adapter, so it has to be set before the view is created.
     * Kept in the arguments, so a page that the pager restores keeps it.
     */
    var blockSDXL: Boolean
        get() = arguments?.getBoolean(BLOCK_SDXL) ?: false
        set(value) { arguments?.putBoolean(BLOCK_SDXL, value) }

    override fun initBinding(inflater: LayoutInflater): FragmentGenerateModelChooseBinding {
        return FragmentGenerateModelChooseBinding.inflate(inflater)
    }

    override fun initArgs() {
        super.initArgs()
        // Parses the enum name that newInstance stored under VIEW_TYPE.
        viewType = ModelViewType.safeValueOf(arguments?.getString(VIEW_TYPE))
    }

    override fun initViews() {
        super.initViews()
        adapter = ModelHorizonAdapter(
            blockSDXL,
            onItemClick = { item ->
                updateChooseModel(item)
            }
        )
        binding.contentContainer.apply {
            adapter = this@GenerateModelHorizontalFragment.adapter
            // A span count of 2 with horizontal orientation gives two rows that scroll sideways,
            // so items fill each column top to bottom before moving right.
            layoutManager = GridLayoutManager(
                /* context = */ context,
                /* spanCount = */ 2,
                /* orientation = */ GridLayoutManager.HORIZONTAL,
                /* reverseLayout = */ false
            )
        }

        binding.emptyView.setError(
            R.drawable.ic_baseline_inbox_24,
            getString(R.string.search_results_empty_without_keyword)
        )

        when (viewType) {
            ModelViewType.PRESENT -> {
                useViewModel.officialWithCurrentUseList.observe(this) { list ->
                    submitList(list?.filterNotNull())
                }
            }

            ModelViewType.BOOKMARK -> {
                useViewModel.customWithCurrentUseList.observe(this) { list ->
                    submitList(list?.filterNotNull())
                }
            }

            ModelViewType.MARKET -> {
                useViewModel.marketWithCurrentUseList.observe(this) { list ->
                    submitList(list?.filterNotNull())
                }
            }

            else -> {}
        }
    }

    /**
     * A null emission is ignored and keeps whatever is shown; an empty list clears the adapter and
     * reveals emptyView instead.
     */
    private fun submitList(list: List<ModelChooseItem>?) {
        if (list == null) {
            return
        }
        when {
            list.isNotEmpty() -> {
                adapter?.submitList(list)
                binding.emptyView.visibility = View.GONE
            }
            else -> {
                adapter?.submitList(emptyList())
                binding.emptyView.visibility = View.VISIBLE
            }
        }
    }

    private fun updateChooseModel(model: ModelChooseItem) {
        // Only an item that is not already checked is sent as pending, so tapping the current
        // choice leaves the view model untouched.
        if (!model.isChecked) {
            useViewModel.setPendingModel(model.item.idOrLastVersionId)
        }

        // Present-tab taps report only the model name and other tabs report only the id; the
        // unused key is sent with a null value.
        TrackerService.track(
            "outer_model_click",
            extras = mapOf(
                "modelName" to if(viewType == ModelViewType.PRESENT) model.item.name else null,
                "modelId" to if(viewType != ModelViewType.PRESENT) model.item.id else null
            )
        )
    }

    companion object {
        const val TAG = "GenerateLoraHorizontalFragment"

        const val VIEW_TYPE = "view_type"
        private const val BLOCK_SDXL = "block_sdxl"

        /**
         * The bundle is created here, so the blockSDXL setter, which writes into arguments, only
         * works once this has returned.
         */
        fun newInstance(type: ModelViewType): GenerateModelHorizontalFragment {
            val fragment = GenerateModelHorizontalFragment()
            val args = bundleOf(VIEW_TYPE to type.name)
            fragment.arguments = args
            return fragment
        }
    }
}
