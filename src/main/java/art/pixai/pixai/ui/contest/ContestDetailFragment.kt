/*
 * Shows one contest's detail screen: a toolbar with the contest's name and time range, a header
 * with the contest info rendered from markdown, a header with sort and type filters, and a paged
 * list of the contest's artworks. The contest comes from the activity-scoped
 * ContestListViewModel's lastContest and is passed into ContestVM with updateContest. The fragment
 * then collects ContestVM's contest and contestArtworks flows to fill the toolbar, the generate
 * button and the list. The filter dropdowns call vm.search or vm.updateFilter, while swipe
 * refresh, the error retry and a successful login all call vm.refresh.
 */
package art.pixai.pixai.ui.contest

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ListPopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.launch
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import art.pixai.pixai.R
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.databinding.FragmentContestDetailBinding
import art.pixai.pixai.kits.DateKits
import art.pixai.pixai.kits.PagingListRecyclerViewHelper
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.toMMMDD
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.detail.CustomMenuAdapter
import art.pixai.pixai.ui.detail.CustomMenuItem
import art.pixai.pixai.ui.detail.ImageDetailActivity
import art.pixai.pixai.ui.detail.manga.MangaDetailActivity
import art.pixai.pixai.ui.helper.timeRangeString
import art.pixai.pixai.ui.helper.isOngoing
import art.pixai.pixai.ui.login.LoginActivity
import art.pixai.pixai.ui.main.generate.GenerateActivity
import art.pixai.pixai.ui.main.image.ImageFilterType
import art.pixai.pixai.ui.main.image.item.GalleryHeader
import art.pixai.pixai.ui.main.image.item.GalleryHeaderAdapter
import art.pixai.pixai.ui.profile.LikeClickVM
import art.pixai.pixai.ui.profile.ProfileActivity
import art.pixai.pixai.ui.ranking.RankingShareWrapper
import com.google.android.material.textview.MaterialTextView
import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.graphql.model.type.ArtworkType
import io.zalvovio.lib_tracker.TrackerService
import io.noties.markwon.Markwon
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tasklist.TaskListPlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.glide.GlideImagesPlugin
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.Target

class ContestDetailFragment : BaseFragment<FragmentContestDetailBinding>() {

    /**
     * Built in initRecyclerView. Its loadStateFlow drives the swipe-refresh spinner, and its
     * snapshot supplies the artworks for sharing.
     */
    private var adapter: ContestDetailAdapter? = null
    private var headerAdapter: GalleryHeaderAdapter? = null
    /**
     * The order here must match the position switch in showArtworkTypeDropDown: 0 all, 1 image, 2
     * animated, 3 album, 4 comic. The anchor-sizing overload also reads this list.
     */
    private val artworkTypeOptions = mutableListOf<CustomMenuItem>()
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is created. It is launched by the like handler when the user is logged out, and it
     * refreshes on success so the list reloads for the logged-in user.
     */
    private val loginContract: ActivityResultLauncher<Unit> = registerForActivityResult(LoginActivity.LoginContract()) { isLogin ->
        if (isLogin) {
            vm.refresh()
        }
    }
    /**
     * Both view models are scoped to the activity, so they are shared with whatever else the host
     * activity shows.
     */
    private val vm: ContestVM by activityViewModels()
    private val contestConfigVM: ContestListViewModel by activityViewModels()
    /**
     * Scoped to this fragment, unlike the two contest view models.
     */
    private val likeClickVM: LikeClickVM by viewModels()

    /**
     * As a getter, this builds a new Markwon instance on every access. It is null once the
     * fragment has no activity, and then the info header renders nothing.
     */
    private val markwon: Markwon? get() =activity?.let {
        Markwon.builder(it)
            .usePlugin(HtmlPlugin.create())
            .usePlugin(TaskListPlugin.create(it))
            .usePlugin(GlideImagesPlugin.create(object: GlideImagesPlugin.GlideStore {
                override fun load(drawable: AsyncDrawable): RequestBuilder<Drawable> {
                    val progressDrawable = CircularProgressDrawable(it).apply {
                        setStyle(CircularProgressDrawable.DEFAULT)
                        start()
                    }

                    // The placeholder spinner is shown in the markdown text until Glide finishes
                    // loading the image from the drawable's destination.
                    return Glide.with(it).load(drawable.destination).placeholder(progressDrawable)
                }

                override fun cancel(target: Target<*>) {
                    // Glide rejects requests made with a destroyed activity, so clearing is
                    // skipped once the activity is gone.
                    if (!it.isDestroyed) {
                        Glide.with(it).clear(target)
                    }
                }
            }))
            .usePlugin(StrikethroughPlugin.create())
            .build()
    }

