/*
 * Tests of FollowActivity's follower and following lists against the test server. Each test
 * creates fresh users whose names include run, so rows from this run can be told apart from other
 * users in the same database. Follow relations are seeded straight into db with setMark, and the
 * list is then opened and checked by its shown texts. The paging test drives the Compose list
 * through its ScrollToIndex semantics action, which listNode finds.
 */
package art.pixai.pixai.ui.follow

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import art.pixai.pixai.R
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.clickText
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.testkit.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import stubs.server.id
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** A user's followers and followings, and following someone from the list. */
@RunWith(AppRunner::class)
class FollowListTest {
    private val db = TestServer.server.db
    /**
     * A number in 0..999999 from the nanosecond clock; names built from it look like
     * "j29f123456_7".
     */
    private val run = System.nanoTime() % 1_000_000

    private fun newUser(name: String): String = synchronized(db) { db.newUser(name, null, null, false).id }
    /**
     * The username as stored by the server, which is the text the list rows show.
     */
    private fun name(id: String) = synchronized(db) { db.users[id]!!["username"].toString() }

    /**
     * With following false the activity lists the user's followers; with true, the accounts the
     * user follows.
     */
    private fun open(userId: String, following: Boolean): FollowActivity =
        Robolectric.buildActivity(FollowActivity::class.java, FollowActivity.getIntent(RuntimeEnvironment.getApplication(), userId, following))
            .setup().get().also { settle(3000) }

    @Test
    fun followersListShowsWhoFollowsAndFollowsFromTheList() {
        val me = newUser("j29me$run"); val star = newUser("j29star$run")
        val a = newUser("j29a$run"); val b = newUser("j29b$run")
        // a and b follow star; me follows a only.
        synchronized(db) {
            listOf(a, b).forEach { db.setMark("follow", it, star, true) }
            db.setMark("follow", me, a, true)
        }
        loginAs(me)
        val list = open(star, false)
        val shown = list.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf(list.getString(R.string.follower_count_label), name(a), name(b))))

        // a's row says Following (I follow a); b's row is the one that offers Follow
        val before = shown.count { it == list.getString(R.string.following) }
        // Only a's row shows Following, because me follows a and not b.
        assertEquals(1, before)
        // b's row is the only one offering Follow, so clicking that text follows b.
        list.clickText(list.getString(R.string.follow)); settle(2000)
        assertTrue(synchronized(db) { db.mark("follow", me, b) })
        settle(1500)
        // After the follow, both a's and b's rows show Following.
        assertEquals(list.texts().toString(), 2, list.texts().count { it == list.getString(R.string.following) })

        val mine = open(me, true).texts()
        assertTrue(mine.toString(), mine.containsAll(listOf(list.getString(R.string.following), name(a), name(b))))
    }

    /**
     * Walks the view tree depth-first. At each Compose host it searches the unmerged semantics
     * tree for the first node with a ScrollToIndex action, and returns null when none is found.
     */
    private fun listNode(root: View): SemanticsNode? {
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsActions.ScrollToIndex) != null) n else n.children.firstNotNullOfOrNull(::find)
        fun walk(v: View): SemanticsNode? = (v as? ViewRootForTest)?.let { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        return walk(root)
    }

    /** More followers than the first page holds: scrolling down reaches every one of them. */
    @Test
    fun scrollingReachesEveryFollowerPastTheFirstPage() {
        val star = newUser("j29big$run")
        // Sixty-five followers, more than the first page holds.
        val fans = (1..65).map { newUser("j29f${run}_$it") }
        synchronized(db) { fans.forEach { db.setMark("follow", it, star, true) } }
        loginAs(star)
        val list = open(star, false)
        val seen = mutableSetOf<String>()
        var index = 0
        // Sixteen rounds, moving the scroll target 5 further each time (5, 10, … 80), which passes
        // the last of the 65 rows.
        repeat(16) {
            seen += list.texts().filter { it.startsWith("j29f${run}_") }
            index += 5
            // runCatching keeps a missing node or a failed scroll from ending the round; the final
            // set comparison decides the test.
            runCatching { listNode(list.window.decorView)!!.config[SemanticsActions.ScrollToIndex].action!!(index) }
            settle(1500)
        }
        // Reads once more after the last scroll, whose rows the loop has not collected yet.
        seen += list.texts().filter { it.startsWith("j29f${run}_") }
        assertEquals(fans.map(::name).toSet(), seen)
    }
}
