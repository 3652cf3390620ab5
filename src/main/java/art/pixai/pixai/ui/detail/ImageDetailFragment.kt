/*
 * Shows one artwork's detail screen: the main image or looping video, generation settings, prompts
 * tabs, tags, LoRA chips, author, description, and actions such as like, comment, share, report,
 * edit, delete and save-as-note. Data arrives from the activity-scoped ImageDetailNativeVM through
 * LiveData and flows that are observed in initViews. Each combined artwork-and-task emission is
 * handed to a display handler, and updateLoras rebuilds the LoRA row from its own flow.
 * updateMainDisplay wires the click listeners that need the current artwork, so they are re-bound
 * on every update. initViews must run before any method that uses the popups, because it creates
 * moreFuncPopup and reportCommentPopup.
 */
package art.pixai.pixai.ui.detail

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.widget.ListPopupWindow
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.TypefaceCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.R
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.databinding.FragmentImageDetailBinding
import art.pixai.pixai.kits.blurRequest
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.combineWith
import art.pixai.pixai.kits.copyText
import art.pixai.pixai.kits.defaultAvatar
import art.pixai.pixai.kits.dp
import art.pixai.pixai.model.notes.NotesModel
import art.pixai.pixai.ui.base.BaseAlertDialogBuilder
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.comment.CommentSheetDialog
import art.pixai.pixai.ui.edit.EditArtworkActivity
import art.pixai.pixai.ui.helper.avatarThumbnail
import art.pixai.pixai.ui.helper.dimensionRatio
import art.pixai.pixai.ui.helper.getOutputParamsModel
import art.pixai.pixai.ui.helper.nameDisplay
import art.pixai.pixai.ui.helper.needBlur
import art.pixai.pixai.ui.helper.`public`
import art.pixai.pixai.ui.helper.titleDisplay
import art.pixai.pixai.ui.helper.toTimeDisplay
import art.pixai.pixai.ui.login.LoginActivity
import art.pixai.pixai.ui.loramkt.detail.GenerationModelMktDetailActivity
import art.pixai.pixai.ui.main.image.ArtworkExtra
import art.pixai.pixai.ui.profile.ProfileActivity
import art.pixai.pixai.ui.ref.ImageRefActivity
import art.pixai.pixai.ui.views.ImageLoraView
import art.pixai.pixai.ui.views.showEditNoteSheet
import art.pixai.pixai.ui.views.showReportDialog
import art.pixai.pixai.ui.views.showSharePanelDialog
import art.pixai.pixai.ui.views.showUseAsReferenceDialog
import art.pixai.pixai.vm.detail.ImageDetailNativeVM
import art.pixai.pixai.vm.media.MediaViewModel
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.graphql.model.fragment.ArtworkWithLorasBase
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ImageDetailFragment : BaseFragment<FragmentImageDetailBinding>() {
    /**
     * Scoped to the host activity, so the activity and any other fragment using activityViewModels
     * see the same artwork state; mediaVM below is private to this fragment and only resolves
     * media URLs.
     */
    val vm: ImageDetailNativeVM by activityViewModels()
    private val mediaVM: MediaViewModel by viewModels()
    private var tabAdapter: ImageDetailContentAdapter? = null

    /**
     * A successful edit reloads the artwork so the changed title, tags and settings are shown
     * again; a cancelled or failed edit leaves the screen as it is.
     */
    private val editContract =
        registerForActivityResult(EditArtworkActivity.EditArtworkUpdateContract()) { success ->
            if (success) vm.getArtwork()
        }
    /**
     * The login result is ignored here; the user has to press like again after signing in.
     */
    private val loginContract =
        registerForActivityResult(LoginActivity.LoginContract()) {}

    /**
     * Internal so code outside this class in the module can launch the permission request; the
     * grant result is not handled in this class.
     */
    internal val requestSavePermissionContract =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {}

    private var moreFuncPopup: ListPopupWindow? = null
    /**
     * Assigned in setupReportCommentPopup, which initViews calls; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reportCommentPopup: ListPopupWindow

    /**
     * Defaults to a no-op, so copyLink without useToast shows nothing until setUpSnackbarCallback
     * supplies a real callback.
     */
    var showSnackbar: (String) -> Unit = {}
    /**
     * Sent as the extras of the like_click tracking event; it stays empty unless a caller assigns
     * it.
     */
    var likeTrackMap: Map<String, Any?> = emptyMap()
    override fun initBinding(inflater: LayoutInflater): FragmentImageDetailBinding =
        FragmentImageDetailBinding.inflate(inflater)

    override fun initViews() {
        super.initViews()

        lifecycleScope.launch {
            // Artwork and task are merged so the display handler gets both in one value; each
            // emission creates a fresh ArtworkTaskDisplayHandler and invokes it.
            vm.artwork.combineWith(
                vm.task,
                CombineArtworkWithTask
            ).observe(this@ImageDetailFragment) { ArtworkTaskDisplayHandler(this@ImageDetailFragment)(it) }
        }
        lifecycleScope.launch {
            // collectLatest cancels the handling of an older LoRA list if a newer one arrives
            // first.
            vm.artworkLoras.collectLatest { LorasUpdateHandler(this@ImageDetailFragment).invoke(it) }
        }
        // The pair is destructured into the liked flag and the count; the tint colour and the
        // selected state both follow the flag, and the count is shown as plain text.
        vm.likeStatus.observe(this) { (liked, likeCount) ->
            binding.likeBtn.iconTint =
                ColorStateList.valueOf(
                    ResourcesCompat.getColor(
                        resources,
                        if (liked) {
                            R.color.alert_color
                        } else {
                            R.color.normal_icon_tint_color
                        },
                        null,
                    ),
                )
            binding.likeBtn.isSelected = liked
            binding.likeBtn.text = likeCount.toString()
        }
        vm.commentCount.observe(this) { count ->
            binding.funcShowComment.isVisible = count >= 0
            binding.funcShowComment.text =
                String.format(
                    getString(R.string.label_comment_with_count),
                    count,
                )
        }
        vm.param.observe(this) { param ->
            if (param == null) {
                binding.groupSettings.isGone = true
                return@observe
            }
            binding.groupSettings.isVisible = true
            binding.model.text = param.model
            binding.size.text = param.size
            binding.steps.text = param.samplingSteps
            binding.method.text = param.samplingMethod
            binding.cfgScale.text = param.cfgScale
            binding.seed.text = param.seed
        }

        vm.hideNgPrompts.observe(this) { hideNgPrompts ->
            tabAdapter?.hideNgPrompts(hideNgPrompts)
        }

        lifecycleScope.launch {
            vm.loading.collectLatest { loading ->
                binding.stubLoadingAnim.isVisible = loading
            }
        }

        moreFuncPopup = ListPopupWindow(requireContext(), null, R.attr.listPopupWindowStyle)
        // The popup is anchored to a stub view, so the menu appears at that stub's position rather
        // than under the more button itself.
        moreFuncPopup!!.anchorView = binding.stubAnchorMore
        setupReportCommentPopup()
        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                val delta = scrollY - oldScrollY
                if (delta > 0) {
                    binding.funcShowComment.shrink()
                } else if (delta < 0) {
                    binding.funcShowComment.extend()
                }
            },
        )
    }

    override fun initClicks() {
        super.initClicks()
        binding.likeBtn.clickWithDebounce {
            // isLogin is called with true; when it reports no login, the login screen is launched
            // and no like is sent.
            if (LoginKits.isLogin(true)) {
                vm.likeClick()
                TrackerService.track(eventName = "like_click", extras = likeTrackMap)
            } else {
                loginContract.launch()
            }
        }
        binding.funcBack.clickWithDebounce {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        binding.funcMore.clickWithDebounce {
            moreFuncPopup?.show()
        }
        // Returning true consumes the long press, so the normal click that opens the comment sheet
        // does not also fire.
        binding.funcShowComment.setOnLongClickListener {
            if (binding.funcShowComment.isExtended) {
                binding.funcShowComment.shrink()
            } else {
                binding.funcShowComment.extend()
            }
            true
        }
    }

    override fun onResume() {
        super.onResume()
        // Video playback follows the fragment lifecycle: it pauses in onPause and continues here.
        binding.mainVideo.resume()
    }

    override fun onPause() {
        super.onPause()
        binding.mainVideo.pause()
    }

    /**
     * Called for every new artwork-and-task pair, so each step either overwrites earlier state or
     * clears it first, like the tag container. Click listeners are replaced, which keeps them
     * pointing at the latest artwork.
     */
    fun updateMainDisplay(
        artwork: ArtworkBase,
        task: TaskBase?,
    ) {
        val lp = binding.mainImage.layoutParams as ConstraintLayout.LayoutParams
        // Image and video get the same ratio, so switching from the still image to the video does
        // not change the layout height.
        lp.dimensionRatio = artwork.media.dimensionRatio()
        // The loading animation is hidden again by the Glide listener in loadImage or by the
        // video's prepared callback.
        binding.stubLoadingAnim.isVisible = true
        binding.mainImage.layoutParams = lp

        val videoLayoutParams = binding.mainVideo.layoutParams as ConstraintLayout.LayoutParams
        videoLayoutParams.dimensionRatio = artwork.media.dimensionRatio()
        binding.mainVideo.layoutParams = videoLayoutParams
        loadMainMedia(artwork, task, GlobalValues.blurNsfw)

        binding.mainImage.clickWithDebounce {
            ImageViewerAction(artwork, this@ImageDetailFragment)()
        }
        binding.funcExploreStyle.clickWithDebounce {
            routeToRefImagesId(artwork.id)
            TrackerService.track(eventName = "explore_this_style_btn_click")
        }
        binding.funcUseAsReference.clickWithDebounce {
            showUseAsReferenceDialog(requireContext()) {
                UseAsReferAction(this@ImageDetailFragment, artwork)()
            }
        }
        binding.funcCopyLink.clickWithDebounce {
            copyLink(artwork)
        }

        binding.funcShare.clickWithDebounce {
            showSharePanelDialog(requireContext(),
                String.format(getString(R.string.share_artwork_by), artwork.author?.userBase?.id),
                CopyLinkAction(this@ImageDetailFragment, artwork),
                ShareChannelHandler(artwork, this@ImageDetailFragment))
            TrackerService.track(
                eventName = "share_icon_click",
                category = "image",
            )
        }
        binding.funcShowComment.clickWithDebounce {
            val bottomSheet = CommentSheetDialog().apply {
                topicId = artwork.id
                setItemClick { anchor, comment ->
                    ReportCommentPopupHandler(this@ImageDetailFragment, this)(anchor, comment)
                }
            }
            bottomSheet.show(childFragmentManager, "CommentSheetDialog")
        }

        binding.funcSaveToNotes.clickWithDebounce {
            val param = vm.param.value
            // A size such as "512x768" splits into width 512 and height 768; spaces around the
            // parts are trimmed, and a missing or non-numeric part becomes null.
            val sizeSplit = param?.size?.split("x")
            TrackerService.track(eventName = "save_image_as_note_click")
            val notesModel = NotesModel(
                baseImageMediaId = artwork.mediaId,
                cfgScale = param?.cfgScale?.toFloat(),
                width = sizeSplit?.getOrNull(0)?.trim()?.toIntOrNull(),
                height = sizeSplit?.getOrNull(1)?.trim()?.toIntOrNull(),
                model = param?.model,
                negativePrompts = param?.negativePrompts,
                samplingMethod = param?.samplingMethod,
                samplingSteps = param?.samplingSteps?.toIntOrNull(),
                seed = param?.seed,
                title = artwork.title,
                prompts = artwork.prompts.takeUnless { artwork.hidePrompts },
            )
            // Both callbacks are empty, so saving or dismissing the note sheet does not change
            // this screen.
            showEditNoteSheet(
                notesModel,
                childFragmentManager,
                {},
                {},
            )
        }
        binding.title.text = artwork.titleDisplay()
        binding.date.text = artwork.createdAt.toTimeDisplay()
        // A new adapter is created on every update and replaces the old one on the pager, so
        // hideNgPrompts calls go to the newest adapter.
        tabAdapter = ImageDetailContentAdapter(this, true)
        binding.propsContent.adapter = tabAdapter
        // Tab 0 is the prompts page and tab 1 the negative prompts page; any other position gets
        // an empty title.
        TabLayoutMediator(binding.propsTab, binding.propsContent) { tab, position ->
            tab.text =
                when (position) {
                    0 -> resources.getString(R.string.prompts_prompts)
                    1 -> resources.getString(R.string.prompts_negative_prompts)
                    else -> ""
                }
        }.attach()
        // If the avatar thumbnail fails to load, Glide shows the author's default avatar instead.
        Glide.with(this).load(artwork.author.avatarThumbnail())
            .error(artwork.author?.userBase.defaultAvatar()).into(binding.authorAvatar)
        binding.authorName.text = artwork.author?.userBase.nameDisplay()
        // Without an author id no click listener is set on the author row, so the listener from an
        // earlier artwork stays in place.
        artwork.authorId?.let {
            binding.clickAuthor.clickWithDebounce {
                startActivity(ProfileActivity.getIntent(requireContext(), it))
            }
        }

        val tags = artwork.tags
        binding.groupTags.isVisible = tags?.isNotEmpty() == true
        // Old tags are removed first so repeated updates do not stack duplicate tag chips.
        binding.tagContainer.removeAllViews()

        tags?.forEach { tag ->
            binding.tagContainer.addView(
                MaterialTextView(requireContext()).apply {
                    textSize = 14f
                    text = getString(R.string.hash_tag, tag.tagBase.name)
                    setPadding(8.dp, 4.dp, 8.dp, 4.dp)
                    setTextColor(resources.getColor(R.color.tag_color))
                    // Weight 800 gives the tag text a heavy face without a bundled font.
                    typeface = TypefaceCompat.create(context, null, 800, false)
                    clickWithDebounce { routeToRefImagesTag(tag.tagBase.name) }
                },
                FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                ),
            )
        }

        val extra = ArtworkExtra.fromArtworkExtra(artwork.extra)
        // When there is no extra data, the description group keeps whatever visibility it had
        // before.
        extra?.let {
            binding.groupDesc.isGone = it.description.isNullOrEmpty()
            it.description?.let { des -> binding.desc.text = des }
        }
        setupMoreMenu(artwork)
        setupBlurFunction(artwork, GlobalValues.blurNsfw)
    }

    private fun loadMainMedia(
        artwork: ArtworkBase,
        tasks: TaskBase?,
        blurNsfw: Boolean,
    ) {
        // The video, if any, comes from the task's output parameters, not from the artwork itself;
        // only the first video entry is used.
        val outputParamsModel = tasks.getOutputParamsModel()

        val videoId = outputParamsModel?.videos?.firstOrNull()?.mediaId
        if (videoId.isNullOrBlank()) {
            LogUtils.i("video id is null or blank")
            loadImage(artwork, blurNsfw)
            return
        }
        LogUtils.i("video id is $videoId")
        // The still image is loaded first so something is on screen while the video URL is being
        // resolved.
        loadImage(artwork, blurNsfw)

        lifecycleScope.launch {
            // Skips the network lookup if the fragment has already been detached from its context.
            if (context == null) {
                return@launch
            }
            vm.updateVideoLoading(true)
            val videoUrl = mediaVM.getMediaById(videoId)?.fileUrl
            LogUtils.i("video url is $videoUrl")
            // When the lookup returns no URL, the video-loading flag is cleared and the screen
            // stays on the image.
            if (videoUrl.isNullOrBlank()) {
                vm.updateVideoLoading(false)
                loadImage(artwork, blurNsfw)
                return@launch
            }
            binding.mainVideo.apply {
                binding.mainVideo.isVisible = true
                setVideoURI(Uri.parse(videoUrl))
                setOnPreparedListener {
                    // Invisible, not gone, so the image keeps its layout space under the video.
                    binding.mainImage.isInvisible = true
                    vm.updateVideoLoading(false)
                    LogUtils.i("video prepared")
                    binding.stubLoadingAnim.cancelAnimation()
                    binding.stubLoadingAnim.isGone = true
                    start()
                }
                // Returning true marks the error as handled, so VideoView shows no error dialog
                // and does not call the completion listener; the screen falls back to the image.
                setOnErrorListener { _, what, extra ->
                    LogUtils.i("video error $what $extra")
                    vm.updateVideoLoading(false)
                    binding.mainVideo.isVisible = false
                    binding.mainImage.isVisible = true
                    true
                }
                setOnInfoListener { _, what, extra ->
                    LogUtils.i("video info $what $extra")
                    // Returning true marks each info event as handled after logging it.
                    true
                }
                // restart playback when the video ends so it loops
                setOnCompletionListener {
                    LogUtils.i("video completed")
                    start()
                }
            }
        }
    }

    private fun loadImage(
        artwork: ArtworkBase,
        blurNsfw: Boolean,
    ) {
        // Showing the image also hides any video that a previous artwork left visible.
        binding.mainVideo.isVisible = false
        binding.mainImage.isVisible = true
        // If the fragment has no activity, the method returns without loading anything.
        Glide.with(activity ?: return)
            .load(artwork.media.`public`())
            .blurRequest(blurNsfw && artwork.needBlur())
            .listener(
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        binding.stubLoadingAnim.cancelAnimation()
                        binding.stubLoadingAnim.isGone = true
                        // Returning false lets Glide still apply its normal failure handling to
                        // the target after the loading animation is stopped.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        binding.stubLoadingAnim.cancelAnimation()
                        binding.stubLoadingAnim.isGone = true
                        // Returning false lets Glide set the drawable on the image view itself;
                        // this listener only stops the loading animation.
                        return false
                    }
                },
            )
            .into(binding.mainImage)
    }

    private fun setupBlurFunction(
        artwork: ArtworkBase,
        blurNsfw: Boolean = true,
    ) {
        // All three blur-related views, the remove button, the hover hint and the overlay, are
        // hidden for every artwork.
        binding.funcRemoveBlur.isGone = true
        binding.stubBlurHoverHint.isGone = true
        binding.hoverBlur.isGone = true
    }

    fun updateLoras(loras: List<ArtworkWithLorasBase.Lora?>) {
        // Null entries are dropped; an empty result hides the whole LoRA container.
        val lorasFiltered = loras.filterNotNull()
        binding.lorasContainer.isGone = lorasFiltered.isEmpty()
        // Only ImageLoraView children are removed, so any other views declared inside the
        // container stay in place.
        binding.lorasContainer.children.filterIsInstance<ImageLoraView>().toList().forEach { binding.lorasContainer.removeView(it) }

        for (lora in lorasFiltered) {
            binding.lorasContainer.addView(
                ImageLoraView(requireContext()).apply {
                    setup(lora)
                    clickWithDebounce { routeToModelDetail(lora.id) }
                },
                FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                ).apply {
                    // The 8dp bottom margin spaces chips that wrap onto a new Flexbox row.
                    bottomMargin = 8.dp
                },
            )
        }
    }

    /**
     * The link is built by putting the artwork id into the link_artwork_prefix format string. By
     * default the confirmation goes through the snackbar callback, and a toast is used only when
     * useToast is true.
     */
    fun copyLink(
        artwork: ArtworkBase,
        useToast: Boolean = false,
    ) {
        requireContext().copyText(
            String.format(getString(R.string.link_artwork_prefix), artwork.id),
        )
        if (!useToast) {
            showSnackbar(getString(R.string.copied))
        } else {
            Toast.makeText(requireContext(), getString(R.string.copied), Toast.LENGTH_SHORT).show()
        }
        TrackerService.track(eventName = "share_copy_click")
    }

    private fun setupMoreMenu(artwork: ArtworkBase) {
        // The current user owns the artwork when the global user id equals the artwork's author
        // id; that choice decides both the menu items and what each position does.
        val isOwn = GlobalValues.userId == artwork.authorId
        val menuList =
            if (isOwn) {
                listOf(
                    CustomMenuItem.create(
                        requireContext(),
                        R.string.action_edit,
                    ),
                    CustomMenuItem.createAlert(
                        requireContext(),
                        R.string.action_delete,
                    ),
                )
            } else {
                listOf(
                    CustomMenuItem.createAlert(
                        requireContext(),
                        R.string.action_report,
                    ),
                )
            }
        moreFuncPopup?.setAdapter(CustomMenuAdapter(requireContext(), menuList))
        moreFuncPopup?.setOnItemClickListener { _, _, position, _ ->
            when (position) {
                0 -> {
                    if (isOwn) {
                        // The edit screen gets the view model's artwork id, and its result goes to
                        // editContract, which reloads the artwork on success.
                        editContract.launch(vm.artworkId)
                    } else {
                        showReportDialog(requireContext(), R.string.report_title, R.string.report_description) {
                            ReportReasonHandler(this@ImageDetailFragment)(it)
                        }
                    }
                }
                1 -> {
                    if (isOwn) {
                        // Deletion runs only after the user confirms; the outcome is passed to a
                        // DeleteResultHandler for this fragment.
                        BaseAlertDialogBuilder(requireContext())
                            .setTitle(R.string.artwork_delete_title)
                            .setMessage(R.string.artwork_delete_info)
                            .setPositiveButton(R.string.confirm) { _, _ ->
                                vm.delete(DeleteResultHandler(this@ImageDetailFragment))
                            }
                            .setNegativeButton(R.string.cancel) { _, _ -> }
                            .show()
                    }
                }
            }
            // The popup is dismissed after any item click, including a position that matches no
            // case.
            moreFuncPopup?.dismiss()
        }
    }

    private fun setupReportCommentPopup() {
        // The popup has a single report entry; no anchor or click listener is set here.
        reportCommentPopup = ListPopupWindow(requireContext(), null, R.attr.listPopupWindowStyle)
        val menuList =
            listOf(
                CustomMenuItem.createAlert(
                    requireContext(),
                    R.string.action_report,
                ),
            )
        reportCommentPopup.setAdapter(CustomMenuAdapter(requireContext(), menuList))
    }

    /**
     * Replaces the callback that copyLink uses for its non-toast confirmation; calling it with no
     * argument resets it to a no-op.
     */
    fun setUpSnackbarCallback(showSnackbar: (String) -> Unit = {}) {
        this.showSnackbar = showSnackbar
    }

    private fun routeToRefImagesTag(tag: String) {
        // The reference screen gets either an image id or a tag, with the other argument null;
        // this call opens it by tag.
        startActivity(ImageRefActivity.getIntent(requireContext(), null, tag))
    }

    private fun routeToRefImagesId(imageId: String) {
        startActivity(ImageRefActivity.getIntent(requireContext(), imageId, null))
    }

    private fun routeToModelDetail(id: String) {
        // Opening a model also sends a lora_click event whose path extra records that the click
        // came from the image screen.
        startActivity(GenerationModelMktDetailActivity.getIntent(requireContext(), id))
        TrackerService.track(
            eventName = "lora_click",
            category = "market",
            extras = mapOf("path" to "image"),
        )
    }
}