    override fun initBinding(inflater: LayoutInflater): FragmentContestDetailBinding {
        return FragmentContestDetailBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()

        // Fills the type options before the header adapter can bind and size its anchor from them.
        setupArtworkAnchor()
        initRecyclerView()

        lifecycleScope.launch {
            // Null emissions are ignored, so ContestVM keeps its current contest.
            contestConfigVM.lastContest.collectLatest { contest ->
                if (contest != null) {
                    vm.updateContest(contest)
                }
            }
        }

        lifecycleScope.launch {
            vm.contest.collectLatest { contest ->
                if (contest != null) {
                    binding.toolbar.title = contest.name
                    binding.toolbar.subtitle = contest.timeRangeString
                    binding.funcToGenerate.apply {
                        // collectLatest reruns this block on every emission. The empty listener in
                        // the ended branch replaces the earlier one, so the button stops opening
                        // the generator if a later emission is no longer ongoing.
                        if (contest.isOngoing()) {
                            text = getString(R.string.task_detail_to_generate_label)
                            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.loraColor))
                            setTextColor(ContextCompat.getColor(context, R.color.white))
                            clickWithDebounce {
                                toGenerate()
                            }
                        } else {
                            text = getString(R.string.contest_contest_ended)
                            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary))
                            setTextColor(ContextCompat.getColor(context, R.color.colorOnPrimary))
                            clickWithDebounce { }
                        }
                    }
                }
            }
        }
    }

    override fun initClicks() {
        super.initClicks()
        binding.funcHistory.clickWithDebounce {
            onHistoryClick()
        }
        binding.toolbar.apply {
            setNavigationOnClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
            setOnMenuItemClickListener {
                // Returning true marks the share item as handled; other ids return false and fall
                // back to default handling.
                return@setOnMenuItemClickListener when (it.itemId) {
                    R.id.funcShare -> {
                        onShareClick()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    private fun setupArtworkAnchor() {
        // Clearing first keeps repeated calls from adding duplicate entries.
        artworkTypeOptions.clear()
        artworkTypeOptions.addAll(
            listOf(
                CustomMenuItem.create(requireContext(), R.string.all_artworks),
                CustomMenuItem.create(requireContext(), R.string.type_image),
                CustomMenuItem.create(requireContext(), R.string.type_animated),
                CustomMenuItem.create(requireContext(), R.string.type_album),
                CustomMenuItem.create(requireContext(), R.string.type_comic),
            )
        )
    }

    private fun initRecyclerView() {
        adapter = ContestDetailAdapter(
            itemClick = { routeToImageDetail(it) },
            authorClick = { routeToProfile(it) },
            likeClick = { itemState ->
                return@ContestDetailAdapter if (LoginKits.isLogin(true)) {
                    // The tracking lambda is passed as likeClick's callback rather than run here
                    // directly.
                    likeClickVM.likeClick(itemState.like, itemState.artwork.id) {
                        TrackerService.track(
                            "like_click",
                            extras = mapOf(
                                "artworkId" to itemState.artwork.id,
                                "authorId" to itemState.artwork.authorId,
                                "tags" to itemState.artwork.tags,
                                "isNsfw" to itemState.artwork.isNsfw,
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
        // The arguments are positional: sort dropdown, type dropdown, anchor sizing, then a
        // callback that hides the button the header hands it.
        headerAdapter = GalleryHeaderAdapter(
            ::setupSortDropDown,
            ::showArtworkTypeDropDown,
            ::setupArtworkAnchor,
            { button -> button.visibility = View.GONE },
        )
        val contestInfoHeaderAdapter = ContestInfoHeaderAdapter { content, view ->
            markwon?.setMarkdown(view, content)
        }

        // The info header and the gallery header are passed together as the list's header
        // adapters.
        val recyclerViewHelper = PagingListRecyclerViewHelper.getInstance(
            requireContext(),
            adapter ?: return,
            listOf(contestInfoHeaderAdapter, headerAdapter)
        )

        recyclerViewHelper.setupRecyclerView(binding.content)
        recyclerViewHelper.setupErrorHandler {
            vm.refresh()
        }

        lifecycleScope.launch {
            vm.contestArtworks.collectLatest {
                recyclerViewHelper.submitData(it)
            }
        }

        lifecycleScope.launch {
            vm.contest.collectLatest {
                contestInfoHeaderAdapter.submitList(listOf(it))
            }
        }

        // A single GalleryHeader item means the filter header row appears once.
        headerAdapter?.submitList(listOf(GalleryHeader()))

        binding.swipeRefreshLayout.setOnRefreshListener { vm.refresh() }
        lifecycleScope.launch {
            adapter?.loadStateFlow?.collectLatest {
                // Only the refresh state drives the spinner, so appending further pages does not
                // show it.
                binding.swipeRefreshLayout.isRefreshing = it.refresh is LoadState.Loading
            }
        }
    }

    // Sizes the anchor to the longest option text, plus some trailing spaces.
    private fun setupArtworkAnchor(anchor: MaterialTextView) {
        // The longer text wins, and on a tie the earlier item stays. For example, "All" (3
        // characters) against "Image" (5 characters) gives "Image". An empty list gives "".
        val longestText = artworkTypeOptions.fold("") { acc, item ->
            if (item.text.length > acc.length) item.text else acc
        }
        anchor.text = "$longestText    "
    }

    private fun setupSortDropDown(anchor: View, textView: MaterialTextView) {
        val options = listOf(
            CustomMenuItem.create(requireContext(), R.string.order_option_random),
            CustomMenuItem.create(requireContext(), R.string.order_option_daily_ranking),
            CustomMenuItem.create(requireContext(), R.string.order_option_following_news),
            CustomMenuItem.create(requireContext(), R.string.order_option_most_liked),
        )
        ListPopupWindow(requireContext(), null, R.attr.listPopupWindowStyle).apply {
            this.anchorView = anchor
            setAdapter(CustomMenuAdapter(requireContext(), options))
            setOnItemClickListener { _, _, position, _ ->
                textView.text = options[position].text
                // Positions follow the options list above. Position 0 and anything unmatched fall
                // back to MIX_MANGA_TRENDING with the "random" source.
                val (type, source) = when (position) {
                    1 -> ImageFilterType.DAILY_RANKING to "daily-ranking"
                    2 -> ImageFilterType.FOLLOWING_FEED to "following-news"
                    3 -> ImageFilterType.MOST_LIKED to "most-liked"
                    else -> ImageFilterType.MIX_MANGA_TRENDING to "random"
                }
                vm.search(type)
                TrackerService.track("contest_order_click", extras = mapOf(
                    "value" to source
                ))
                dismiss()
            }
            show()
        }
    }

    private fun showArtworkTypeDropDown(anchor: View, textView: MaterialTextView) {
        ListPopupWindow(requireContext(), null, R.attr.listPopupWindowStyle).apply {
            this.anchorView = anchor
            setAdapter(CustomMenuAdapter(requireContext(), artworkTypeOptions))
            setOnItemClickListener { _, _, position, _ ->
                textView.text = artworkTypeOptions[position].text
                // Image and animated share ArtworkType.DEFAULT and differ only by animated = true.
                // Every other choice passes null for animated.
                val (type, isAnimated, source) = when (position) {
                    1 -> Triple(ArtworkType.DEFAULT, null, "image")
                    2 -> Triple(ArtworkType.DEFAULT, true, "animated")
                    3 -> Triple(ArtworkType.ALBUM, null, "album")
                    4 -> Triple(ArtworkType.COMIC, null, "comic")
                    else -> Triple(ArtworkType.ALL, null, "all")
                }
                vm.updateFilter(artworkType = type, animated = isAnimated)
                TrackerService.track("contest_all_artwork_select", extras = mapOf(
                    "cate" to source
                ))
                dismiss()
            }
            show()
        }
    }

    private fun routeToImageDetail(item: ArtworkBase) {
        context?.let {
            // Albums and comics open the manga viewer; every other type opens the single-image
            // detail.
            val intent = when (item.type) {
                ArtworkType.ALBUM, ArtworkType.COMIC -> MangaDetailActivity.getIntent(it, item.id)
                else -> ImageDetailActivity.getIntent(it, item.id)
            }
            startActivity(intent)
        }
    }

    private fun onHistoryClick() {
        TrackerService.track("contest_history_click")
        val contestDetailSheet = ContestHistorySheet()
        // Using childFragmentManager ties the sheet to this fragment's lifecycle.
        contestDetailSheet.show(childFragmentManager, "ContestHistorySheet")
    }

    private fun routeToProfile(userId: String) {
        context?.let {
            val intent = ProfileActivity.getIntent(it, userId)
            startActivity(intent)
        }
    }

    private fun onShareClick() {
        // Sharing needs a context, a current contest and loaded items. The snapshot holds only the
        // pages already loaded, so at most the first 12 of those are shared, and nothing happens
        // when none have loaded.
        context?.let { context ->
            vm.contest.value?.let { contest ->
                adapter?.snapshot()?.items?.let { items ->
                    val artworks = items.take(12).map { it.artwork }
                    if (artworks.isNotEmpty()) {
                        TrackerService.track("contest_ranking_share_click", extras = mapOf(
                            "value" to contest.name
                        ))
                        // The title is the contest name prefixed with "#", and the date is today's
                        // date in MMM DD form.
                        val intent = RankingShareWrapper.getContestIntent(
                            context,
                            "#${contest.name}",
                            DateKits.today().toMMMDD(),
                            artworks,
                            contest.name
                        )
                        startActivity(intent)
                    }
                }
            }
        }
    }

    private fun toGenerate() {
        // The click is tracked even when the fragment has no context and no screen opens.
        TrackerService.track("contest_generate_click")
        context?.let {
            val intent = GenerateActivity.getIntent(it)
            startActivity(intent)
        }
    }
}
