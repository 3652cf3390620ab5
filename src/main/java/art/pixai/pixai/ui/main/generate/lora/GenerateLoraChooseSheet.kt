/*
 * Shows a full-height bottom sheet for choosing a LoRA, built around a three-page pager of market,
 * preset and bookmark lists plus an optional search bar. The pager adapter receives the selection
 * callback, a dismiss action and a manage-mode toggle that locks paging and hides the tabs. Search
 * queries and manage clicks go to activity-scoped view models, and dismissing the sheet resets
 * both. Callers set the public fields such as onUpdate, currentAdapterPosition and
 * searchBarVisible before the views are built, because initViews reads them once.
 */
package art.pixai.pixai.ui.main.generate.lora

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.google.android.material.tabs.TabLayoutMediator
import art.pixai.pixai.R
import art.pixai.pixai.databinding.FragmentModelChooseBinding
import art.pixai.pixai.kits.OnPageIdleCallback
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.hideSoftKeyboard
import art.pixai.pixai.ui.base.BaseFullExpandSheetDialog
import art.pixai.pixai.ui.main.generate.MultiClickCallbackVM
import art.pixai.pixai.ui.main.image.PageType
import art.pixai.pixai.ui.ref.SearchControlVM
import io.zalvovio.graphql.model.type.GenerationModelType
import io.zalvovio.lib_tracker.TrackerService

class GenerateLoraChooseSheet :
    BaseFullExpandSheetDialog<FragmentModelChooseBinding>() {

    /**
     * Activity-scoped, so emitManageClick and clear() act on the instance shared with the rest of
     * the hosting activity.
     */
    private val controlVM: MultiClickCallbackVM by activityViewModels()
    private val searchControlVM: SearchControlVM by activityViewModels()

    companion object {
        // Pager index of the bookmark page; the manage button is only visible while this page is
        // current and manage mode is off.
        const val MY_LIST_POSITION = 2
        const val TAG = "GenerateLoraChooseSheet"
    }

    /**
     * Read once in initViews when the adapter is built, so reassigning it afterwards does not
     * reach the adapter.
     */
    var onUpdate: (loraChooseItem: LoraChooseItem) -> Unit = {}
    var currentPosition: Int? = null
    var currentAdapterPosition: Int? = null
    var dismissOnExitManage = false

    var searchBarVisible = false

    var fromPath: String? = null

    override fun initBinding(inflater: LayoutInflater): FragmentModelChooseBinding {
        return FragmentModelChooseBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()
        binding.textTitle.text = getString(R.string.generation_lora_lora)
        binding.funcManage.text = getString(R.string.lora_list_manage_bookmarks)

        initSearch()

        binding.contentContainer.adapter = LoraChooseTabAdapter(
            this,
            currentPosition,
            dismissOnExitManage,
            onUpdate,
            {
                dismiss()
            },
            {
                // The flag is true while managing: swiping and tabs are disabled and the manage
                // button is hidden. On false the button returns only if the pager still sits on
                // the bookmark page.
                binding.contentContainer.isUserInputEnabled = !it
                binding.tabs.isVisible = !it
                binding.funcManage.isVisible =
                    !it && binding.contentContainer.currentItem == MY_LIST_POSITION
            }
        )

        // Runs when paging settles, so a page change refreshes the manage button and logs one
        // event; settling on page 1 records "official".
        binding.contentContainer.registerOnPageChangeCallback(OnPageIdleCallback {
            val position = binding.contentContainer.currentItem
            binding.funcManage.isVisible = binding.contentContainer.currentItem == MY_LIST_POSITION
            TrackerService.track(
                "choose_lora_switch_click",
                extras = mapOf("value" to getLocationFromPosition(position))
            )
        })

        // Falls back to the market page when no position was given.
        binding.contentContainer.setCurrentItem(currentAdapterPosition ?: 0)

        TabLayoutMediator(binding.tabs, binding.contentContainer) { tab, position ->
            tab.text = when (position) {
                0 -> resources.getString(R.string.model_type_market)
                1 -> resources.getString(R.string.model_type_preset)
                2 -> resources.getString(R.string.model_type_bookmark)
                else -> ""
            }
        }.attach()

        binding.funcManage.clickWithDebounce {
            controlVM.emitManageClick(GenerationModelType.LORA)
            TrackerService.track(
                    "manage_bookmark_click",
                    extras = mapOf("location" to "gen-lora")
            )
        }
    }

    private fun initSearch() {
        binding.searchBar.isVisible = searchBarVisible

        binding.searchBar.setEndIconOnClickListener {
            binding.searchBar.editText?.setText("")
            hideSoftKeyboard()
            // Clearing the field also sends a null query, so any active search is reset, not just
            // the visible text.
            searchControlVM.onSearch(PageType.GenerateLoraSearch, null)
        }
        binding.searchBar.editText?.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Blank or whitespace-only input becomes null, which is treated the same as
                // clearing the search.
                val text = v.text.toString().takeIf { it.isNotBlank() }
                searchControlVM.onSearch(PageType.GenerateLoraSearch, text)
                hideSoftKeyboard()

                TrackerService.track(
                    "panel_model_search",
                    extras = mapOf(
                        "fromPath" to fromPath,
                        "value" to text,
                        "location" to getLocationFromPosition(binding.contentContainer.currentItem)
                    )
                )

                // Consumes only the search action; any other IME action returns false so default
                // handling continues.
                return@setOnEditorActionListener true
            }
            false
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        controlVM.clear()
        // Resets the query on dismissal so a later opening does not start with a stale search.
        searchControlVM.onSearch(PageType.GenerateLoraSearch, null)
    }

    /**
     * Maps a pager index to its tracking label; any index outside 0 to 2 yields an empty string.
     */
    fun getLocationFromPosition(position: Int): String {
        return when (position) {
            0 -> "market"
            1 -> "official"
            2 -> "custom"
            else -> ""
        }
    }
}
