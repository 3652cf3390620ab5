/*
 * Renders a profile header from the activity-shared UserInfoViewModel. Each user emitted by
 * vm.user redraws the avatar, name, counts, follow/block button and membership cover section, and
 * rebinds the click handlers that capture that user. Follow, unfollow and unblock call a view
 * model and then updateUserInfo, which passes the current id back to vm.setUserId, so any fresh
 * user the flow emits redraws the header again. Actions that need a login launch a login contract,
 * and its success result either refreshes the user or opens the membership list. The host assigns
 * showSnackbar and blockCallback, and vm.isMe decides between owner controls and visitor controls.
 */
package art.pixai.pixai.ui.main.profile

import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.launch
import androidx.core.graphics.TypefaceCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.R
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.databinding.ViewProfileUserInfoBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.defaultAvatar
import art.pixai.pixai.kits.toNumberDisplay
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.contest.ContestListViewModel
import art.pixai.pixai.ui.follow.FollowActivity
import art.pixai.pixai.ui.follow.FollowViewModel
import art.pixai.pixai.ui.helper.avatarPublic
import art.pixai.pixai.ui.helper.find
import art.pixai.pixai.ui.helper.isMember
import art.pixai.pixai.ui.helper.nameDisplay
import art.pixai.pixai.ui.login.LoginActivity
import art.pixai.pixai.ui.membership.MembershipListActivity
import art.pixai.pixai.ui.membership.MyMembershipActivity
import art.pixai.pixai.ui.profile.CustomCropImageContract
import art.pixai.pixai.ui.profile.UserInfoViewModel
import art.pixai.pixai.ui.profile.edit.EditProfileActivity
import art.pixai.pixai.ui.setting.SettingActivity
import art.pixai.pixai.ui.views.MembershipBorderDrawable
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * Header for a profile page, showing the owner's controls or the follow/block button depending on
 * vm.isMe. All three view models are scoped to the activity, so user and amount state is shared
 * with the host screen.
 */
class ProfileUserHeaderFragment : BaseFragment<ViewProfileUserInfoBinding>() {
    internal val vm: UserInfoViewModel by activityViewModels()
    internal val followVM: FollowViewModel by activityViewModels()
    private val contestListVM: ContestListViewModel by activityViewModels()

    override fun initBinding(inflater: LayoutInflater): ViewProfileUserInfoBinding {
        return ViewProfileUserInfoBinding.inflate(inflater)
    }

    /**
     * Host-assigned message sink; the default does nothing, so messages are silently dropped until
     * the host replaces it.
     */
    var showSnackbar: (String) -> Unit = {}

    /**
     * Called at the end of every updateMainView with true only when the shown user is blocked by
     * me.
     */
    var blockCallback: (Boolean) -> Unit = {}

    /**
     * After a successful login this only refreshes the user so the button reflects the new
     * account; the follow the user tapped is not retried.
     */
    internal val followLoginContract = registerForActivityResult(LoginActivity.LoginContract()) { isSuccess ->
        if (isSuccess) {
            updateUserInfo()
        }
    }

    /**
     * The upload runs only on a successful crop with a non-null uri while the fragment is still
     * attached; the callback shows the error's message, falling back to its toString, or the
     * success text, and tracks the banner only on success.
     */
    private val cropImage = registerForActivityResult(
        CustomCropImageContract()
    ) { result ->
        if (result.isSuccessful) {
            val uri = result.uriContent
            if (uri != null && context != null) {
                showSnackbar(getString(R.string.uploading))
                vm.updateMembershipCover(requireContext(), uri) { error ->
                    showSnackbar(error?.let { it.message ?: it.toString() } ?: getString(R.string.update_success))
                    if (error == null) {
                        TrackerService.track("banner_submit_click")
                    }
                }
            }
        }
    }

