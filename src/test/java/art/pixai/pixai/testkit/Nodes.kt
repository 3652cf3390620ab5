package art.pixai.pixai.testkit

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/** Every Compose semantics node shown in the activity's window, in tree order. */
fun Activity.composeNodes(): List<SemanticsNode> = composeNodes(window.decorView)

/** Every Compose semantics node shown under [root] (a window's view), in tree order. */
fun composeNodes(root: View): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    fun collect(n: SemanticsNode) { out += n; n.children.forEach(::collect) }
    fun walk(v: View) {
        if (!v.isShown) return
        if (v is ViewRootForTest) collect(v.semanticsOwner.unmergedRootSemanticsNode)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

private fun SemanticsNode.subtree(): Sequence<SemanticsNode> = sequenceOf(this) + children.asSequence().flatMap { it.subtree() }
private fun SemanticsNode.says(s: String) = subtree().any { n ->
    n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == s } == true ||
        n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(s) == true ||
        n.config.getOrNull(SemanticsProperties.EditableText)?.text == s
}

/** Types [text] into the text field that shows [labelOrValue] (its label or its current text), as a user would. */
fun Activity.fillField(labelOrValue: String, text: String) {
    val field = composeNodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null && it.says(labelOrValue) }
        ?: error("no text field '$labelOrValue' in ${texts()}")
    field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    settle(300)
}

/** Clicks the innermost clickable Compose node whose content says [textOrDescription]. */
fun Activity.clickNode(textOrDescription: String, wait: Long = 500) {
    val node = composeNodes().lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && it.says(textOrDescription) }
        ?: error("nothing clickable says '$textOrDescription' in ${texts()}")
    node.config[SemanticsActions.OnClick].action!!()
    settle(wait)
}
