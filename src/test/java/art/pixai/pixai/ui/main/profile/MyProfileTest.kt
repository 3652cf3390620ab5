/*
 * Exercises MainActivity's profile tab for freshly made users: listing and bulk deleting their
 * artworks, listing liked ones, setting a cover banner through the image cropper, and logging out.
 * Each test creates users and artworks directly in db under its lock, logs in, opens the tab and
 * acts through views, then checks db for the server-side effect. The cover test drives three steps
 * by hand: the cropper started for a result, the image request the cropper makes, and the crop
 * result handed back to the main activity.
 */
package art.pixai.pixai.ui.main.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.R
import art.pixai.pixai.kits.Store
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.clickText
import art.pixai.pixai.testkit.confirmDialog
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.seedArtwork
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.testkit.tap
import art.pixai.pixai.testkit.texts
import art.pixai.pixai.testkit.textsScrollingThrough
import art.pixai.pixai.ui.login.LoginActivity
import art.pixai.pixai.ui.main.MainActivity
import art.pixai.pixai.ui.profile.CustomCropImageActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import stubs.server.id
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.Render
import java.io.File

/** My profile tab — my artworks, the ones I liked, bulk delete; logged out, login or back to the start. */
@RunWith(AppRunner::class)
class MyProfileTest {
    private val db = TestServer.server.db

    /**
     * The name is tag plus the low nine digits of System.nanoTime, so repeated calls get different
     * names; returns the new user's id.
     */
    private fun newUser(tag: String): String =
        synchronized(db) { db.newUser("${tag}_${System.nanoTime() % 1_000_000_000}", null, null, false).id }

    private fun openProfileTab(): MainActivity {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(2000)
        // The profile tab is the bottom navigation item fragmentProfile.
        tap(a.findViewById<View>(R.id.fragmentProfile)!!, 4000)
        return a
    }

    /** The card of the shown artwork titled [title]: the list's child that holds that text. */
    private fun card(a: Activity, title: String): View {
        // Depth-first search for a shown TextView whose text equals title exactly; children are
        // tried in order.
        fun find(v: View): View? = when {
            v is TextView && v.isShown && v.text.toString() == title -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var c = find(a.window.decorView) ?: error("no card '$title' in ${a.texts()}")
        // Climbs from the text view to the ancestor whose parent is the RecyclerView, which is the
        // list item itself.
        while (c.parent !is RecyclerView) c = c.parent as View
        return c
    }

    @Test
    fun listsMyArtworksAndLikesAndBulkDeleteRemovesThemOnTheServer() {
        val me = newUser("j27")
        val mine1 = seedArtwork(me, "J27 first dune", "dunes")
        val mine2 = seedArtwork(me, "J27 second dune", "dunes again")
        val kept = seedArtwork(me, "J27 kept dune", "one more")
        val liked = seedArtwork("3", "J27 liked lake", "a lake")
        // The liked artwork belongs to user 3, so it should appear under likes, not under my
        // artworks.
        synchronized(db) { db.setMark("like", me, liked, true) }
        loginAs(me)

        val a = openProfileTab()
        // The phone shows a few cards at a time: the user scrolls down the list.
        val list = card(a, "J27 kept dune").parent as RecyclerView
        val shown = a.textsScrollingThrough(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("J27 first dune", "J27 second dune", "J27 kept dune")))

        a.clickText(a.getString(R.string.likes)); settle(3000)
        assertTrue(a.texts().toString(), "J27 liked lake" in a.texts())
        // Switches back to artworks, because the card lookups below need that list shown.
        a.clickText(a.getString(R.string.artworks)); settle(1500)

        // long press starts multi-select with that card picked; a tap picks another
        assertTrue(card(a, "J27 first dune").performLongClick()); settle(500)
        // Scrolls to the top so the second card is shown when card() searches for it.
        list.scrollToPosition(0); settle(300)
        tap(card(a, "J27 second dune"), 500)
        // selected_with_count formatted with 2 confirms that both cards are picked.
        assertTrue(a.texts().toString(), a.getString(R.string.selected_with_count, 2) in a.texts())
        // The multi-mode action and then its confirm dialog delete the picked artworks.
        tap(a.findViewById<View>(R.id.funcMultiModeAction)!!, 500)
        confirmDialog(4000)

        synchronized(db) {
            // Only the two picked artworks are gone from db; the third of mine and the liked one
            // stay.
            assertFalse(mine1 in db.artworks); assertFalse(mine2 in db.artworks)
            assertTrue(kept in db.artworks); assertTrue(liked in db.artworks)
        }
        val after = a.texts()
        assertTrue(after.toString(), "J27 kept dune" in after && "J27 first dune" !in after && "J27 second dune" !in after)
    }

