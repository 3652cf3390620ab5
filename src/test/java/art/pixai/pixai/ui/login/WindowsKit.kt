package art.pixai.pixai.ui.login

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.text.AnnotatedString
import art.pixai.pixai.testkit.composeNodes
import art.pixai.pixai.testkit.visibleTexts
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor

// Aids for the login, account and settings tests: Compose dialogs and dropdown
// menus open windows of their own, so these look at every window of the activity, topmost first.

private fun owner(c: Context?): Activity? = when (c) {
    is Activity -> c
    is ContextWrapper -> owner(c.baseContext)
    else -> null
}

/** The shown windows of this activity: its dialogs and popups (topmost first), then its own window. */
internal fun Activity.windows(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    val all = ReflectionHelpers.getField<List<View>>(global, "mViews").toList()
    return all.filter { it !== window.decorView && it.isShown && owner(it.context) === this }.reversed() + window.decorView
}

/** Every text shown in this activity's windows. */
internal fun Activity.allTexts(): List<String> = windows().flatMap { visibleTexts(it) }

/**
 * Lets background work finish and runs what it posts, as testkit's settle does, and also hands
 * Compose the state changes made outside a composition (what Compose's test rule does while it
 * waits), so a click's state change recomposes even when a earlier test left Compose's own
 * notifier stopped.
 */
internal fun pump(ms: Long = 1500) {
    reviveCompose()
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        Snapshot.sendApplyNotifications()
        ShadowLooper.idleMainLooper()
        Thread.sleep(50)
    }
    Snapshot.sendApplyNotifications()
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
}

/**
 * Compose's main dispatcher is a static that outlives a test, but Robolectric empties the main looper
 * after each test: a message or frame it had asked for is then lost, and its "already asked" flags
 * keep it from asking again, so nothing recomposes in the next test. Asks for that frame again.
 */
private fun reviveCompose() {
    val d = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val cb = ReflectionHelpers.getField<Choreographer.FrameCallback>(d, "dispatchCallback")
    val lostMessage = ReflectionHelpers.getField<Boolean>(d, "scheduledTrampolineDispatch") && !ReflectionHelpers.getField<Handler>(d, "handler").hasCallbacks(cb as Runnable)
    val lostFrame = ReflectionHelpers.getField<Boolean>(d, "scheduledFrameDispatch") && !ReflectionHelpers.getField<Boolean>(d.choreographer, "mFrameScheduled")
    if (lostMessage || lostFrame) d.choreographer.postFrameCallback(cb)
}

/** Lets the main looper's clock move on by [ms] (animations, delays) in step with real time. */
internal fun advance(ms: Long) {
    reviveCompose()
    var left = ms
    while (left > 0) { Snapshot.sendApplyNotifications(); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50); left -= 50 }
}

private fun SemanticsNode.hasText(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

/** Taps the shown text [text] (a View or a Compose node, or its nearest clickable parent) in the topmost window that has it. */
internal fun Activity.tap(text: String, settleMs: Long = 800) {
    fun viewTap(v: View): Boolean {
        if (!v.isShown) return false
        if (v is TextView && v.text.toString() == text) {
            var c: View? = v
            while (c != null && !c.isClickable) c = c.parent as? View
            (c ?: v).performClick(); return true
        }
        return v is ViewGroup && (0 until v.childCount).any { viewTap(v.getChildAt(it)) }
    }
    // A disabled control takes the tap and does nothing, as on a device.
    val done = windows().any { root ->
        val target = composeNodes(root).firstOrNull { it.hasText(text) }?.let { n ->
            generateSequence(n) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } ?: n
        }
        if (target != null && target.config.getOrNull(SemanticsProperties.Disabled) == null) target.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke()
        target != null || viewTap(root)
    }
    check(done) { "no shown text '$text' in ${allTexts()}" }
    pump(settleMs)
}

/** Types [value] into the Compose text field labelled [label] (the first field of the topmost window when null). */
internal fun Activity.type(label: String?, value: String) {
    val field = windows().firstNotNullOfOrNull { root ->
        composeNodes(root).firstOrNull { n ->
            n.config.getOrNull(SemanticsActions.SetText) != null && (label == null ||
                generateSequence(listOf(n)) { l -> l.flatMap { it.children }.ifEmpty { null } }.flatten().any { it.hasText(label) })
        }
    }
    checkNotNull(field) { "no text field '$label' in ${allTexts()}" }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    pump(300)
}

/** Prints where the calling (test) thread stands if it is still busy after [seconds]: a hang shows its place in the log. */
internal fun hangReport(seconds: Long = 90): Thread {
    val t = Thread.currentThread()
    return Thread {
        try { Thread.sleep(seconds * 1000) } catch (e: InterruptedException) { return@Thread }
        println("[hang] ${t.name} after ${seconds}s:\n  " + t.stackTrace.take(40).joinToString("\n  "))
    }.apply { isDaemon = true; start() }
}
