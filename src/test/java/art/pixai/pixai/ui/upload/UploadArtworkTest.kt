/*
 * Drives UploadArtworkActivity under Robolectric with a fake picked file. pick finds the picture
 * area among the Compose semantics nodes, clicks it and answers the photo-picker request with
 * RESULT_OK and the given uri. The content resolver is primed beforehand, so that uri reads back
 * as known bytes. The image test uploads and then finds exactly one artwork by user 3 whose stored
 * media bytes equal the picked PNG. The video test registers a provider that reports video/mp4 and
 * checks that the preview is a VideoView set to the uri.
 */
package art.pixai.pixai.ui.upload

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.widget.VideoView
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
import art.pixai.pixai.ui.main.generate.shownViews
import art.pixai.pixai.ui.main.generate.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import stubs.server.Render

/** A picked image file is uploaded and becomes an artwork of mine. */
@RunWith(AppRunner::class)
class UploadArtworkTest {
    /**
     * True when neither the node nor any node below it has text or a content description; a bare
     * icon box counts, but a labelled button does not.
     */
    private fun SemanticsNode.wordless(): Boolean = config.getOrNull(SemanticsProperties.Text) == null &&
        config.getOrNull(SemanticsProperties.ContentDescription) == null && children.all { it.wordless() }

    /** The picture area (a plain box with a plus sign) opens the photo picker, which hands back [uri]. */
    private fun Activity.pick(uri: Uri) {
        // Takes the first clickable node that doesn't scroll and is wordless; excluding ScrollBy
        // keeps a bare scrolling container from being taken for the box.
        val picker = composeNodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null &&
            it.config.getOrNull(SemanticsActions.ScrollBy) == null && it.wordless() }
        // Calls the click action directly instead of dispatching a touch.
        picker.config[SemanticsActions.OnClick].action!!()
        settle(300)
        val request = shadowOf(this).nextStartedActivityForResult
        // Answers the picker request that was started with RESULT_OK and the uri as its data.
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun uploadedImageBecomesMyArtwork() {
        loginAs("3")
        logAppErrors()
        val png = Render.solidPng(0x3366cc, 64, 48)
        val uri = Uri.parse("content://picked.files/upload-${System.nanoTime()}") // no provider: the registered stream answers
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The lambda gives a new stream over the PNG bytes each time the uri is opened.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { png.inputStream() }

        val a = Robolectric.buildActivity(UploadArtworkActivity::class.java, UploadArtworkActivity.getIntent(app)).setup().get()
        settle(1000)
        a.pick(uri)
        settle(3000)

        a.clickNode("Upload", 3000)
        val db = TestServer.server.db
        val mine = synchronized(db) {
            // Matches on exact bytes, so only an artwork made from this upload counts; a missing
            // media entry gives null and is left out.
            db.artworks.values.filter { it["authorId"] == "3" && db.media[it["mediaId"]]?.bytes?.contentEquals(png) == true }
        }
        // On failure, the message carries recent warnings and the last toast.
        assertEquals(recentWarnings() + "\ntoast: " + ShadowToast.getTextOfLatestToast(), 1, mine.size)
        assertTrue(a.isFinishing)
    }

    /** A picked video is previewed as a video, playing the picked file. */
    @Test
    fun pickedVideoIsPreviewedAsAVideo() {
        loginAs("3")
        val uri = Uri.parse("content://picked.videos/clip-${System.nanoTime()}")
        // The picker's provider tells the file's type, as the system's does.
        ShadowContentResolver.registerProviderInternal("picked.videos", object : ContentProvider() {
            override fun onCreate() = true
            override fun getType(uri: Uri) = "video/mp4"
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        })
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { ByteArray(64).inputStream() }

        val a = Robolectric.buildActivity(UploadArtworkActivity::class.java, UploadArtworkActivity.getIntent(app)).setup().get()
        settle(1000)
        a.pick(uri)
        val shown = waitUntil { shownViews(a.window.decorView, VideoView::class.java).isNotEmpty() }
        assertTrue(recentWarnings(), shown)
        // single() also requires that there is exactly one VideoView, and it must be set to the
        // picked uri.
        assertEquals(uri.toString(), shadowOf(shownViews(a.window.decorView, VideoView::class.java).single()).videoURIString)
    }
}
