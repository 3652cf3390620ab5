package art.pixai.pixai.ui.upload

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.clickNode
import art.pixai.pixai.testkit.composeNodes
import art.pixai.pixai.testkit.logAppErrors
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.recentWarnings
import art.pixai.pixai.testkit.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.Render

/** J14: a picked image file is uploaded and becomes an artwork of mine. */
@RunWith(AppRunner::class)
class UploadArtworkTest {
    private fun SemanticsNode.wordless(): Boolean = config.getOrNull(SemanticsProperties.Text) == null &&
        config.getOrNull(SemanticsProperties.ContentDescription) == null && children.all { it.wordless() }

    @Test
    fun uploadedImageBecomesMyArtwork() {
        loginAs("3")
        logAppErrors()
        val png = Render.solidPng(0x3366cc, 64, 48)
        val uri = Uri.parse("content://picked.files/upload-${System.nanoTime()}") // no provider: the registered stream answers
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { png.inputStream() }

        val a = Robolectric.buildActivity(UploadArtworkActivity::class.java, UploadArtworkActivity.getIntent(app)).setup().get()
        settle(1000)
        // The picture area (a plain box with a plus sign) opens the photo picker.
        val picker = a.composeNodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null &&
            it.config.getOrNull(SemanticsActions.ScrollBy) == null && it.wordless() }
        picker.config[SemanticsActions.OnClick].action!!()
        settle(300)
        val request = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        settle(3000)

        a.clickNode("Upload", 3000)
        val db = TestServer.server.db
        val mine = synchronized(db) {
            db.artworks.values.filter { it["authorId"] == "3" && db.media[it["mediaId"]]?.bytes?.contentEquals(png) == true }
        }
        assertEquals(recentWarnings() + "\ntoast: " + ShadowToast.getTextOfLatestToast(), 1, mine.size)
        assertTrue(a.isFinishing)
    }
}
