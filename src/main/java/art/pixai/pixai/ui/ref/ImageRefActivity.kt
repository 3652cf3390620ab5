/*
 * Hosts a two-tab reference screen, with artworks and generation models, in a ViewPager2 under a
 * search bar and a scroll-to-top button. Launch extras either seed an image search by artwork id
 * and tag, or pick the starting tab by page type. Queries typed in the search view go to
 * SearchControlVM, tagged with the page type of the visible tab. Scroll events from
 * ScrollControlVM show or hide the scroll-to-top button, and a changed content filter refreshes
 * both the image and model view models.
 */
package art.pixai.pixai.ui.ref

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.R
import art.pixai.pixai.databinding.ActivityImageRefBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.ui.base.BaseBindingActivity
import art.pixai.pixai.ui.loramkt.market.LoraSearchListVM
import art.pixai.pixai.ui.main.image.ImageScreenViewModel
import art.pixai.pixai.ui.main.image.PageType
import art.pixai.pixai.ui.main.image.ScrollControlVM
import art.pixai.pixai.ui.main.image.ScrollDirection
import art.pixai.pixai.ui.views.showNsfwDialog
import com.google.android.material.tabs.TabLayoutMediator
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class ImageRefActivity: BaseBindingActivity<ActivityImageRefBinding>() {
    companion object {
        private const val ARGS_REF_ARTWORK_ID = "ARGS_REF_ARTWORK_ID"
        private const val ARGS_REF_TAG = "ARGS_REF_TAG"
        private const val ARGS_REF_PAGE_TYPE = "ARGS_REF_PAGE_TYPE"

        /**
         * Carries an artwork id and a tag, either possibly null, which initArgs passes to
         * imageVM.search. No page type is stored in this intent.
         */
        fun getIntent(context: Context, artworkId: String?, tag: String?): Intent {
            val subIntent = Intent(context, ImageRefActivity::class.java)
            subIntent.putExtras(bundleOf(
                ARGS_REF_ARTWORK_ID to artworkId,
                ARGS_REF_TAG to tag
            ))
            return subIntent
        }

        /**
         * Stores the page type as its string form so that updatePosition can turn it back with
         * PageType.valueOf.
         */
        fun getIntent(context: Context, pageType: PageType): Intent {
            val subIntent = Intent(context, ImageRefActivity::class.java)
            subIntent.putExtras(bundleOf(ARGS_REF_PAGE_TYPE to pageType.toString()))
            return subIntent
        }
    }

    private val imageVM: ImageScreenViewModel by viewModels()
    private val modelVM: LoraSearchListVM by viewModels()
    private val searchControlVM: SearchControlVM by viewModels()
    private val scrollControlVM: ScrollControlVM by viewModels()

    /**
     * Derived from the selected pager index: 0 gives ImageSearch, 1 gives Model and any other
     * index gives Other. Searches use it to target the visible tab.
     */
    private val pageType: PageType
        get() = run {
            when (binding.mainContainer.currentItem) {
                0 -> PageType.ImageSearch
                1 -> PageType.Model
                else -> PageType.Other
            }
        }

    /**
     * Pending job that re-shows the scroll-to-top button after an upward scroll. It is kept so
     * that a newer Up event can cancel it.
     */
    private var delayShowNavigationJob: Job? = null

    /**
     * Runs only when the filter dialog reports a change, so both tabs reload under the new
     * setting.
     */
    private fun refresh() {
        imageVM.refresh()
        modelVM.refresh()
    }

    /**
     * Maps a page type to a tab index: Gallery selects 0, Model selects 1 and any other type falls
     * back to 0.
     */
    private fun updatePosition(args: Bundle?) {
        binding.mainContainer.currentItem = when (PageType.valueOf(
            args?.getString(ARGS_REF_PAGE_TYPE)
        )) {
            PageType.Gallery -> 0
            PageType.Model -> 1
            else -> 0
        }
    }

    override fun initBinding(): ActivityImageRefBinding {
        return ActivityImageRefBinding.inflate(layoutInflater)
    }

    override fun initArgs() {
        super.initArgs()
        intent.extras?.apply {
            // 获取初次打开的标签和ArtworkId
            imageVM.search(
                relevantArtworkId = getString(ARGS_REF_ARTWORK_ID), tag = getString(ARGS_REF_TAG)
            )
        }
    }

    override fun initViews() {
        super.initViews()
        binding.searchView.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The query is copied to the collapsed search bar so it stays visible after the
                // search view hides.
                val text = binding.searchView.text
                binding.searchBar.setText(text)
                binding.searchView.hide()
                searchControlVM.onSearch(pageType, text.toString())
                TrackerService.track(
                    "search",
                    extras = mapOf(
                        "value" to text.toString(),
                        "scene" to "simple"
                    )
                )
            }
            // Returning false leaves the editor action unconsumed.
            false
        }

        binding.searchBar.setOnMenuItemClickListener{ m ->
            when(m.itemId){
                R.id.funcSetting -> {
                    showNsfwDialog{ changed, _, _ -> if (changed) refresh() }
                }
            }
            true
        }

        binding.searchBar.setNavigationOnClickListener {
            finish()
        }

        binding.funcScrollToTop.clickWithDebounce {
            // Always targets ImageSearch, whatever tab is selected. It also expands the app bar so
            // the header returns along with the top of the list.
            scrollControlVM.onScrollToTop(PageType.ImageSearch)
            binding.appBar.setExpanded(true, true)
        }
        lifecycleScope.launch {
            // collectLatest drops the handling of an older event if a newer one arrives. Only the
            // direction part of each event is used.
            scrollControlVM.scrollEvent.collectLatest {
                val (_, state) = it
                when(state) {
                    ScrollDirection.Down -> {
                        binding.funcScrollToTop.show()
                    }
                    // Up hides the button and then re-shows it 400 ms later. Because any earlier
                    // pending job is cancelled first, a burst of Up events gives a single re-show
                    // timed from the last event.
                    ScrollDirection.Up -> {
                        binding.funcScrollToTop.hide()
                        if (delayShowNavigationJob?.isActive == true) {
                            delayShowNavigationJob?.cancel()
                            delayShowNavigationJob = null
                        }
                        delayShowNavigationJob = lifecycleScope.launch(Dispatchers.IO) {
                            delay(400)
                            // The view change has to run on the main thread, so the code switches
                            // back from the IO dispatcher.
                            withContext(Dispatchers.Main) {
                                binding.funcScrollToTop.show()
                            }
                        }.apply { start() }
                    }
                    else -> Unit
                }
            }
        }

        binding.mainContainer.apply {
            adapter = ImageRefAdapter(this@ImageRefActivity)
            // With swiping disabled, the tab changes only through the tab layout or
            // updatePosition.
            isUserInputEnabled = false
        }
        // 构建 TabLayout 与 ViewPager2 的关联
        TabLayoutMediator(binding.tabType, binding.mainContainer) { tab, position ->
            // 根据不同的位置设置标签文本
            tab.text = when (position) {
                0 -> getString(R.string.artworks)
                1 -> getString(R.string.generation_model)
                else -> ""
            }
        }.attach()
        // This runs after the adapter and mediator are attached, so the chosen index applies to a
        // populated pager.
        updatePosition(intent.extras)
    }
}
