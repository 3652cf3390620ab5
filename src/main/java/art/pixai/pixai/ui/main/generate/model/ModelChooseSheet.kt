/*
 * A bottom sheet for picking a generation model from three swipeable tabs (market, preset,
 * bookmark), with an optional search bar above them. Pages come from ModelChooseTabAdapter, and
 * page callbacks feed back into the sheet to lock swiping and hide the tabs and manage button
 * during multi-select. Manage clicks and search queries go to activity-scoped view models, so
 * listeners outside the sheet receive them. The public vars are read only in initViews, so they
 * must be set before the views are built.
 */
package art.pixai.pixai.ui.main.generate.model

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.google.android.material.tabs.TabLayoutMediator
import io.zalvovio.graphql.model.type.GenerationModelType
import io.zalvovio.lib_tracker.TrackerService
import art.pixai.pixai.R
import art.pixai.pixai.databinding.FragmentModelChooseBinding
import art.pixai.pixai.kits.OnPageIdleCallback
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.hideSoftKeyboard
import art.pixai.pixai.ui.base.BaseFullExpandSheetDialog
import art.pixai.pixai.ui.main.generate.MultiClickCallbackVM
import art.pixai.pixai.ui.main.image.PageType
import art.pixai.pixai.ui.ref.SearchControlVM

class ModelChooseSheet : BaseFullExpandSheetDialog<FragmentModelChooseBinding>() {
    companion object {
        const val TAG = "ModelChooseSheet"
        /**
         * Pager index of the bookmark page, the only page where the manage button is shown; it
         * matches the adapter's isManagerEnabled check for position 2.
         */
        const val MY_LIST_POSITION = 2
    }

    /**
     * Read once in initViews to pick the starting page; null falls back to page 0.
     */
    var currentAdapterPosition: Int? = null
    var fromPath: String? = null
    /**
     * Handed to the adapter and from there to every page fragment when it is created.
     */
    var dismissOnExitManage: Boolean = false
    var searchBarVisible: Boolean = false
    /**
     * Scoped to the activity so the sheet, its pages and other screens share one instance.
     */
    private val controlVM: MultiClickCallbackVM by activityViewModels()
    private val searchControlVM by activityViewModels<SearchControlVM>()

    override fun initBinding(inflater: LayoutInflater): FragmentModelChooseBinding {
        return FragmentModelChooseBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()
        binding.textTitle.text = getString(R.string.generation_model)
        binding.funcManage.text = getString(R.string.lora_list_manage_bookmarks)
        initSearch()
        binding.contentContainer.apply {
            // When multi-select turns on, swiping and the tab strip are disabled so the user stays
            // on the current page. When it turns off, the manage button comes back only if the
            // bookmark page is current.
            adapter = ModelChooseTabAdapter(
                this@ModelChooseSheet,
                dismissOnExitManage = dismissOnExitManage,
                parentFragmentDismiss = {
                    dismiss()
                },
                onMultiSelectModelChange = { multiSelectEnabled ->
                    binding.contentContainer.isUserInputEnabled = !multiSelectEnabled
                    binding.tabs.visibility = if (multiSelectEnabled) View.GONE else View.VISIBLE
                    binding.funcManage.visibility =
                        if (!multiSelectEnabled && binding.contentContainer.currentItem == MY_LIST_POSITION) View.VISIBLE else View.GONE
                }
            )
            // Recomputes the manage button's visibility and tracks the switch using the location
            // name of the page current at callback time, e.g. page 1 gives "official".
            registerOnPageChangeCallback(
                OnPageIdleCallback {
                    val prePosition = binding.contentContainer.currentItem
                    binding.funcManage.visibility =
                        if (binding.contentContainer.currentItem == MY_LIST_POSITION) View.VISIBLE else View.GONE
                    TrackerService.track(
                        "more_model_switch_click",
                        extras = mapOf("value" to getLocationFromPosition(prePosition)),
                    )
                })
            setCurrentItem(currentAdapterPosition ?: 0)
        }

        // Labels follow the adapter's page order 0..2; any other position gets an empty label.
        TabLayoutMediator(binding.tabs, binding.contentContainer) { tab, position ->
            tab.text = when (position) {
                0 -> resources.getString(R.string.model_type_market)
                1 -> resources.getString(R.string.model_type_preset)
                2 -> resources.getString(R.string.model_type_bookmark)

                else -> ""
            }
        }.attach()
        binding.funcManage.clickWithDebounce {
            // Always reports SD_V1_MODEL, whichever page is showing.
            controlVM.emitManageClick(GenerationModelType.SD_V1_MODEL)
            TrackerService.track("manage_bookmark_click", extras = mapOf("location" to "gen-model"))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The view model outlives the sheet, so its callback state is reset when the sheet closes.
        controlVM.clear()
    }

    private fun initSearch() {
        binding.searchBar.isVisible = searchBarVisible
        // Clearing the text sends a null query, the same value a blank search produces.
        binding.searchBar.setEndIconOnClickListener {
            binding.searchBar.editText?.setText("")
            hideSoftKeyboard()
            searchControlVM.onSearch(PageType.GenerateModelSearch, null)
        }
        binding.searchBar.editText?.setOnEditorActionListener { v, actionId, _ ->
            var consume = false
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Blank input becomes null, e.g. "   " gives null, so an empty search and a
                // cleared field send the same query.
                val word = v.text.toString().run {
                    if (isNullOrBlank()) {
                        null
                    } else {
                        this
                    }
                }
                searchControlVM.onSearch(PageType.GenerateModelSearch, word)
                hideSoftKeyboard()
                consume = true
                TrackerService.track(
                    "panel_model_search",
                    extras = mapOf(
                        "fromPath" to fromPath,
                        "value" to word,
                        "location" to getLocationFromPosition(binding.contentContainer.currentItem),
                    ),
                )
            }
            // Only the search action is consumed; other IME actions keep their default handling.
            consume
        }
    }

    /**
     * Maps a pager index to its tracking location name; unknown indices give "".
     */
    private fun getLocationFromPosition(position: Int): String {
        return when (position) {
            0 -> "market"
            1 -> "official"
            2 -> "custom"
            else -> ""
        }
    }
}
