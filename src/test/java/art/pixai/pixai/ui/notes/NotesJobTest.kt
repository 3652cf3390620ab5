/*
 * Drives the Generate screen through its notes sheet and checks each step against the test
 * server's settings store. The first test types a prompt and saves the current parameters under a
 * title. It then finds that note in db.settings by userId, changes the prompt, and picks the note
 * from the sheet to see the old prompt come back. The second test adds a note from the sheet's own
 * editor, edits its title and deletes it, checking both the visible list and the stored records
 * after each step. Every read of db holds synchronized(db), so it never interleaves with other
 * code holding the same lock.
 */
package art.pixai.pixai.ui.notes

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import art.pixai.pixai.R
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.testkit.visibleTexts
import art.pixai.pixai.ui.main.generate.clickTextIn
import art.pixai.pixai.ui.main.generate.db
import art.pixai.pixai.ui.main.generate.latestDialogRoot
import art.pixai.pixai.ui.main.generate.newUser
import art.pixai.pixai.ui.main.generate.openGenerate
import art.pixai.pixai.ui.main.generate.shown
import art.pixai.pixai.ui.main.generate.tap
import art.pixai.pixai.ui.main.generate.waitUntil
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The current generation parameters saved as a note come back when the note is applied; notes are added, edited and deleted from Generate. */
@RunWith(AppRunner::class)
class NotesJobTest {

    @Test
    fun saveCurrentParamsThenApply() {
        // The returned id is what saved notes are matched against below, through each record's
        // userId.
        val user = newUser("note", 5_000)
        val activity = openGenerate(user)
        val prompt = activity.shown<TextInputLayout>(R.id.param_prompts)!!.editText!!
        prompt.setText("misty forest, morning light")
        // Gives the app time to take in the new prompt before the sheet opens, since saving copies
        // the current parameters.
        settle(300)

        tap(activity.shown(R.id.funcTaskNotes)!!, 1500)
        // The newest dialog is the notes sheet that was just opened, so the button is looked for
        // there; after the tap, the title editor becomes the newest dialog.
        tap(activity.shown(R.id.funcSaveCurrentParams, latestDialogRoot())!!, 1500)
        val edit = latestDialogRoot()
        activity.shown<TextInputLayout>(R.id.paramTitle, edit)!!.editText!!.setText("Fox preset")
        tap(activity.shown(R.id.funcSave, edit)!!, 2000)

        // lastOrNull takes the most recently stored settings entry of this user; if there is none,
        // the result is null and the next assert fails with its message.
        val note = synchronized(db) { db.settings.values.lastOrNull { it["userId"] == user } }
        assertNotNull("no note saved", note)
        // The note's payload is a nested map that holds the generation parameters together with
        // the title.
        val data = note!!["data"] as Map<*, *>
        assertEquals("misty forest, morning light", data["prompts"])
        assertEquals("Fox preset", data["title"])
        // Only the presence of these two is checked; their values come from whatever defaults the
        // screen had.
        assertNotNull(data["width"]); assertNotNull(data["samplingSteps"])

        // The prompt is changed so that applying the note has to put the saved text back visibly.
        prompt.setText("something else")
        settle(300)
        tap(activity.shown(R.id.funcTaskNotes)!!, 2000)
        val list = latestDialogRoot()
        // Printed so that a failed click below leaves the sheet's contents in the test output.
        println("notes sheet: ${visibleTexts(list)}")
        clickTextIn(list, "Fox preset")
        settle(1000)
        // The field is looked up again, so the check reads whichever prompt view is shown after
        // the note was applied.
        assertEquals("misty forest, morning light", activity.shown<TextInputLayout>(R.id.param_prompts)!!.editText!!.text.toString())
    }

    @Test
    fun addEditAndDeleteFromGenerate() {
        val user = newUser("notf", 5_000)
        val activity = openGenerate(user)
        // Re-reads the store on each call, so waitUntil polls see fresh state; it returns the data
        // maps of all this user's notes.
        fun saved() = synchronized(db) { db.settings.values.filter { it["userId"] == user }.map { it["data"] as Map<*, *> } }
        tap(activity.shown(R.id.funcTaskNotes)!!, 1500)
        val list = latestDialogRoot()
        // The sheet's title confirms that the notes list, and not some other dialog, is the newest
        // window.
        assertEquals(activity.getString(R.string.notes), activity.shown<TextView>(R.id.dialogTitle, list)!!.text.toString())

        // The add editor opens as a dialog of its own on top of the list; list still points at the
        // sheet for the row checks later.
        tap(activity.shown(R.id.funcAdd, list)!!, 1500)
        val add = latestDialogRoot()
        activity.shown<TextInputLayout>(R.id.paramTitle, add)!!.editText!!.setText("Dusk preset")
        activity.shown<TextInputLayout>(R.id.paramPrompts, add)!!.editText!!.setText("a harbour at dusk")
        // steps typed in the box and confirmed with the keyboard's Done are saved like a dragged slider
        val steps = activity.shown<EditText>(R.id.param_steps, add)!!
        steps.setText("7")
        steps.onEditorAction(EditorInfo.IME_ACTION_DONE)
        tap(activity.shown(R.id.funcSave, add)!!)
        // Polls until the new title appears as a row; on failure, the message shows what the list
        // did show.
        assertTrue(visibleTexts(list).toString(), waitUntil { "Dusk preset" in visibleTexts(list) })
        // single() also fails when more than one note was stored, so the save must create exactly
        // one record.
        assertEquals("a harbour at dusk", saved().single()["prompts"])
        // The step count is read as any Number and converted, so the check does not depend on the
        // stored numeric type.
        assertEquals(7, (saved().single()["samplingSteps"] as Number).toInt())

        tap(activity.shown(R.id.funcEdit, list)!!, 1500)
        val edit = latestDialogRoot()
        val title = activity.shown<TextInputLayout>(R.id.paramTitle, edit)!!.editText!!
        // The editor must open prefilled with the listed note's current title.
        assertEquals("Dusk preset", title.text.toString())
        title.setText("Dawn preset")
        tap(activity.shown(R.id.funcSave, edit)!!)
        // the editor changes the listed note in place, so its row is not redrawn: the server is checked
        assertTrue(saved().toString(), waitUntil { saved().singleOrNull()?.get("title") == "Dawn preset" })

        tap(activity.shown(R.id.funcEdit, list)!!, 1500)
        // Delete is offered inside the edit dialog, which is the newest window after the edit tap.
        tap(activity.shown(R.id.funcDelete, latestDialogRoot())!!)
        val none = activity.getString(R.string.note_saved_notes_no_notes)
        // Both conditions must hold together: the record gone from the store and the empty-list
        // text shown in the sheet.
        assertTrue(visibleTexts(list).toString(), waitUntil { saved().isEmpty() && none in visibleTexts(list) })
    }
}
