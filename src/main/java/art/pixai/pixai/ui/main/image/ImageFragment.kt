/*
 * Hosts the home image screen: a two-page pager of gallery and generation-model tabs, plus a
 * toolbar of shortcuts to notifications, news, editing, training, membership, search, ranking and
 * contests. Shared view models feed it through coroutines started in initViews, which keep the
 * notification and news badges, the daily claim state, the content setting and the contest button
 * in step with their flows. Clicks that need an account check LoginKits first. When signed out,
 * they open one of three login launchers, and a successful login refreshes data or resumes the
 * interrupted route. The selected tab decides the PageType passed to scroll and search actions.
 */
package art.pixai.pixai.ui.main.image

import android.view.LayoutInflater
import androidx.activity.result.launch
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.tabs.TabLayoutMediator
import art.pixai.pixai.R
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.databinding.FramentImageBinding
import art.pixai.pixai.kits.OnPageSelectCallback
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.contest.ContestDetailActivity
import art.pixai.pixai.ui.contest.ContestListViewModel
import art.pixai.pixai.ui.credits.CreditViewModel
import art.pixai.pixai.ui.detail.ImageDetailActivity
import art.pixai.pixai.ui.login.LoginActivity
import art.pixai.pixai.ui.loramkt.detail.GenerationModelMktDetailActivity
import art.pixai.pixai.ui.loramkt.market.LoraSearchListVM
import art.pixai.pixai.ui.loramkt.train.LoraTrainActivity
import art.pixai.pixai.ui.main.MainActivity
import art.pixai.pixai.ui.main.generate.GenerateAction
import art.pixai.pixai.ui.main.news.NewsBottomSheet
import art.pixai.pixai.ui.membership.MembershipEntryView
import art.pixai.pixai.ui.membership.MembershipListActivity
import art.pixai.pixai.ui.notification.NotificationSheet
import art.pixai.pixai.ui.profile.ProfileActivity
import art.pixai.pixai.ui.ranking.RankingActivity
import art.pixai.pixai.ui.ref.ImageRefActivity
import art.pixai.pixai.ui.setting.DynamicConfigViewModel
import art.pixai.pixai.ui.views.showNsfwDialog
import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ImageFragment : BaseFragment<FramentImageBinding>() {

    internal var delayShowNavigationJob: Job? = null

    /**
     * activityViewModels share one instance with other fragments of the same activity, so
     * refresh() here also reloads what sibling screens observe. dynamicConfigVM and
     * notificationCountVM are scoped to this fragment alone.
     */
    private val imageVM: ImageScreenViewModel by activityViewModels()
    private val modelVM: LoraSearchListVM by activityViewModels()
    private val dynamicConfigVM: DynamicConfigViewModel by viewModels()
    internal val creditViewModel: CreditViewModel by activityViewModels()
    private val notificationCountVM: NotificationCountVM by viewModels()
    private val controlVM: ScrollControlVM by activityViewModels()
    private val contestListVM: ContestListViewModel by activityViewModels()


    /**
     * Created lazily, and attached to the notification button on first read, which happens on the
     * first count emission. A maxCharacterCount of 3 means a count of 150 is drawn as "99+".
     */
    internal val badgeDrawable: BadgeDrawable by lazy {
        BadgeDrawable.create(requireContext()).also {
            it.maxCharacterCount = 3
            it.backgroundColor = ContextCompat.getColor(requireContext(), R.color.alert_color)
            it.badgeTextColor = ContextCompat.getColor(requireContext(), R.color.white)
            BadgeUtils.attachBadgeDrawable(it, binding.funcNotification)
        }
    }

    /**
     * Attached lazily to the news button in the same way, but it has no number set and only its
     * visibility is driven, so it shows as a plain dot.
     */
    internal val newsBadge by lazy {
        val back = BadgeDrawable.create(requireContext()).also {
            it.backgroundColor = ContextCompat.getColor(requireContext(), R.color.alert_color)
            it.badgeTextColor = ContextCompat.getColor(requireContext(), R.color.white)
        }
        BadgeUtils.attachBadgeDrawable(back, binding.funcNews)
        return@lazy back
    }

    /**
     * The launchers are registered during property initialisation, which is before the fragment
     * starts, as registerForActivityResult requires. A true result means the user signed in; any
     * other result does nothing.
     */
    private val loginContract = registerForActivityResult(LoginActivity.LoginContract()) {
        if (it) {
            refresh()
        }
    }
    /**
     * After signing in from the train button, data is refreshed and the user continues to
     * training, so the original tap still leads somewhere.
     */
    private val loraTrainLoginContract = registerForActivityResult(LoginActivity.LoginContract()) {
        if (it) {
            refresh()
            routeToLoraTrain()
        }
    }
    /**
     * If the fragment is detached when the result arrives, context is null and the membership
     * screen is not opened.
     */
    private val membershipLoginContract = registerForActivityResult(LoginActivity.LoginContract()) {
        if (it) {
            context?.let {ctx-> startActivity(MembershipListActivity.getIntent(ctx)) }
        }
    }

    override fun initBinding(inflater: LayoutInflater): FramentImageBinding {
        return FramentImageBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        super.initViews()

        // The Compose entry's callback goes through the same login-gated route as the membership
        // button.
        binding.membershipEntryContainer.setContent {
            MembershipEntryView {
                routeToMembership()
            }
        }

        // Swiping is disabled, so pages change only through the tab strip wired by the mediator
        // below.
        binding.mainContainer.isUserInputEnabled = false
        binding.mainContainer.adapter = ImageTabAdapter(this)
        // Position 1 is the model tab and any other position is the gallery, matching the mapping
        // used by pageType.
        TabLayoutMediator(binding.imageTab, binding.mainContainer) { tab, position ->
            tab.text = when (position) {
                1 -> getString(R.string.generation_model)
                else -> getString(R.string.gallery)
            }
        }.attach()
        binding.mainContainer.registerOnPageChangeCallback(OnPageSelectCallback(ImageFragmentTabTracker))

        // These collectors live in the fragment's lifecycleScope. collectLatest cancels unfinished
        // handling of an older value when a newer one arrives. Every user emission, sign-in or
        // sign-out, reloads both lists.
        lifecycleScope.launch {
            imageVM.user.collectLatest {
                refresh()
            }
        }
        lifecycleScope.launch {
            notificationCountVM.count.collectLatest {
                // A count of 0 hides the badge; a count of 5 shows "5".
                badgeDrawable.number = it
                badgeDrawable.isVisible = it > 0
            }
        }
        lifecycleScope.launch {
            notificationCountVM.newsUnread.collectLatest {
                newsBadge.isVisible = it > 0
            }
        }
        lifecycleScope.launch {
            // Config, claim and contest updates are handled by collector objects that take this
            // fragment as their target.
            dynamicConfigVM.dynamicConfig.collectLatest(ImageFragmentSfwUpdater(this@ImageFragment))
        }
        lifecycleScope.launch {
            creditViewModel.claimAvailableMe.collectLatest(ImageFragmentDailyClaim(this@ImageFragment))
        }
        lifecycleScope.launch {
            controlVM.scrollEvent.collectLatest { handleScrollEvent(it) }
        }
        lifecycleScope.launch {
            contestListVM.lastContest.collectLatest(ImageFragmentContestButton(this@ImageFragment))
        }
    }

    override fun initClicks() {
        super.initClicks()
        // The scroll request carries the current tab's PageType, for example Model while page 1 is
        // showing.
        binding.funcScrollToTop.clickWithDebounce {
            controlVM.onScrollToTop(pageType)
        }
        binding.funcSetting.clickWithDebounce {
            // Once the fragment is detached, context is null and the tap is ignored, with no
            // tracking.
            val context = context ?: return@clickWithDebounce
            context.showNsfwDialog()
            TrackerService.track("nsfw_setting_click")
        }
        binding.funcNotification.clickWithDebounce { onNotificationClick() }
        binding.funcInpaint.clickWithDebounce { onInpaintClick() }
        binding.funcOutpaint.clickWithDebounce { onOutpaintClick() }
        binding.funcTrain.clickWithDebounce { onTrainClick() }
        binding.funcMembership.clickWithDebounce {
            routeToMembership()
            TrackerService.track("enter_member_click", "", "", "", "", mapOf("location" to "home"))
        }
        binding.funcSearch.clickWithDebounce { onSearchClick() }
        binding.funcGenerate.clickWithDebounce { onGenerateClick() }
        binding.funcNews.clickWithDebounce { onNewsClick() }
        binding.funcDailyRanking.clickWithDebounce { onDailyRankingClick() }
        binding.stubAppName.clickWithDebounce { }
        binding.funcContest.clickWithDebounce { onContestClick() }
    }

    /**
     * Called when the Fragment is visible to the user.  This is generally
     * tied to [Activity.onResume] of the containing
     * Activity's lifecycle.
     */
    override fun onResume() {
        super.onResume()
        // The claim check waits one second after every resume. The coroutine is cancelled if the
        // fragment is destroyed first, and several quick resumes each start their own check. The
        // unread counts below are fetched at once.
        lifecycleScope.launch {
            delay(1000)
            creditViewModel.getClaimAvailable()
        }

        notificationCountVM.getUnreadCount()
        notificationCountVM.getNewsUnread()
    }

    /**
     * Called after login results and on every user change.
     */
    internal fun refresh() {
        imageVM.refresh()
        modelVM.refresh()
    }

    private fun onNotificationClick() {
        // When signed out, only the login launcher opens, and success runs refresh() without
        // opening the sheet. The tracking event fires in both cases.
        if (LoginKits.isLogin(true)) {
            val sheet = NotificationSheet()
            // The sheet is given navigation callbacks, so any link it follows starts its activity
            // from this fragment.
            sheet.routeToProfile = this::routeToProfile
            sheet.routeToImageDetail = this::routeToImageDetail
            sheet.routeToModelDetail = this::routeToModelDetailById
            sheet.routeToImageDetailById = this::routeToImageDetailById
            // Closing the sheet marks the gift notification as read globally and refetches the
            // unread count, which updates the badge through the count flow.
            sheet.onDismissListener = {
                GlobalValues.firstPurchasedGiftNotificationRead = true
                notificationCountVM.getUnreadCount()
            }
            sheet.show(childFragmentManager, "NotificationSheet")
            // Runs in a coroutine while the sheet is showing.
            lifecycleScope.launch { markLastAsRead() }
        } else {
            loginContract.launch()
        }
        TrackerService.track("notification_open")
    }

    private fun onInpaintClick() {
        // The snackbar appears first and navigation follows after 100 ms. If the host is not
        // MainActivity, only the snackbar appears.
        binding.root.showSnackbar(getString(R.string.hint_loading), true)
        lifecycleScope.launch {
            delay(100)
            if (activity is MainActivity) {
                (activity as MainActivity).navigateToGenerate(GenerateAction.INPAINT)
            }
        }
        TrackerService.track("edit_image_click")
    }

    private fun onOutpaintClick() {
        binding.root.showSnackbar(getString(R.string.hint_loading), true)
        // Same sequence as inpaint, but with the OUTPAINT action.
        lifecycleScope.launch {
            delay(100)
            if (activity is MainActivity) {
                (activity as MainActivity).navigateToGenerate(GenerateAction.OUTPAINT)
            }
        }
        TrackerService.track("expand_image_click")
    }

    private fun onTrainClick() {
        // Signed-out users go through loraTrainLoginContract, which resumes the route after
        // sign-in.
        if (LoginKits.isLogin(true)) {
            routeToLoraTrain()
        } else {
            loraTrainLoginContract.launch()
        }
    }

    /**
     * Reads the pager through binding, so it is valid only while the view exists. It is used by
     * scroll-to-top and search.
     */
    private val pageType: PageType
        get() = when (binding.mainContainer.currentItem) {
            0 -> PageType.Gallery
            1 -> PageType.Model
            else -> PageType.Other
        }

    private fun onSearchClick() {
        // Search opens for the selected page, for example Model while the model tab is shown.
        startActivity(ImageRefActivity.getIntent(requireContext(), pageType))
    }

    private fun onGenerateClick() {
        // If the host is not MainActivity, the tap only records the tracking event.
        if (activity is MainActivity) {
            (activity as MainActivity).navigateToGenerate()
        }
        TrackerService.track("start_generating_click")
    }

    private fun onNewsClick() {
        TrackerService.track("news_open")
        val sheet = NewsBottomSheet()
        // Dismissing the news sheet refetches the notification count. newsUnread is only refetched
        // on the next resume.
        sheet.onDismiss = { notificationCountVM.getUnreadCount() }
        sheet.show(childFragmentManager, "NewsBottomSheet")
    }

    private fun onDailyRankingClick() {
        TrackerService.track("daily_rank_click")
        startActivity(RankingActivity.getIntent(requireContext()))
    }

    private fun onContestClick() {
        TrackerService.track("contest_click", "", "", "", "", mapOf("screen" to "gallery"))
        startActivity(ContestDetailActivity.getIntent(requireContext()))
    }

    private fun routeToProfile(userId: String) {
        startActivity(ProfileActivity.getIntent(requireContext(), userId))
    }

    private fun routeToImageDetailById(artworkId: String) {
        startActivity(ImageDetailActivity.getIntent(requireContext(), artworkId))
    }

    private fun routeToImageDetail(artwork: ArtworkBase) {
        // Only the artwork's id is passed, so this reaches the same screen as
        // routeToImageDetailById.
        startActivity(ImageDetailActivity.getIntent(requireContext(), artwork.id))
    }

    private fun routeToModelDetailById(modelId: String) {
        startActivity(GenerationModelMktDetailActivity.getIntent(requireContext(), modelId))
    }

    private fun routeToLoraTrain() {
        startActivity(LoraTrainActivity.getIntent(requireContext()))
        // Tracked with location home-top whether reached by a tap or after login.
        TrackerService.track("lora_train_click", "", "", "", "", mapOf("location" to "home-top"))
    }

    internal fun routeToMembership() {
        // Uses isLogin() without an argument, unlike the other gated clicks. Signed-out users go
        // through membershipLoginContract, which opens the list after sign-in.
        if (LoginKits.isLogin()) {
            startActivity(MembershipListActivity.getIntent(requireContext()))
        } else {
            membershipLoginContract.launch()
        }
    }
}
