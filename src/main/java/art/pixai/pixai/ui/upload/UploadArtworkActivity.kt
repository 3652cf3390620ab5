/*
 * Hosts the upload artwork screen in a Compose view inside an inflated view-binding layout. Any
 * message the screen reports is shown as a snackbar.
 */
package art.pixai.pixai.ui.upload

import android.content.Context
import android.content.Intent
import art.pixai.pixai.databinding.ActivityComposeWithCoordinatorBinding
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.ui.base.BaseBindingActivity

class UploadArtworkActivity : BaseBindingActivity<ActivityComposeWithCoordinatorBinding>() {
  override fun initBinding(): ActivityComposeWithCoordinatorBinding = ActivityComposeWithCoordinatorBinding.inflate(layoutInflater)

  companion object {
    const val TAG = "UploadArtworkActivity"

    // The intent carries no extras, so the screen starts with no input from the caller.
    fun getIntent(context: Context): Intent {
      return Intent(context, UploadArtworkActivity::class.java)
    }
  }

  override fun initViews() {
    super.initViews()

    // Each message the screen passes back is shown as a snackbar on the binding's root view.
    binding.composeView.setContent {
      UploadArtworkScreen { message ->
        binding.root.showSnackbar(message, true)
      }
    }
  }
}
