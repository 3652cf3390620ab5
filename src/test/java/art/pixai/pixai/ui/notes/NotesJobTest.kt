package art.pixai.pixai.ui.notes

import android.widget.EditText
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
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith

/** J18: the current generation parameters saved as a note come back when the note is applied. */
@RunWith(AppRunner::class)
class NotesJobTest {

    @Test
    fun saveCurrentParamsThenApply() {
        val user = newUser("note", 5_000)
        val activity = openGenerate(user)
        val prompt = activity.shown<TextInputLayout>(R.id.param_prompts)!!.editText!!
        prompt.setText("misty forest, morning light")
        settle(300)

        tap(activity.shown(R.id.funcTaskNotes)!!, 1500)
        tap(activity.shown(R.id.funcSaveCurrentParams, latestDialogRoot())!!, 1500)
        val edit = latestDialogRoot()
        activity.shown<TextInputLayout>(R.id.paramTitle, edit)!!.editText!!.setText("Fox preset")
        tap(activity.shown(R.id.funcSave, edit)!!, 2000)

        val note = synchronized(db) { db.settings.values.lastOrNull { it["userId"] == user } }
        assertNotNull("no note saved", note)
        val data = note!!["data"] as Map<*, *>
        assertEquals("misty forest, morning light", data["prompts"])
        assertEquals("Fox preset", data["title"])
        assertNotNull(data["width"]); assertNotNull(data["samplingSteps"])

        prompt.setText("something else")
        settle(300)
        tap(activity.shown(R.id.funcTaskNotes)!!, 2000)
        val list = latestDialogRoot()
        println("J18 notes sheet: ${visibleTexts(list)}")
        clickTextIn(list, "Fox preset")
        settle(1000)
        assertEquals("misty forest, morning light", activity.shown<TextInputLayout>(R.id.param_prompts)!!.editText!!.text.toString())
    }
}