    /** A member without a cover taps the banner area; the picked cover is cropped (1024:342), uploaded and set on the server. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun memberCoverBannerIsCroppedAndUploaded() {
        // Copies user 2's membership onto the new user so the tab treats them as a member.
        val me = synchronized(db) {
            db.newUser("j27c_${System.nanoTime() % 1_000_000_000}", null, null, false)
                .also { it["membership"] = db.users["2"]!!["membership"] }.id
        }
        loginAs(me)
        val a = openProfileTab()
        tap(a.findViewById<View>(R.id.stubBgAddImage)!!, 500)
        // Pulls started-for-result intents in order until one targets CustomCropImageActivity; the
        // sequence ends at the first null, so first() throws if none matches.
        val cropStart = generateSequence { shadowOf(a).nextStartedActivityForResult }
            .first { it.intent.component?.className == CustomCropImageActivity::class.java.name }
        // Robolectric has no GL driver: the cropper's texture-size probe (EGL) can't load, so it gets a device's usual limit
        Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
        val crop = Robolectric.buildActivity(CustomCropImageActivity::class.java, cropStart.intent).setup().get()
        settle(500)
        // The cropper itself asks for an image; that request's intent is the one answered with the
        // picture's uri.
        val pick = shadowOf(crop).nextStartedActivityForResult
        // A 600 by 400 solid PNG is written to cache and exposed under the cropper's FileProvider
        // authority. The content resolver is then given a supplier of its bytes for that uri.
        val pic = File(a.cacheDir, "j27-cover.png").apply { writeBytes(Render.solidPng(0x884422, 600, 400)) }
        val picUri = FileProvider.getUriForFile(a, "${a.packageName}.cropper.fileprovider", pic)
        shadowOf(a.contentResolver).registerInputStreamSupplier(picUri) { pic.inputStream().readBytes().inputStream() }
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picUri)); settle(3000)
        // The crop menu item finishes the cropper; its result code and intent are handed back to
        // the main activity's request by hand.
        shadowOf(crop).clickMenuItem(com.canhub.cropper.R.id.crop_image_menu_crop); settle(3000)
        assertTrue(crop.isFinishing)
        shadowOf(a).receiveResult(cropStart.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent); settle(4000)
        synchronized(db) {
            val cover = db.users[me]!!["coverMediaId"].toString()
            assertTrue(cover != "null")
            val m = db.media[cover]!!
            // 1024/342 ≈ 2.994, and the stored cover's width over height must be within 0.05 of
            // it. For example, 1024 × 342 passes and 1024 × 360 (2.844) fails.
            assertEquals(1024.0 / 342, m.width!!.toDouble() / m.height!!, 0.05)
        }
    }

    @Test
    fun loggingOutOnTheTabOpensLoginAndCancellingGoesBackToTheStart() {
        loginAs(newUser("j27out"))
        val a = openProfileTab()
        val nav = a.findViewById<BottomNavigationView>(R.id.nav_bottom)!!
        assertEquals(R.id.fragmentProfile, nav.selectedItemId)

        // Logging out through Store must start LoginActivity for a result. Cancelling it must
        // switch the bottom navigation to fragmentImage.
        Store.instance.logout(); settle(2000)
        val login = generateSequence { shadowOf(a).nextStartedActivityForResult }
            .first { it.intent.component?.className == LoginActivity::class.java.name }
        shadowOf(a).receiveResult(login.intent, Activity.RESULT_CANCELED, null); settle(1500)
        assertEquals(R.id.fragmentImage, nav.selectedItemId)
    }
}
