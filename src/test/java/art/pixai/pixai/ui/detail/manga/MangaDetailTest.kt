package art.pixai.pixai.ui.detail.manga

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.R
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.testkit.tap
import art.pixai.pixai.testkit.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** A comic tile opens the reader, which shows the first chapter's pages; a like reaches the comic. */
@RunWith(AppRunner::class)
class MangaDetailTest {
    @Test
    fun comicShowsItsChapterPagesAndTakesALike() {
        loginAs("3")
        // Seeded: artwork 205 is Hana's comic "Violet days" (manga 601), chapter 1 has pages 105 and 101.
        val a = Robolectric.buildActivity(MangaDetailActivity::class.java, MangaDetailActivity.getIntent(RuntimeEnvironment.getApplication(), "205"))
            .setup().get()
        settle(3000)
        assertTrue(a.texts().toString(), a.texts().containsAll(listOf("Violet days", "Hana")))
        val list = a.findViewById<RecyclerView>(R.id.contentContainer)!!
        // The pages shown while scrolling down the reader.
        val pages = linkedSetOf<Any?>()
        repeat(4) {
            for (i in 0 until list.childCount) (list.getChildAt(i) as? ImageView)?.let { pages += it.tag }
            list.scrollBy(0, 1500)
            settle(300)
        }
        assertEquals(listOf("105", "101"), pages.toList())

        tap(a.findViewById(R.id.funcLike))
        val db = TestServer.server.db
        assertTrue(synchronized(db) { db.mark("likeManga", "3", "601") })
    }
}
