/*
 * Opens MainActivity with its own intent and checks the news button's badge. It then opens the
 * news sheet and one item, closes the sheet and waits for the badge to clear. The order of the
 * news is read from the sheet's visible texts. The detail screen is built by hand from the intent
 * the main activity started.
 */
package art.pixai.pixai.ui.main.news

import android.view.View
import art.pixai.pixai.R
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.latestDialog
import art.pixai.pixai.testkit.texts
import art.pixai.pixai.testkit.visibleTexts
import art.pixai.pixai.ui.main.MainActivity
import art.pixai.pixai.ui.main.generate.waitUntil
import art.pixai.pixai.ui.ranking.badgeShown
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

/** The home news button carries a badge until the news were read; the news list newest first; a news item opens with its text. */
@RunWith(AppRunner::class)
class NewsJobTest {
    @Test
    fun newsItemOpensWithItsTextAndTheBadgeClears() {
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get()
        pass(4000)
        val news = main.findViewById<View>(R.id.funcNews)!!
        assertTrue("no badge on the news button", badgeShown(news))

        press(news, 3000)
        val sheet = latestDialog()
        // Two news: "Welcome" is the newer one and heads the list.
        waitUntil { visibleTexts(sheet.window!!.decorView).containsAll(listOf("Welcome", "Prompt notes")) }
        val listed = visibleTexts(sheet.window!!.decorView)
        assertTrue(listed.toString(), listed.containsAll(listOf(main.getString(R.string.news_title), "Welcome", "The new generator is live.")))
        // Welcome's index must be at least 0 and below Prompt notes' index, so it is listed first.
        assertTrue(listed.toString(), listed.indexOf("Welcome") in 0 until listed.indexOf("Prompt notes"))

        clickShown(sheet.window!!.decorView, "Welcome")
        // The click only records the start of NewsDetailActivity; its intent is taken from the
        // shadow and used to build the detail screen.
        val open = shadowOf(main).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, open.component!!.className)
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, open).setup().get()
        pass(1500)
        assertTrue(detail.texts().toString(), detail.texts().containsAll(listOf("Welcome", "The new generator is live.")))

        // Cancelling the sheet ends the reading; the badge is then polled until it is gone.
        sheet.cancel()
        assertTrue("the badge stays after reading", waitUntil { !badgeShown(news) })
    }
}
