package art.pixai.pixai.ui.credits

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import art.pixai.pixai.R
import art.pixai.pixai.kits.toNumberDisplay
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.clickNode
import art.pixai.pixai.testkit.clickText
import art.pixai.pixai.testkit.composeNodes
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.testkit.tap
import art.pixai.pixai.testkit.texts
import art.pixai.pixai.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.id
import stubs.server.num
import java.util.concurrent.TimeUnit

/** The credits tab of my profile — my quota, the daily claim (once a day) and the credit history. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class CreditsTest {
    private val db = TestServer.server.db

    private fun openCredits(): MainActivity {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(2000)
        tap(a.findViewById<android.view.View>(R.id.fragmentProfile)!!, 4000)
        a.clickText(a.getString(R.string.credits))
        a.waitFrames()
        return a
    }

    /**
     * Network answers and the frames that show them: real time and the main looper's clock both pass, and each
     * frame draws the window (Robolectric's frames don't, and Compose lays out changed lists only when drawn).
     */
    private fun Activity.waitFrames(steps: Int = 10) = repeat(steps) {
        settle(300)
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        window.decorView.run { draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))) }
    }

    /** Whether the claim button is there and takes taps. */
    private fun claimEnabled(a: Activity): Boolean {
        val label = a.getString(R.string.generation_claim_now)
        var c: SemanticsNode? = a.composeNodes().firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true
        } ?: error("no '$label' in ${a.texts()}")
        while (c != null && c.config.getOrNull(SemanticsActions.OnClick) == null) c = c.parent
        return c != null && SemanticsProperties.Disabled !in c.config
    }

    private fun quotaOf(user: Map<String, Any?>) = synchronized(db) { user["quota"].num()!!.toInt() }

    @Test
    fun showsTheQuotaClaimsTheDaysCreditsOnceAndLogsTheClaim() {
        val user = synchronized(db) {
            db.newUser("j35_${System.nanoTime() % 1_000_000_000}", null, null, false).also { db.addQuota(it, 2345, "op", null) }
        }
        val quota = quotaOf(user)
        val daily = synchronized(db) { db.constInt("dailyClaimAmount", 0) }
        loginAs(user.id)

        val a = openCredits()
        assertTrue(a.texts().toString(), quota.toNumberDisplay() in a.texts() && daily.toNumberDisplay() in a.texts())
        assertTrue(claimEnabled(a))
        a.clickNode(a.getString(R.string.generation_claim_now), 1000)
        a.waitFrames(5) // less than the 4 s the result's snackbar stays
        assertEquals(quota + daily, quotaOf(user))
        assertTrue(a.texts().toString(), "Claim success!" in a.texts())
        assertFalse(claimEnabled(a))

        // Back later the same day: the server's new quota, no second claim, the claim in the history.
        val b = openCredits()
        val shown = b.texts()
        assertTrue(shown.toString(), (quota + daily).toNumberDisplay() in shown)
        assertFalse(claimEnabled(b))
        val i = shown.indexOf(b.getString(R.string.quota_log_type_daily))
        assertTrue(shown.toString(), i > 0 && shown[i - 1] == "+${daily.toNumberDisplay()}")
        assertEquals(1, synchronized(db) { db.quotaLogs.count { it["userId"] == user.id && it["type"] == "daily" } })
    }
}
