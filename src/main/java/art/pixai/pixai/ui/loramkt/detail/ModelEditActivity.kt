/*
 * Hosts a Compose screen for editing one model, whose id arrives as an intent extra. When the
 * screen reports a successful update, the activity result is set to OK, so ModelEditContract gives
 * the caller true. A membership tap opens the membership list at once when the user is logged in.
 * Otherwise it launches login first and opens the list only if login returns true.
 */
package art.pixai.pixai.ui.loramkt.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.launch
import androidx.core.os.bundleOf
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.databinding.FragmentComposeCoordinatorBinding
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.lora.edit.ModelEditScreen
import art.pixai.pixai.ui.base.BaseBindingActivity
import art.pixai.pixai.ui.login.LoginActivity
import art.pixai.pixai.ui.membership.MembershipListActivity

class ModelEditActivity : BaseBindingActivity<FragmentComposeCoordinatorBinding>() {
    override fun initBinding(): FragmentComposeCoordinatorBinding {
        return FragmentComposeCoordinatorBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        super.initViews()
        // A missing extra becomes an empty string instead of null, so the screen always gets a
        // non-null id.
        val modelId = intent.getStringExtra(ARGS_MODEL_ID) ?: ""
        binding.composeView.setContent {
            ModelEditScreen(
                modelId = modelId,
                showSnackbar = {
                    binding.root.showSnackbar(it, true)
                },
                onUpdateSuccess = {
                    setResult(Activity.RESULT_OK)
                },
                onMembershipMarkClick = ::onRouteToMembership,
            )
        }
    }

    /**
     * The launcher is registered as a property initializer so registration happens during
     * construction, as AndroidX requires registration before the activity starts.
     */
    private val membershipLoginContract = registerForActivityResult(LoginActivity.LoginContract()) {
        if (it) {
            startActivity(MembershipListActivity.getIntent(this))
        }
    }

    fun onRouteToMembership() {
        if (LoginKits.isLogin()) {
            startActivity(MembershipListActivity.getIntent(this))
        } else {
            membershipLoginContract.launch()
        }
    }

    companion object {
        private const val ARGS_MODEL_ID = "ARGS_MODEL_ID"

        /**
         * The extra key written here must equal ARGS_MODEL_ID, which initViews reads.
         */
        fun getIntent(context: Context, modelId: String): Intent {
            return Intent(context, ModelEditActivity::class.java).apply {
                this.putExtras(bundleOf("ARGS_MODEL_ID" to modelId))
            }
        }
    }

    class ModelEditContract : ActivityResultContract<String, Boolean>() {
        override fun createIntent(context: Context, input: String): Intent {
            return getIntent(context, input)
        }

        /**
         * Any other code, such as the cancel from a back press, gives false.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return resultCode == Activity.RESULT_OK
        }

    }
}
