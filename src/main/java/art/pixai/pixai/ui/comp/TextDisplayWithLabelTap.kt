/*
 * Wraps an optional tap callback as an offset handler; the position is ignored, and null does
 * nothing.
 */
package art.pixai.pixai.ui.comp

import androidx.compose.ui.geometry.Offset

private class TextDisplayWithLabelTap(private val contentTap: (() -> Unit)?) : (Offset) -> Unit {
  override fun invoke(_offset: Offset) {
    contentTap?.invoke()
  }
}
