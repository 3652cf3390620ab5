/*
 * Shows the credits screen as Compose content inside a fragment and handles its membership entry
 * click. Logged-in users go straight to the membership list. Anyone else goes through the login
 * activity first, and the list opens only if login reports success. The click is tracked in both
 * cases.
 */
package art.pixai.pixai.ui.main.profile

import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.launch
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.databinding.FragmentComposeBinding
import art.pixai.pixai.kits.MembershipHolidayEvent
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.credits.CreditFragmentWrapper
import art.pixai.pixai.ui.login.LoginActivity
import art.pixai.pixai.ui.membership.MembershipListActivity
import art.pixai.pixai.ui.membership.membershipEventTrack

class ProfileCreditFragment : BaseFragment<FragmentComposeBinding>() {

    /**
     * This is a property initializer, so registration happens before the fragment starts, as the
     * activity-result API requires. The callback gets true on login success, and the null-context
     * check skips the launch if the fragment is detached.
     */
    private val membershipLoginContract: ActivityResultLauncher<Unit> = registerForActivityResult(LoginActivity.LoginContract()) {
        if (it)
            context?.let { c -> startActivity(MembershipListActivity.getIntent(c)) }
    }

    override fun initViews() {
        super.initViews()

        binding.composeView.setContent {
            CreditFragmentWrapper(membershipEntryClick = this::routeToMembership)
        }
    }

    override fun initBinding(inflater: LayoutInflater): FragmentComposeBinding =
        FragmentComposeBinding.inflate(inflater)


    private fun routeToMembership(event: MembershipHolidayEvent?) {
        if (LoginKits.isLogin())
            startActivity(MembershipListActivity.getIntent(requireContext()))
        else
            membershipLoginContract.launch()
        // Tracking runs whether or not login was needed, and before any login result comes back;
        // the event may be null.
        membershipEventTrack(event)
    }

    companion object {
        fun getNewInstance(): ProfileCreditFragment = ProfileCreditFragment()
    }
}
