/*
 * Shows the market screen from an inflated view binding and closes it when the toolbar's
 * navigation icon is tapped. Callers can open it with the plain intent from getIntent or launch it
 * through ResultContract; neither path sends input to the screen or reads data back from it.
 */
package art.pixai.pixai.ui.loramkt.market

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import art.pixai.pixai.databinding.ActivityLoraMktBinding
import art.pixai.pixai.ui.base.BaseBindingActivity

class LoraMktActivity : BaseBindingActivity<ActivityLoraMktBinding>() {

    override fun initBinding(): ActivityLoraMktBinding =
        ActivityLoraMktBinding.inflate(layoutInflater)

    override fun initViews() {
        super.initViews()
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, LoraMktActivity::class.java)
        }
    }

    class ResultContract : ActivityResultContract<Unit, Unit>() {
        override fun createIntent(context: Context, input: Unit): Intent {
            return Intent(context, LoraMktActivity::class.java)
        }

        /**
         * Ignores the result code and intent, so the launcher callback only reports that the
         * screen has finished.
         */
        override fun parseResult(resultCode: Int, intent: Intent?) {
        }


    }

}