    /**
     * context?.let skips opening the list if the fragment detached while the login screen was in
     * front.
     */
    private val membershipLoginContract = registerForActivityResult(LoginActivity.LoginContract()) { loggedIn ->
        if (loggedIn) {
            context?.let {
                startActivity(MembershipListActivity.getIntent(it))
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.apply {
            // TypefaceCompat with a null family and weight 600 gives a semi-bold default font.
            userName.typeface = TypefaceCompat.create(requireContext(), null, 600, false)
            hoverMembership.background = MembershipBorderDrawable(
                requireContext(),
                strokeWidth = 1
            )
        }
        lifecycleScope.launch {
            // collectLatest cancels handling of a previous user when a newer one arrives; null
            // users are ignored, so the header keeps its last values.
            vm.user.collectLatest {
                it?.let { u ->
                    updateMainView(u)
                }
            }
        }
        lifecycleScope.launch {
            vm.getUserRoles(UserInfoViewModel.xmas2023ContestId).collectLatest {
                // The mark is shown only when the role list for the contest is non-null and
                // non-empty.
                binding.markXmas.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
        lifecycleScope.launch {
            vm.amountCount.collectLatest {
                // A null amount is shown as "0".
                binding.textAmount.text = it?.toNumberDisplay() ?: "0"
            }
        }
    }

    override fun initClicks() {
        super.initClicks()

        binding.funcSetting.clickWithDebounce {
            // Checked again here even though the owner-only group is hidden for visitors.
            if (vm.isMe) {
                routeToSetting()
            }
        }
        binding.funcManageMembership.clickWithDebounce {
            if (vm.isMe) {
                routeToMyMembership()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-requests the amount on every resume; the value reaches textAmount through the
        // amountCount collector set up in initViews.
        vm.refreshAmount()
    }

    /**
     * Click listeners are replaced on each call, so they always use the id of the latest emitted
     * user. Null follower and following counts display as 0, and a failed avatar load falls back
     * to defaultAvatar.
     */
    internal fun updateMainView(user: UserBase) {
        Glide
            .with(this)
            .load(user.avatarPublic())
            .error(user.defaultAvatar())
            .into(binding.userAvatar)
        binding.userName.text = user.nameDisplay()
        binding.textFollowingCount.text = "${user.followingCount ?: 0}"
        binding.textFollowerCount.text = "${user.followerCount ?: 0}"
        binding.clickFollowing.clickWithDebounce {
            routeToFollow(user.id, true)
        }
        binding.clickFollower.clickWithDebounce {
            routeToFollow(user.id, false)
        }
        // The amount group is only for the profile owner.
        binding.groupAmount.visibility = if (vm.isMe) View.VISIBLE else View.GONE
        updateFollowOrBlock(user)
        updateVisible()
        updateMembership(user)

        this.blockCallback(user.blockedByMe == true)
    }

    private fun updateHolidayEvent(user: UserBase) {
    }

    /**
     * Non-members get the whole membership section hidden. For members, the cover URL and isMe
     * pick the view: e.g. a member viewing their own profile with a blank cover gets
     * groupHoverAddImage VISIBLE, funcEditCover GONE and the banner GONE; with a non-blank cover
     * that flips to the edit button plus the banner.
     */
    private fun updateMembership(user: UserBase) {
        val isMember = user.isMember()
        val isMe = vm.isMe
        if (isMember) {
            val cover = user.coverMedia?.mediaBase.find(thumbnail = false)
            binding.groupHoverAddImage.visibility =
                if (cover.isNullOrBlank() && isMe) View.VISIBLE else View.GONE
            binding.funcEditCover.visibility =
                if (!cover.isNullOrBlank() && isMe) View.VISIBLE else View.GONE
            binding.coverMembershipBanner.visibility = if (cover.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.hoverMembership.visibility = View.VISIBLE
            binding.markAvatarMembership.visibility = View.VISIBLE
            binding.funcMoreCredits.visibility = if (isMe) View.VISIBLE else View.GONE

            cover?.let { Glide.with(this).load(it).into(binding.coverMembershipBanner) }

            // Each cover click handler is bound only in the state where its view is visible, and
            // funcManageMembership is shown only to the member who owns the profile.
            if (isMe) {
                if (!cover.isNullOrBlank()) {
                    binding.funcEditCover.clickWithDebounce {
                        onChooseMembershipCover()
                    }
                }
                if (cover.isNullOrBlank()) {
                    binding.stubBgAddImage.clickWithDebounce {
                        onChooseMembershipCover()
                    }
                }
                binding.funcMoreCredits.clickWithDebounce {
                    routeToMembership()
                }
                binding.funcManageMembership.visibility = View.VISIBLE
            } else {
                binding.funcManageMembership.visibility = View.GONE
            }
        } else {
            binding.groupHoverAddImage.visibility = View.GONE
            binding.funcEditCover.visibility = View.GONE
            binding.coverMembershipBanner.visibility = View.GONE
            binding.hoverMembership.visibility = View.GONE
            binding.markAvatarMembership.visibility = View.GONE
            binding.funcMoreCredits.visibility = View.GONE
            binding.funcManageMembership.visibility = View.GONE
        }
    }

    private fun updateVisible() {
        // Owner controls and the follow/block button are mutually exclusive.
        binding.groupFuncMe.visibility = if (vm.isMe) View.VISIBLE else View.GONE
        binding.funcFollowOrBlock.visibility = if (vm.isMe) View.GONE else View.VISIBLE
    }

    /**
     * The label and the click use the same precedence: blocked beats followed, which beats not
     * followed. For example, a user both blocked and followed shows "unblock" and tapping it
     * unblocks. The click acts on the user snapshot from the emission that bound it.
     */
    private fun updateFollowOrBlock(user: UserBase) {
        binding.funcFollowOrBlock.apply {
            when {
                user.blockedByMe == true -> {
                    setText(R.string.action_unblock)
                    setIconResource(R.drawable.ic_baseline_visibility_off_24)
                }

                user.followedByMe == true -> {
                    setText(R.string.following)
                    setIconResource(R.drawable.ic_check)
                }

                else -> {
                    setText(R.string.follow)
                    setIconResource(R.drawable.ic_baseline_add_24)
                }
            }
        }
        binding.funcFollowOrBlock.clickWithDebounce {
            when {
                user.blockedByMe == true -> {
                    // Unblocking has no login check here, unlike following and unfollowing.
                    vm.block(false) {
                        it?.message?.let { msg -> showSnackbar(msg) }
                        updateUserInfo()
                    }
                }

                user.followedByMe == true -> {
                    if (LoginKits.isLogin(true)) {
                        // Unfollow; any error message is shown and the user is refreshed either
                        // way so the button matches the server state.
                        followVM.follow(user.id, false) {
                            it?.message?.let { msg -> showSnackbar(msg) }
                            updateUserInfo()
                        }
                    } else {
                        // When not logged in, the login screen opens, and followLoginContract only
                        // refreshes the user on success.
                        followLoginContract.launch()
                    }
                }

                else -> {
                    if (LoginKits.isLogin(true)) {
                        followVM.follow(user.id, true) {
                            it?.message?.let { msg -> showSnackbar(msg) }
                            updateUserInfo()
                        }
                    } else {
                        followLoginContract.launch()
                    }
                }
            }
        }
    }

    internal fun updateUserInfo() {
        // Reuses the current id and isMe, so the same profile is requested again rather than a
        // different one.
        vm.setUserId(vm.userId, vm.isMe)
    }

    private fun onChooseMembershipCover() {
        TrackerService.track("banner_change_click")
        // Gallery only, no camera; the crop is locked to a 1024:342 ratio with rotation disabled,
        // and the editing step is always shown before the result returns.
        cropImage.launch(
            CropImageContractOptions(
                null, CropImageOptions(
                    imageSourceIncludeGallery = true,
                    imageSourceIncludeCamera = false,
                    aspectRatioX = 1024,
                    aspectRatioY = 342,
                    fixAspectRatio = true,
                    allowRotation = false,
                    skipEditing = false
                )
            )
        )
    }

    /**
     * Tracks which count was tapped, then opens FollowActivity with isFollowing choosing the
     * following list (true) or the follower list (false).
     */
    private fun routeToFollow(userId: String, isFollowing: Boolean) {
        if (isFollowing) {
            TrackerService.track("following_count_click")
        } else {
            TrackerService.track("follower_count_click")
        }
        startActivity(
            FollowActivity.getIntent(
                requireContext(),
                userId,
                isFollowing = isFollowing
            )
        )
    }

    private fun routeToEditProfile() {
        TrackerService.track("edit_profile_click")
        startActivity(EditProfileActivity.getIntent(requireContext()))
    }

    private fun routeToSetting() {
        TrackerService.track("setting_btn_click")
        startActivity(SettingActivity.getIntent(requireContext()))
    }

    private fun routeToMembership() {
        // When logged out, the login screen opens first, and membershipLoginContract opens the
        // list after a successful login.
        if (LoginKits.isLogin()) {
            startActivity(MembershipListActivity.getIntent(requireContext()))
        } else {
            membershipLoginContract.launch()
        }
    }

    private fun routeToMyMembership() {
        // When logged out nothing happens; unlike routeToMembership, there is no login fallback.
        if (LoginKits.isLogin()) {
            startActivity(MyMembershipActivity.getIntent(requireContext()))
        }
    }
}
