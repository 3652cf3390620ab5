/*
 * Tracks the selected page of a ViewPager2 and reports it for resizing after its content lays out.
 * On each page selection, the shared global-layout listener is removed from other pages' view tree
 * observers and added to the new page's observer. After each layout pass, it posts a measure with
 * the page's exact width and unspecified height. It then hands the view to updateLayout so the
 * caller can apply the measured height.
 */
package art.pixai.pixai.kits

import android.view.View
import android.view.ViewTreeObserver
import androidx.viewpager2.widget.ViewPager2

class UpdateHeightLatelyCallback(
    private val getViewByPosition: (position: Int) -> View?,
    private val getOtherViewsByPosition: (position: Int) -> List<View?>,
    private val updateLayout: (view: View) -> Unit,
) : ViewPager2.OnPageChangeCallback() {
    private var currentView: View? = null

    // Re-measures the current page after each layout pass and reports it
    private val listener = ViewTreeObserver.OnGlobalLayoutListener {
        currentView?.let { view ->
            view.post {
                // Posting defers measuring until the current layout pass has finished.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                updateLayout(view)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        currentView = getViewByPosition(position)
        getOtherViewsByPosition(position).mapNotNull { view ->
            view?.viewTreeObserver
        }.forEach { viewTreeObserver ->
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
        currentView?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
    }
}
