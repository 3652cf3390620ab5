/*
 * Checks the model detail screen's toolbar menu and header against the shared test server, for a
 * viewer and for the owner. Each test seeds accounts in the server's db, creates a model through a
 * GraphQL mutation with createdId, logs in, and opens the screen with open, which waits for the
 * detail to load. The menu helper triggers a toolbar item and confirms the alert it raises. The
 * test then reads the server's state back from db, holding a lock on it.
 */
package art.pixai.pixai.ui.loramkt.detail

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import art.pixai.pixai.R
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.testkit.texts
import art.pixai.pixai.ui.loramkt.createdId
import art.pixai.pixai.ui.loramkt.passTime
import art.pixai.pixai.ui.loramkt.viewsWithId
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.obj

/** Model detail: a viewer gets share and report (a report reaches the server); the owner gets delete, which removes the model; the header shows the model's state and extra. */
@RunWith(AppRunner::class)
class ModelDetailMenuTest {
    /**
     * The server's store, which the app's requests change during a test; every read or write here
     * holds synchronized(db).
     */
    private val db = TestServer.server.db

    /**
     * Builds and fully starts the detail activity through its own intent factory, then lets 3000
     * ms pass on both clocks so delayed posts run and the detail query finishes before any
     * assertion.
     */
    private fun open(id: String): Activity {
        val act = Robolectric.buildActivity(GenerationModelMktDetailActivity::class.java,
            GenerationModelMktDetailActivity.getIntent(RuntimeEnvironment.getApplication(), id)).setup().get()
        passTime(3000)
        return act
    }

    /**
     * Acts as if the item were chosen, then takes the latest dialog as an AlertDialog and presses
     * its positive button, so it needs the item to raise a confirmation alert; otherwise the cast
     * or the !! fails the test.
     */
    private fun Activity.menu(item: Int) {
        // performIdentifierAction returns false when the menu does not perform the item, so a
        // missing item fails here and not at the dialog lookup.
        assertTrue(findViewById<MaterialToolbar>(R.id.toolbar)!!.menu.performIdentifierAction(item, 0))
        settle(300)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()
        // 2500 ms lets the confirmed request reach the server and the activity react before the
        // caller checks db.
        settle(2500)
    }

    @Test
    fun viewerReportsAndOwnerDeletes() {
        val (viewer, owner) = synchronized(db) { listOf("t_lora_viewer", "t_lora_owner").map { db.newUser(it, "$it@example.com", "secret123", false) } }
        // The owner creates the model, so each login's menu depends on whether it owns the model.
        val id = createdId(owner, "mutation { upsertGenerationModel(input: {name: \"Menu model\", mediaId: \"102\"}) { id } }")

        loginAs(viewer["id"].toString())
        val seen = open(id)
        val viewerMenu = seen.findViewById<MaterialToolbar>(R.id.toolbar)!!.menu
        assertNotNull(viewerMenu.findItem(R.id.funcShare))
        assertNull(viewerMenu.findItem(R.id.funcDelete))
        // The report goes through the confirm dialog; afterwards db must hold a report with this
        // model id, type MODEL and the viewer's id.
        seen.menu(R.id.funcReport)
        assertTrue(synchronized(db) { db.reports.any { it["refId"] == id && it["refType"] == "MODEL" && it["userId"] == viewer["id"] } })

        loginAs(owner["id"].toString())
        val mine = open(id)
        // The viewer had share but no delete, and the owner has no report item.
        assertNull(mine.findViewById<MaterialToolbar>(R.id.toolbar)!!.menu.findItem(R.id.funcReport))
        mine.menu(R.id.funcDelete)
        assertFalse(synchronized(db) { id in db.models })
        assertEquals(Activity.RESULT_OK, shadowOf(mine).resultCode)
        assertTrue(mine.isFinishing)
    }

    @Test
    fun aModelWhoseTrainingIsStillRunningCannotBeUsed() {
        val owner = synchronized(db) { db.newUser("t_lora_running", "t_lora_running@example.com", "secret123", false).also { db.addQuota(it, 30000, "test", null) } }
        val id = createdId(owner, "mutation { upsertGenerationModel(input: {name: \"Running model\", mediaId: \"102\"}) { id } }")
        val task = createdId(owner, "mutation { createTrainingTask(input: {title: \"Running model\", mediaIds: [\"102\"]}) { id } }")
        // Sets the task to running and links it to the model directly in db, so the screen loads a
        // model whose training has not finished.
        synchronized(db) { db.trainings[task]!!["status"] = "running"; db.models[id]!!["trainingTaskId"] = task }

        loginAs(owner["id"].toString())
        // single() also requires exactly one shown use button.
        val use = viewsWithId(open(id).window.decorView, R.id.funcUse).single()
        assertFalse(use.isEnabled)
    }

    @Test
    fun aNullDescriptionInTheModelsExtraShowsNothing() {
        val owner = synchronized(db) { db.newUser("t_lora_extra", "t_lora_extra@example.com", "secret123", false) }
        val id = createdId(owner, "mutation { upsertGenerationModel(input: {name: \"Extra model\", mediaId: \"102\"}) { id } }")
        // The description is null, so a text built from the raw value would show the word null;
        // only the trigger words may appear.
        synchronized(db) { db.models[id]!!["extra"] = obj("triggerWords" to "fox ears", "description" to null) }

        loginAs(owner["id"].toString())
        val shown = open(id).texts()
        assertTrue(shown.toString(), "fox ears" in shown && "null" !in shown)
    }
}
