package art.pixai.pixai.ui.main

import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.kits.ReviewKits
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** The start asks Play for an in-app review; with no Play Store here the request fails and nothing shows. */
@RunWith(AppRunner::class)
class ReviewPromptTest {
    @Test
    fun withNoStoreServiceTheReviewRequestFailsQuietly() {
        loginAs("2")
        // Opened yesterday as well and never asked: the start would ask now if the store answered.
        GlobalValues.lastOpenDateList = listOf(Date(System.currentTimeMillis() - 86_400_000L))
        GlobalValues.showPreviewTime = 0L

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(6) { settle(500) }
        assertTrue(ReviewKits.lastOpenDays(2))
        assertFalse(main.isFinishing)
        assertEquals(0L, GlobalValues.showPreviewTime) // no review flow was launched
        assertTrue(ReviewKits.needShowReview())
        val started = shadowOf(main).nextStartedActivity
        assertNull(started?.toString(), started)
    }

    @Test
    fun anOpenAMonthAgoDoesNotHideYesterdaysOpen() {
        loginAs("2")
        // the list of open days is never trimmed, so a daily user has one from 30 days back
        GlobalValues.lastOpenDateList = listOf(30L, 1L).map { Date(System.currentTimeMillis() - it * 86_400_000L) }
        assertTrue(ReviewKits.lastOpenDays(2))
    }
}
