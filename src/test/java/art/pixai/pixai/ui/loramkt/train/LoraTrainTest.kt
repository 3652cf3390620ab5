/*
 * Trains a LoRA from five images picked on the device and checks the stored task, the charge and
 * the home screen. The test hands the picker result to the activity directly, moves through the
 * name step, and reads the button's label and cost with onButton. The task must hold the given
 * title and five media items owned by the user. The charge logged on the server must match the
 * cost the button showed. The route intent to MainActivity is then delivered to a running
 * MainActivity, whose list must show the new LoRA.
 */
package art.pixai.pixai.ui.loramkt.train

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.widget.TextView
import art.pixai.pixai.R
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.clickText
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.testkit.texts
import art.pixai.pixai.ui.loramkt.passTime
import art.pixai.pixai.ui.loramkt.tap
import art.pixai.pixai.ui.loramkt.typeInto
import art.pixai.pixai.ui.loramkt.viewsWithId
import art.pixai.pixai.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Render
import java.io.File

/** Five images picked on the device are uploaded into a training task at the cost shown on the button; the trained LoRA is listed as mine. */
@RunWith(AppRunner::class)
class LoraTrainTest {
    /**
     * The server's store, read under a lock.
     */
    private val db = TestServer.server.db

    /** The shown texts drawn within the training button's bounds. */
    private fun onButton(act: Activity): List<String> {
        val root = act.window.decorView
        val bounds = Rect().also { viewsWithId(root, R.id.funcGenerate).single().getGlobalVisibleRect(it) }
        // Reads only the label and cost views; singleOrNull gives null when a view is missing or
        // repeated. A text is kept only if it is non-empty, visible, and lies wholly inside the
        // button's global rect.
        return listOf(R.id.stubGenerateText, R.id.textGenerateCost).mapNotNull { viewsWithId(root, it).singleOrNull() as TextView? }
            .filter { it.text.isNotEmpty() && Rect().let { r -> it.getGlobalVisibleRect(r) && bounds.contains(r) } }
            .map { it.text.toString() }
    }

    @Test
    fun trainingFromUploadedImagesListsTheLora() {
        val u = synchronized(db) { db.newUser("t_lora_train", "t_lora_train@example.com", "secret123", false).also { db.addQuota(it, 30000, "test", null) } }
        val uid = u["id"].toString()
        loginAs(uid)
        val app = RuntimeEnvironment.getApplication()
        val act = Robolectric.buildActivity(LoraTrainActivity::class.java, LoraTrainActivity.getIntent(app)).setup().get()
        settle(2000)

        act.clickText("Device")
        val pick = shadowOf(act).nextStartedActivityForResult!!
        // Writes five 64x64 solid PNGs to the cache, each with a colour set by its index, and
        // takes a file URI for each.
        val uris = (1..5).map { i -> Uri.fromFile(File(app.cacheDir, "t_lora_$i.png").apply { writeBytes(Render.solidPng(0x101010 * i, 64, 64)) }) }
        // A multi-select result: the first URI starts the ClipData and the other four are added as
        // items, five in all.
        val clip = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        // Delivers the result to the pick request the activity started, as the system picker
        // would.
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })
        settle(500)
        assertTrue(act.texts().any { it.startsWith("Selected 5 ") })

        // Before a name is given the button shows only Next; the cost text is empty, so onButton
        // drops it.
        assertEquals(listOf(act.getString(R.string.next)), onButton(act))
        tap(viewsWithId(act.window.decorView, R.id.funcGenerate).single())
        act.typeInto("LoRA name", "T train lora")
        // After Next and the name, the button shows the submit label and a cost of 25,000.
        assertEquals(listOf(act.getString(R.string.train_lora_submit_label), "25,000"), onButton(act))
        val shownCost = (viewsWithId(act.window.decorView, R.id.textGenerateCost).single() as TextView).text.toString()
        // 4000 ms covers uploading the five images and creating the task.
        tap(viewsWithId(act.window.decorView, R.id.funcGenerate).single(), 4000)

        val task = synchronized(db) { db.trainings.values.single { it["userId"] == uid } }
        val params = task["parameters"] as Map<*, *>
        assertEquals("T train lora", params["title"])
        assertEquals(5, (params["mediaIds"] as List<*>).size)
        // Each media id must name a media entry owned by this user, so the images were uploaded
        // under the account.
        assertTrue(synchronized(db) { (params["mediaIds"] as List<*>).all { db.media[it.toString()]?.userId == uid } })
        // The server charged what the submit button showed.
        val charged = synchronized(db) { db.quotaLogs.single { it["userId"] == uid && it["type"] == "user_lora_task_cost" }["amount"] }
        // Keeps the digits of the shown cost, so 25,000 becomes 25000, and negates them: the log
        // must record -25000.
        assertEquals(shownCost, -shownCost.filter(Char::isDigit).toInt(), charged)
        val next = shadowOf(act).nextStartedActivity!!
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(act.isFinishing)

        settle(1500) // the renderer stand-in finishes the training
        // MainActivity is singleTask: the route reaches the running one as a new intent.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { settle(1000) }.newIntent(next).get()
        passTime(4000)
        // The trained LoRA's title must be among the texts shown after 4000 ms.
        assertTrue("shown ${main.texts()}", main.texts().contains("T train lora"))
    }
}
