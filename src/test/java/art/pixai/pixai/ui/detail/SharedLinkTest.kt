package art.pixai.pixai.ui.detail

import android.content.Intent
import android.net.Uri
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.testkit.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** A link from outside opens that artwork. */
@RunWith(AppRunner::class)
class SharedLinkTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)

    private fun handlers(intent: Intent) = app.packageManager.queryIntentActivities(intent, 0).map { it.activityInfo.name }

    @Test
    fun anArtworkLinkOpensThatArtwork() {
        val intent = link("pixai://artwork/202")
        val detail = Robolectric.buildActivity(ImageDetailActivity::class.java, intent).setup().get()
        repeat(6) { settle(500) }
        assertTrue(detail.texts().toString(), "Blue hour" in detail.texts())
        // The link goes to the artwork screen only, not to a chooser between two of the app's screens.
        assertEquals(listOf(ImageDetailActivity::class.java.name), handlers(intent))
    }
}
