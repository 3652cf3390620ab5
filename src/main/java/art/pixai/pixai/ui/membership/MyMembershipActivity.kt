/*
 * Shows the user's membership screen in Compose inside a bound layout, passing it three view
 * models and a detail-click handler. The handler opens a fixed web page with ACTION_VIEW only when
 * the flag marks the provider as not Google, and ignores the click otherwise.
 */
package art.pixai.pixai.ui.membership

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import art.pixai.pixai.databinding.ActivityComposeWithCoordinatorBinding
import art.pixai.pixai.ui.base.BaseBindingActivity
import art.pixai.pixai.ui.setting.DynamicConfigViewModel

class MyMembershipActivity : BaseBindingActivity<ActivityComposeWithCoordinatorBinding>() {

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, MyMembershipActivity::class.java)
        }
    }

    /**
     * Each view model comes from viewModels(), so it is scoped to this activity and outlives
     * configuration changes such as rotation.
     */
    private val vm: MembershipListVM by viewModels()

    private val userMembershipVM: UserMembershipVM by viewModels()

    private val dynamicConfigViewModel: DynamicConfigViewModel by viewModels()

    override fun initViews() {
        super.initViews()
        binding.composeView.setContent {
            MyMembershipScreen(
                vm = vm,
                membershipVM = userMembershipVM,
                dynamicConfigViewModel = dynamicConfigViewModel,
                onClickDetail = ::onClickDetail
            )
        }
    }

    private fun onClickDetail(notGoogleProvider: Boolean) {
        if (!notGoogleProvider) {
            return
        }
        // ACTION_VIEW on an https Uri hands the page to whatever app handles web links.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/membership/current")))
    }

    override fun initBinding(): ActivityComposeWithCoordinatorBinding =
        ActivityComposeWithCoordinatorBinding.inflate(layoutInflater)


}
