package art.pixai.pixai.ui.comment

import android.app.Dialog
import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.R
import art.pixai.pixai.testkit.AppRunner
import art.pixai.pixai.testkit.TestServer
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

/** J11: the comment sheet of an artwork: post a comment, see it listed, report it. */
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
        sheet.findViewById<TextInputLayout>(R.id.commentMessage)!!.editText!!.setText("So warm, love the lanterns")
        tap(sheet.findViewById(R.id.funcComment), 3000)

        val saved = synchronized(db) { db.messages.values.filter { it["topicId"] == id } }
        assertEquals(listOf("So warm, love the lanterns"), saved.map { it["content"] })
        assertEquals("2", saved[0]["authorId"])
        val list = sheet.findViewById<RecyclerView>(R.id.commentContainer)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 1920); settle(500)
        val texts = visibleTexts(sheet.window!!.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("So warm, love the lanterns", "Hana")))

        // A long press on the comment offers Report; the report names the comment's author.
        list.getChildAt(0).performLongClick()
        settle(300)
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0)
        settle(300)
        confirmDialog()
        assertTrue(synchronized(db) { db.reports.any { it["refId"] == "2" && it["refType"] == "USER" && it["userId"] == "2" } })
    }
}
