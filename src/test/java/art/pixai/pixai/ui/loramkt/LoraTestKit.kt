package art.pixai.pixai.ui.loramkt

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import art.pixai.pixai.testkit.TestServer
import art.pixai.pixai.testkit.checkTappable
import art.pixai.pixai.testkit.composeNodes
import art.pixai.pixai.testkit.settle
import org.robolectric.shadows.ShadowLooper
import stubs.server.Ctx
import stubs.server.Obj
import java.util.concurrent.TimeUnit

/** Runs [mutation] on the server as [user]; the id of what its one field made. */
fun createdId(user: Obj, mutation: String): String {
    val r = TestServer.server.api.execute(mapOf("query" to mutation), Ctx(TestServer.server.db, user, ""))
    return ((r["data"] as Map<*, *>).values.single() as Map<*, *>)["id"].toString()
}

/** Shown views with [id] under [root], in tree order. */
fun viewsWithId(root: View, id: Int): List<View> = if (!root.isShown) emptyList() else
    (if (root.id == id) listOf(root) else emptyList()) +
        ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { viewsWithId(g.getChildAt(it), id) } } ?: emptyList())

/** A user's tap: past the click debounce window, then the click, then the work and animations it starts. */
fun tap(v: View, millis: Long = 2500) {
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    checkTappable(v)
    v.performClick()
    passTime(millis)
}

/** Lets [millis] pass on the main looper's clock too, so delayed posts and animations run while network calls finish. */
fun passTime(millis: Long) {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) }
    settle(200)
}

/** Types [value] into the Compose text field labelled [label]; [done] presses the keyboard action. */
fun Activity.typeInto(label: String, value: String, done: Boolean = false) {
    var n: SemanticsNode? = composeNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }
    checkNotNull(n) { "no field '$label'" }
    while (n != null && n.config.getOrNull(SemanticsActions.SetText) == null) n = n.parent
    n!!.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
    settle(300)
    if (done) n.config[SemanticsActions.OnImeAction].action!!()
    settle(300)
}

/** What the user sees in Compose: texts and the contents of text fields. */
fun Activity.composeStrings(): List<String> = composeNodes().flatMap { n ->
    n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
}
