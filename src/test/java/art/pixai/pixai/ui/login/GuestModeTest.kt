/*
 * Tests of guest mode on LoginActivity, driven with this package's window-wide tap, type and pump
 * helpers. becomeGuest leaves any login, continues as a guest and checks that the server maps the
 * app's token to a guest user. Each test then opens a fresh login screen from that state. watch is
 * started per test instance and interrupted after each test so its thread stops.
 */
package art.pixai.pixai.ui.login

import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.kits.Store
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Continue as a guest, then upgrade the guest account with an email, or leave guest mode. */
@RunWith(AppRunner::class)
class GuestModeTest {
    private val db get() = TestServer.server.db
    private val watch = hangReport()

    @After
    fun stopWatch() = watch.interrupt()

    private fun openLogin(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get().also { pump(500) }

    /** Continues as a guest from a logged-out start; returns the guest's id on the server. */
    private fun becomeGuest(): String {
        Store.instance.logout()
        pump(800)
        val login = openLogin()
        login.tap("Continue as guest", 3000)
        assertTrue(login.isFinishing)
        // The app's token must resolve on the server to a user; otherwise the test fails with "no
        // guest token".
        val guest = checkNotNull(synchronized(db) { db.userByToken(GlobalValues.token) }) { "no guest token" }
        assertEquals(true, guest["isGuest"])
        assertTrue("the app is in guest mode", LoginKits.isGuestMode())
        return guest["id"].toString()
    }

    @Test
    fun aGuestUpgradesToAnEmailAccount() {
        val id = becomeGuest()
        val email = "guest${System.nanoTime()}@upgrade.test"
        val login = openLogin()
        login.tap("Sign up with email")
        advance(1000)
        login.type("Email address", email)
        login.type("Password", "upgrade-pass1")
        login.tap("SIGN UP", 3000)

        // The guest's id is looked up again: the upgrade keeps the same account and fills in its
        // email.
        val u = synchronized(db) { db.users[id] }!!
        assertEquals(email, u["email"])
        assertEquals(false, u["isGuest"])
        assertTrue(db.checkPassword(u, "upgrade-pass1"))
        assertTrue(login.isFinishing)
    }

    @Test
    fun aGuestLeavesGuestMode() {
        becomeGuest()
        val login = openLogin()
        login.tap("Leave guest mode")
        login.tap("LEAVE GUEST MODE", 1500)

        assertTrue(login.isFinishing)
        // Leaving guest mode clears the token to the empty string and sets the exit flag.
        assertEquals("", GlobalValues.token)
        assertTrue(GlobalValues.guestModeExit)
        assertTrue(!LoginKits.isLogin())
    }
}
