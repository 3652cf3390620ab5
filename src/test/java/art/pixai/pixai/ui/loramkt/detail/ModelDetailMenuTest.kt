package art.pixai.pixai.ui.loramkt.detail

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import art.pixai.pixai.R
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.ui.loramkt.passTime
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
import stubs.server.Ctx

/** J21 detail menu: a viewer gets share and report (a report reaches the server); the owner gets delete, which removes the model. */
@RunWith(AppRunner::class)
class ModelDetailMenuTest {
    private val db = TestServer.server.db

    private fun open(id: String): Activity {
        val act = Robolectric.buildActivity(GenerationModelMktDetailActivity::class.java,
            GenerationModelMktDetailActivity.getIntent(RuntimeEnvironment.getApplication(), id)).setup().get()
        passTime(3000)
        return act
    }

    private fun Activity.menu(item: Int) {
        assertTrue(findViewById<MaterialToolbar>(R.id.toolbar)!!.menu.performIdentifierAction(item, 0))
        settle(300)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()
        settle(2500)
    }

    @Test
    fun viewerReportsAndOwnerDeletes() {
        val (viewer, owner) = synchronized(db) { listOf("t_lora_viewer", "t_lora_owner").map { db.newUser(it, "$it@example.com", "secret123", false) } }
        val r = TestServer.server.api.execute(mapOf("query" to
            "mutation { upsertGenerationModel(input: {name: \"Menu model\", mediaId: \"102\"}) { id } }"), Ctx(db, owner, ""))
        val id = ((r["data"] as Map<*, *>)["upsertGenerationModel"] as Map<*, *>)["id"].toString()

        loginAs(viewer["id"].toString())
        val seen = open(id)
        val viewerMenu = seen.findViewById<MaterialToolbar>(R.id.toolbar)!!.menu
        assertNotNull(viewerMenu.findItem(R.id.funcShare))
        assertNull(viewerMenu.findItem(R.id.funcDelete))
        seen.menu(R.id.funcReport)
        assertTrue(synchronized(db) { db.reports.any { it["refId"] == id && it["refType"] == "MODEL" && it["userId"] == viewer["id"] } })

        loginAs(owner["id"].toString())
        val mine = open(id)
        assertNull(mine.findViewById<MaterialToolbar>(R.id.toolbar)!!.menu.findItem(R.id.funcReport))
        mine.menu(R.id.funcDelete)
        assertFalse(synchronized(db) { id in db.models })
        assertEquals(Activity.RESULT_OK, shadowOf(mine).resultCode)
        assertTrue(mine.isFinishing)
    }
}
