/*
 * Wraps an optional long-press callback as an offset handler; the position is ignored, and null
 * does nothing.
 */
package art.pixai.pixai.ui.comp

import androidx.compose.ui.geometry.Offset

private class TextDisplayWithLabelLongPress(private val contentLongPress: (() -> Unit)?) :
  (Offset) -> Unit {
  override fun invoke(_offset: Offset) {
    contentLongPress?.invoke()
  }
}
