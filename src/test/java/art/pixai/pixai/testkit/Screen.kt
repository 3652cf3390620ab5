package art.pixai.pixai.testkit

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The texts a user sees: shown TextViews and Compose text nodes, in tree order. */
fun visibleTexts(root: View): List<String> {
    val out = mutableListOf<String>()
    fun collect(n: SemanticsNode) {
        n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        n.children.forEach(::collect)
    }
    fun walk(v: View) {
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is ViewRootForTest) collect(v.semanticsOwner.unmergedRootSemanticsNode)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

fun Activity.texts(): List<String> = visibleTexts(window.decorView)

/** Scrolls [v]'s scrolling parents until it shows, as a user's swipe would; returns [v]. */
fun <T : View> scrollIntoView(v: T): T {
    v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true)
    settle(300)
    return v
}

/** What a user sees while scrolling [list] from its first item to its last. */
fun Activity.textsScrollingThrough(list: androidx.recyclerview.widget.RecyclerView): List<String> =
    (0 until list.adapter!!.itemCount).flatMap { list.scrollToPosition(it); settle(200); texts() }

/** Fails unless a user could tap [v]: it is shown, has a size, and some of it lies in its window. */
fun checkTappable(v: View) {
    val name = runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.javaClass.simpleName)
    check(v.isShown && v.width > 0 && v.height > 0) { "$name isn't shown or has no size (${v.width} x ${v.height})" }
    check(v.getGlobalVisibleRect(android.graphics.Rect())) {
        "$name lies outside its window: top ${IntArray(2).also { v.getLocationInWindow(it) }[1]} px in ${v.rootView.height} px"
    }
}

/** Lets background work (network calls on other threads) finish and runs what it posts. */
fun settle(millis: Long = 1500) {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(50)
    }
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
}

/**
 * Clicks what a user would tap to press the shown text [text]: the first shown TextView with that
 * text (or its nearest clickable parent), or the Compose node with that text (or its nearest
 * clickable parent). Fails when nothing shown carries the text.
 */
fun Activity.clickText(text: String) {
    fun composeClick(n: SemanticsNode): Boolean {
        if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) {
            var c: SemanticsNode? = n
            while (c != null) {
                c.config.getOrNull(SemanticsActions.OnClick)?.action?.let { it(); return true }
                c = c.parent
            }
        }
        return n.children.any(::composeClick)
    }
    fun walk(v: View): Boolean {
        if (!v.isShown) return false
        if (v is TextView && v.text.toString() == text) {
            var c: View? = v
            while (c != null && !c.isClickable) c = c.parent as? View
            (c ?: v).performClick(); return true
        }
        if (v is ViewRootForTest && composeClick(v.semanticsOwner.unmergedRootSemanticsNode)) return true
        return v is ViewGroup && (0 until v.childCount).any { walk(v.getChildAt(it)) }
    }
    check(walk(window.decorView)) { "no shown text '$text' in ${texts()}" }
    settle(500)
}
