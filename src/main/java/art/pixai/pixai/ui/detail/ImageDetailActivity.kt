/*
 * Shows the detail screen for one artwork. The artwork id comes from either the first path segment
 * of a launching URI or an extra written by getIntent, and it is passed to the view model to load.
 * The activity hosts a single ImageDetailFragment in the binding's container and shows that
 * fragment's messages as snackbars on its root view. initArgs also makes the status bar
 * transparent and lets the layout draw behind it.
 */
package art.pixai.pixai.ui.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import art.pixai.pixai.databinding.ActivityImageDetailBinding
import art.pixai.pixai.ui.base.BaseBindingActivity
import art.pixai.pixai.ui.profile.ProfileActivity
import art.pixai.pixai.vm.detail.ImageDetailNativeVM
import com.google.android.material.snackbar.Snackbar
import com.orhanobut.logger.Logger

class ImageDetailActivity : BaseBindingActivity<ActivityImageDetailBinding>() {
  private val vm: ImageDetailNativeVM by viewModels()
  private lateinit var detailFragment: ImageDetailFragment


  override fun initBinding(): ActivityImageDetailBinding {
    return ActivityImageDetailBinding.inflate(layoutInflater)
  }

  override fun initArgs() {
    parseIntent(intent)

    window?.statusBarColor = Color.TRANSPARENT
    window?.decorView?.systemUiVisibility = (
      View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
      )
  }

  override fun initViews() {
    // A fragment the manager restored after recreation is reused, otherwise a new one is made; the
    // snackbar callback is set in both cases so it always points at the current activity instance.
    detailFragment = ((supportFragmentManager.findFragmentById(binding.fragmentContainer.id)
      as? ImageDetailFragment) ?: ImageDetailFragment()).apply {
      this.setUpSnackbarCallback(this@ImageDetailActivity::showSnackbar)
    }

    // The fragment is added only when it is not already attached, so a restored fragment is not
    // added a second time.
    if (!detailFragment.isAdded) supportFragmentManager.beginTransaction().run {
      add(binding.fragmentContainer.id, detailFragment)
      commit()
    }
  }

  private fun parseIntent(intent: Intent?) {
    if (intent == null) return

    // A launching URI takes precedence over extras; for a URI with path /abc the requested id is
    // "abc".
    if (intent.data != null) {
      intent.data?.let { data ->
        Logger.w("parseIntent, data = $data, ${data.pathSegments}")
        vm.getArtwork(data.pathSegments[0])
      }
    } else {
      intent.extras?.let {
        // If the extra is absent, an empty id is still passed to the view model.
        val id = it.getString(ARGS_ARTWORK_ID, "")
        vm.getArtwork(id)
      }
    }
  }

  private fun routeToProfile(userId: String) {
    startActivity(ProfileActivity.getIntent(this, userId))
  }

  internal fun showSnackbar(text: String) {
    Snackbar.make(binding.root, text, Snackbar.LENGTH_SHORT).show()
  }

  companion object {
    private const val ARGS_ARTWORK_ID = "ARGS_ARTWORK_ID"

    /**
     * The extra is stored under ARGS_ARTWORK_ID, the same key parseIntent reads back.
     */
    fun getIntent(context: Context, artId: String): Intent {
      return Intent(
        context,
        ImageDetailActivity::class.java
      ).apply {
        putExtras(
          bundleOf(
            ARGS_ARTWORK_ID to artId
          )
        )
      }
    }
  }
}
