/*
 * Hosts the profile editing Compose screen inside a view-binding activity, setting it as the
 * binding's compose view content during initViews. The screen's callbacks drive the activity. Back
 * closes it. A null response from either the user or the profile update counts as success, is
 * tracked and closes the activity. Messages show as a snackbar on the root view.
 */
package art.pixai.pixai.ui.profile.edit

import android.content.Context
import android.content.Intent
import art.pixai.pixai.databinding.ActivityComposeWithCoordinatorBinding
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.ui.base.BaseBindingActivity
import art.pixai.pixai.ui.profile.EditProfileScreen
import io.zalvovio.lib_tracker.TrackerService

class EditProfileActivity: BaseBindingActivity<ActivityComposeWithCoordinatorBinding>() {
    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, EditProfileActivity::class.java)
        }
    }


    override fun initBinding(): ActivityComposeWithCoordinatorBinding {
        return  ActivityComposeWithCoordinatorBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        super.initViews()
        binding.composeView.setContent {
            EditProfileScreen(
                backButtonClickCallback = {
                    finish()
                },
                userUpdateCallback = {response->
                    if (response == null ) {
                        // A non-null response leaves the activity open and is not used here.
                        TrackerService.track("update_profile_success")
                        finish()
                    }
                },
                profileUpdateCallback = {response->
                    if (response == null ) {
                        // Both update callbacks log the same event name, so tracking alone cannot
                        // tell which update succeeded.
                        TrackerService.track("update_profile_success")
                        finish()
                    }
                },
                showSnackbar = {msg->
                    binding.root.showSnackbar(msg, true)
                }
            )
        }
    }
}
