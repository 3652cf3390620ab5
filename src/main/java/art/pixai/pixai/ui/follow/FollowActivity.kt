/*
 * Shows one user's follow list. The intent carries a user id and an isFollowing flag, and onCreate
 * passes both to the view model so loading starts before the Compose screen is set. The back
 * button closes the activity, and tapping a user opens that user's profile.
 */
package art.pixai.pixai.ui.follow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import art.pixai.pixai.ui.base.BaseActivity
import art.pixai.pixai.ui.profile.ProfileActivity

class FollowActivity: BaseActivity() {

    private val vm: FollowViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, including after recreation, so the list is requested again
        // even though the view model survives.
        parseIntent(intent)
        setContent {
            FollowScreen(
                vm,
                backButtonClickCallback = ::finish,
                routeToProfile = ::routeToProfile
            )
        }
    }

    /**
     * Without extras nothing is loaded; a missing key falls back to an empty user id or false.
     */
    private fun parseIntent(intent: Intent?) {
        intent?.extras?.run {
            val userId = this.getString(ARGS_USER_ID, "")
            val isFollowing = this.getBoolean(ARGS_IS_FOLLOWING, false)
            vm.loadFollowList(userId, isFollowing)
        }
    }

    private fun routeToProfile(userId: String) {
        startActivity(ProfileActivity.getIntent(this, userId))
    }

    companion object {
        private const val ARGS_USER_ID = "ARGS_USER_ID"
        private const val ARGS_IS_FOLLOWING = "ARGS_IS_FOLLOWING"
        /**
         * Callers should build the intent here so the extra keys match the ones parseIntent reads.
         */
        fun getIntent(context: Context, userId: String, isFollowing: Boolean): Intent {
            return Intent(context, FollowActivity::class.java).apply {
                this.putExtras(bundleOf(ARGS_USER_ID to userId, ARGS_IS_FOLLOWING to isFollowing))
            }
        }
    }
}
