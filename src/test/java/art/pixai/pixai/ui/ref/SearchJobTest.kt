/*
 * Opens ImageRefActivity under Robolectric and checks which titles show after a keyword search or
 * for a tag. The search helper types into the Material SearchView's edit text, fires the search
 * action and then waits, so the list is read only after that wait. The model tab is reached by
 * tapping its label before the second search.
 */
package art.pixai.pixai.ui.ref

import android.view.inputmethod.EditorInfo
import art.pixai.pixai.R
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.texts
import art.pixai.pixai.ui.main.image.PageType
import art.pixai.pixai.ui.ranking.clickShown
import art.pixai.pixai.ui.ranking.pass
import com.google.android.material.search.SearchView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The home search lists the artworks, then on the model tab the models, that match a keyword. */
@RunWith(AppRunner::class)
class SearchJobTest {
    private fun ImageRefActivity.search(q: String) {
        val edit = findViewById<SearchView>(R.id.search_view)!!.editText
        edit.setText(q)
        // Sends the same editor action as the keyboard's search key.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        pass(2500)
    }

    @Test
    fun keywordListsMatchingArtworksAndModels() {
        val screen = Robolectric.buildActivity(ImageRefActivity::class.java,
            ImageRefActivity.getIntent(RuntimeEnvironment.getApplication(), PageType.Gallery)).setup().get()
        pass(2500)
        screen.search("dusk")
        val artworks = screen.texts()
        assertTrue(artworks.toString(), "Red dusk" in artworks)
        // Only the title containing the keyword may show; the other artworks must be left out.
        assertFalse(artworks.toString(), "Blue hour" in artworks || "Green fields" in artworks)

        clickShown(screen.window.decorView, screen.getString(R.string.generation_model), 2500)
        screen.search("water")
        val models = screen.texts()
        assertTrue(models.toString(), "Watercolour" in models)
        assertFalse(models.toString(), "Anime Base XL" in models || "Classic Base" in models)
    }

    /** Exploring a tag from an artwork lists only the artworks that carry it. */
    @Test
    fun exploringATagListsItsArtworks() {
        // A null page type and a tag name open the screen on that tag.
        val screen = Robolectric.buildActivity(ImageRefActivity::class.java,
            ImageRefActivity.getIntent(RuntimeEnvironment.getApplication(), null, "Spring Contest")).setup().get()
        pass(3000)
        val shown = screen.texts()
        // Both tagged artworks must show, and an untagged one must not.
        assertTrue(shown.toString(), shown.containsAll(listOf("Green fields", "Amber")))
        assertFalse(shown.toString(), "Red dusk" in shown)
    }
}
