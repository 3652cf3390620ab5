/*
 * Tests of EditArtworkActivity against the test server, both logged in as the owner, user 2. The
 * first reaches the editor through the detail screen's more menu and builds it from the intent the
 * detail screen fired. The second opens the editor directly through getIntent. Each test changes
 * tags through clickNode and presses update. It then reads the stored artwork back from db as a
 * copy, taken under the lock.
 */
package art.pixai.pixai.ui.edit

import android.app.Activity
import android.view.View
import art.pixai.pixai.R
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.clickNode
import art.pixai.pixai.testkit.fillField
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.seedArtwork
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.testkit.tap
import art.pixai.pixai.ui.detail.ImageDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowListPopupWindow

/** The owner edits an artwork from its detail menu; the new title and tags are saved. */
@RunWith(AppRunner::class)
class EditArtworkTest {
    @Test
    fun editedTitleAndTagsAreSaved() {
        loginAs("2")
        // The artwork starts with one tag, landscape, and uses media 101.
        val id = seedArtwork("2", "Untitled sky", "a sky over the sea", mediaId = "101", tags = listOf("landscape"))
        val detail = Robolectric.buildActivity(ImageDetailActivity::class.java, ImageDetailActivity.getIntent(RuntimeEnvironment.getApplication(), id))
            .setup().get()
        settle(3000)
        tap(detail.findViewById<View>(R.id.func_more), 300)
        // For the owner, Edit is the first item of the more menu.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0) // Edit
        settle(300)
        // The editor is built from this captured intent, so it gets exactly the extras the detail
        // screen sent.
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(EditArtworkActivity::class.java.name, intent.component?.className)

        val edit = Robolectric.buildActivity(EditArtworkActivity::class.java, intent).setup().get()
        settle(3000)
        // The title field is found by its current text and replaced with the new title.
        edit.fillField("Untitled sky", "Sky at dusk")
        edit.clickNode("sky") // a recommended tag (the seeded "Red dusk" on the same image carries it)
        edit.clickNode(edit.getString(R.string.func_update), 2000)

        val db = TestServer.server.db
        // toMap copies the stored map inside the lock, so the assertions below do not read a map
        // the server could still change.
        val saved = synchronized(db) { db.artworks[id]!!.toMap() }
        assertEquals("Sky at dusk", saved["title"])
        // Tag order is kept: the existing tag first, then the one picked.
        assertEquals(listOf("landscape", "sky"), saved["tags"])
        assertTrue(edit.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
    }

    /** Unpicking the contest tag of a contest entry takes the artwork out of the contest. */
    @Test
    fun droppingTheContestTagLeavesTheContest() {
        loginAs("2")
        val id = seedArtwork("2", "Spring entry", "blossoms", mediaId = "104", tags = listOf("Spring Contest"))
        val db = TestServer.server.db
        // A challenge key in extra marks the artwork as a contest entry.
        synchronized(db) { (db.artworks[id]!!["extra"] as MutableMap<String, Any?>)["challenge"] = 1 }
        val edit = Robolectric.buildActivity(EditArtworkActivity::class.java, EditArtworkActivity.getIntent(RuntimeEnvironment.getApplication(), id))
            .setup().get()
        settle(3000)
        // Clicking a tag that is already picked unpicks it.
        edit.clickNode("Spring Contest")
        edit.clickNode(edit.getString(R.string.func_update), 2000)

        val saved = synchronized(db) { db.artworks[id]!!.toMap() }
        assertEquals(emptyList<String>(), saved["tags"])
        // Leaving the contest removes the challenge key from extra altogether.
        assertFalse(saved.toString(), (saved["extra"] as Map<*, *>).containsKey("challenge"))
    }
}
