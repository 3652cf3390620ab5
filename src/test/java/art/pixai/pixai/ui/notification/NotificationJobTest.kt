/*
 * Builds the notification data directly on the test server, then checks the notifications sheet in
 * MainActivity as the receiving user. A fresh user likes artwork "201" and follows user "2"
 * through the server's GraphQL executor. The notifications naming that user get their createdAt
 * moved to a fixed UTC time, and the test logs in as "2". It checks that the sheet shows the fan's
 * name and the formatted time, that none of user 2's notifications stay unread, and that tapping
 * rows starts ImageDetailActivity with the artwork id and, on the followers tab, ProfileActivity
 * with the fan's id.
 */
package art.pixai.pixai.ui.notification

import android.view.View
import art.pixai.pixai.R
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.latestDialog
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.visibleTexts
import art.pixai.pixai.ui.detail.ImageDetailActivity
import art.pixai.pixai.ui.helper.toDateTimeDisplay
import art.pixai.pixai.ui.main.MainActivity
import art.pixai.pixai.ui.profile.ProfileActivity
import art.pixai.pixai.ui.ranking.clickShown
import art.pixai.pixai.ui.ranking.pass
import art.pixai.pixai.ui.ranking.press
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Ctx
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date

/** Another user's like and follow show up in my notifications at their server time, open their targets, and get marked read. */
@RunWith(AppRunner::class)
class NotificationJobTest {
    private val s = TestServer.server

    @Test
    fun likeAndFollowShowUpAndOpenTheirTargets() {
        // The nanoTime suffix makes each run's username differ, so repeated runs against the same
        // store do not collide.
        val fan = synchronized(s.db) { s.db.newUser("fan${System.nanoTime() % 1_000_000}", null, null, false) }
        val name = fan["displayName"].toString()
        // One request carries both mutations and runs them with the fan as the calling user.
        val r = s.api.execute(mapOf("query" to "mutation { markArtwork(artworkId: \"201\", type: LIKE, target: true) setFollowState(userId: \"2\", target: true) }"),
            Ctx(s.db, fan, s.baseUrl))
        // A null errors entry means both mutations went through; on failure the whole response is
        // shown.
        assertEquals(r.toString(), null, r["errors"])
        // The server's times are UTC; one in the noon hour is shown as such
        val noon = LocalDate.now(ZoneOffset.UTC).plusDays(1).atTime(12, 30).toInstant(ZoneOffset.UTC)
        // Only notifications that list the fan in relatedUserIds are retimed, which leaves other
        // users' notifications alone.
        synchronized(s.db) { s.db.notifications.values.filter { (it["relatedUserIds"] as? List<*>)?.contains(fan["id"]) == true }.forEach { it["createdAt"] = noon } }

        loginAs("2")
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get()
        // Lets the main looper and background work run for four seconds so the first screen
        // finishes loading.
        pass(4000)
        press(main.findViewById<View>(R.id.funcNotification)!!, 3000)
        val sheet = latestDialog().window!!.decorView
        val pager = sheet.findViewById<View>(R.id.contentContainer)!!
        // The message adds the list area's height, to tell an empty list apart from one that was
        // never laid out.
        assertTrue("${visibleTexts(sheet)} (list area ${pager.height}px high)", visibleTexts(sheet).any { it.startsWith(name) })
        assertTrue(visibleTexts(sheet).toString(), toDateTimeDisplay(Date.from(noon)) in visibleTexts(sheet))
        // Opening the sheet is expected to have marked every notification of user 2 as read on the
        // server.
        synchronized(s.db) { assertTrue(s.db.notifications.values.none { it["userId"] == "2" && it["unread"] == true }) }

        clickShown(sheet) { it.startsWith(name) }
        // nextStartedActivity takes the intent that the row's click started.
        val artwork = shadowOf(main).nextStartedActivity
        assertEquals(ImageDetailActivity::class.java.name, artwork.component!!.className)
        // The extra's key is not fixed here: any extra whose value equals the liked artwork's id
        // passes.
        assertTrue(artwork.extras.toString(), artwork.extras!!.keySet().any { artwork.extras!!.get(it) == "201" })

        // Switches the sheet to the followers tab, where the follow notification is listed.
        clickShown(sheet, main.getString(R.string.notification_type_followers), 3000)
        clickShown(sheet) { it.startsWith(name) }
        val profile = shadowOf(main).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        assertTrue(profile.extras.toString(), profile.extras!!.keySet().any { profile.extras!!.get(it) == fan["id"] })
    }
}
