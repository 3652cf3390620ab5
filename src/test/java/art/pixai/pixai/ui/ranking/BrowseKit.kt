package art.pixai.pixai.ui.ranking

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import art.pixai.pixai.testkit.checkTappable
import art.pixai.pixai.testkit.settle
import art.pixai.pixai.testkit.visibleTexts
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Aids for the browse tests: sheets and dialogs are windows of their own.

/** A user's tap on the shown text matching [match] under [root] (a View or a Compose node): time passes first. */
internal fun clickShown(root: View, wait: Long = 1500, match: (String) -> Boolean) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    fun node(n: SemanticsNode): Boolean {
        if (n.config.getOrNull(SemanticsProperties.Text)?.any { match(it.text) } == true) {
            var c: SemanticsNode? = n
            while (c != null) { c.config.getOrNull(SemanticsActions.OnClick)?.action?.let { it(); return true }; c = c.parent }
        }
        return n.children.any(::node)
    }
    fun walk(v: View): Boolean {
        if (!v.isShown) return false
        if (v is TextView && match(v.text.toString())) {
            var c: View? = v
            while (c != null && !c.isClickable) c = c.parent as? View
            (c ?: v).performClick(); return true
        }
        if (v is ViewRootForTest && node(v.semanticsOwner.unmergedRootSemanticsNode)) return true
        return v is ViewGroup && (0 until v.childCount).any { walk(v.getChildAt(it)) }
    }
    check(walk(root)) { "nothing shown matches in ${visibleTexts(root)}" }
    pass(wait)
}

/** Lets time pass as on a device: the main looper's clock moves with the real one while background work finishes. */
internal fun pass(ms: Long = 3000) {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }
    settle(100)
}

internal fun clickShown(root: View, text: String, wait: Long = 1500) = clickShown(root, wait) { it == text }

/** Whether a badge shows on [anchor] (badges are drawn in the anchor's overlay). */
internal fun badgeShown(anchor: View): Boolean {
    val group = org.robolectric.util.ReflectionHelpers.getField<Any>(anchor.overlay, "mOverlayViewGroup")
    val drawables = org.robolectric.util.ReflectionHelpers.getField<List<android.graphics.drawable.Drawable>?>(group, "mDrawables").orEmpty()
    return drawables.any { it is com.google.android.material.badge.BadgeDrawable && it.isVisible }
}

/** A user's press on [view]: time passes first (click handlers drop taps that come too fast), then the click, then [ms] of time. */
internal fun press(view: View, ms: Long = 2500) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    checkTappable(view)
    check(view.performClick()) { "view ${view.javaClass.simpleName} takes no click" }
    pass(ms)
}
