/*
 * Edits a model's title and tags on the Compose edit screen and checks that the server's db holds
 * both. The test runs on a 400x2400 dp screen. It seeds a model tagged sky, waits for the fields
 * to fill, and sets text through semantics with typeInto. Save must end the activity with
 * RESULT_OK.
 */
package art.pixai.pixai.ui.loramkt.detail

import android.app.Activity
import art.pixai.pixai.library.compose.R
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.clickText
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.ui.loramkt.composeStrings
import art.pixai.pixai.ui.loramkt.createdId
import art.pixai.pixai.ui.loramkt.typeInto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The owner edits the title and tags of their model; both are saved on the server. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class ModelEditTest {
    private val db = TestServer.server.db

    @Test
    fun editedTitleAndTagsAreSaved() {
        val u = synchronized(db) { db.newUser("t_lora_edit", "t_lora_edit@example.com", "secret123", false) }
        // The model starts with the tag sky, so the saved list must keep it first and add dusk
        // after it.
        val id = createdId(u, "mutation { upsertGenerationModel(input: {name: \"Edit me\", mediaId: \"101\", tagNames: [\"sky\"]}) { id } }")
        loginAs(u["id"].toString())

        val app = RuntimeEnvironment.getApplication()
        val act: Activity = Robolectric.buildActivity(ModelEditActivity::class.java, ModelEditActivity.getIntent(app, id)).setup().get()
        // Gives the model 3000 ms to load into the fields before the test checks them.
        settle(3000)
        assertTrue(act.composeStrings().containsAll(listOf("Edit me", "sky")))

        act.typeInto("Title", "Edited title")
        // done = true presses the keyboard action, which must add dusk as a tag next to sky.
        act.typeInto(act.getString(R.string.tags), "dusk", done = true)
        assertTrue(act.composeStrings().containsAll(listOf("Edited title", "dusk")))
        act.clickText(act.getString(R.string.save))
        // 2500 ms lets the save request reach the server before db is read.
        settle(2500)

        val m = synchronized(db) { db.models[id]!! }
        assertEquals("Edited title", m["title"])
        // Compared as a list, so the order counts as well as the contents.
        assertEquals(listOf("sky", "dusk"), m["tags"])
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
    }
}
