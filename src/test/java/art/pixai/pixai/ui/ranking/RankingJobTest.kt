/*
 * Drives the ranking screen under Robolectric and checks it against the test server's own answer,
 * which serverRanking reads straight from the server's GraphQL api. The daily test compares the
 * titles on screen with that list, in order. It then follows the share button into
 * RankingShareWrapper, which is built from the exact intent the ranking screen started, and checks
 * the card's heading and top entry. The comic test switches tabs by label and checks that artwork
 * titles drop out. The qualifier gives the device a 411 by 1400 dp screen.
 */
package art.pixai.pixai.ui.ranking

import art.pixai.pixai.R
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Ctx

/** The daily ranking lists the day's artworks in the server's order; sharing shows the ranking card to save. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class RankingJobTest {
    /** The server's daily artwork ranking, as titles. */
    private fun serverRanking(): List<String> {
        val s = TestServer.server
        // Runs the query through the server's api object with a Ctx made of its db, a null and its
        // base URL. The query asks for the first 12 entries of the daily_ranking feed for
        // artworks, and the answer comes back as nested maps.
        val r = s.api.execute(mapOf("query" to "{ artworks(first: 12, feed: \"daily_ranking\", rankMediaType: ARTWORK) { edges { node { title } } } }"),
            Ctx(s.db, null, s.baseUrl))
        @Suppress("UNCHECKED_CAST")
        val edges = ((r["data"] as Map<String, Any?>)["artworks"] as Map<String, Any?>)["edges"] as List<Map<String, Map<String, Any?>>>
        // Each title goes through toString, so a missing title would become the text null.
        return edges.map { it["node"]!!["title"].toString() }
    }

    @Test
    fun dailyRankingShowsServerOrderAndItsShareCard() {
        val screen = Robolectric.buildActivity(RankingActivity::class.java, RankingActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get()
        pass(3000)
        // Read after the screen has loaded, so the screen and this list reflect the same server
        // state.
        val expected = serverRanking()
        val shown = screen.texts()
        val title = screen.getString(R.string.ranking_title_filter_type_artwork, screen.getString(R.string.ranking_filter_type_today),
            screen.getString(R.string.ranking_tab_artwork_label))
        assertTrue(shown.toString(), title in shown && "No. 1" in shown)
        // Filtering the shown texts keeps the screen's order. For example, if the screen shows the
        // server's titles 1, 2 and 4 but not 3, titles has three entries and is compared with
        // expected's first three, so the gap fails the check. At least two titles must show.
        val titles = shown.filter { it in expected }
        assertTrue("$shown / $expected", titles.size >= 2)
        assertEquals(expected.take(titles.size), titles)

        press(screen.findViewById<android.view.View>(R.id.func_share)!!)
        // nextStartedActivity takes the intent off Robolectric's queue of started activities, so
        // it can be read only once.
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(RankingShareWrapper::class.java.name, intent.component!!.className)
        // The share screen is built from that same intent, so it receives whatever extras the
        // ranking screen put in.
        val share = Robolectric.buildActivity(RankingShareWrapper::class.java, intent).setup().get()
        pass(1000)
        val card = share.texts()
        val cardTitle = screen.getString(R.string.ranking_title_daily_artwork, screen.getString(R.string.ranking_filter_type_today),
            screen.getString(R.string.ranking_tab_artwork_label))
        // The card must carry the daily title and the server's top-ranked title.
        assertTrue(card.toString(), cardTitle in card && expected.first() in card)

        // Saving is not checked: the card's capture (GraphicsLayer.toImageBitmap, Compose 1.7.6) takes, under Robolectric,
        // the software-canvas path, where the SDK 29+ layer's drawRenderNode throws; Robolectric also draws no frames itself.
    }

    /** The comic tab ranks only comics, and the title says so. */
    @Test
    fun comicTabRanksOnlyComics() {
        val screen = Robolectric.buildActivity(RankingActivity::class.java, RankingActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get()
        pass(3000)
        clickShown(screen.window.decorView, screen.getString(R.string.ranking_tab_comic_label), 3000)
        val shown = screen.texts()
        val title = screen.getString(R.string.ranking_title_filter_type_artwork, screen.getString(R.string.ranking_filter_type_today),
            screen.getString(R.string.ranking_tab_comic_label))
        assertTrue(shown.toString(), title in shown && "Violet" in shown)
        // Artwork titles must not show once the comic tab is chosen.
        assertFalse(shown.toString(), "Red dusk" in shown || "Blue hour" in shown)
    }
}
