package art.pixai.pixai.ui.base

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * A NestedScrollView that tells a scroll the user drives with a finger from one the code makes
 * (smoothScrollTo and the like).
 */
class BaseUserNestedScroll @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NestedScrollView(context, attrs, defStyleAttr) {

    /** True while a finger is on the view. */
    var isUserScrolling: Boolean = false
        private set

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> isUserScrolling = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isUserScrolling = false
        }
        return super.dispatchTouchEvent(ev)
    }
}
