/*
 * Seeds two bookmarks straight into db for a new user, opens that user's profile bookmarks in
 * MainActivity, and removes one bookmark through the manage sheet. It waits for both model names
 * to show. Then, in manage mode, it selects the "Classic Base" row, runs the multi-mode action and
 * confirms the alert. It waits until bookmark "402" is cleared in db while "401" stays set. The
 * class runs on a 400×2400 dp screen.
 */
package art.pixai.pixai.ui.profile

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.R
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.testkit.texts
import art.pixai.pixai.testkit.visibleTexts
import art.pixai.pixai.ui.loramkt.tap
import art.pixai.pixai.ui.loramkt.viewsWithId
import art.pixai.pixai.ui.main.MainActivity
import art.pixai.pixai.ui.main.generate.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** My bookmarked models are listed on my profile; removing a bookmark in manage mode reaches the server. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class ProfileBookmarkModelTest {
    private val db = TestServer.server.db

    @Test
    fun bookmarksListedAndUnbookmarked() {
        val u = synchronized(db) { db.newUser("t_lora_bm", "t_lora_bm@example.com", "secret123", false) }
        val uid = u["id"].toString()
        // Both bookmarks are written directly to the store, so the list must load them from the
        // server.
        synchronized(db) { listOf("401", "402").forEach { db.setMark("bookmark", uid, it, true) } }
        loginAs(uid)
        val app = RuntimeEnvironment.getApplication()
        // MainActivity is singleTask: the route to my profile's bookmarks tab reaches the running one as a new intent.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { settle(1000) }.newIntent(MainActivity.getIntent(app, 2, 4)).get()
        // waitUntil returns whether both names appeared within 15 seconds, and that result is what
        // gets asserted.
        val listed = waitUntil(15000) { main.texts().containsAll(listOf("Anime Base XL", "Classic Base")) }
        assertTrue("shown ${main.texts()}", listed)

        // single() makes the test fail if more or fewer than one manage control is found.
        tap(viewsWithId(main.window.decorView, R.id.funcManage).single(), 4000)
        val sheet = ShadowDialog.getLatestDialog()!!.window!!.decorView
        // The list area is taken as the parent of the multi-mode group inside the sheet.
        val list = viewsWithId(sheet, R.id.groupMultiMode).single().parent as View
        // Finds the model_name view whose text is exactly "Classic Base", or null while the list
        // has not loaded.
        fun classic() = viewsWithId(list, R.id.model_name).firstOrNull { (it as TextView).text == "Classic Base" }
        waitUntil(15000) { classic() != null }
        // The failure message lists the sheet's texts and each list container's size and child
        // count, telling an unloaded list apart from an unlaid one.
        var item: View = checkNotNull(classic()) { "sheet shows ${visibleTexts(sheet)}; list ${viewsWithId(list, R.id.listContainer).map { "${it.width}x${it.height}/${(it as RecyclerView).childCount}" }}" }
        // Climbs from the name label up to the row that is the RecyclerView's direct child.
        while (item.parent !is RecyclerView) item = item.parent as View
        // In multi mode, tapping the row selects it for the action.
        tap(item)
        tap(viewsWithId(list, R.id.funcMultiModeAction).single())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()

        // The check expects "402" to be the bookmark cleared; it polls for up to 15 seconds.
        assertTrue(waitUntil(15000) { !synchronized(db) { db.mark("bookmark", uid, "402") } })
        // The other bookmark must be untouched.
        assertTrue(synchronized(db) { db.mark("bookmark", uid, "401") })
    }
}
