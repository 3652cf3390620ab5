/*
 * Publishes a seeded finished task from GenerationTaskDetailActivity and reads the resulting
 * artworks from db. shown() and withText() are depth-first searches that skip any subtree that is
 * not shown. publish() waits up to about ten seconds for the publish button and fills the sheet's
 * title. It can also pick a suggested tag, then scrolls to Publish, taps it, and returns copies of
 * the artworks whose taskId matches. The tests check title, author and prompts, and that the
 * contest tag sets the artwork's tags and extra.challenge.
 */
package art.pixai.pixai.ui.publish

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import art.pixai.pixai.R
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.latestDialog
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.scrollIntoView
import art.pixai.pixai.testkit.seedFinishedTask
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.testkit.tap
import art.pixai.pixai.testkit.visibleTexts
import art.pixai.pixai.ui.tasks.detail.GenerationTaskDetailActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** A finished task's image, published from the task's page, becomes an artwork with the given title. */
@RunWith(AppRunner::class)
class PublishTest {
    /**
     * Returns the first shown view with the id, searching depth-first; a hidden view hides all its
     * children as well.
     */
    private fun shown(root: View, id: Int): View? {
        if (!root.isShown) return null
        if (root.id == id) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) shown(root.getChildAt(i), id)?.let { return it }
        return null
    }

    /** Publishes a new finished task of Kaito's from its task page; [tag] is a suggested tag to pick first. */
    private fun publish(prompts: String, title: String, tag: String? = null): List<Map<String, Any?>> {
        // The same id is passed to seedFinishedTask, so the viewer owns the task being published.
        loginAs("3")
        val taskId = seedFinishedTask("3", prompts)
        val a = Robolectric.buildActivity(GenerationTaskDetailActivity::class.java,
            GenerationTaskDetailActivity.getIntent(RuntimeEnvironment.getApplication(), taskId)).setup().get()
        var button: View? = null
        // Polls 20 times, 500 ms apart, since the button appears only after the task has loaded.
        for (i in 0 until 20) { settle(500); button = shown(a.window.decorView, R.id.funcPublish); if (button != null) break }
        tap(button ?: error("no publish button shown"))

        val sheet = latestDialog()
        sheet.findViewById<TextInputLayout>(R.id.publishTitle)!!.editText!!.setText(title)
        if (tag != null) {
            var v: View? = null // the suggestions come from the server
            // Up to ten tries, 300 ms apart, for the suggestion's text to appear in the sheet.
            for (i in 0 until 10) { v = withText(sheet.window!!.decorView, tag); if (v != null) break; settle(300) }
            v ?: error("no suggested tag $tag in ${visibleTexts(sheet.window!!.decorView)}")
            // Climbs from the label to its nearest clickable ancestor, since the text view itself
            // may not take clicks.
            while (v != null && !v.isClickable) v = v.parent as? View
            tap(v, 500)
        }
        // The sheet is taller than the phone: the user scrolls it down to Publish.
        tap(scrollIntoView(sheet.findViewById<View>(R.id.funcPublish)!!), 3000)
        val db = TestServer.server.db
        // toMap copies each record, so the caller reads them after the lock is released.
        return synchronized(db) { db.artworks.values.filter { it["taskId"] == taskId }.map { it.toMap() } }
    }

    /**
     * Matches the whole text exactly, not a part of it.
     */
    private fun withText(root: View, text: String): View? {
        if (!root.isShown) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) withText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun publishedTaskBecomesArtworkWithTitle() {
        val made = publish("a lighthouse in the fog", "Lighthouse")
        // Exactly one artwork must come from the task.
        assertEquals(1, made.size)
        assertEquals("Lighthouse", made[0]["title"])
        assertEquals("3", made[0]["authorId"])
        assertEquals("a lighthouse in the fog", made[0]["prompts"])
    }

    /** Picking the running contest's suggested tag enters the artwork in that contest. */
    @Test
    fun contestTagEntersTheContest() {
        val made = publish("spring blossoms by a river", "Blossoms", tag = "Spring Contest")
        assertEquals(listOf("Spring Contest"), made.single()["tags"])
        // Read as any Number and converted, so the check does not depend on the stored numeric
        // type.
        assertEquals(1, ((made.single()["extra"] as Map<*, *>)["challenge"] as Number).toInt())
    }
}
