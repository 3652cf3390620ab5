/*
 * Tests that drive ImageDetailActivity under Robolectric against the in-process test server. Each
 * test logs in, or stays a guest, and seeds an artwork. It opens the viewer through open, then
 * acts on its views, its dialogs or its more menu. Finally it checks the server's records in db,
 * or the intent of the next started activity. Every read or write of db is done under its lock,
 * because the app's requests change the same object. The more menu is built for the viewer: a
 * non-owner sees Report at position 0, and the owner sees Edit at 0 and Delete at 1.
 */
package art.pixai.pixai.ui.detail

import android.content.ContentUris
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ListPopupWindow
import androidx.appcompat.app.AlertDialog
import art.pixai.pixai.R
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.confirmDialog
import art.pixai.pixai.testkit.latestDialog
import art.pixai.pixai.testkit.logAppErrors
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.recentWarnings
import art.pixai.pixai.testkit.scrollIntoView
import art.pixai.pixai.testkit.seedArtwork
import art.pixai.pixai.testkit.seedFinishedTask
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.testkit.tap
import art.pixai.pixai.testkit.texts
import art.pixai.pixai.ui.login.LoginActivity
import art.pixai.pixai.ui.loramkt.detail.GenerationModelMktDetailActivity
import art.pixai.pixai.ui.main.generate.GenerateActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowListPopupWindow
import org.robolectric.shadows.ShadowToast
import stubs.server.obj

/** An artwork opened from a gallery tile, and what its viewer does with it. */
@RunWith(AppRunner::class)
class ImageDetailTest {
    /**
     * Database of the shared test server. The app's requests write into this same object, so the
     * tests both seed it and read the results back from it.
     */
    private val db = TestServer.server.db

    /**
     * Builds the activity from its own getIntent with the artwork id and runs setup, which takes
     * it through create, start and resume. It then calls settle(3000) so the detail request can
     * answer before the caller reads texts.
     */
    private fun open(id: String): ImageDetailActivity =
        Robolectric.buildActivity(ImageDetailActivity::class.java, ImageDetailActivity.getIntent(RuntimeEnvironment.getApplication(), id))
            .setup().get().also { settle(3000) }

    /**
     * The position is counted in the menu as built for the current viewer, so the same number
     * means Report for others and Delete-side items for the owner (see the calls below).
     */
    private fun moreMenu(a: ImageDetailActivity, position: Int) {
        tap(a.findViewById<View>(R.id.func_more), 300)
        // The isShowing check makes the test fail here if the tap opened no popup, rather than
        // clicking an item in a stale one.
        val popup: ListPopupWindow = ShadowListPopupWindow.getLatestListPopupWindow()
        assertTrue(popup.isShowing)
        popup.performItemClick(position)
        settle(300)
    }

    @Test
    fun othersArtworkShowsItsTextsAndTakesLikeReportAndReuse() {
        // User 3 views an artwork seeded for user 2, so the screen is in its non-owner mode and
        // the author shown is expected to be "Hana".
        loginAs("3")
        // Arguments are the author id, the title and the prompt text, which the screen shows as a
        // description.
        val id = seedArtwork("2", "Morning tide", "waves under a pale morning sky")
        val a = open(id)
        val shown = a.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Morning tide", "Hana", "waves under a pale morning sky")))

        tap(a.findViewById(R.id.like_btn))
        // The like counts only once the server holds a like mark from user 3 on this artwork.
        assertTrue(synchronized(db) { db.mark("like", "3", id) })

        moreMenu(a, 0) // others get Report only
        // The report is recorded only after its dialog is confirmed; it must name this artwork,
        // type ARTWORK and the reporting user.
        confirmDialog()
        assertTrue(synchronized(db) { db.reports.any { it["refId"] == id && it["refType"] == "ARTWORK" && it["userId"] == "3" } })

        // scrollIntoView comes first because the button may lie below the visible part of the
        // screen.
        tap(scrollIntoView(a.findViewById<View>(R.id.func_use_as_reference)!!), 300)
        confirmDialog(300)
        // nextStartedActivity hands over the intent the viewer fired; GenerateActivity is then
        // built from that very intent, so its extras are what the viewer passed.
        val next = shadowOf(a).nextStartedActivity
        assertEquals(GenerateActivity::class.java.name, next.component?.className)
        val generate = Robolectric.buildActivity(GenerateActivity::class.java, next).setup().get()
        settle(3000)
        // A contains check: the prompt only has to appear inside some text shown by the generate
        // screen.
        assertTrue(generate.texts().toString(), generate.texts().any { it.contains("waves under a pale morning sky") })
    }

    @Test
    fun wholeNumberNsfwScoresKeepTheDescription() {
        loginAs("3")
        val id = seedArtwork("2", "Still harbour", "boats at rest")
        // JSON has no separate integers: a score of exactly 0 or 1 reaches the app as an Int
        synchronized(db) { db.artworks[id]!!["extra"] = obj("description" to "Painted at dawn",
            "nsfwPredict" to obj("drawings" to 1, "hentai" to 0, "neutral" to 0, "porn" to 0, "sexy" to 0)) }
        // The description must still be shown when every score arrives as a whole number (drawings
        // 1, the rest 0).
        val shown = open(id).texts()
        assertTrue(shown.toString(), "Painted at dawn" in shown)
    }

