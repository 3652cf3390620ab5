/*
 * Shows another user's profile. The user id arrives as an intent extra and is handed to
 * UserInfoViewModel, and the screen reacts to the view model's user flow. A null user is ignored,
 * while the EMPTY_USER marker swaps in an error view. Any other user shows the fragment container
 * and gets a toolbar menu whose block and report actions call back into the view model. getIntent
 * sends the signed-in user's own id to MainActivity instead of this screen.
 */
package art.pixai.pixai.ui.profile

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.R
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.databinding.ActivityProfileBinding
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.ui.base.BaseBindingActivity
import art.pixai.pixai.ui.main.MainActivity
import art.pixai.pixai.ui.views.showBlockDialog
import art.pixai.pixai.ui.views.showReportDialog
import io.zalvovio.graphql.model.fragment.UserBase
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ProfileActivity : BaseBindingActivity<ActivityProfileBinding>() {
    /**
     * Stays empty when the intent carries no id, and is passed to the view model as is.
     */
    private var userId: String = ""

    internal val vm: UserInfoViewModel by viewModels()

    override fun initArgs() {
        super.initArgs()
        parseIntent(intent)
        updateUserInfo()
    }

    override fun initBinding(): ActivityProfileBinding {
        return ActivityProfileBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        super.initViews()
        binding.toolbar.setNavigationOnClickListener { finish() }
        val profileFragment = binding.fragmentContainer.getFragment<ProfileFragment>()
        updateUserInfo()
        lifecycleScope.launch {
            // collectLatest cancels a still-running handler when a newer user arrives, and the
            // collection ends when lifecycleScope is cancelled with the activity.
            vm.user.collectLatest { userBase ->
                if (userBase == null) return@collectLatest

                // Only ids are compared, so any user carrying the placeholder's id is shown as not
                // found.
                if (userBase.id != UserInfoViewModel.EMPTY_USER.id) {
                    setupViews(userBase)
                    binding.emptyView.isVisible = false
                    binding.fragmentContainer.isVisible = true
                } else {
                    binding.emptyView.setError(
                        R.drawable.ic_baseline_inbox_24,
                        this@ProfileActivity.getString(R.string.hint_user_not_found)
                    )
                    binding.emptyView.isVisible = true
                    binding.fragmentContainer.isVisible = false
                }
            }
        }
    }

    private fun parseIntent(intent: Intent?) {
        intent ?: return

        // A missing extras bundle, a missing key or a null value all yield an empty id.
        userId = intent.extras?.getString(ARGS_USER_ID, "") ?: ""
    }

    internal fun updateUserInfo() {
        vm.setUserId(userId, false)
    }

    internal fun setupViews(userBase: UserBase) {
        // Runs on every reload of the user, so the menu is emptied before it is inflated again.
        binding.toolbar.menu.clear()
        binding.toolbar.inflateMenu(R.menu.menu_other_profile)
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.funcBlock -> {
                    // A blockedByMe of null or false makes this a block, and only true makes it an
                    // unblock.
                    val block = userBase.blockedByMe != true
                    showBlockDialog(this, block) {
                        vm.block(block) { error ->
                            val hint = error?.let { it.message ?: it.toString() } ?: getString(if (block) R.string.block_success else R.string.unblock_success)
                            binding.root.showSnackbar(hint)
                            // Reloading only on success refreshes blockedByMe through the user
                            // flow and setupViews, so the next click acts in the opposite
                            // direction.
                            if (error == null) updateUserInfo()
                        }
                    }
                    // Returning true marks the item as handled, and unknown ids return false.
                    true
                }
                R.id.funcReport -> {
                    showReportDialog(this, R.string.report_user_title, R.string.report_user_description) { reportReason ->
                        vm.report(reportReason) { error ->
                            val hint = error?.let { it.message ?: it.toString() } ?: getString(R.string.report_success)
                            // Unlike blocking, a report does not reload the user.
                            binding.root.showSnackbar(hint)
                        }
                    }
                    true
                }
                else -> false
            }
        }
    }

    companion object {
        private const val ARGS_USER_ID = "ARGS_USER_ID"

        fun getIntent(context: Context, userId: String): Intent {
            // For the signed-in user's own id, MainActivity is opened with argument 2 rather than
            // this screen.
            return if (GlobalValues.userId != userId) {
                Intent(context, ProfileActivity::class.java).apply {
                    putExtras(bundleOf(
                        ARGS_USER_ID to userId
                    ))
                }
            } else {
                MainActivity.getIntent(context, 2)
            }
        }
    }
}
