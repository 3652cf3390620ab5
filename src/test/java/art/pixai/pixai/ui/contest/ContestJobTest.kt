/*
 * Runs two Robolectric tests against the replacement server's contest data. The first opens the
 * contest detail screen with no login, checks its prize, rules and entry texts, and checks that
 * the join button starts GenerateActivity. The second logs in and waits for the ongoing-contest
 * label on Home and on Generate. It then moves contest "501"'s endAt an hour into the past and
 * expects Home to hide the contest button. It restores endAt in a finally block, because every
 * test in the JVM shares the server's data.
 */
package art.pixai.pixai.ui.contest

import android.view.View
import androidx.lifecycle.ViewModelProvider
import art.pixai.pixai.R
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.testkit.tap
import art.pixai.pixai.testkit.texts
import art.pixai.pixai.ui.main.MainActivity
import art.pixai.pixai.ui.main.generate.GenerateActivity
import art.pixai.pixai.ui.main.generate.db
import art.pixai.pixai.ui.main.generate.newUser
import art.pixai.pixai.ui.main.generate.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Instant

/** The current contest shows its prize, rules and entries; joining opens Generate; Home and Generate lead to it while it runs. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class ContestJobTest {
    @Test
    fun contestShowsItsEntriesAndJoinOpensGenerate() {
        // No loginAs here, so the screen must load without a user.
        val screen = Robolectric.buildActivity(ContestDetailActivity::class.java, ContestDetailActivity.getIntent(RuntimeEnvironment.getApplication()))
            .setup().get()
        // Leaves time for the server answers to come back and for their posted UI updates to run.
        settle(3500)
        val shown = screen.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Spring Contest", "Green fields", "Amber", screen.getString(R.string.task_detail_to_generate_label))))
        assertTrue(shown.toString(), shown.any { it.contains("100000 credits") } && shown.any { it.contains("Tag your work with Spring Contest") })
        assertFalse(shown.toString(), "Red dusk" in shown || "Blue hour" in shown)

        tap(screen.findViewById<android.view.View>(R.id.funcToGenerate)!!)
        // Robolectric records a started activity instead of launching it, so the test checks the
        // recorded intent's target class.
        val join = shadowOf(screen).nextStartedActivity
        assertEquals(GenerateActivity::class.java.name, join?.component?.className)
    }

    @Test
    fun homeAndGenerateShowTheContestWhileItRuns() {
        loginAs(newUser("cont", 1_000))
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val label = home.getString(R.string.contest_banner_contest_is_ongoing, "Spring Contest")
        // The assertion's message carries the shown texts, so a failure shows what was on screen.
        assertTrue(home.texts().toString(), waitUntil { label in home.texts() })
        tap(home.findViewById<View>(R.id.funcContest))
        assertEquals(ContestDetailActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)

        val generate = Robolectric.buildActivity(GenerateActivity::class.java, GenerateActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get()
        assertTrue(generate.texts().toString(), waitUntil { label in generate.texts() })

        // once the contest has ended, Home no longer offers it
        val contest = synchronized(db) { db.contests["501"]!! }
        val end = contest["endAt"]
        synchronized(db) { contest["endAt"] = Instant.now().minusSeconds(3600) }
        try {
            val later = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Without waiting for lastContest to load, a button that is hidden before any data
            // arrives would pass the check trivially.
            val loaded = ViewModelProvider(later)[ContestListViewModel::class.java].lastContest
            assertTrue(later.texts().toString(), waitUntil { loaded.value != null && later.findViewById<View>(R.id.funcContest)?.isShown == false })
        } finally {
            // Puts the original end time back so later tests still see a running contest.
            synchronized(db) { contest["endAt"] = end }
        }
    }
}
