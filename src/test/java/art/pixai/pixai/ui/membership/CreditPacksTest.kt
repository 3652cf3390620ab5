/*
 * Covers credit pack purchases with PlayStoreStandIn as the store. One test pays for a pack and
 * follows the receipt to db and to the status screen; the other owns a pack and counts how often
 * it is sent. The paid test starts at the splash screen, then opens the membership list, queues a
 * paid purchase and clicks the price. Receipts are read back from db per user and product. The
 * @After reset clears PlayStoreStandIn between tests.
 */
package art.pixai.pixai.ui.membership

import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.clickNode
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.testkit.texts
import art.pixai.pixai.ui.main.MainActivity
import art.pixai.pixai.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import stubs.billing.PlayStoreStandIn
import stubs.server.id

/** A paid credit pack goes to the server for verification; the server refuses every receipt. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class CreditPacksTest {
    private val db = TestServer.server.db

    @After
    fun resetStore() = PlayStoreStandIn.reset()

    private fun newUser(tag: String) =
        synchronized(db) { db.newUser("${tag}_${System.nanoTime() % 1_000_000_000}", null, null, false) }

    /**
     * Receipt strings this user sent for productId, in the order db recorded them.
     */
    private fun receiptsOf(userId: String, productId: String) = synchronized(db) {
        db.receipts.filter { it["userId"] == userId && it["productId"] == productId }.map { it["receipt"] }
    }

    @Test
    fun aPaidPackIsSentForVerificationAndTheRefusalIsNoPurchase() {
        // Frames only as the clock advances: the screen's endless animation would keep the looper busy.
        ShadowChoreographer.setPaused(true)
        val user = newUser("j34")
        // The quota before buying, compared at the end to show that no credits were added.
        val quota = synchronized(db) { user["quota"] }
        loginAs(user.id)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        settle(3000)
        val list = Robolectric.buildActivity(
            MembershipListActivity::class.java, MembershipListActivity.getIntent(RuntimeEnvironment.getApplication())
        ).setup()
        val a = list.get()
        repeat(6) { settle(500) }
        while (shadowOf(a).nextStartedActivity != null) Unit // the start's own route to the main screen
        assertTrue(a.texts().toString(), "Small credit pack" in a.texts())

        PlayStoreStandIn.payNext("iap_credits_pack")
        a.clickNode("\$4.99", 1000)
        repeat(4) { settle(500) }
        val sent = receiptsOf(user.id, "iap_credits_pack")
        assertTrue(sent.toString(), sent.isNotEmpty() && sent.all { it.toString().startsWith("purchase-token-") })

        // Even after the refusal a status screen is started. It must not say Purchase complete,
        // and the quota must be unchanged.
        val next = shadowOf(a).nextStartedActivity
        assertEquals(MembershipStatusUpdateActivity::class.java.name, next?.component?.className)
        val status = Robolectric.buildActivity(MembershipStatusUpdateActivity::class.java, next).setup()
        repeat(4) { settle(500) }
        assertFalse(status.get().texts().toString(), "Purchase complete" in status.get().texts())
        assertEquals(quota, synchronized(db) { user["quota"] })
        status.pause().stop().destroy() // its screen keeps asking the server again
        list.pause().stop().destroy()
    }

    @Test
    fun anOwnedPackIsSentAgainWheneverTheAppResumes() {
        val user = newUser("j34r")
        loginAs(user.id)
        val token = PlayStoreStandIn.own("iap_credits_pack_2").purchaseToken
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle(3000)
        // The owned purchase's token is sent once as the main screen opens.
        assertEquals(listOf(token), receiptsOf(user.id, "iap_credits_pack_2"))

        // A pause and resume sends the same token again, so the list then holds it twice.
        main.pause().resume()
        settle(3000)
        assertEquals(listOf(token, token), receiptsOf(user.id, "iap_credits_pack_2"))
    }
}
