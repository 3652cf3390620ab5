/*
 * Checks the model market against the shared test server: its list order, the tag row, likes,
 * filtering, and the way from a model to Generate. The first test compares the titles on screen
 * with the server's own answer to the trending, safe-only query, then finds each item through its
 * title view and taps its like button and the item itself. It builds each screen the market starts
 * from the intent it captured, and checks the server's records through db.mark. The other tests
 * toggle a tag filter and look for the market tags on the home screen's Model tab.
 */
package art.pixai.pixai.ui.loramkt.market

import android.view.View
import android.widget.TextView
import art.pixai.pixai.R
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.testkit.texts
import art.pixai.pixai.ui.loramkt.passTime
import art.pixai.pixai.ui.loramkt.tap
import art.pixai.pixai.ui.loramkt.viewsWithId
import art.pixai.pixai.ui.loramkt.detail.GenerationModelMktDetailActivity
import art.pixai.pixai.ui.main.MainActivity
import art.pixai.pixai.ui.main.generate.GenerateActivity
import art.pixai.pixai.ui.main.generate.waitUntil
import art.pixai.pixai.ui.ranking.clickShown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Ctx

/** The market lists the server's models in its order; a like reaches the server; "use" opens Generate. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class LoraMktTest {
    /**
     * The server's store, read under a lock.
     */
    private val db = TestServer.server.db

    @Test
    fun marketListsLikesAndUsesModels() {
        val u = synchronized(db) { db.newUser("t_lora_mkt", "t_lora_mkt@example.com", "secret123", false) }
        loginAs(u["id"].toString())
        val app = RuntimeEnvironment.getApplication()
        // 3000 ms on both clocks lets the market's first queries finish.
        val act = Robolectric.buildActivity(LoraMktActivity::class.java, LoraMktActivity.getIntent(app)).setup().get()
        passTime(3000)

        // The server's own answer to the market's first query (trending, safe), in its order.
        val r = TestServer.server.api.execute(mapOf("query" to
            "{ generationModels(first: 20, isNsfw: false, feed: \"trending\") { edges { node { title } } } }"), Ctx(db, u, ""))
        // Unwraps data.generationModels.edges[].node.title into the titles in the server's order.
        val expected = ((r["data"] as Map<*, *>)["generationModels"] as Map<*, *>)["edges"].let { it as List<*> }
            .map { ((it as Map<*, *>)["node"] as Map<*, *>)["title"].toString() }
        assertTrue(expected.containsAll(listOf("Anime Base XL", "Watercolour")))
        // Compares only the on-screen titles the server returned; at least two must be shown, and
        // they must be the server's first ones in the same order: if the server gives A, B, C and
        // the screen shows A and B, then take(2) is A, B and matches.
        val shown = act.texts().filter { it in expected }
        assertTrue("shown $shown", shown.size >= 2)
        assertEquals(expected.take(shown.size), shown)
        // The market's tag row shows the server's market tags.
        assertTrue(act.texts().containsAll(listOf("anime", "watercolor")))

        // Finds the title view that shows the text and returns its parent, which the test treats
        // as the item that holds its like button; first throws if that title is not shown.
        fun item(title: String) = viewsWithId(act.window.decorView, R.id.loraTitle)
            .first { (it as TextView).text == title }.parent as View

        val likeBtn = item("Watercolour").findViewById<TextView>(R.id.likeBtn)!!
        // Parses the like count as a plain integer, so a formatted or empty label fails here.
        val before = likeBtn.text.toString().toInt()
        tap(likeBtn)
        // db.mark must report a likeModel entry for this user and id 403.
        assertTrue(synchronized(db) { db.mark("likeModel", u["id"].toString(), "403") })
        assertEquals((before + 1).toString(), likeBtn.text.toString())

        tap(item("Anime Base XL"))
        // Tapping the item starts the detail screen; Robolectric only records the start, so the
        // test builds the activity from the captured intent.
        val detailIntent = shadowOf(act).nextStartedActivity!!
        assertEquals(GenerationModelMktDetailActivity::class.java.name, detailIntent.component?.className)
        val detail = Robolectric.buildActivity(GenerationModelMktDetailActivity::class.java, detailIntent).setup().get()
        passTime(3000)
        assertTrue(detail.texts().contains("Anime Base XL"))
        tap(viewsWithId(detail.window.decorView, R.id.funcUse).single())
        val generate = shadowOf(detail).nextStartedActivity!!
        assertEquals(GenerateActivity::class.java.name, generate.component?.className)
        // Use hands id 411 to Generate under ARGS_USE_MODEL_ID, and the server must then hold a
        // bookmark entry for this user and id 401.
        assertEquals("411", generate.extras?.getString("ARGS_USE_MODEL_ID"))
        assertTrue(synchronized(db) { db.mark("bookmark", u["id"].toString(), "401") })
    }

    /** The tag row filters the market by the tapped tag; tapping it again lifts the filter. */
    @Test
    fun marketTagFiltersTheList() {
        // This test does not log in before opening the market.
        val act = Robolectric.buildActivity(LoraMktActivity::class.java, LoraMktActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get()
        passTime(3000)
        fun titles() = viewsWithId(act.window.decorView, R.id.loraTitle).map { (it as TextView).text.toString() }
        assertTrue(titles().containsAll(listOf("Anime Base XL", "Watercolour", "Classic Base")))
        fun tag(name: String) = viewsWithId(act.window.decorView, R.id.tagContent).first { (it as TextView).text == name }
        // One tap on watercolor narrows the list to exactly Watercolour; a second tap on the same
        // tag lifts the filter and all three titles return.
        tap(tag("watercolor"))
        assertEquals(listOf("Watercolour"), titles())
        tap(tag("watercolor"))
        assertTrue(titles().containsAll(listOf("Anime Base XL", "Watercolour", "Classic Base")))
    }

    /** The home screen's Model tab shows the server's market tags above its models. */
    @Test
    fun homeModelTabShowsTheMarketTags() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // waitUntil moves the main clock while it polls; the tab label must be shown before
        // clickShown can find it.
        waitUntil { main.texts().contains(main.getString(R.string.generation_model)) }
        clickShown(main.window.decorView, main.getString(R.string.generation_model))
        fun tags() = viewsWithId(main.window.decorView, R.id.tagContent).map { (it as TextView).text.toString() }
        // Waits up to 15 s for the tags to load, and the failure message lists both the tags and
        // every shown text.
        val shown = waitUntil(15000) { tags().containsAll(listOf("anime", "watercolor")) }
        assertTrue("tags ${tags()}; shown ${main.texts()}", shown)
    }
}
