/*
 * Overlay that shows a circular progress indicator with a caption, inflating view_loading into
 * itself. setText changes the caption from a string resource after construction.
 */
package art.pixai.pixai.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.StringRes
import art.pixai.pixai.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView

class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val textLoading: MaterialTextView
    private val loadingIndicator: CircularProgressIndicator

    init {
        // Because this view is passed as the root, inflate returns this view, so the empty
        // listener makes the whole overlay swallow taps.
        inflate(context, R.layout.view_loading, this).setOnClickListener { /* Prevent click through */ }
        // The non-null assertion makes construction fail if the layout lacks these ids.
        loadingIndicator = findViewById<CircularProgressIndicator>(R.id.loading)!!
        textLoading = findViewById<MaterialTextView>(R.id.textLoading)!!
    }

    fun setText(@StringRes stringRes: Int) {
        textLoading.setText(stringRes)
    }
}
