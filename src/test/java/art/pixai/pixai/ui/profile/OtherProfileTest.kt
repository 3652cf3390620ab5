/*
 * Exercises ProfileActivity for a user other than the one logged in, reading the test server's db
 * to confirm each effect. The first test follows the target and checks the count and the follow
 * markers on both sides. It then opens the follower list, where the viewer's own row must route to
 * MainActivity's profile tab, and finally blocks and reports through the toolbar menu. The second
 * test seeds 24 models for the target, scrolls the models grid to its end, and feeds an OK result
 * back from a model's detail to see the grid return to its first item. The helpers create users,
 * open the activity with a fixed wait, and fire toolbar menu items.
 */
package art.pixai.pixai.ui.profile

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.R
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.clickText
import art.pixai.pixai.testkit.confirmDialog
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.testkit.tap
import art.pixai.pixai.testkit.texts
import art.pixai.pixai.ui.follow.FollowActivity
import art.pixai.pixai.ui.loramkt.createdId
import art.pixai.pixai.ui.main.generate.shownViews
import art.pixai.pixai.ui.main.generate.waitUntil
import art.pixai.pixai.ui.main.MainActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import stubs.server.id
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Another user's profile — follow, block, report, the models list; one's own id leads to the profile tab. */
@RunWith(AppRunner::class)
class OtherProfileTest {
    private val db = TestServer.server.db

    /**
     * The nanoTime suffix keeps usernames distinct between runs; the display name is set after
     * creation and only the new id is returned.
     */
    private fun newUser(tag: String, display: String): String = synchronized(db) {
        db.newUser("${tag}_${System.nanoTime() % 1_000_000_000}", null, null, false).also { it["displayName"] = display }.id
    }

    /**
     * setup() takes the activity through to resumed; the three-second settle gives the profile
     * time to load.
     */
    private fun open(userId: String): ProfileActivity =
        Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.getIntent(RuntimeEnvironment.getApplication(), userId))
            .setup().get().also { settle(3000) }

    /**
     * performIdentifierAction returns false when no item with that id handles the call, so the
     * assert catches a missing menu entry.
     */
    private fun menu(a: ProfileActivity, id: Int) {
        assertTrue(a.findViewById<MaterialToolbar>(R.id.toolbar)!!.menu.performIdentifierAction(id, 0)); settle(300)
    }

    @Test
    fun followChangesBothCountsAndBlockAndReportReachTheServer() {
        val me = newUser("j28me", "J28 Me")
        val target = newUser("j28t", "J28 Target")
        loginAs(me)
        val a = open(target)
        assertTrue(a.texts().toString(), "J28 Target" in a.texts())

        a.clickText(a.getString(R.string.follow))
        // Polls for up to 15 seconds until the follower count reads "1".
        waitUntil(15_000) { a.findViewById<android.widget.TextView>(R.id.textFollowerCount)!!.text.toString() == "1" }
        synchronized(db) {
            // Exactly one follow marker is expected on the target and exactly one made by the
            // viewer.
            assertEquals(1, db.markers("follow", target).size)
            assertEquals(1, db.marked("follow", me).size)
        }
        assertEquals("1", a.findViewById<android.widget.TextView>(R.id.textFollowerCount)!!.text.toString())
        // After following, the same button must read as Following.
        assertEquals(a.getString(R.string.following), a.findViewById<android.widget.TextView>(R.id.funcFollowOrBlock)!!.text.toString())

        // the follower count opens the list, where my own row leads to my profile tab
        tap(a.findViewById<View>(R.id.clickFollower)!!, 300)
        // The follower list is built from the intent that the count's tap started.
        val list = Robolectric.buildActivity(FollowActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        settle(3000)
        // The list row shows the username, not the display name, so the username is what gets
        // clicked.
        val myName = synchronized(db) { db.users[me]!!["username"].toString() }
        list.clickText(myName)
        val next = shadowOf(list).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // A MainActivity is built first, and the routed intent is then delivered through
        // newIntent, as a running instance would receive it.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle(1500)
        main.newIntent(next); settle(2000)
        // The bottom navigation's selected item shows which tab the intent opened.
        assertEquals(R.id.fragmentProfile, main.get().findViewById<BottomNavigationView>(R.id.nav_bottom)!!.selectedItemId)

        menu(a, R.id.funcBlock)
        confirmDialog(3000)
        synchronized(db) {
            // Blocking must record the block and also clear the earlier follow.
            assertTrue(db.mark("block", me, target))
            assertFalse(db.mark("follow", me, target))
        }
        assertTrue(a.texts().toString(), a.getString(R.string.block_success) in a.texts())
        // the menu is set up again for the reloaded user: still one Block and one Report
        assertEquals(2, a.findViewById<MaterialToolbar>(R.id.toolbar)!!.menu.size())

        menu(a, R.id.funcReport)
        confirmDialog(3000)
        // The report must reference the target as a USER and name the viewer as its author.
        assertTrue(synchronized(db) { db.reports.any { it["refId"] == target && it["refType"] == "USER" && it["userId"] == me } })
    }

    @Test
    fun theModelsListIsBackAtItsTopWhenItReloads() {
        val target = newUser("mlist", "Many Models")
        val author = synchronized(db) { db.users[target]!! }
        // Twenty-four models are created with the target as author, so the grid has more than one
        // screen of rows.
        repeat(24) { createdId(author, "mutation { upsertGenerationModel(input: {name: \"Model $it\", mediaId: \"101\"}) { id } }") }
        loginAs(newUser("mlistme", "Viewer"))
        val a = open(target)
        a.clickText(a.getString(R.string.models))
        // Finds the first shown TextView whose text begins with "Model ", or null while the grid
        // is still empty.
        fun shownModel(): TextView? = shownViews(a.window.decorView, TextView::class.java).firstOrNull { it.text.startsWith("Model ") }
        assertTrue(a.texts().toString(), waitUntil(15_000) { shownModel() != null })
        // The list row that holds the first model title on screen
        fun shownCard(): View {
            var card: View = shownModel()!!
            // Climbs parents until it reaches the RecyclerView's direct child, which is the row
            // itself.
            while (card.parent !is RecyclerView) card = card.parent as View
            return card
        }
        val list = shownCard().parent as RecyclerView
        fun top() = (list.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        // Scrolls to the last item; the next assert confirms the grid really moved off its first
        // position before the reload.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        settle(1000)
        assertTrue("still at ${top()}", top() > 0)

        // back from a model that was changed there, the list reloads from its first page
        tap(shownCard(), 300)
        // The row opened its detail for a result; RESULT_OK is handed back to the profile as if
        // the model had been changed.
        val detail = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(detail.intent, Activity.RESULT_OK, null)
        // Polls until the first visible position is back at 0.
        assertTrue("at ${top()}", waitUntil { top() == 0 })
    }
}
