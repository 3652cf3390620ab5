/*
 * Drives the generate screen's fill section under Robolectric. Two tests type two searches into
 * one section's search sheet and wait for the second query's results to replace the first. The
 * other two build an inpaint job, one from an uploaded picked image and one from a finished task
 * imported from my tasks. Both confirm the inpaint editor, enter a prompt, press generate, then
 * read this user's newest task from db. The checks look at that task's single controlNets entry:
 * its type, the image size, and the pixels of the mask or image. Each test makes its own user, and
 * tasks are matched by userId, so tasks left by other tests are ignored.
 */
package art.pixai.pixai.ui.main.generate.type

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.EditorInfo
import art.pixai.pixai.R
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.clickText
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.testkit.texts
import art.pixai.pixai.testkit.visibleTexts
import art.pixai.pixai.ui.main.generate.clickTextIn
import art.pixai.pixai.ui.main.generate.db
import art.pixai.pixai.ui.main.generate.dump
import art.pixai.pixai.ui.main.generate.latestDialogRoot
import art.pixai.pixai.ui.main.generate.newUser
import art.pixai.pixai.ui.main.generate.openGenerate
import art.pixai.pixai.ui.main.generate.picked
import art.pixai.pixai.ui.main.generate.seedTask
import art.pixai.pixai.ui.main.generate.shown
import art.pixai.pixai.ui.main.generate.shownAll
import art.pixai.pixai.ui.main.generate.tap
import art.pixai.pixai.ui.main.generate.waitUntil
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import javax.imageio.ImageIO
import kotlin.math.abs

