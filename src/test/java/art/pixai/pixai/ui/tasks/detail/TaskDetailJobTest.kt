/*
 * Opens the task detail screen for a task seeded on the test server and drives its toolbar menu:
 * cancel on a running task, delete on a finished one, and the variation dialog. chooseAndConfirm
 * waits for the menu item, fires it and presses the positive button of the dialog it opens. Each
 * test then checks the task's status, the user's quota or the new tasks in the server's db, always
 * read under a lock.
 */
package art.pixai.pixai.ui.tasks.detail

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import art.pixai.pixai.R
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.testkit.texts
import art.pixai.pixai.ui.main.generate.db
import art.pixai.pixai.ui.main.generate.dump
import art.pixai.pixai.ui.main.generate.newUser
import art.pixai.pixai.ui.main.generate.seedTask
import art.pixai.pixai.ui.main.generate.shown
import art.pixai.pixai.ui.main.generate.shownAll
import art.pixai.pixai.ui.main.generate.tap
import art.pixai.pixai.ui.main.generate.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Follow a task; cancel it while it runs, delete it once finished, make variations of its image. */
@RunWith(AppRunner::class)
class TaskDetailJobTest {

    private fun open(taskId: String): GenerationTaskDetailActivity {
        // The intent carries only the task id; the callers wait for the screen themselves.
        val intent = GenerationTaskDetailActivity.getIntent(RuntimeEnvironment.getApplication(), taskId)
        return Robolectric.buildActivity(GenerationTaskDetailActivity::class.java, intent).setup().get()
    }

    /** Chooses [itemId] from the toolbar's menu, then confirms the dialog it opens. */
    private fun GenerationTaskDetailActivity.chooseAndConfirm(itemId: Int) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        // Polls for up to 8000 until the menu holds the item, and fails with the menu's contents
        // otherwise.
        assertTrue("menu lacks the item: ${toolbar.menu}", waitUntil(8000) { toolbar.menu.findItem(itemId) != null })
        // Runs the item as a tap on it would.
        toolbar.menu.performIdentifierAction(itemId, 0)
        settle(300)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(1500)
    }

    /**
     * The task's status, or null once the task is gone from the db.
     */
    private fun status(id: String) = synchronized(db) { db.tasks[id]?.get("status") }

    @Test
    fun cancelRunningTask() {
        val user = newUser("det", 5_000)
        val task = seedTask(user, "a quiet lake", finish = false)
        loginAs(user)
        val activity = open(task)
        activity.chooseAndConfirm(R.id.funcCancel)
        assertEquals("cancelled", status(task))
        // The quota ends 1_000 above the 5_000 the user was made with.
        assertEquals(6_000, synchronized(db) { db.users[user]!!["quota"] }) // its cost came back
        // After cancelling, Delete appears in the menu.
        assertTrue(waitUntil(8000) { activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.funcDelete) != null })
    }

    @Test
    fun deleteFinishedTask() {
        val user = newUser("det", 5_000)
        val task = seedTask(user, "a stone bridge", finish = true)
        loginAs(user)
        val activity = open(task)
        activity.chooseAndConfirm(R.id.funcDelete)
        assertEquals(null, status(task))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun variationMakesNewTask() {
        val user = newUser("det", 50_000)
        val task = seedTask(user, "an old lighthouse", finish = true)
        loginAs(user)
        val activity = open(task)
        // Waits up to 10000 for the variation button to show, and dumps the view tree on timeout.
        assertTrue("no result: ${dump(activity.window.decorView)}", waitUntil(10000) { activity.shown<android.view.View>(R.id.funcVariant) != null })
        tap(activity.shown(R.id.funcVariant)!!, 1500)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // Takes the last funcGenerate in the dialog in case the id appears more than once; the
        // test then waits for it to become enabled once the price arrives.
        val button = shownAll(dialog.window!!.decorView, R.id.funcGenerate).last()
        assertTrue("price never came", waitUntil { button.isEnabled })
        tap(button, 2500)
        // New tasks are this user's tasks with another id; exactly one must exist, carrying the
        // source prompt and a batch size of 3.
        val made = synchronized(db) { db.tasks.values.filter { it["userId"] == user && it["id"] != task } }
        assertEquals(1, made.size)
        val p = made[0]["parameters"] as Map<*, *>
        assertEquals("an old lighthouse", p["prompts"])
        assertEquals(3, p["batchSize"])
        assertFalse(dialog.isShowing)
        // The source task stays in the db.
        assertNotNull(status(task))
    }
}
