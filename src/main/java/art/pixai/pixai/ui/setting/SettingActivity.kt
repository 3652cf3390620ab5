/*
 * Hosts the settings screen: the activity inflates a binding whose compose view renders
 * SettingScreen. It passes SettingScreen the optional navigation target read from the launch
 * intent, plus callbacks for opening profile editing, logging out and showing snackbars on the
 * root view. Callers build the launch intent through the companion, which stores the NormalNav
 * under the same key that initViews reads back.
 */
package art.pixai.pixai.ui.setting

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.databinding.ActivitySettingsBinding
import art.pixai.pixai.kits.IntercomHelper
import art.pixai.pixai.kits.Store
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.nav.NormalNav
import art.pixai.pixai.ui.base.BaseBindingActivity
import art.pixai.pixai.ui.profile.edit.EditProfileActivity
import io.intercom.android.sdk.Intercom
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.launch

class SettingActivity : BaseBindingActivity<ActivitySettingsBinding>() {

    companion object {
        private const val TAG = "SettingActivity"
        private const val EXTRA_NAV = "nav"
        fun getIntent(context: Context) = Intent(context, SettingActivity::class.java)
        fun getIntent(context: Context, nav: NormalNav) =
            Intent(context, SettingActivity::class.java).apply {
                putExtra(EXTRA_NAV, nav)
            }
    }

    override fun initBinding() = ActivitySettingsBinding.inflate(layoutInflater)

    override fun initViews() {
        super.initViews()

        // This yields null when the intent came from the one-argument getIntent or holds a value
        // of another type, so SettingScreen receives a nullable nav.
        @Suppress("DEPRECATION")
        val nav = intent.getSerializableExtra(EXTRA_NAV) as? NormalNav

        binding.composeView.apply {
            setContent {
                SettingScreen(
                    nav = nav,
                    profileClick = ::routeToEditProfile,
                    logoutClick = ::logout,
                    showSnackbar = {
                        binding.root.showSnackbar(
                            it,
                            true
                        )
                    }
                )
            }
        }

        // The help button stays hidden; its click opens Intercom
        binding.fabHelper.apply {
            visibility = View.GONE
            clickWithDebounce {
                TrackerService.track("intercom_click")
                Intercom.client().present()
            }
        }
    }

    private fun routeToEditProfile() {
        startActivity(EditProfileActivity.getIntent(this))
    }

    private fun logout() {
        // The Store and Intercom logouts run in a coroutine on the activity's lifecycle scope,
        // while the tracker call and finish below run immediately without waiting for them.
        lifecycleScope.launch {
            Store.instance.logout()
            IntercomHelper.logout()
        }
        TrackerService.userLoggedOut()
        finish()
    }

}
