/*
 * Hosts the Lora training screen, inflating its view binding and getting a LoraTrainVM scoped to
 * this activity. The toolbar navigation button and the back press both lead to the same
 * confirmation dialog. The activity closes only when the user presses confirm in that dialog.
 */
package art.pixai.pixai.ui.loramkt.train

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import art.pixai.pixai.R
import art.pixai.pixai.databinding.ActivityLoraTrainBinding
import art.pixai.pixai.lora.train.LoraTrainVM
import art.pixai.pixai.ui.base.BaseAlertDialogBuilder
import art.pixai.pixai.ui.base.BaseBindingActivity

class LoraTrainActivity : BaseBindingActivity<ActivityLoraTrainBinding>() {

    private val vm : LoraTrainVM by viewModels()

    override fun initBinding(): ActivityLoraTrainBinding {
        return ActivityLoraTrainBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        super.initViews()

        binding.toolbar.setNavigationOnClickListener {
            showFinishCheckDialog()
        }
    }



    override fun onBackPressed() {
        // Back presses are ignored while the view model reports loading. The !! means loading must
        // already hold a value, or this line throws.
        if (!vm.loading.value!!) {
            showFinishCheckDialog()
        }
    }

    private fun showFinishCheckDialog() {
        BaseAlertDialogBuilder(this, 0, false)
            .setTitle("Alert")
            .setMessage("Close will clear all data, are you sure?")
            .setPositiveButton(R.string.confirm) { dialog, _ ->
                dialog.dismiss()
                // Confirm is the only path here that closes the screen.
                finish()
            }.setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, LoraTrainActivity::class.java)
        }
    }
}
