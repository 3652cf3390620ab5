/*
 * Each test makes a throwaway account in the test server's db, logs in as it, opens Settings, taps
 * through to Account and then drives the dialogs by their visible text. Results are checked on
 * both sides: the messages on screen and the server's db, which every access here reads under a
 * lock on db. Verified accounts go through a code that the server records, and the test reads that
 * code back from the server. Unverified accounts change their password in place, and user 2 stands
 * for a member.
 */
package art.pixai.pixai.ui.setting

import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.ui.login.pump
import art.pixai.pixai.ui.login.advance
import art.pixai.pixai.ui.login.allTexts
import art.pixai.pixai.ui.login.tap
import art.pixai.pixai.ui.login.type
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubs.server.obj
import stubs.server.stamp

/** The account screen (Settings → Account): password by code or in place, unlink Discord, delete the account. */
@RunWith(AppRunner::class)
class AccountJobTest {
    /**
     * A getter, so each use reads the server's current db.
     */
    private val db get() = TestServer.server.db

    /** A fresh account (password "old-pass1"), optionally with a verified email and a linked Discord; returns its id. */
    private fun newAccount(verified: Boolean, discord: Boolean = false): String = synchronized(db) {
        // The suffix runs from 0 to 999999 and keeps names and emails apart between tests; for
        // example, a nanoTime ending in 123456 gives acct123456.
        val n = System.nanoTime() % 1000000
        val u = db.newUser("acct$n", "acct$n@account.test", "old-pass1", false)
        u["emailVerified"] = verified
        @Suppress("UNCHECKED_CAST")
        if (discord) (u["externalProfiles"] as MutableList<Any?>) += obj("provider" to "discord", "externalId" to "discord-$n",
            "name" to "Disc $n", "createdAt" to stamp(), "updatedAt" to stamp())
        u["id"].toString()
    }

    private fun openAccount(id: String): SettingActivity {
        loginAs(id)
        val a = Robolectric.buildActivity(SettingActivity::class.java, SettingActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get()
        pump(1500)
        a.tap("Account")
        advance(1000)
        pump(1500)
        return a
    }

    @Test
    fun aVerifiedAccountGetsAPasswordCodeByMail() {
        val id = newAccount(verified = true)
        val a = openAccount(id)
        a.tap("Password")
        a.tap("Confirm", 2000)
        // A code stored for ResetPassword and this user shows that the server issued one.
        assertNotNull("the server issued a reset code", TestServer.server.verificationCode("ResetPassword", id))
        assertTrue(a.allTexts().toString(), "Email sent. Please check your inbox." in a.allTexts())
    }

    @Test
    fun anUnverifiedAccountChangesItsPasswordInPlace() {
        val id = newAccount(verified = false)
        val a = openAccount(id)
        a.tap("Password")
        a.type(null, "new-pass22")
        a.tap("Confirm", 2000)
        assertTrue(synchronized(db) { db.checkPassword(db.users[id]!!, "new-pass22") })
        assertTrue(a.allTexts().toString(), "Updated" in a.allTexts())
    }

    @Test
    fun unlinkingDiscordRemovesTheLink() {
        val id = newAccount(verified = false, discord = true)
        val a = openAccount(id)
        // The texts are joined into one string so a substring match finds the linked name, which
        // is Disc followed by the suffix.
        assertTrue(a.allTexts().toString(), "Disc" in a.allTexts().joinToString())
        a.tap("Unlink", 2000)
        assertTrue(synchronized(db) { (db.users[id]!!["externalProfiles"] as List<*>).isEmpty() })
        assertTrue(a.allTexts().toString(), "Account unlinked" in a.allTexts())
    }

    @Test
    fun deletingAVerifiedAccountTakesTheMailedCode() {
        val id = newAccount(verified = true)
        val a = openAccount(id)
        a.tap("Delete account")
        a.tap("Confirm", 2000)
        // The code is read from the server and typed in, as the user would type it from the mail;
        // without a code the test stops here.
        val code = checkNotNull(TestServer.server.verificationCode("WithdrawAccount", id)) { "no deletion code sent" }
        a.type(null, code)
        a.tap("Confirm", 2000)
        assertNull("the server removed the account", synchronized(db) { db.users[id] })
        assertTrue(a.isFinishing)
    }

    @Test
    fun membersCannotDeleteTheirAccount() {
        val a = openAccount("2")
        a.tap("Delete account", 1000)
        assertTrue(a.allTexts().toString(), "Accounts with a membership cannot be deleted." in a.allTexts())
        // The code-entry step must not follow the refusal.
        assertFalse(a.allTexts().toString(), "Enter verification code" in a.allTexts())
        assertNotNull(synchronized(db) { db.users["2"] })
    }
}
