/*
 * Shows a generation model's detail screen: a header row for the model, a paged grid of artworks
 * made with it, and a trailing empty or end-of-list row, all joined in one ConcatAdapter.
 * Activity-scoped view models supply the model detail and the artwork paging. Each detail emission
 * fills the header, wires the comment button and starts the artwork search for that model. Like,
 * use and edit actions go through fragment-scoped view models and activity-result launchers, and a
 * successful login or edit reloads the detail through the same observer. Scrolling down hides the
 * navigation and the scroll-to-top button, and the navigation comes back after a pause.
 */
package art.pixai.pixai.ui.loramkt.detail

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ListPopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.launch
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import art.pixai.pixai.R
import art.pixai.pixai.const_.AdapterViewTypes
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.databinding.FragmentLoraMktDetailBinding
import art.pixai.pixai.kits.isReachEndPage
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.toLoraConfigItemModel
import art.pixai.pixai.kits.toModelConfigItemModel
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.comment.CommentSheetDialog
import art.pixai.pixai.ui.detail.CustomMenuAdapter
import art.pixai.pixai.ui.detail.CustomMenuItem
import art.pixai.pixai.ui.detail.ImageDetailActivity
import art.pixai.pixai.ui.helper.verticalScrollCallback
import art.pixai.pixai.ui.login.LoginActivity
import art.pixai.pixai.ui.loramkt.GenerationModelLikeMktVM
import art.pixai.pixai.ui.loramkt.market.GenerateModelWithLike
import art.pixai.pixai.ui.main.INavController
import art.pixai.pixai.ui.main.generate.GenerateActivity
import art.pixai.pixai.ui.main.image.EmptyAdapter
import art.pixai.pixai.ui.main.image.EmptyDisplay
import art.pixai.pixai.ui.main.image.ImageAdapter
import art.pixai.pixai.ui.profile.LikeClickVM
import art.pixai.pixai.ui.profile.ProfileActivity
import art.pixai.pixai.vm.detail.ReportVM
import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.graphql.model.fragment.GenerationModelBase
import io.zalvovio.graphql.model.type.GenerationModelType
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GenerationModelDetailFragment : BaseFragment<FragmentLoraMktDetailBinding>() {

    /**
     * Shared with the host activity; its id is the key for both refresh and the artwork search,
     * whatever model object was last emitted.
     */
    private val vm: LoraMktDetailVM by activityViewModels()
    private val loraArtworksVM: LoraArtworksVM by activityViewModels()
    private val likeClickVM: LikeClickVM by activityViewModels()
    /**
     * Fragment-scoped, unlike the three above, so like, bookmark and report state ends with this
     * fragment.
     */
    private val loraLikeVM: GenerationModelLikeMktVM by viewModels()
    private val reportVM: ReportVM by viewModels()

    /**
     * Created in initAdapter; until then every use goes through ?. and does nothing.
     */
    private var headerAdapter: GenerationModelDetailHeaderAdapter? = null
    private var imageAdapter: ImageAdapter? = null
    private var emptyAdapter: EmptyAdapter? = null
    private var concatAdapter: ConcatAdapter? = null

    /**
     * Holds the pending show-navigation coroutine so a later downward scroll can cancel it.
     */
    private var delayShowNavigationJob: Job? = null

    /**
     * Assigned in setupReportCommentPopup during initViews, before any comment click can reach it.
     */
    private lateinit var reportCommentPopup: ListPopupWindow

    override fun initBinding(inflater: LayoutInflater): FragmentLoraMktDetailBinding =
        FragmentLoraMktDetailBinding.inflate(inflater)

    override fun initViews() {
        super.initViews()
        // Adapters must exist before the observers below run, or header and paging submissions
        // would be dropped through the null-safe calls.
        initAdapter()
        setupReportCommentPopup()

        binding.funcScrollToTop.clickWithDebounce {
            binding.content.smoothScrollToPosition(0)
        }

        binding.funcShowInfo.clickWithDebounce {
            LoraInfoSheetDialog().show(childFragmentManager, "LoraInfoSheetDialog")
            TrackerService.track("permission_info_click", extras = mapOf("scene" to "market"))
        }

        // Null emissions are skipped; a missing liked flag counts as false and a missing like
        // count as 0.
        vm.loraDetail.observe(this) {
            it ?: return@observe
            headerAdapter?.submitList(listOf(GenerateModelWithLike(it, it.liked ?: false, it.likedCount ?: 0)))
            setupByModel(it)
            listArtworks(it)
        }

        lifecycleScope.launch {
            // collectLatest drops an unfinished submission when a new PagingData arrives, such as
            // after searchId runs again.
            loraArtworksVM.artworkFlow.collectLatest {
                imageAdapter?.submitData(it)
            }
        }

        binding.content.verticalScrollCallback { isDown ->
            if (isDown) {
                (activity as? INavController)?.hideNavigationView()
                binding.funcScrollToTop.hide()

                // An active pending job is cancelled so the 1.5 s countdown restarts from the
                // newest downward scroll.
                delayShowNavigationJob?.let {
                    if (it.isActive) {
                        it.cancel()
                        delayShowNavigationJob = null
                    }
                }
                // Bring the navigation back after a pause in scrolling.
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(1500L)
                    withContext(Dispatchers.Main) {
                        (activity as? INavController)?.showNavigationView()
                    }
                }.also {
                    it.start()
                    // Kept so the next downward scroll can cancel it.
                    delayShowNavigationJob = it
                }
            } else {
                (activity as? INavController)?.showNavigationView()
                binding.funcScrollToTop.show()
            }
        }
    }

    private fun initAdapter() {
        // The callbacks are use, like and edit; the like callback's boolean reports whether the
        // like went ahead (true) or login was opened instead (false).
        headerAdapter = GenerationModelDetailHeaderAdapter(
            GlobalValues.blurNsfw,
            ::useModel,
            { m ->
                if (LoginKits.isLogin(true)) {
                    loraLikeVM.likeModel(m.like, m.model.id)
                    // Tracking fires only when m.like is false, so just one direction of the
                    // toggle is recorded.
                    if (!m.like) {
                        TrackerService.track(
                            if (m.model.type == GenerationModelType.LORA) "lora_like" else "model_like",
                            extras = mapOf("scene" to "market"),
                        )
                    }
                    true
                } else {
                    loginContract.launch()
                    false
                }
            },
            { m -> routeToEdit(m) }
        )

        imageAdapter = ImageAdapter(
            ::routeToImageDetail,
            ::routeToProfile,
            { item ->
                if (LoginKits.isLogin(true)) {
                    // The holder flips the like state itself; the result only goes to tracking.
                    likeClickVM.likeClick(item.like, item.artwork.id, LikeClickTracker(item))
                    true
                } else {
                    loginContract.launch()
                    false
                }
            },
            GlobalValues.blurNsfw
        )

        emptyAdapter = EmptyAdapter()
        // With view types not isolated, getItemViewType returns each sub-adapter's own type, which
        // the span lookup below compares with IMAGE_ADAPTER_TYPE.
        concatAdapter = ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(false)
                .build(),
            headerAdapter,
            imageAdapter,
            emptyAdapter
        )

        imageAdapter?.addLoadStateListener {
            emptyAdapter?.let { empty ->
                if (it.isReachEndPage()) {
                    empty.submitList(
                        listOf(
                            when {
                                // At the end of paging, zero artworks gives the empty view and any
                                // other count, for example 40, gives the reach-end row.
                                imageAdapter?.itemCount == 0 -> EmptyDisplay.getEmptyView(requireContext())
                                else -> EmptyDisplay.getListReachEndView(requireContext())
                            }
                        )
                    )
                } else {
                    // While more pages may load, the footer row is removed.
                    empty.submitList(null)
                }
            }

            // Handle load error
            (it.refresh as? LoadState.Error)?.also { err ->
                with(binding.loadFailedView) {
                    visibility = View.VISIBLE
                    setup(err.error) { imageAdapter?.retry() }
                }
                binding.content.visibility = View.GONE
            } ?: run {
                binding.loadFailedView.visibility = View.GONE
                binding.content.visibility = View.VISIBLE
            }
        }

        binding.content.adapter = concatAdapter

        (binding.content.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Image cells take one span and every other row takes two, so in a two-span
                    // grid the header and footer fill the width.
                    return if (concatAdapter?.getItemViewType(position) == AdapterViewTypes.IMAGE_ADAPTER_TYPE) 1 else 2
                }
            }
    }

    private fun setupReportCommentPopup() {
        // Built once and reused for every comment; the anchor and click listener are reset on each
        // comment click.
        reportCommentPopup = ListPopupWindow(
            requireContext(),
            null,
            R.attr.listPopupWindowStyle,
        )
        reportCommentPopup.setAdapter(CustomMenuAdapter(
            requireContext(),
            listOf(CustomMenuItem.createAlert(requireContext(), R.string.action_report)),
        ))
    }

    private fun setupByModel(model: GenerationModelBase) {
        binding.funcShowComment.text =
            getString(R.string.label_comment_with_count, model.commentCount ?: 0)
        binding.funcShowComment.clickWithDebounce {
            CommentSheetDialog().apply {
                topicId = model.id
                scene = "market"
                setItemClick(
                    clickAction = { item, comment ->
                        comment?.let {
                            reportCommentPopup.anchorView = item
                            // Replacing the listener each time makes the report go to the most
                            // recently clicked comment's id.
                            reportCommentPopup.setOnItemClickListener { _, _, _, _ ->
                                reportCommentPopup.dismiss()
                                reportVM.addReport(it.id)
                            }
                            reportCommentPopup.show()
                        }
                    },
            )} .show(childFragmentManager, "CommentSheetDialog")
        }
    }

    private fun useModel(model: GenerationModelBase) {
        // Using a model requires login; otherwise the login screen opens and nothing else happens.
        if (!LoginKits.isLogin(true)) {
            loginContract.launch()
            return
        }
        binding.root.showSnackbar(getString(R.string.hint_loading), true)

        // The model is bookmarked first and the generator opens in the callback; context?.also
        // skips this if the fragment is no longer attached. Base model types open with a model
        // config, LoRA types with a LoRA config, and other types open nothing.
        loraLikeVM.bookmarkModel(model.id) {
            context?.also { c ->
                when (model.type) {
                    GenerationModelType.SD_V1_MODEL,
                    GenerationModelType.SDXL_MODEL ->
                        startActivity(GenerateActivity.getIntent(
                            c, model.toModelConfigItemModel()))

                    GenerationModelType.LORA,
                    GenerationModelType.USER_LORA,
                    GenerationModelType.SDXL_LORA ->
                        startActivity(GenerateActivity.getIntent(
                            c, model.toLoraConfigItemModel()))

                    else -> {}
                }
            }
        }

        // Sent right after the bookmark request starts, without waiting for it; only SD_V1_MODEL
        // logs use_model_click, and every other type, SDXL_MODEL included, logs use_lora_click.
        TrackerService.track(
            if (model.type == GenerationModelType.SD_V1_MODEL) "use_model_click" else "use_lora_click",
            extras = mapOf("scene" to "market"),
        )
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * created, as the Activity Result API requires; a successful login reloads the detail.
     */
    private val loginContract: ActivityResultLauncher<Unit> = registerForActivityResult(
        LoginActivity.LoginContract()
    ) { if (it) refresh() }

    private val updateContract: ActivityResultLauncher<String> = registerForActivityResult(
        ModelEditActivity.ModelEditContract()
    ) {
        // After a successful edit the detail reloads and the host activity is marked RESULT_OK so
        // its caller learns of the change.
        if (it) {
            refresh()
            activity?.apply {
                setResult(Activity.RESULT_OK)
            }
        }
    }

    private fun refresh() {
        // Reloads by the stored id; the result arrives in the loraDetail observer, which also
        // rebuilds the header and restarts the artwork search.
        vm.getById(vm.id)
    }

    private fun listArtworks(model: GenerationModelBase) {
        // Searches by vm.id with the emitted model's type.
        loraArtworksVM.searchId(vm.id, model.type)
    }

    private fun routeToImageDetail(artwork: ArtworkBase) {
        // The image_click event is tracked after the detail screen is started.
        startActivity(ImageDetailActivity.getIntent(requireContext(), artwork.id))

        TrackerService.track(
            "image_click",
            extras = mapOf(
                "artworkId" to artwork.id,
                "scene" to "market",
            ))
    }

    private fun routeToProfile(userId: String) {
        startActivity(ProfileActivity.getIntent(requireContext(), userId))
    }

    private fun routeToEdit(model: GenerationModelBase) {
        // The edit screen gets only the model id; its result is handled in updateContract.
        updateContract.launch(model.id)
        TrackerService.track("edit_model_click")
    }
}
