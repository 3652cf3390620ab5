/*
 * Hosts the artwork edit screen. A caller launches it through the contract with an artwork id and
 * receives whether the edit succeeded. In onCreate, the id is read from the intent extras and the
 * view model loads that artwork before the Compose screen is set.
 */
package art.pixai.pixai.ui.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.core.os.bundleOf

import art.pixai.pixai.ui.base.BaseActivity

class EditArtworkActivity : BaseActivity() {
  companion object {
    private const val ARGS_ARTWORK_ID = "ARGS_ARTWORK_ID"

    fun getIntent(context: Context, artworkId: String): Intent {
      val intent = Intent(context, EditArtworkActivity::class.java)
      intent.putExtras(bundleOf(ARGS_ARTWORK_ID to artworkId))
      return intent
    }
  }

  /**
   * Launching with an artwork id returns true only when the activity finished with RESULT_OK.
   */
  class EditArtworkUpdateContract : ActivityResultContract<String, Boolean>() {
    override fun createIntent(context: Context, input: String): Intent {
      return getIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
      // Every other code maps to false, including RESULT_CANCELED from a back press or an error.
      return resultCode == Activity.RESULT_OK
    }
  }

  private val vm by viewModels<EditArtworkVM>()
  private var artworkId: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    parseIntent(intent)
    setContent {
      // navigateUp passes null on success, which sets RESULT_OK and finishes. A non-null error
      // sets RESULT_CANCELED and keeps the activity open.
      EditArtworkScreen(
          vm = vm,
          navigateUp = { err ->
            setResult(if (err == null) {
              RESULT_OK
            } else RESULT_CANCELED)
            if (err == null) {
              finish()
            }
          },
      )
    }
  }

  private fun parseIntent(intent: Intent?) {
    intent ?: return
    // If extras or the key are missing, artworkId stays null and no artwork load is requested.
    artworkId = intent.extras?.getString(ARGS_ARTWORK_ID)
    artworkId?.let {
      vm.getArtwork(it)
    }
  }
}
