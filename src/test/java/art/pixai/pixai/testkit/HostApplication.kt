package art.pixai.pixai.testkit

import art.pixai.pixai.MainApplication
import com.blankj.utilcode.util.Utils

/**
 * The app as the test host runs it (robolectric.properties names it). A device creates the
 * manifest's content providers before the application, and utilcode's provider initialises it
 * there; Robolectric creates none, so this does what that provider does.
 */
class HostApplication : MainApplication() {
    override fun onCreate() {
        Utils.init(this)
        super.onCreate()
    }
}