/** An uploaded image, or one imported from my tasks, with a marked region makes an inpaint task carrying the image and its mask; the screen's LoRA search shows the last search made. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InpaintJobTest {

    /** In the section [sectionId]'s search sheet, [first] and then [second] are searched; [kept] stays listed, [dropped] goes. */
    private fun lastSearchIsShown(sectionId: Int, first: String, second: String, kept: String, dropped: String) {
        val activity = openGenerate(newUser("lsearch", 50_000))
        activity.clickText(activity.getString(R.string.fill_generative_fill_title))
        settle(1500)
        // shownAll under the section's view must give exactly one funcSearch view; single() fails
        // the test if the section holds none or several.
        val search = shownAll(activity.shown<View>(sectionId)!!, R.id.funcSearch).single()
        // Scrolls the whole search button into view at once (the true flag) so the tap lands on a
        // shown view.
        search.requestRectangleOnScreen(Rect(0, 0, search.width, search.height), true)
        // The server answers nothing until the second search is made, so the first one is still loading
        synchronized(db) {
            tap(search, 1500)
            val field = latestDialogRoot().findViewById<TextInputLayout>(R.id.searchBar)!!.editText!!
            // Order matters: the first query goes out first, so it is the request still pending
            // when the second one arrives.
            for (q in listOf(first, second)) {
                field.setText(q)
                // Sending IME_ACTION_SEARCH to the field acts like pressing the keyboard's search
                // key.
                field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
                settle(500)
            }
        }
        val sheet = latestDialogRoot()
        // The dialog root is read again after the lock is released. The wait passes only when the
        // second query's result is listed and the first one's is gone. For the LoRA case that
        // means 'Hana style' shown and 'Watercolour' absent.
        assertTrue(visibleTexts(sheet).toString(), waitUntil(15000) { visibleTexts(sheet).let { kept in it && dropped !in it } })
    }

    @Test
    fun aLoraSearchMadeWhileTheLastOneLoadsIsTheOneShown() =
        lastSearchIsShown(R.id.generateLoraView, "Water", "Hana", "Hana style", "Watercolour")

    @Test
    fun aModelSearchMadeWhileTheLastOneLoadsIsTheOneShown() =
        lastSearchIsShown(R.id.generateModelView, "Anime", "Classic", "Classic Base", "Anime Base XL")

    @Test
    fun uploadMarkAndInpaint() {
        val user = newUser("fill", 50_000)
        val activity = openGenerate(user)
        activity.clickText(activity.getString(R.string.fill_generative_fill_title))
        settle(1500)

        // The inpaint button opens a dialog, so funcUpload is looked up under that dialog's root
        // rather than the activity.
        tap(activity.shown(R.id.funcInpaint)!!)
        tap(activity.shown(R.id.funcUpload, latestDialogRoot())!!)
        // Upload must have started an activity for a result; its intent is answered with RESULT_OK
        // and picked() as data, as if the user chose that image.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertNotNull("no picker opened", pick)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked()))
        settle(1500)
        activity.clickText(activity.getString(R.string.confirm))
        settle(1500)
        // The wait checks that editInpaintContainer is no longer shown after confirming.
        assertTrue("editor still open", waitUntil { activity.shown<android.view.View>(R.id.editInpaintContainer) == null })

        activity.shown<TextInputLayout>(R.id.paramPrompts)!!.editText!!.setText("a wooden boat")
        settle(300)
        tap(activity.shown(R.id.funcGenerate)!!, 3000)

        // Takes the last task in db.tasks whose userId is this user, read under db's lock.
        val task = synchronized(db) { db.tasks.values.lastOrNull { it["userId"] == user } }
        assertNotNull("no task: ${activity.texts()}", task)
        // parameters is cast to a map and controlNets to a list. single() fails the test on zero
        // or several entries.
        val p = task!!["parameters"] as Map<*, *>
        assertTrue(p["prompts"].toString(), p["prompts"].toString().contains("wooden boat"))
        val cn = (p["controlNets"] as List<*>).single() as Map<*, *>
        assertEquals("inpaint", cn["type"])
        // Both media ids are looked up in one locked read; a missing id gives null, which the next
        // assertions catch.
        val (image, mask) = synchronized(db) { db.media[cn["mediaId"]] to db.media[cn["maskMediaId"]] }
        assertNotNull(image); assertNotNull(mask)
        // The image is expected at 400 by 300 pixels, width first.
        assertEquals(400 to 300, image!!.width to image.height)
        // the mask (sent as JPEG) is black with the marked region white
        val m = ImageIO.read(mask!!.bytes.inputStream())
        // Samples the mask on a grid every 10 pixels starting at 5, and keeps the low byte of each
        // ARGB value (blue) as the grey level. A 400 by 300 mask gives 40 × 30 = 1200 samples.
        val greys = (5 until m.width step 10).flatMap { x -> (5 until m.height step 10).map { y -> m.getRGB(x, y) and 0xFF } }
        // Needs at least one near-black sample (below 30) and one near-white sample (above 225).
        assertTrue(greys.any { it < 30 } && greys.any { it > 225 })
        // Fewer than a tenth of the samples may fall in between, which allows for JPEG blur along
        // the region's edge. With 1200 samples, at most 119 may be mid greys.
        assertTrue(greys.count { it in 30..225 } < greys.size / 10)
    }

    @Test
    fun importFromMyTasksAndInpaint() {
        val user = newUser("fimp", 50_000)
        // The seeded task's id is kept to tell it apart from the task this test makes.
        val source = seedTask(user, "a stone bridge", finish = true)
        val activity = openGenerate(user)
        activity.clickText(activity.getString(R.string.fill_generative_fill_title))
        // Waits until funcInpaint is shown instead of settling for a fixed time.
        assertTrue(waitUntil { activity.shown<android.view.View>(R.id.funcInpaint) != null })

        tap(activity.shown(R.id.funcInpaint)!!)
        // funcImport sits in the dialog opened by the inpaint button; the sheet it opens lists my
        // tasks, and the seeded one is found by its prompt text.
        tap(activity.shown(R.id.funcImport, latestDialogRoot())!!)
        val sheet = latestDialogRoot()
        assertTrue("my tasks: ${dump(sheet)}", waitUntil { "a stone bridge" in visibleTexts(sheet) })
        clickTextIn(sheet, "a stone bridge")
        assertTrue("editor not opened", waitUntil { activity.shown<android.view.View>(R.id.editInpaintContainer) != null })
        activity.clickText(activity.getString(R.string.confirm))
        assertTrue("editor still open", waitUntil { activity.shown<android.view.View>(R.id.editInpaintContainer) == null })

        activity.shown<TextInputLayout>(R.id.paramPrompts)!!.editText!!.setText("a wooden boat")
        tap(activity.shown(R.id.funcGenerate)!!)
        // The new task is any task of this user other than the seeded source. It is polled under
        // the lock because the generate request completes after the tap.
        val made = waitUntil { synchronized(db) { db.tasks.values.any { it["userId"] == user && it["id"] != source } } }
        assertTrue("no task: ${activity.texts()}", made)
        // the task's image is the imported one: its size and its colour
        val (image, imported) = synchronized(db) {
            // last() with the same filter picks the newest such task; the imported image is looked
            // up through the source task's mediaId.
            val task = db.tasks.values.last { it["userId"] == user && it["id"] != source }
            val cn = ((task["parameters"] as Map<*, *>)["controlNets"] as List<*>).single() as Map<*, *>
            db.media[cn["mediaId"]]!! to db.media[db.tasks[source]!!["mediaId"]]!!
        }
        // The imported image is expected at 512 by 512.
        assertEquals(512 to 512, image.width to image.height)
        // Both images are decoded and their centre pixel (256, 256) is read as a java.awt.Color.
        val (a, b) = listOf(image, imported).map { java.awt.Color(ImageIO.read(it.bytes.inputStream()).getRGB(256, 256)) }
        // The colours count as equal when the summed channel differences stay under 30. For
        // example, (120,80,40) against (125,78,45) gives 5+2+5 = 12.
        assertTrue("$a vs $b", abs(a.red - b.red) + abs(a.green - b.green) + abs(a.blue - b.blue) < 30)
    }
}
