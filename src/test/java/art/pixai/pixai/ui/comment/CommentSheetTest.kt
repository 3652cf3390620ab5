package art.pixai.pixai.ui.comment

import android.app.Dialog
import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.R
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.checkTappable
import art.pixai.pixai.testkit.confirmDialog
import art.pixai.pixai.testkit.latestDialog
import art.pixai.pixai.testkit.loginAs
import art.pixai.pixai.testkit.seedArtwork
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.testkit.tap
import art.pixai.pixai.testkit.visibleTexts
import art.pixai.pixai.ui.detail.ImageDetailActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowListPopupWindow

/** The comment sheet of an artwork: post comments until they fill it, see them listed, report one. */
@RunWith(AppRunner::class)
class CommentSheetTest {
    private val db = TestServer.server.db

    @Test
    fun postedCommentIsListedAndCanBeReported() {
        loginAs("2")
        val id = seedArtwork("3", "Night market", "lanterns over a night market")
        val a = Robolectric.buildActivity(ImageDetailActivity::class.java, ImageDetailActivity.getIntent(RuntimeEnvironment.getApplication(), id))
            .setup().get()
        settle(3000)
        tap(a.findViewById(R.id.func_show_comment))
        val sheet: Dialog = latestDialog()
        // Eight comments fill the sheet: the field and Send stay in the window for each one.
        val posted = (1..8).map { "So warm, love the lanterns $it" }
        for (text in posted) {
            sheet.findViewById<TextInputLayout>(R.id.commentMessage)!!.editText!!.setText(text)
            tap(sheet.findViewById(R.id.funcComment), 2000)
        }
        checkTappable(sheet.findViewById<TextInputLayout>(R.id.commentMessage)!!.editText!!)

        val saved = synchronized(db) { db.messages.values.filter { it["topicId"] == id } }
        assertEquals(posted, saved.map { it["content"] })
        assertEquals("2", saved[0]["authorId"])
        val list = sheet.findViewById<RecyclerView>(R.id.commentContainer)!!
        list.scrollToPosition(0); settle(300) // the user scrolls up to the newest
        val texts = visibleTexts(sheet.window!!.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("So warm, love the lanterns 8", "Hana")))

        // A long press on the comment offers Report; the report names the comment's author.
        list.getChildAt(0).performLongClick()
        settle(300)
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0)
        settle(300)
        confirmDialog()
        assertTrue(synchronized(db) { db.reports.any { it["refId"] == "2" && it["refType"] == "USER" && it["userId"] == "2" } })
    }
}
