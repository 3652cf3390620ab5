/*
 * Shows a paged two-column grid of artworks in a single ConcatAdapter list. A header row holds
 * sort and artwork-type dropdowns and an upload button, followed by a LoRA-training route row, the
 * images, and a trailing empty-or-error row. Sort and filter picks go to the activity-scoped
 * ImageScreenViewModel, whose artworksFlow initViews collects into the image adapter, keeping only
 * items whose canShow is true. Paging load states drive both the swipe-refresh spinner and the
 * trailing row. initViews fills the artwork-type options before building the list, and login-gated
 * actions open the login screen and refresh once login succeeds.
 */
package art.pixai.pixai.ui.main.image.item

import android.view.LayoutInflater
import android.view.View
import android.widget.ListPopupWindow
import androidx.activity.result.launch
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import art.pixai.pixai.R
import art.pixai.pixai.const_.AdapterViewTypes
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.databinding.FragmentSimpleRefreshRecyclerViewBinding
import art.pixai.pixai.kits.Store
import art.pixai.pixai.kits.isReachEndPage
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.detail.CustomMenuAdapter
import art.pixai.pixai.ui.detail.CustomMenuItem
import art.pixai.pixai.ui.detail.ImageDetailActivity
import art.pixai.pixai.ui.detail.manga.MangaDetailActivity
import art.pixai.pixai.ui.helper.verticalScrollCallback
import art.pixai.pixai.ui.login.LoginActivity
import art.pixai.pixai.ui.loramkt.train.LoraTrainActivity
import art.pixai.pixai.ui.loramkt.train.LoraTrainRoute
import art.pixai.pixai.ui.loramkt.train.LoraTrainRouteAdapter
import art.pixai.pixai.ui.main.image.EmptyAdapter
import art.pixai.pixai.ui.main.image.EmptyDisplay
import art.pixai.pixai.ui.main.image.ImageAdapter
import art.pixai.pixai.ui.main.image.ImageFilterType
import art.pixai.pixai.ui.main.image.ImageScreenViewModel
import art.pixai.pixai.ui.main.image.PageType
import art.pixai.pixai.ui.main.image.ScrollControlVM
import art.pixai.pixai.ui.profile.LikeClickVM
import art.pixai.pixai.ui.profile.ProfileActivity
import art.pixai.pixai.ui.upload.UploadArtworkActivity
import com.google.android.material.textview.MaterialTextView
import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.graphql.model.type.ArtworkType
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GalleryFragment : BaseFragment<FragmentSimpleRefreshRecyclerViewBinding>() {
    /**
     * Created through activityViewModels, so these instances are shared with other fragments of
     * the same host activity rather than owned by this fragment.
     */
    private val vm by activityViewModels<ImageScreenViewModel>()
    private val likeClickVM by activityViewModels<LikeClickVM>()
    private val controlVM by activityViewModels<ScrollControlVM>()

    /**
     * Stays null until initRecyclerView builds it, which is why later uses go through safe calls.
     */
    private var adapter: ImageAdapter? = null

    private var concatAdapter: ConcatAdapter? = null
    private var loraTrainRouteAdapter: LoraTrainRouteAdapter? = null
    private var headerAdapter: GalleryHeaderAdapter? = null

    private var emptyViewAdapter: EmptyAdapter? = null


    /**
     * Filled by the no-argument setupArtworkAnchor; its index order must match the when in
     * showArtworkTypeDropDown: 0 all, 1 image, 2 animated, 3 album, anything else comic.
     */
    private val artworkTypeOptions: MutableList<CustomMenuItem> = mutableListOf()



    /**
     * A true result means login succeeded, so the feed is reloaded to reflect the logged-in state.
     */
    private val loginContract =
        registerForActivityResult(LoginActivity.LoginContract()) {
            if (it) {
                refresh()
            }
        }

    /**
     * Kept separate from loginContract so that a login started from the upload button continues on
     * to the upload screen after refreshing.
     */
    private val uploadArtworkLoginContract =
        registerForActivityResult(LoginActivity.LoginContract()) {
            if (it) {
                refresh()
                routeToUploadArtwork()
            }
        }

    private fun initRecyclerView() {
        adapter = ImageAdapter(
            itemClick = {
                routeToImageDetail(it)
                TrackerService.track(
                    "image_click", extras = mapOf(
                        "artworkId" to it.id,
                        "scene" to "image"
                    )
                )
            },
            authorClick = {
                startActivity(ProfileActivity.getIntent(requireContext(), it))
                TrackerService.track(
                    "user_avatar_click", extras = mapOf(
                        "scene" to "image"
                    )
                )
            },
            likeClick = { artworkState ->
                return@ImageAdapter if (LoginKits.isLogin(true)) {
                    // Returns true when the like request is handed to likeClickVM and false when
                    // the login screen is opened instead. The trailing lambda is passed to
                    // likeClickVM.likeClick and sends the tracking event from there.
                    likeClickVM.likeClick(artworkState.like, artworkState.artwork.id) {
                        TrackerService.track(
                            "like_click", extras = mapOf(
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
            },
            blurNsfw = GlobalValues.blurNsfw
        )

        // Callbacks are positional, so their order must match GalleryHeaderAdapter's constructor;
        // the fourth one is an empty lambda.
        headerAdapter = GalleryHeaderAdapter(
            ::setupSortDropDown,
            ::showArtworkTypeDropDown,
            ::setupArtworkAnchor,
            {},
            ::onUploadArtworkClick
        )
        loraTrainRouteAdapter = LoraTrainRouteAdapter {
            routeToTrainRoute()
        }
        emptyViewAdapter = EmptyAdapter()

        // With isolateViewTypes false, each child's own view type is passed through, so the span
        // lookup below can match the image adapter's type constant. The argument order sets the
        // row order: header, train route, images, then the empty row.
        concatAdapter =
            ConcatAdapter(
                ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
                headerAdapter!!,
                loraTrainRouteAdapter!!,
                adapter!!,
                emptyViewAdapter!!
            )
        // On a refresh error, the shown pages are cleared and one error row is shown whose retry
        // calls refresh(). Otherwise the empty row appears only when isReachEndPage is true and no
        // image items exist, and submitting null removes the row.
        adapter?.addLoadStateListener {
            if (it.refresh is LoadState.Error) {
                val error = it.refresh as LoadState.Error

                // submitData is a suspend function, so it needs a coroutine here.
                lifecycleScope.launch {
                    adapter?.submitData(PagingData.empty())
                }
                emptyViewAdapter?.submitList(
                    listOf(
                        EmptyDisplay.getErrorView(error.error, null) {
                            refresh()
                        })
                )
            } else {
                if (it.isReachEndPage() && adapter?.itemCount == 0) {
                    emptyViewAdapter?.submitList(listOf(EmptyDisplay.getEmptyView(requireContext())))
                } else {
                    emptyViewAdapter?.submitList(null)
                }
            }
        }
        binding.listContainer.adapter = concatAdapter

        // Two spans per row: image items take one span each, giving two images side by side, while
        // header, route and empty rows take both.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // View type 1001 takes one column, everything else spans the whole row
                    return when (concatAdapter?.getItemViewType(position)) {
                        AdapterViewTypes.IMAGE_ADAPTER_TYPE -> 1
                        else -> 2
                    }
                }
            }
        binding.listContainer.layoutManager = layoutManager
        binding.listContainer.adapter = concatAdapter
        binding.swipeRefresh.setOnRefreshListener {
            refresh()
        }
        headerAdapter?.submitList(listOf(GalleryHeader()))
        loraTrainRouteAdapter?.submitList(listOf(LoraTrainRoute()))
    }

    /**
     * Blur is re-read on every refresh because GlobalValues.blurNsfw can change while this
     * fragment is alive.
     */
    private fun refresh() {
        vm.refresh()
        updateBlurNsfw()
    }

    private fun updateBlurNsfw() {
        adapter?.setBlurNsfw(GlobalValues.blurNsfw)
    }

    /**
     * Options are rebuilt on each call, and their list index is what the when below switches on.
     */
    private fun setupSortDropDown(anchor: View, text: MaterialTextView) {


        val sortOptions = listOf(
            CustomMenuItem.create(requireContext(), R.string.order_option_random),
            CustomMenuItem.create(requireContext(), R.string.order_option_daily_ranking),
            CustomMenuItem.create(
                requireContext(),
                R.string.order_option_following_news
            ),
            CustomMenuItem.create(requireContext(), R.string.order_option_most_liked)
        )

        val popWindow = ListPopupWindow(
            requireContext(), null,
            R.attr.listPopupWindowStyle
        )

        popWindow.anchorView = anchor

        popWindow.setAdapter(CustomMenuAdapter(requireContext(), sortOptions))
        popWindow.setOnItemClickListener { _, _, position, _ ->

            text.text = sortOptions[position].text

            // Index 0 and any unexpected index fall into else, giving MIX_MANGA_TRENDING with
            // tracking value "random". For example, picking index 2 sets track to "following-news"
            // and type to FOLLOWING_FEED.
            var track = "random"
            val type = when (position) {
                1 -> {
                    track = "daily-ranking"
                    ImageFilterType.DAILY_RANKING
                }

                2 -> {
                    track = "following-news"
                    ImageFilterType.FOLLOWING_FEED
                }

                3 -> {
                    track = "most-liked"
                    ImageFilterType.MOST_LIKED
                }

                else -> ImageFilterType.MIX_MANGA_TRENDING
            }

            // Only the filter type is passed; the other three search arguments are null.
            vm.search(null, type, null, null)

            TrackerService.track(
                "order_click", extras = mapOf(
                    "value" to track,
                    "scene" to "gallery"
                )
            )

            popWindow.dismiss()
        }

        popWindow.show()
    }


    /**
     * The upload_click event is tracked whether or not the user is logged in.
     */
    private fun onUploadArtworkClick() {
        if (LoginKits.isLogin(true)) {
            routeToUploadArtwork()
        } else {
            uploadArtworkLoginContract.launch()
        }
        TrackerService.track(
            "upload_click"
        )
    }

    /**
     * Clearing first keeps repeated calls from duplicating entries in the shared options list used
     * by both the header sizing and the type dropdown.
     */
    private fun setupArtworkAnchor() {
        artworkTypeOptions.clear()
        artworkTypeOptions.addAll(
            listOf(
                CustomMenuItem.create(
                    requireContext(),
                    R.string.all_artworks
                ),
                CustomMenuItem.create(
                    requireContext(),
                    R.string.type_image
                ),
                CustomMenuItem.create(
                    requireContext(),
                    R.string.type_animated
                ),
                CustomMenuItem.create(
                    requireContext(),
                    R.string.type_album
                ),
                CustomMenuItem.create(
                    requireContext(),
                    R.string.type_comic
                )
            )
        )
    }

    /**
     * Sets the anchor text to the longest option label plus four spaces, sizing it to fit any
     * choice. For labels "All" and "Comic" it becomes "Comic    ". Because the comparison is
     * strict, the first of equal-length labels wins. It does nothing unless the anchor is a
     * MaterialTextView.
     */
    private fun setupArtworkAnchor(anchor: View) {
        if (anchor is MaterialTextView) {
            var maxLength = ""
            artworkTypeOptions.forEach {
                if (it.text.length > maxLength.length) {
                    maxLength = it.text
                }
            }
            anchor.text = maxLength + "    "
        }
    }

    private fun showArtworkTypeDropDown(anchor: View, text: MaterialTextView) {

        val popWindow = ListPopupWindow(
            requireContext(), null,
            R.attr.listPopupWindowStyle
        )

        popWindow.anchorView = anchor

        popWindow.setAdapter(
            CustomMenuAdapter(
                requireContext(),
                artworkTypeOptions
            )
        )
        popWindow.setOnItemClickListener { _, _, position, _ ->

            text.text = artworkTypeOptions[position].text

            // Declared without values; each when branch assigns both exactly once.
            val artworkType: ArtworkType
            val tracked: String
            var animated: Boolean? = null
            when (position) {
                0 -> {
                    artworkType = ArtworkType.ALL
                    tracked = "all"
                }

                1 -> {
                    artworkType = ArtworkType.DEFAULT
                    tracked = "image"
                }

                // Animated shares ArtworkType.DEFAULT with plain images and is told apart only by
                // animated = true; every other branch leaves animated null.
                2 -> {
                    artworkType = ArtworkType.DEFAULT
                    animated = true
                    tracked = "animated"
                }

                3 -> {
                    artworkType = ArtworkType.ALBUM
                    tracked = "album"
                }

                else -> {
                    artworkType = ArtworkType.COMIC
                    tracked = "comic"
                }
            }

            vm.updateFilter(artworkType, animated)
            TrackerService.track(
                "all_artwork_select", extras = mapOf(
                    "cate" to tracked
                )
            )

            popWindow.dismiss()
        }

        popWindow.show()
    }


    private fun routeToImageDetail(artwork: ArtworkBase) {
        // Comic and album artworks open the manga detail screen, and every other type opens the
        // single-image detail screen.
        val intent = when (artwork.type) {
            ArtworkType.COMIC, ArtworkType.ALBUM -> {
                MangaDetailActivity.getIntent(requireContext(), artwork.id)
            }

            else -> {
                ImageDetailActivity.getIntent(requireContext(), artwork.id)
            }
        }
        startActivity(intent)
    }

    private fun routeToTrainRoute() {
        startActivity(LoraTrainActivity.getIntent(requireContext()))
        TrackerService.track(
            "lora_train_click", extras = mapOf(
                "location" to "gallery"
            )
        )
    }

    private fun routeToUploadArtwork() {
        val intent = UploadArtworkActivity.getIntent(requireContext())
        startActivity(intent)
    }

    override fun initBinding(inflater: LayoutInflater): FragmentSimpleRefreshRecyclerViewBinding {
        return FragmentSimpleRefreshRecyclerViewBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        super.initViews()
        setupArtworkAnchor()
        initRecyclerView()
        binding.swipeRefresh.setOnRefreshListener {
            refresh()
        }

        // collectLatest drops an unfinished submit when a newer PagingData arrives; the canShow
        // filter is applied lazily to each page.
        viewLifecycleOwner.lifecycleScope.launch {
            vm.artworksFlow.collectLatest {
                adapter?.submitData(it.filter { artworkWithLikeState ->
                    artworkWithLikeState.canShow
                })
            }
        }


        // The spinner shows exactly while a refresh load is in progress. This relies on
        // initRecyclerView having already created the adapter; otherwise nothing is collected.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter?.loadStateFlow?.collectLatest { state ->
                binding.swipeRefresh.isRefreshing =
                    state.refresh is LoadState.Loading
            }
        }

        // Scroll-to-top events are shared across pages, so only those marked for Gallery move this
        // list.
        viewLifecycleOwner.lifecycleScope.launch {
            controlVM.scrollToTopEvent.collectLatest {
                if (it.from == PageType.Gallery) {
                    binding.listContainer.scrollToPosition(0)
                }
            }
        }

        // Each emission of the stored blur setting re-applies the current GlobalValues value to
        // the adapter.
        viewLifecycleOwner.lifecycleScope.launch {
            Store.instance.blurNsfw.collectLatest {
                updateBlurNsfw()
            }
        }

        // Scroll changes are reported to the shared controlVM tagged with PageType.Gallery.
        binding.listContainer.verticalScrollCallback {
            controlVM.onScroll(PageType.Gallery, it)
        }
    }

    companion object {
        fun newInstance() = GalleryFragment()
    }
}
