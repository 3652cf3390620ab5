/*
 * RecyclerView that decides on every move event whether its ancestors may intercept the touch
 * stream.
 */
package art.pixai.pixai.base

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import rikka.widget.borderview.BorderRecyclerView

class BottomSheetRecyclerView : BorderRecyclerView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private var lastY: Float = 0f
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                // diffY is measured from the ACTION_DOWN point, not from the previous move. For
                // example, down at y=100 then a move to y=130 gives 30, a downward drag; if the
                // list is not at its top, ancestors are barred from intercepting.
                val diffY = ev.y - lastY
                // Keep the gesture in the list while it can still scroll up
                parent.requestDisallowInterceptTouchEvent(diffY > 0f && canScrollVertically(-1))
            }
        }

        return super.dispatchTouchEvent(ev)
    }

}
