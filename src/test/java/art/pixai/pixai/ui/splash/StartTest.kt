/*
 * Starts SplashActivity and MainActivity under Robolectric and checks where startup leads. With a
 * stored session, the server's token table, GlobalValues and the token kept in Store must all
 * point to user 3, and the user must be fetched again. With a session the server no longer knows,
 * all of that must be cleared, yet the main screen still opens. The last test checks that a
 * logged-out start shows the guide only once.
 */
package art.pixai.pixai.ui.splash

import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.kits.Store
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.clickText
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.testkit.texts
import art.pixai.pixai.ui.guide.GuideActivity
import art.pixai.pixai.ui.main.MainActivity
import art.pixai.pixai.ui.main.generate.waitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppRunner::class)
class StartTest {

    /** At start a stored session is refreshed, the user is loaded again and the main screen opens. */
    @Test
    fun aStoredSessionIsRefreshedAndTheMainScreenOpens() {
        loginAs("3")
        val kaito = TestServer.server.db.users.getValue("3")
        // Renamed on the server before start, so seeing Kaito K later shows the user was loaded
        // again; the name is set back at the end of the test.
        kaito["displayName"] = "Kaito K"
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle(3500)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // The in-memory token and the one in Store must both map to user 3 in the server's token
        // table.
        assertEquals("3", TestServer.server.db.tokens[GlobalValues.token])
        assertEquals("Kaito K", GlobalValues.user?.displayName)
        assertEquals("3", TestServer.server.db.tokens[runBlocking { Store.instance.token.first() }])
        kaito["displayName"] = "Kaito"

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        settle(2000)
        // Nothing started from the main screen means no guide.
        assertNull("no guide for a logged-in user", shadowOf(main).nextStartedActivity)
    }

    /** A session the server has dropped is cleared at start (token and user), and the main screen still opens. */
    @Test
    fun aDroppedSessionIsClearedAndTheMainScreenStillOpens() {
        loginAs("3")
        // The server forgets the token that loginAs set up, so the session is dropped on the
        // server's side only.
        synchronized(TestServer.server.db) { TestServer.server.db.tokens.remove(GlobalValues.token) }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Reads Store afresh on each call, blocking for the first value of its token flow.
        val stored = { runBlocking { Store.instance.token.first() } }
        // The main looper runs without moving its clock, so the splash's 3 s timeout doesn't cut the refresh short.
        waitUntil(20_000, clockStep = 0) { stored() == null && !LoginKits.isLogin && shadowOf(splash).peekNextStartedActivity() != null }
        // The wait used peek, which left the intent queued, so it is taken here.
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertNull(stored())
        assertFalse(LoginKits.isLogin)
    }

    /** The first-run guide shows once to a logged-out user and closes after its last page. */
    @Test
    fun theGuideShowsOnceToALoggedOutUser() {
        // There is no loginAs here, so this start is logged out.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(
            org.robolectric.RuntimeEnvironment.getApplication())).setup().get()
        settle(1000)
        val guideIntent = shadowOf(main).nextStartedActivity
        assertEquals(GuideActivity::class.java.name, guideIntent.component?.className)

        val guide = Robolectric.buildActivity(GuideActivity::class.java, guideIntent).setup().get()
        settle(500)
        assertTrue(guide.texts().toString(), "Next" in guide.texts())
        // Three Next taps reach the last page, whose button reads Jump in!.
        repeat(3) { guide.clickText("Next") }
        guide.clickText("Jump in!")
        assertTrue(guide.isFinishing)

        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(500)
        // A second start must not open the guide again.
        assertNull(shadowOf(again).nextStartedActivity)
    }
}
