package art.pixai.pixai.ui.splash

import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.kits.Store
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.clickText
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.testkit.texts
import art.pixai.pixai.ui.guide.GuideActivity
import art.pixai.pixai.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppRunner::class)
class StartTest {

    /** J1: at start a stored session is refreshed, the user is loaded again and the main screen opens. */
    @Test
    fun aStoredSessionIsRefreshedAndTheMainScreenOpens() {
        loginAs("3")
        val kaito = TestServer.server.db.users.getValue("3")
        kaito["displayName"] = "Kaito K"
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle(3500)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals("3", TestServer.server.db.tokens[GlobalValues.token])
        assertEquals("Kaito K", GlobalValues.user?.displayName)
        kaito["displayName"] = "Kaito"

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        settle(2000)
        assertNull("no guide for a logged-in user", shadowOf(main).nextStartedActivity)
    }

    /** J1: a session the server no longer knows doesn't stop the start. */
    @Test
    fun anUnknownSessionStillReachesTheMainScreen() {
        loginAs("3")
        Store.instance.login("unknown-token", updateUser = false)
        settle(500)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle(3500)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    /** J2: the first-run guide shows once to a logged-out user and closes after its last page. */
    @Test
    fun theGuideShowsOnceToALoggedOutUser() {
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(
            org.robolectric.RuntimeEnvironment.getApplication())).setup().get()
        settle(1000)
        val guideIntent = shadowOf(main).nextStartedActivity
        assertEquals(GuideActivity::class.java.name, guideIntent.component?.className)

        val guide = Robolectric.buildActivity(GuideActivity::class.java, guideIntent).setup().get()
        settle(500)
        assertTrue(guide.texts().toString(), "Next" in guide.texts())
        repeat(3) { guide.clickText("Next") }
        guide.clickText("Jump in!")
        assertTrue(guide.isFinishing)

        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(500)
        assertNull(shadowOf(again).nextStartedActivity)
    }
}
