/*
 * Checks the home gallery as user 3: its artworks, how it follows the artwork-type drop-down, the
 * like button and the NSFW setting. Each test logs in, opens MainActivity and settles. It then
 * finds the gallery's ImageAdapter by walking the view tree and compares artwork ids with what db
 * holds. Changes made through the UI are checked on db afterwards.
 */
package art.pixai.pixai.ui.main.image

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.R
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppRunner::class)
class GalleryTest {
    /**
     * A getter, so each access reads TestServer.server.db anew.
     */
    private val db get() = TestServer.server.db

    private fun openHome(): MainActivity {
        loginAs("3")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(3000)
        return main
    }

    /**
     * Depth-first search from the window's decor view for the first shown RecyclerView whose
     * ConcatAdapter holds an ImageAdapter. Children are searched in order and the first hit wins;
     * when nothing is found, checkNotNull fails with 'no gallery shown'.
     */
    private fun Activity.gallery(): ImageAdapter {
        fun find(v: View): ImageAdapter? {
            if (v is RecyclerView && v.isShown) (v.adapter as? ConcatAdapter)?.adapters?.filterIsInstance<ImageAdapter>()?.firstOrNull()?.let { return it }
            return (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        }
        return checkNotNull(find(window.decorView)) { "no gallery shown" }
    }

    /**
     * Artwork ids of the items in the adapter's current snapshot, in list order.
     */
    private fun ImageAdapter.ids() = snapshot().items.map { it.artwork.id }

    /** Picks [position] of the drop-down that a click on [anchor] opens. */
    private fun Activity.choose(anchor: Int, position: Int) {
        findViewById<View>(anchor)!!.performClick()
        settle(300)
        // The click opens a ListPopupWindow; the latest one recorded for the application is used,
        // and clicking its item at position picks that entry.
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestListPopupWindow.listView!!
        list.performItemClick(null, position, position.toLong())
        settle(3000)
    }

    /**
     * The home gallery lists the server's artworks; another type asks the server again and
     * shows its answer; a like reaches the server.
     */
    @Test
    fun theGalleryListsArtworksFollowsTheTypeAndALikeReachesTheServer() {
        val main = openHome()
        assertTrue(main.gallery().ids().toString(), main.gallery().ids().containsAll(listOf("201", "202", "203")))
        // Position 4 of the type drop-down is expected to bring back only artwork 205.
        main.choose(R.id.clickArtworkType, 4)
        assertEquals(listOf("205"), main.gallery().ids())
        // Position 0 must bring back a list holding both 201 and 205.
        main.choose(R.id.clickArtworkType, 0)
        val gallery = main.gallery()
        assertTrue(gallery.ids().toString(), gallery.ids().containsAll(listOf("201", "205")))

        val rv = main.findViewById<RecyclerView>(R.id.listContainer)!!
        // Takes the first visible child bound as an ImageViewHolder. Its bindingAdapterPosition
        // indexes ids(), which is valid because ids() follows the same adapter order.
        val holder = (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }.first { it is ImageViewHolder }
        val id = gallery.ids()[holder.bindingAdapterPosition]
        // The like state is read before the click, so the test holds whichever way it started; the
        // click must flip it.
        val liked = db.mark("like", "3", id)
        holder.itemView.findViewById<View>(R.id.like_btn)!!.performClick()
        settle(1500)
        assertEquals(!liked, db.mark("like", "3", id))
    }

    /** Turning on NSFW content in the home settings dialog brings NSFW artworks into the gallery. */
    @Test
    fun showingNsfwContentBringsNsfwArtworksIn() {
        // A copy of artwork 201 under id 299, marked NSFW. It is added before the activity opens
        // so the first load could already include it.
        db.artworks["299"] = LinkedHashMap(db.artworks.getValue("201")).apply {
            this["id"] = "299"; this["title"] = "Night"; this["isNsfw"] = true
        }
        val main = openHome()
        assertFalse(main.gallery().ids().contains("299"))

        main.findViewById<View>(R.id.funcSetting)!!.performClick()
        settle(500)
        val dialog = ShadowDialog.getLatestDialog()
        // NSFW is switched on and safe search off; the gallery is checked only after the dialog is
        // dismissed and the screen has settled.
        dialog.findViewById<CompoundButton>(R.id.switch_nsfw)!!.isChecked = true
        dialog.findViewById<CompoundButton>(R.id.switch_safe_search)!!.isChecked = false
        dialog.dismiss()
        settle(3000)
        assertTrue(main.gallery().ids().toString(), main.gallery().ids().contains("299"))
        // Removed so later tests that read db.artworks see the original set.
        db.artworks.remove("299")
    }
}
