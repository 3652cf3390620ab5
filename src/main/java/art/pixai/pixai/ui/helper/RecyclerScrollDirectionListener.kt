/*
 * Reports the direction of purely vertical or purely horizontal scroll steps to callbacks; true
 * means down or right.
 */
package art.pixai.pixai.ui.helper

import androidx.recyclerview.widget.RecyclerView

class RecyclerScrollDirectionListener(
    private val verticalScrollCallback: (Boolean) -> Unit = {},
    private val horizontalScrollCallback: (Boolean) -> Unit = {},
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        when {
            // A step moving on both axes, or on neither, reports nothing.
            dx == 0 && dy != 0 -> verticalScrollCallback(dy > 0)
            dy == 0 && dx != 0 -> horizontalScrollCallback(dx > 0)
            else -> Unit
        }
    }
}
