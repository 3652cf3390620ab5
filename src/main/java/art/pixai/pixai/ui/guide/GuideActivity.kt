/*
 * Hosts the Compose guide screen in a full-screen activity with a transparent status bar, and
 * closes itself when the screen invokes its next-step callback.
 */
package art.pixai.pixai.ui.guide

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import art.pixai.pixai.ui.base.BaseActivity

class GuideActivity : BaseActivity() {
    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, GuideActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These layout flags let the Compose content draw behind the status and navigation bars.
        window?.let { window ->
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        }
        setContent {
            GuideScreen(
                routeToNext = remember(this) {
                    {
                        routeToNext()
                    }
                }
            )
        }
    }

    private fun routeToNext() {
        finish()
    }
}
