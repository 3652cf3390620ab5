/*
 * Shows a Compose screen with the result of a subscription change or a credits purchase, depending
 * on which of the two Intent factories launched it. Each factory writes its own group of extras.
 * initViews reads all six keys back, leaves any absent ones null, and passes them with the shared
 * view model to MembershipStatusUpdateScreen. The screen's generate callback logs a tracking
 * event, opens the generate screen and closes this one.
 */
package art.pixai.pixai.ui.membership

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import art.pixai.pixai.databinding.ActivityComposeWithCoordinatorBinding
import art.pixai.pixai.ui.base.BaseBindingActivity
import art.pixai.pixai.ui.main.generate.GenerateActivity
import io.zalvovio.graphql.model.type.Interval
import io.zalvovio.lib_tracker.TrackerService

class MembershipStatusUpdateActivity : BaseBindingActivity<ActivityComposeWithCoordinatorBinding>() {
    private val vm: UserMembershipVM by viewModels()

    companion object {
        private const val ARGS_TARGET_SUBSCRIPTION_ID = "args_target_subscription_id"
        private const val ARGS_TARGET_INTERVAL = "args_target_interval"
        private const val ARGS_DOWNGRADE = "args_downgrade"
        private const val ARGS_CREDITS_TOKEN = "args_credits_token"
        private const val ARGS_CREDITS_SUCCESS = "args_credits_success"
        private const val ARGS_PRODUCT_ID = "args_product_id"

        // Builds the launch Intent for a subscription change. The interval goes in as its rawValue
        // string, and initViews turns it back into an Interval.
        fun getIntent(context: Context, targetSubscriptionId: String, targetInterval: Interval?, downgrade: Boolean?): Intent {
            return Intent(context, MembershipStatusUpdateActivity::class.java).apply {
                putExtras(bundleOf(
                    ARGS_TARGET_SUBSCRIPTION_ID to targetSubscriptionId,
                    ARGS_TARGET_INTERVAL to targetInterval?.rawValue,
                    ARGS_DOWNGRADE to downgrade
                ))
            }
        }

        // Builds the launch Intent for a credits purchase. It shares no keys with the subscription
        // factory, so the two groups of extras never overwrite each other.
        fun getIntent(context: Context, creditsToken: String?, productId: String?, creditsSuccess: Boolean): Intent {
            return Intent(context, MembershipStatusUpdateActivity::class.java).apply {
                putExtras(bundleOf(
                    ARGS_CREDITS_TOKEN to creditsToken,
                    ARGS_CREDITS_SUCCESS to creditsSuccess,
                    ARGS_PRODUCT_ID to productId
                ))
            }
        }
    }

    override fun initBinding(): ActivityComposeWithCoordinatorBinding {
        return ActivityComposeWithCoordinatorBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        super.initViews()

        // Both groups are read whatever the launch path, so the group the other factory would have
        // written stays null.
        var targetSubscriptionId: String? = null
        var targetInterval: Interval? = null
        var downgrade: Boolean? = null

        var creditsToken: String? = null
        var creditsSuccess: Boolean? = null
        var productId: String? = null

        intent.extras?.also { args ->
            targetSubscriptionId = args.getString(ARGS_TARGET_SUBSCRIPTION_ID)
            args.getString(ARGS_TARGET_INTERVAL)?.let {
                // safeValueOf rebuilds the enum from the stored rawValue string.
                targetInterval = Interval.safeValueOf(it)
            }
            // Checking the key first keeps downgrade null when it was never written, because
            // getBoolean would otherwise return false.
            if (args.containsKey(ARGS_DOWNGRADE)) {
                downgrade = args.getBoolean(ARGS_DOWNGRADE)
            }

            creditsToken = args.getString(ARGS_CREDITS_TOKEN)
            // The same key check lets the screen tell "not given" apart from false.
            if (args.containsKey(ARGS_CREDITS_SUCCESS)) {
                creditsSuccess = args.getBoolean(ARGS_CREDITS_SUCCESS)
            }
            productId = args.getString(ARGS_PRODUCT_ID)
        }

        // The values are read once here, before the content is set, and handed to the screen as
        // fixed arguments.
        binding.composeView.setContent {
            MembershipStatusUpdateScreen(vm, targetSubscriptionId, downgrade, creditsToken, productId, creditsSuccess, ::onClickGenerate)
        }
    }

    internal fun onClickGenerate() {
        TrackerService.track("generate_image_click")

        startActivity(GenerateActivity.getIntent(this))
        // Finishing removes this status screen from the back stack, so Back from the generate
        // screen does not return here.
        finish()
    }
}
