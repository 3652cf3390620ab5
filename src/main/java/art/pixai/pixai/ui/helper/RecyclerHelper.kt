/*
 * Lets a RecyclerView report vertical scroll direction only, with horizontal moves ignored.
 */
package art.pixai.pixai.ui.helper

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.verticalScrollCallback(verticalScrollCallback: (Boolean) -> Unit = {}) {
    addOnScrollListener(RecyclerScrollDirectionListener(verticalScrollCallback))
}
