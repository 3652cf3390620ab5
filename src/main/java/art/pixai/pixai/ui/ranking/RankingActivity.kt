/*
 * Shows a paged ranking list of artworks whose category is set by three tabs and whose time window
 * is set by a popup menu, both pushed into RankingVM. The view model's artworks flow feeds a
 * paging helper wrapping ContestDetailAdapter, and its titleDisplay flow drives the toolbar text.
 * Item, author and like callbacks route to detail or profile screens, or start login when needed,
 * and a successful login refreshes the list. Sharing reads the current title, filters and the
 * adapter's loaded items, and needs all of them to be present.
 */
package art.pixai.pixai.ui.ranking

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ListPopupWindow
import androidx.activity.result.launch
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import art.pixai.pixai.R
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.databinding.ActivityRankingBinding
import art.pixai.pixai.kits.OnTabSelectCallback
import art.pixai.pixai.kits.PagingListRecyclerViewHelper
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.ui.base.BaseBindingActivity
import art.pixai.pixai.ui.contest.ContestDetailAdapter
import art.pixai.pixai.ui.detail.CustomMenuAdapter
import art.pixai.pixai.ui.detail.CustomMenuItem
import art.pixai.pixai.ui.detail.ImageDetailActivity
import art.pixai.pixai.ui.detail.manga.MangaDetailActivity
import art.pixai.pixai.ui.login.LoginActivity
import art.pixai.pixai.ui.main.image.RankingImageFilterType
import art.pixai.pixai.ui.profile.LikeClickVM
import art.pixai.pixai.ui.profile.ProfileActivity
import com.google.android.material.textview.MaterialTextView
import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.graphql.model.type.ArtworkType
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class RankingActivity : BaseBindingActivity<ActivityRankingBinding>() {
    /**
     * Set in initRecycler; onShare reads it and treats null as still loading.
     */
    private var adapter: ContestDetailAdapter? = null
    /**
     * Lazy so the strings resolve only once the activity can read resources; the list order
     * defines the popup positions that showDropDown maps to filter types.
     */
    private val timeSortOptions: List<CustomMenuItem> by lazy {
        listOf(
            CustomMenuItem.create(this, R.string.ranking_filter_type_today),
            CustomMenuItem.create(this, R.string.ranking_filter_type_weekly),
            CustomMenuItem.create(this, R.string.ranking_filter_type_monthly),
            CustomMenuItem.create(this, R.string.ranking_filter_type_newbies)
        )
    }

    /**
     * Registered during field initialization, because activity result launchers must be registered
     * before the activity is started.
     */
    private val loginContract =
        registerForActivityResult(LoginActivity.LoginContract()) { success ->
            if (success) {
                vm.refresh()
            }
        }

    private fun routeToImageDetail(artwork: ArtworkBase) {
        startActivity(
            when (artwork.type) {
                // Comics and albums open the manga viewer; every other type opens the single image
                // detail screen.
                ArtworkType.COMIC, ArtworkType.ALBUM ->
                    MangaDetailActivity.getIntent(this, artwork.id)

                else ->
                    ImageDetailActivity.getIntent(this, artwork.id)
            }
        )
    }

    private fun routeToProfile(userId: String) {
        startActivity(ProfileActivity.getIntent(this, userId))
    }

    private val vm: RankingVM by viewModels()
    private val likeClickVM: LikeClickVM by viewModels()

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, RankingActivity::class.java)
        }
    }

    override fun initBinding(): ActivityRankingBinding {
        return ActivityRankingBinding.inflate(layoutInflater)
    }

    /**
     * initRecycler must run before any share click, since onShare relies on the adapter it stores.
     */
    override fun initViews() {
        super.initViews()
        initTitle()
        initTabs()
        initFilter()
        initRecycler()
        initClick()
    }

    private fun initTitle() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        lifecycleScope.launch {
            vm.titleDisplay.collectLatest {
                // A null title is skipped, so the toolbar keeps whatever text it last showed.
                if (it == null) {
                    return@collectLatest
                }
                binding.toolbar.title = getString(
                    R.string.ranking_title_filter_type_artwork,
                    getString(it.timeRes),
                    getString(it.searchTypeRes)
                )
                binding.toolbar.subtitle = it.subTitle
            }
        }
    }

    private fun initTabs() {
        val tabs = binding.tabLayout
        tabs.addTab(tabs.newTab().setText(getString(R.string.ranking_tab_artwork_label)))
        tabs.addTab(tabs.newTab().setText(getString(R.string.ranking_tab_animated_label)))
        tabs.addTab(tabs.newTab().setText(getString(R.string.ranking_tab_comic_label)))
        // Tab positions follow the order of the three addTab calls above; any other position
        // changes nothing in the view model and is tracked with a null value.
        tabs.addOnTabSelectedListener(OnTabSelectCallback(
            onTabSelectCallback = {
                val s = when (it.position) {
                    0 -> {
                        vm.updateSearchType(RankingSearchType.ARTWORKS)
                        "artwork"
                    }
                    1 -> {
                        vm.updateSearchType(RankingSearchType.ANIMATION)
                        "animated"
                    }
                    2 -> {
                        vm.updateSearchType(RankingSearchType.COMICS)
                        "comic"
                    }
                    else -> null
                }
                TrackerService.track("rank_tab_click", extras = mapOf("value" to s))
            }
        ))
    }

    private fun initFilter() {
        val anchorView = binding.anchorSort
        setupSortDropDown(anchorView)
        binding.clickSort.clickWithDebounce {
            showDropDown(anchorView, binding.textSort)
        }
    }

    private fun initRecycler() {
        val adapter = ContestDetailAdapter(
            itemClick = {
                routeToImageDetail(it)
            },
            authorClick = {
                routeToProfile(it)
            },
            likeClick = { artworkState ->
                if (LoginKits.isLogin(true)) {
                    likeClickVM.likeClick(artworkState.like, artworkState.artwork.id) {
                        TrackerService.track(
                            "like_click",
                            extras = mapOf(
                                "artworkId" to artworkState.artwork.id,
                                "authorId" to artworkState.artwork.authorId,
                                "tags" to artworkState.artwork.tags,
                                "isNsfw" to artworkState.artwork.isNsfw
                            )
                        )
                    }
                    true
                } else {
                    loginContract.launch()
                    false
                }
            }
        )
        this.adapter = adapter
        // The helper binds the adapter to the list, shows an error state whose retry refreshes the
        // view model, and exposes load states.
        val helper = PagingListRecyclerViewHelper.getInstance(this, adapter)

        helper.setupRecyclerView(binding.recyclerView)
        helper.setupErrorHandler {
            vm.refresh()
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            vm.refresh()
        }
        lifecycleScope.launch {
            // collectLatest drops an older PagingData as soon as a newer one arrives, for example
            // after a tab or time change.
            vm.artworks.collectLatest {
                helper.submitData(it)
            }
        }
        lifecycleScope.launch {
            // With a null flow the safe call skips collection, and nothing here updates the
            // refresh spinner.
            helper.loadStateFlow?.collectLatest {
                // The spinner shows only while the refresh load is in progress; append and prepend
                // loads leave it alone.
                binding.swipeRefreshLayout.isRefreshing = it.refresh is LoadState.Loading
            }
        }
    }

    private fun initClick() {
        binding.funcShare.clickWithDebounce {
            onShare()
        }
    }

    private fun onShare() {
        val title = vm.titleDisplay.value
        val searchType = vm.searchType.value
        val timeFilter = vm.timeFilterType.value

        // snapshot holds only the pages loaded so far, so the shared list may be shorter than the
        // full ranking.
        val items = adapter?.snapshot()?.items?.map { it.artwork }

        // All four values must be present; one null, such as a title not yet emitted, shows the
        // snackbar and shares nothing.
        if (items == null || title == null || searchType == null || timeFilter == null) {
            binding.root.showSnackbar("Now loading, please try again later.")
            return
        }
        TrackerService.track(
            "share_rank_click",
            extras = mapOf(
                "cate" to searchType.toTrackEventName(),
                "time" to timeFilter.toTrackEventName()
            )
        )
        startActivity(
            RankingShareWrapper.getIntent(
                this,
                getString(R.string.ranking_title_daily_artwork, getString(title.timeRes), getString(title.searchTypeRes)),
                title.subTitle,
                items,
                searchType,
                timeFilter
            )
        )
    }

    // Sizes the anchor to the longest option so the popup fits every entry.
    private fun setupSortDropDown(anchor: View) {
        if (anchor is MaterialTextView) {
            // The fold keeps the first option with the greatest character count, because a later
            // option of equal length doesn't replace it, and it then appends four spaces. For
            // lengths 5, 6, 7 and 7 it keeps the third option.
            anchor.text = "${timeSortOptions.fold("") { acc, it -> if (it.text.length > acc.length) it.text else acc }}    "
        }
    }

    private fun showDropDown(anchor: View, textView: MaterialTextView) {
        val popup = ListPopupWindow(this, null, R.attr.listPopupWindowStyle).apply {
            anchorView = anchor
            setAdapter(CustomMenuAdapter(this@RankingActivity, timeSortOptions))
            setOnItemClickListener { _, _, position, _ ->
                textView.text = timeSortOptions[position].text
                // Position 0, or any position outside 1 to 3, falls back to daily ranking with the
                // tracking value "today".
                val (type, s) = when (position) {
                    1 -> {
                        RankingImageFilterType.WEEKLY_RANKING to "week"
                    }
                    2 -> {
                        RankingImageFilterType.MONTHLY_RANKING to "month"
                    }
                    3 -> {
                        RankingImageFilterType.NEWBIES_RANKING to "newbie"
                    }
                    else -> {
                        RankingImageFilterType.DAILY_RANKING to "today"
                    }
                }
                // The popup closes only after the view model is updated and the selection is
                // tracked.
                vm.updateTimeFilterType(type)
                TrackerService.track("rank_time_select", extras = mapOf("value" to s))
                dismiss()
            }
        }
        popup.show()
    }
}
