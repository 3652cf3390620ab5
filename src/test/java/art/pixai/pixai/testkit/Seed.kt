package art.pixai.pixai.testkit

import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import stubs.server.obj
import stubs.server.stamp
import java.time.Duration

/** Server data a test sets up as an operator would: an artwork of [authorId] on seeded media. */
fun seedArtwork(authorId: String, title: String, prompts: String, mediaId: String = "101", tags: List<String> = emptyList()): String {
    val db = TestServer.server.db
    return synchronized(db) {
        val id = db.newId(); val t = stamp()
        db.artworks[id] = obj("id" to id, "authorId" to authorId, "title" to title, "prompts" to prompts, "mediaId" to mediaId,
            "createdAt" to t, "updatedAt" to t, "views" to 0, "type" to "DEFAULT", "isNsfw" to false, "hidePrompts" to false,
            "isPrivate" to false, "extra" to obj(), "tags" to tags)
        id
    }
}

/** A finished generation task of [userId], made by the server's renderer stand-in from [prompts]. */
fun seedFinishedTask(userId: String, prompts: String, params: Map<String, Any?> = emptyMap()): String {
    val s = TestServer.server
    val id = synchronized(s.db) {
        val id = s.db.newId(); val t = stamp()
        s.db.tasks[id] = obj("id" to id, "userId" to userId, "parameters" to obj("prompts" to prompts, "width" to 512, "height" to 512, "batchSize" to 1).apply { putAll(params) },
            "outputs" to obj(), "status" to "waiting", "priority" to 0, "runnerId" to null, "startedAt" to null, "endAt" to null,
            "createdAt" to t, "updatedAt" to t, "favoritedAt" to null, "cost" to 0)
        id
    }
    s.api.schedule(id)
    val end = System.currentTimeMillis() + 5000
    while (synchronized(s.db) { s.db.tasks[id]?.get("status") } != "completed" && System.currentTimeMillis() < end) Thread.sleep(50)
    return id
}

/** A user's tap: time passes first (click handlers drop taps that come too fast), then the click. */
fun tap(view: View?, wait: Long = 1500) {
    checkNotNull(view) { "no such view" }
    checkTappable(view)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    check(view.performClick()) { "view ${view.javaClass.simpleName} takes no click" }
    settle(wait)
}

fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

/** Presses the confirm button of the dialog shown last. */
fun confirmDialog(wait: Long = 1500) = tap((latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE), wait)

/** Lets the app's logged errors (TrackerService.captureExceptionAndLog goes through Logger) reach the test log. */
fun logAppErrors() {
    Logger.clearLogAdapters()
    Logger.addLogAdapter(AndroidLogAdapter())
}

/** The app's last warnings and errors (tag: message), for a failing check's message. */
fun recentWarnings(n: Int = 12): String = ShadowLog.getLogs().filter { it.type >= Log.WARN && (it.throwable != null || Regex("Exception|Error|error|failed").containsMatchIn(it.msg)) }.takeLast(n)
    .joinToString("\n") { "${it.tag}: ${it.msg.take(160)}" + (it.throwable?.let { t -> " / $t" } ?: "") }