    @Test
    fun ownerDeletesTheArtwork() {
        loginAs("2")
        val id = seedArtwork("2", "To be removed", "an empty room")
        val a = open(id)
        moreMenu(a, 1) // Edit, Delete
        confirmDialog()
        // Deleting removes the artwork's key from db.artworks, not just a flag on it.
        assertFalse(synchronized(db) { id in db.artworks })
        assertTrue(a.isFinishing)
    }

    /** The reason the user picks in the report dialog is the reason the server gets. */
    @Test
    fun reportSendsThePickedReason() {
        loginAs("3")
        val id = seedArtwork("2", "Reported", "a plain wall")
        val a = open(id)
        moreMenu(a, 0)
        val list = (latestDialog() as AlertDialog).listView
        // The spam reason is found by its localized label, so the test does not depend on where it
        // sits in the list.
        val spam = (0 until list.adapter.count).first { list.adapter.getItem(it) == a.getString(R.string.report_reasons_spam) }
        // Clicks through the list view with the item's own view and id, as a finger tap on that
        // row would.
        list.performItemClick(list.adapter.getView(spam, null, list), spam, list.adapter.getItemId(spam))
        confirmDialog()
        // The server stores the reason's code, so the label picked in the dialog must arrive as
        // "SPAM".
        assertEquals("SPAM", synchronized(db) { db.reports.last { it["refId"] == id }["reason"] })
    }

    /** Prompts the author hid are hidden from others, and "use as reference" does not pass them on. */
    @Test
    fun hiddenPromptsStayHiddenFromOthersAlsoWhenReused() {
        loginAs("3")
        val id = seedArtwork("2", "Secret recipe", "a secret prompt nobody sees")
        // The flag is set in the database before the screen opens, so the detail response already
        // carries it.
        synchronized(db) { db.artworks[id]!!["hidePrompts"] = true }
        val a = open(id)
        assertTrue(a.texts().toString(), a.texts().contains(a.getString(R.string.hidden_by_author)))
        assertFalse(a.texts().any { it.contains("secret prompt") })
        tap(scrollIntoView(a.findViewById<View>(R.id.func_use_as_reference)!!), 300)
        confirmDialog(300)
        // The prompts extra is present but empty: the hidden prompt text is not handed to the
        // generate screen.
        assertEquals("", shadowOf(a).nextStartedActivity.getStringExtra("ARGS_REF_PROMPTS"))
    }

    /** A guest's like opens the login screen and likes nothing. */
    @Test
    fun guestLikeAsksToLogIn() {
        // No loginAs call, so the viewer is a guest when the like is tapped.
        val id = seedArtwork("2", "Guest view", "a quiet harbour")
        val a = open(id)
        tap(a.findViewById(R.id.like_btn))
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity?.component?.className)
        // No like mark from anyone on this artwork.
        assertTrue(synchronized(db) { db.markers("like", id).isEmpty() })
    }

    /** An artwork made by a task downloads from its viewer to the gallery, and shows its LoRA as a chip that opens the model. */
    @Test
    fun taskArtworkDownloadsAndShowsItsLoraChipWhichOpensTheModel() {
        loginAs("3")
        logAppErrors()
        // The task's parameters carry a lora entry, which the viewer turns into the chip checked
        // below.
        val taskId = seedFinishedTask("2", "a watercolor harbour", mapOf("lora" to mapOf("413" to 0.7)))
        // The artwork shares the task's media, so the saved file can be compared with the bytes
        // the server holds.
        val id = seedArtwork("2", "Harbour", "a watercolor harbour", mediaId = synchronized(db) { db.tasks[taskId]!!["mediaId"].toString() })
        // Linking the artwork to its task is what lets the viewer find the task's LoRA.
        synchronized(db) { db.artworks[id]!!["taskId"] = taskId }
        val a = open(id)
        // "Watercolour" is the name shown on the LoRA chip.
        assertTrue(a.texts().toString(), a.texts().contains("Watercolour"))

        // Tapping the main image opens a dialog; its func_share button is the one that saves the
        // image.
        tap(a.findViewById(R.id.main_image), 300)
        tap(latestDialog().findViewById(R.id.func_share), 3000)
        // On failure, the message lists recent warnings.
        assertEquals(recentWarnings(), a.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast())
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI // Robolectric's FakeMediaProvider keeps the rows and writes real files
        // Sorting by _id DESC puts the newest row, the one just saved, first.
        val saved = a.contentResolver.query(images, arrayOf(MediaStore.MediaColumns._ID), null, null, "_id DESC")!!.use { it.moveToFirst(); ContentUris.withAppendedId(images, it.getLong(0)) }
        // The saved file must match the server's media bytes exactly.
        assertArrayEquals(synchronized(db) { db.media[db.artworks[id]!!["mediaId"]]!!.bytes }, a.contentResolver.openInputStream(saved)!!.use { it.readBytes() })

        // The first child of the container is the single chip for the task's LoRA.
        val chip = a.findViewById<ViewGroup>(R.id.lorasContainer)!!.getChildAt(0)
        tap(scrollIntoView(chip), 300)
        assertEquals(GenerationModelMktDetailActivity::class.java.name, shadowOf(a).nextStartedActivity?.component?.className)
    }
}
