/*
 * Tests of email login, sign-up and password reset on LoginActivity against the test server.
 * Before each test the app is logged out and the looper pumped, so every test starts from a
 * logged-out app. openEmailForm opens the email form, on a fresh screen or on one the caller
 * built. The tests then fill fields by label, tap buttons by their shown text, and check both the
 * server's records and GlobalValues. The first test starts from MainActivity and follows the
 * intent its profile tab fires.
 */
package art.pixai.pixai.ui.login

import android.app.Activity
import android.view.View
import art.pixai.pixai.R
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.kits.Store
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.texts
import art.pixai.pixai.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Log in, sign up and reset a forgotten password with email, from the login screen. */
@RunWith(AppRunner::class)
class LoginJobTest {
    private val db get() = TestServer.server.db
    /**
     * Prints the test thread's stack if it is still running after the default wait, and is stopped
     * after each test.
     */
    private val watch = hangReport()

    @After
    fun stopWatch() = watch.interrupt()

    @Before
    fun loggedOut() {
        Store.instance.logout()
        pump(800)
    }

    /**
     * By default a fresh LoginActivity is built; a caller can pass one built from a captured
     * intent instead.
     */
    private fun openEmailForm(activity: LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()): LoginActivity {
        pump(500)
        activity.tap("Continue with email")
        advance(1000)
        return activity
    }

    @Test
    fun emailLogInKeepsTheUserLoggedInAndTheProfileTabShowsThem() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        pump(1500)
        main.findViewById<View>(R.id.fragmentProfile)!!.performClick()
        pump(500)
        // Pops started intents until it finds the login screen's; when nextStartedActivity returns
        // null the sequence ends and started is null.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == LoginActivity::class.java.name }
        assertNotNull("the profile tab of a logged-out user opens the login screen", started)

        // The login screen is built from the intent the profile tab fired, so it gets the same
        // extras.
        val login = openEmailForm(Robolectric.buildActivity(LoginActivity::class.java, started).setup().get())
        login.type("Email address", "hana@example.com")
        login.type("Password", "hana1234")
        login.tap("LOG IN", 3000)

        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // the token the server issued is kept, and later calls carry it (/v1/user/me filled the user)
        assertEquals("2", synchronized(db) { db.userByToken(GlobalValues.token) }?.get("id"))
        assertEquals("2", GlobalValues.user?.id)

        // The same tab, tapped again after login, now shows the user's profile.
        main.findViewById<View>(R.id.fragmentProfile)!!.performClick()
        pump(3000)
        assertTrue(main.texts().toString(), "Hana" in main.texts())
    }

    @Test
    fun aWrongPasswordShowsTheServersErrorAndKeepsTheScreen() {
        val login = openEmailForm()
        login.type("Email address", "kaito@example.com")
        login.type("Password", "not-his-password")
        login.tap("LOG IN", 2000)

        // allTexts also reads dialog and popup windows, where the server's error can appear.
        assertTrue(login.allTexts().toString(), "Invalid email or password" in login.allTexts())
        assertFalse(login.isFinishing)
        // A failed login leaves the token as the empty string.
        assertEquals("", GlobalValues.token)
    }

    @Test
    fun signUpCreatesTheAccountAndLogsIn() {
        // A unique address from the nanosecond clock, so repeated runs never reuse an account.
        val email = "new${System.nanoTime()}@signup.test"
        val login = openEmailForm()
        login.tap("Sign up")
        login.type("Email address", email)
        login.type("Password", "fresh-pass1")
        login.tap("SIGN UP", 3000)

        val u = synchronized(db) { db.users.values.firstOrNull { it["email"] == email } }
        assertNotNull("the server holds the new account", u)
        assertEquals(false, u!!["isGuest"])
        assertTrue(login.isFinishing)
        assertEquals(u["id"], synchronized(db) { db.userByToken(GlobalValues.token) }?.get("id"))
    }

    @Test
    fun aForgottenPasswordSendsAResetCode() {
        // Removing any earlier code first means the non-null check below proves this request made
        // one.
        synchronized(db) { db.codes.remove("ResetPassword|kaito@example.com") }
        val login = openEmailForm()
        login.tap("Forgot password?")
        login.type("Email address", "kaito@example.com") // the dialog's field, over the form's
        login.tap("Confirm", 2000)
        val sent = "We sent you an email to reset your password."
        // Waits at most 100 × 100 ms, that is 10 s, and stops advancing once the message is shown.
        repeat(100) { if (sent !in login.allTexts()) advance(100) } // the snackbar comes with the server's answer

        assertNotNull(TestServer.server.verificationCode("ResetPassword", "kaito@example.com"))
        assertTrue(login.allTexts().toString(), sent in login.allTexts())
    }
}
