/*
 * Checks the generation history screens against tasks seeded on the test server. The list test
 * reaches the history through the account tab and scrolls through its rows. It then selects two
 * rows by long click and tap, confirms the bulk delete, and checks both the server's tasks and the
 * screen. The sheet test opens the history from Generate, picks a task and checks that its prompt
 * lands in the prompt field. The row helper finds rows by their exact text.
 */
package art.pixai.pixai.ui.tasks

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.R
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.clickText
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.scrollIntoView
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.testkit.texts
import art.pixai.pixai.testkit.textsScrollingThrough
import art.pixai.pixai.testkit.visibleTexts
import art.pixai.pixai.ui.main.MainActivity
import art.pixai.pixai.ui.main.generate.clickTextIn
import art.pixai.pixai.ui.main.generate.db
import art.pixai.pixai.ui.main.generate.dump
import art.pixai.pixai.ui.main.generate.latestDialogRoot
import art.pixai.pixai.ui.main.generate.newUser
import art.pixai.pixai.ui.main.generate.openGenerate
import art.pixai.pixai.ui.main.generate.seedTask
import art.pixai.pixai.ui.main.generate.shown
import art.pixai.pixai.ui.main.generate.shownViews
import art.pixai.pixai.ui.main.generate.tap
import art.pixai.pixai.ui.main.generate.waitUntil
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** My generation history lists my tasks; a bulk delete removes the chosen ones; Generate's history sheet opens one. */
@RunWith(AppRunner::class)
class HistoryJobTest {

    /** The row of the history list that shows [text]. */
    private fun MainActivity.row(text: String): View {
        // Takes the first shown TextView with exactly that text and climbs its parents until the
        // next parent is a RecyclerView. The result is the item view that a click or long click
        // acts on; no match throws.
        var v: View = shownViews(window.decorView, android.widget.TextView::class.java).first { it.text.toString() == text }
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    @Test
    fun listsMyTasksAndDeletesInBulk() {
        val user = newUser("hist", 1_000)
        // seedTask returns the task's id, which the db checks below use.
        val keep = seedTask(user, "keep this meadow", finish = true)
        val a = seedTask(user, "drop this canyon", finish = true)
        val b = seedTask(user, "drop this glacier", finish = true)
        loginAs(user)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(2000)
        activity.clickText(activity.getString(R.string.label_account))
        settle(2000)
        activity.clickText(activity.getString(R.string.generation_tasks))
        assertTrue("history: ${activity.texts()}", waitUntil(8000) { "drop this glacier" in activity.texts() })
        // The phone shows a few rows at a time: the user scrolls down the list, then back up.
        val list = activity.row("drop this glacier").parent as RecyclerView
        // Collects texts while scrolling through the list; scrolling back to the top afterwards
        // returns the list to where the selection starts.
        val seen = activity.textsScrollingThrough(list)
        assertTrue("history: $seen", seen.containsAll(listOf("keep this meadow", "drop this canyon", "drop this glacier")))
        list.scrollToPosition(0); settle(300)

        // A long click starts selection with this row and a tap adds the next one. The multi-mode
        // action asks for confirmation, which the dialog's positive button gives.
        activity.row("drop this canyon").performLongClick()
        settle(500)
        tap(activity.row("drop this glacier"))
        tap(activity.shown(R.id.funcMultiModeAction)!!)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(2500)

        synchronized(db) {
            // Both chosen tasks are gone from the server, and the unchosen one stays.
            assertFalse(a in db.tasks); assertFalse(b in db.tasks); assertTrue(keep in db.tasks)
        }
        assertTrue(waitUntil { "drop this canyon" !in activity.texts() })
        assertEquals(true, "keep this meadow" in activity.texts())
    }

    @Test
    fun generateHistorySheetOpensATask() {
        val user = newUser("hisg", 1_000)
        seedTask(user, "a lighthouse at noon", finish = true)
        val activity = openGenerate(user)
        // The tasks button is scrolled into view before the tap; the sheet is the root of the
        // newest dialog.
        tap(scrollIntoView(activity.shown(R.id.funcTasks)!!))
        val sheet = latestDialogRoot()
        assertTrue("history sheet: ${dump(sheet)}", waitUntil { "a lighthouse at noon" in visibleTexts(sheet) })
        clickTextIn(sheet, "a lighthouse at noon")
        val prompt = activity.shown<TextInputLayout>(R.id.param_prompts)!!.editText!!
        // Trimmed, so whitespace around the copied prompt doesn't matter.
        assertTrue("prompt: ${prompt.text}", waitUntil { prompt.text.toString().trim() == "a lighthouse at noon" })
    }
}
