/*
 * Activity base that resizes its window for the soft keyboard. It also sends a page_view event
 * each time it starts another activity for a result.
 */
package art.pixai.pixai.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import art.pixai.pixai.kits.lastClassName
import io.zalvovio.lib_tracker.TrackerService

open class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    @Deprecated("Deprecated in Java")
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        super.startActivityForResult(intent, requestCode, options)
        // The caller's simple class name becomes the from value. Subclasses can override pageView
        // to change what is sent.
        val fromPage = this::class.java.simpleName
        pageView(intent, fromPage)
    }

    open fun pageView(intent: Intent?, from: String): Unit {
        // This is null when the intent names no explicit component, so page_name may be sent as
        // null.
        val pageName = intent?.component?.lastClassName()
        TrackerService.track(
            "page_view",
            extras = mapOf(
                "page_name" to pageName,
                "from" to from
            )
        )
    }
}
