/*
 * Drives the Compose edit-profile screen through its semantics tree and reads the server's user
 * record to confirm what was saved. has() searches a node and all its descendants for an exact
 * text. shown() reads the editable text of the first settable field whose subtree contains a
 * label, and tapDesc() climbs from a described node to its nearest clickable ancestor. One test
 * checks that a bio typed after the server's newer user has replaced the cached one is still
 * saved. The other saves names, bio and link, reopens the screen to read them back, then runs the
 * avatar pick-and-crop flow and checks that the uploaded media is square and owned by the user.
 */
package art.pixai.pixai.ui.profile.edit

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.FileProvider
import art.pixai.pixai.library.compose.R
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.clickNode
import art.pixai.pixai.testkit.composeNodes
import art.pixai.pixai.testkit.fillField
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.ui.main.generate.waitUntil
import art.pixai.pixai.ui.profile.CustomCropImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import stubs.server.id
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.Render
import java.io.File

/** Edit my profile — names, bio and link saved and shown; a picked avatar cropped and uploaded. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditProfileTest {
    private val db = TestServer.server.db

    /**
     * Matches whole text entries only, checking this node first and then every child recursively.
     */
    private fun SemanticsNode.has(text: String): Boolean =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || children.any { it.has(text) }

    /** The text the field labelled [label] shows. */
    private fun shown(a: Activity, label: String) = a.composeNodes()
        .first { it.config.getOrNull(SemanticsActions.SetText) != null && it.has(label) }.config.getOrNull(SemanticsProperties.EditableText)?.text

    /** Taps the node described as [desc] (or its nearest clickable parent). */
    private fun tapDesc(a: Activity, desc: String) {
        // first() throws if no node carries a description containing desc.
        var n: SemanticsNode? = a.composeNodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(desc) == true }
        // Walks up the parents; if the root is passed without any OnClick, n becomes null and the
        // next line throws.
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!(); settle(500)
    }

    /**
     * Opens with the activity's default intent and gives it three seconds to load.
     */
    private fun open() = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get().also { settle(3000) }

    @Test
    fun aBioTypedAfterTheServersNewerUserArrivesIsSaved() {
        val me = synchronized(db) { db.newUser("j30b_${System.nanoTime() % 1_000_000_000}", null, null, false).id }
        loginAs(me)
        // the name changed on the server after login: the editor shows the cached user first, then the server's
        synchronized(db) { db.users[me]!!["displayName"] = "Renamed elsewhere" }
        // Opened with the app's own intent, and without a fixed wait, so the following poll sees
        // the cached user and then the server's.
        val a = Robolectric.buildActivity(EditProfileActivity::class.java, EditProfileActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get()
        // runCatching turns the throw from shown() into null while the field is not yet there, so
        // the poll just keeps waiting.
        assertTrue(waitUntil { runCatching { shown(a, a.getString(R.string.nickname)) }.getOrNull() == "Renamed elsewhere" })
        a.fillField(a.getString(R.string.bio), "Line one\nline two")
        a.clickNode(a.getString(R.string.apply))
        // The profiles map may not exist yet, so a failed cast counts as not yet saved.
        assertTrue(waitUntil { synchronized(db) { (db.users[me]!!["profiles"] as? Map<*, *>)?.get("bio") == "Line one\nline two" } })
    }

    @Test
    fun namesBioLinkAndCroppedAvatarAreSavedAndShown() {
        val me = synchronized(db) {
            // The avatar starts as "107", so a new upload can be told apart from the seeded value
            // later.
            db.newUser("j30_${System.nanoTime() % 1_000_000_000}", null, null, false).also { it["avatarMediaId"] = "107" }.id
        }
        loginAs(me)
        val a = open()
        a.fillField(a.getString(R.string.nickname), "J30 River")
        a.fillField(a.getString(R.string.bio), "I paint rivers.")
        a.fillField(a.getString(R.string.website), "https://example.com/j30")
        a.clickNode(a.getString(R.string.apply), 3000)
        synchronized(db) {
            val u = db.users[me]!!
            assertEquals("J30 River", u["displayName"])
            assertEquals("I paint rivers.", (u["profiles"] as Map<*, *>)["bio"])
            assertEquals("https://example.com/j30", (u["profiles"] as Map<*, *>)["website"])
        }
        // The editor finishes itself once saving succeeds.
        assertTrue(a.isFinishing)

        // A second instance reads everything back from the server, not from the first screen's
        // state.
        val b = open()
        assertEquals("J30 River", shown(b, b.getString(R.string.nickname)))
        assertEquals("I paint rivers.", shown(b, b.getString(R.string.bio)))
        assertEquals("https://example.com/j30", shown(b, b.getString(R.string.website)))

        // the avatar: pick a 300×200 picture, crop it (square) in the cropper, and it is uploaded
        val pic = File(b.cacheDir, "j30-pick.png").apply { writeBytes(Render.solidPng(0x3366cc, 300, 200)) }
        // getUriForFile throws unless a FileProvider with this authority is declared and covers
        // the file's directory.
        val picUri = FileProvider.getUriForFile(b, "${b.packageName}.cropper.fileprovider", pic)
        // the picked document's bytes (a stream the JVM's decoder can read without a file descriptor)
        shadowOf(b.contentResolver).registerInputStreamSupplier(picUri) { pic.inputStream().readBytes().inputStream() }
        // The avatar is reached through its content description, which is the user's username.
        tapDesc(b, synchronized(db) { db.users[me]!!["username"].toString() })
        val pick = shadowOf(b).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        // Hands the picker's result back with the picture's URI; the screen then starts the
        // cropper for a result.
        shadowOf(b).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picUri)); settle(1000)
        val cropStart = shadowOf(b).nextStartedActivityForResult
        assertEquals(CustomCropImageActivity::class.java.name, cropStart.intent.component?.className)
        // Robolectric has no GL driver: the cropper's texture-size probe (EGL) can't load, so it gets a device's usual limit
        Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
        // The cropper is built from the intent the profile editor started, so it receives the same
        // input.
        val crop = Robolectric.buildActivity(CustomCropImageActivity::class.java, cropStart.intent).setup().get()
        settle(3000)
        // Triggers the crop through the cropper's menu item; the cropper then finishes with its
        // result.
        shadowOf(crop).clickMenuItem(com.canhub.cropper.R.id.crop_image_menu_crop); settle(3000)
        assertTrue(crop.isFinishing)
        // The cropper's own result code and intent are passed back to the editor, which uploads
        // the cropped image.
        shadowOf(b).receiveResult(cropStart.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent); settle(4000)
        synchronized(db) {
            val avatar = db.users[me]!!["avatarMediaId"].toString()
            assertNotEquals("107", avatar)
            val m = db.media[avatar]!!
            assertEquals(m.userId, me)
            // Equal width and height show the 300×200 picture was cropped square before upload.
            assertTrue("${m.width}x${m.height}", m.width != null && m.width == m.height)
        }
    }
}
