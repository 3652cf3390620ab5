/*
 * Shows a manga's detail screen: a one-column list of page media framed by a header and a footer
 * adapter, with back, share, copy-link and "more" buttons above it. All data comes from an
 * activity-scoped MangaVM through three flows. artworkState drives the buttons and the loading
 * animation, mangaLikeState feeds the same zero-or-one-item list to the header and footer, and
 * mangaChapterState feeds media ids to the list helper. Like clicks first check login, and a
 * successful login result calls vm.refresh() to reload everything.
 */
package art.pixai.pixai.ui.detail.manga

import android.view.LayoutInflater
import android.view.View
import android.widget.ListPopupWindow
import android.widget.Toast
import androidx.activity.result.launch
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.R
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.databinding.FragmentMangaDetailBinding
import art.pixai.pixai.kits.ListRecyclerViewHelper
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.copyText
import art.pixai.pixai.kits.getMangaShareUrl
import art.pixai.pixai.kits.shareText
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.base.UiState
import art.pixai.pixai.ui.detail.CustomMenuAdapter
import art.pixai.pixai.ui.detail.CustomMenuItem
import art.pixai.pixai.ui.helper.getMangaId
import art.pixai.pixai.ui.helper.nameDisplay
import art.pixai.pixai.ui.login.LoginActivity
import art.pixai.pixai.ui.profile.ProfileActivity
import art.pixai.pixai.ui.views.showReportDialog
import art.pixai.pixai.ui.views.showSharePanelDialog
import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MangaDetailFragment : BaseFragment<FragmentMangaDetailBinding>() {
    companion object {
        const val TAG = "MangaDetailFragment"
    }

    override fun initBinding(inflater: LayoutInflater): FragmentMangaDetailBinding {
        return FragmentMangaDetailBinding.inflate(inflater)
    }

    /**
     * activityViewModels gives this fragment the same MangaVM instance as its host activity, so
     * state loaded there is reused here.
     */
    private val vm: MangaVM by activityViewModels()
    /**
     * Set in initAdapter. The flow collectors reach it through ?. and do nothing while it is null.
     */
    private var mangaHeaderAdapter: MangaHeaderAdapter? = null
    private var mangaFooterAdapter: MangaFooterAdapter? = null
    /**
     * Created in initViews. Its adapter and item listener are replaced each time setupMoreMenu
     * runs on a new artwork success.
     */
    private var moreFuncPopup: ListPopupWindow? = null

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created. The Boolean is true only when login succeeded.
     */
    private val loginContract = registerForActivityResult(LoginActivity.LoginContract()) {
        if (it) {
            vm.refresh()
        }
    }

    override fun initViews() {
        super.initViews()
        initAdapter()
        moreFuncPopup = ListPopupWindow(requireContext(), null, R.attr.listPopupWindowStyle).apply {
            anchorView = binding.stubAnchorMore
        }
    }

    override fun initClicks() {
        super.initClicks()

        binding.funcBack.clickWithDebounce {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // collectLatest cancels handling of an older state when a newer one arrives, so only the
        // latest artwork configures the buttons.
        lifecycleScope.launch {
            vm.artworkState.collectLatest {
                when (it) {
                    is UiState.Success.NonEmpty -> {
                        // Fills the popup's menu before setupFunctions makes funcMore clickable.
                        setupMoreMenu(it.data)
                        setupFunctions(it.data)
                        binding.loadingView.visibility = View.GONE
                        binding.loadingView.cancelAnimation()
                    }
                    is UiState.Loading -> {
                        // Loading and Error hide share and copy-link but leave funcMore's
                        // visibility as the last success set it.
                        binding.funcShare.visibility = View.GONE
                        binding.funcCopyLink.visibility = View.GONE
                        binding.loadingView.visibility = View.VISIBLE
                        binding.loadingView.playAnimation()
                    }
                    is UiState.Error -> {
                        binding.funcShare.visibility = View.GONE
                        binding.funcCopyLink.visibility = View.GONE
                        binding.loadingView.visibility = View.GONE
                        binding.loadingView.cancelAnimation()
                    }
                    else -> {
                        binding.funcShare.visibility = View.GONE
                        binding.funcCopyLink.visibility = View.GONE
                    }
                }
            }
        }

        lifecycleScope.launch {
            vm.mangaLikeState.collectLatest {
                if (it is UiState.Success.NonEmpty) {
                    // A null payload becomes an empty list, which clears the header and footer
                    // instead of keeping stale like data.
                    val data = listOfNotNull(it.data)
                    mangaHeaderAdapter?.submitList(data)
                    mangaFooterAdapter?.submitList(data)
                }
            }
        }
    }

    private fun initAdapter() {
        val headerAdapter = MangaHeaderAdapter(::clickLike) {
            startActivity(ProfileActivity.getIntent(requireContext(), it.id))
        }
        mangaHeaderAdapter = headerAdapter
        val footerAdapter = MangaFooterAdapter(::clickLike)
        mangaFooterAdapter = footerAdapter
        // The header and footer adapters wrap MangaAdapter, and spanCount 1 stacks the pages in a
        // single column.
        val helper = ListRecyclerViewHelper.getInstance(
            requireContext(),
            MangaAdapter(),
            spanCount = 1,
            headerAdapters = listOf(headerAdapter),
            footerAdapters = listOf(footerAdapter)
        )
        helper.setupRecyclerView(binding.contentContainer)
        lifecycleScope.launch {
            vm.mangaChapterState.collectLatest {
                when (it) {
                    is UiState.Success.NonEmpty -> {
                        // A null data object submits null as the list.
                        helper.submitList(it.data?.mediaIds)
                    }
                    is UiState.Error -> {
                        // The retry action reloads through vm.refresh(). Clearing the header and
                        // footer leaves only the error view in the list.
                        helper.showError(it.throwable) {
                            vm.refresh()
                        }

                        mangaHeaderAdapter?.submitList(emptyList())
                        mangaFooterAdapter?.submitList(emptyList())
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Formats link_manga_prefix with the id and copies the result. The share dialog passes
     * useToast = true and gets a Toast, while the copy-link button gets a snackbar on the root
     * view. A null id returns with no message.
     */
    private fun copyLink(
        articleId: String?,
        useToast: Boolean = false
    ) {
        if (articleId == null) return
        requireContext().copyText(
            String.format(getString(R.string.link_manga_prefix), articleId)
        )
        if (!useToast) {
            binding.root.showSnackbar(getString(R.string.copied))
        } else {
            Toast.makeText(requireContext(), getString(R.string.copied), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * isLiked is passed to the view model unchanged, and the list is refreshed after the call.
     * Without login, the like is not applied; a successful login only triggers a refresh.
     */
    private fun clickLike(isLiked: Boolean) {
        if (LoginKits.isLogin(true)) {
            vm.likeClick(isLiked) { vm.refresh() }
        } else {
            loginContract.launch()
        }
    }

    private fun setupFunctions(data: ArtworkBase) {
        val mangaId = data.getMangaId()
        val author = data.author?.userBase.nameDisplay()
        val isOwn = GlobalValues.userId == data.authorId

        with(binding.funcShare) {
            visibility = if (mangaId == null) View.GONE else View.VISIBLE
            // The click listener is attached only for a non-null id, matching the visibility set
            // above.
            if (mangaId != null) {
                clickWithDebounce {
                    showSharePanelDialog(
                        requireContext(),
                        message = String.format(getString(R.string.share_manga_by), mangaId),
                        onCopyLink = { copyLink(mangaId, true) },
                        onShareLink = {
                            if (context != null) {
                                // The context check is needed because requireContext() throws once
                                // the fragment is detached, which can happen while the dialog is
                                // still open. getMangaShareUrl returns a function, and invoking it
                                // yields the text to share.
                                shareText(requireContext(), getMangaShareUrl(requireContext(), it, mangaId, author).invoke())
                            }
                        }
                    )
                    TrackerService.track("share_icon_click", extras = mapOf("objectType" to "manga"))
                }
            }
        }
        with(binding.funcCopyLink) {
            visibility = if (mangaId == null) View.GONE else View.VISIBLE
            // This listener is set even when the id is null and the button is hidden. copyLink
            // then returns early.
            clickWithDebounce {
                copyLink(mangaId)
            }
        }

        with(binding.funcMore) {
            // Hidden for the author, whose menu setupMoreMenu leaves empty.
            visibility = if (isOwn) View.GONE else View.VISIBLE
            clickWithDebounce {
                moreFuncPopup?.show()
            }
        }
    }

    private fun setupMoreMenu(data: ArtworkBase) {
        val isOwn = GlobalValues.userId == data.authorId
        // The author gets no menu entries; others get a single "report" entry
        val moreItems = if (isOwn) emptyList() else listOf(
            CustomMenuItem.createAlert(requireContext(), R.string.action_report),
        )
        moreFuncPopup?.setAdapter(CustomMenuAdapter(requireContext(), moreItems))
        // Position 0 is the only entry, and it exists only for non-authors. isOwn is checked again
        // before reporting.
        moreFuncPopup?.setOnItemClickListener { _, _, position, _ ->
            when (position) {
                0 -> {
                    if (!isOwn) {
                        showReportDialog(requireContext(), R.string.report_manga_title, R.string.report_description) {
                            vm.report(it) {
                                // The callback's argument is null on success, which shows
                                // report_success. Otherwise its message is shown, falling back to
                                // toString().
                                binding.root.showSnackbar(it?.let { it.message ?: it.toString() } ?: getString(R.string.report_success))
                            }
                        }
                    }
                }
            }
            // The popup is dismissed after any item click, including positions the when does not
            // handle.
            moreFuncPopup?.dismiss()
        }
    }
}
