package art.pixai.pixai.ui.membership

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.clickNode
import art.pixai.pixai.testkit.confirmDialog
import art.pixai.pixai.testkit.latestDialog
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.testkit.tap
import art.pixai.pixai.testkit.texts
import art.pixai.pixai.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.billing.PlayStoreStandIn
import stubs.server.id

/** The plans are the server's price list matched to the store's offers; the store answers unpaid. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class MembershipListTest {
    private val db = TestServer.server.db

    @After
    fun resetStore() = PlayStoreStandIn.reset()

    /** The start (which loads the server's price list), then the membership screen. */
    private fun openPlans(): MembershipListActivity {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        settle(3000)
        val a = Robolectric.buildActivity(
            MembershipListActivity::class.java, MembershipListActivity.getIntent(RuntimeEnvironment.getApplication())
        ).setup().get()
        repeat(6) { settle(500) }
        while (shadowOf(a).nextStartedActivity != null) Unit // the start's own route to the main screen
        return a
    }

    @Test
    fun listsTheServersPlansAndAnUnpaidPurchaseLeavesTheMembershipAsItWas() {
        loginAs("3")
        val a = openPlans()
        // The store sells Start, Plus and Premium, and the server prices each of the three tiers.
        val monthly = a.texts()
        assertTrue(monthly.toString(), monthly.containsAll(listOf("Start", "\$9.99", "Plus", "\$19.99", "Premium", "\$39.99")))
        a.clickNode("Annually", 1000)
        assertTrue(a.texts().toString(), a.texts().containsAll(listOf("\$99.99", "\$199.99", "\$399.99")) && "\$9.99" !in a.texts())

        a.clickNode("Subscribe", 1500) // the last plan's: Premium
        assertEquals(listOf("iap_membership_premium"), PlayStoreStandIn.flows)
        // Unpaid: no status screen, the plans stay, the membership is as it was.
        assertNull(shadowOf(a).nextStartedActivity)
        assertFalse(a.isFinishing)
        assertTrue(a.texts().toString(), "Subscribe" in a.texts())
        assertNull(synchronized(db) { db.users["3"]!!["membership"] })
    }

    @Test
    fun aGuestConfirmsBeforeThePurchaseFlowStarts() {
        val guest = synchronized(db) { db.newUser(null, null, null, true) }
        loginAs(guest.id)
        val a = openPlans()
        a.clickNode("Subscribe", 1000)
        val dialog = latestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), 500)
        assertTrue(PlayStoreStandIn.flows.toString(), PlayStoreStandIn.flows.isEmpty())

        a.clickNode("Subscribe", 1000)
        confirmDialog()
        assertEquals(listOf("iap_membership_premium"), PlayStoreStandIn.flows)
        assertNull(shadowOf(a).nextStartedActivity)
    }
}
