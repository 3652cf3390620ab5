/*
 * Shows DebugInfoScreen as the whole Compose content of an activity. Callers launch it through the
 * companion's intent builder, which adds no extras, so the screen gets no input.
 */
package art.pixai.pixai.ui.debuginfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import art.pixai.pixai.ui.base.BaseActivity

class DebugInfoActivity : BaseActivity() {

    companion object {
        fun getIntent(context: Context): Intent {
            val intent = Intent(context, DebugInfoActivity::class.java)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            DebugInfoScreen()
        }
    }
}
