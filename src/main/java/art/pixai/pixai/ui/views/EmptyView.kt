/*
 * Placeholder that inflates its own layout and shows an error icon and message passed to setError.
 */
package art.pixai.pixai.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import art.pixai.pixai.R
import com.google.android.material.textview.MaterialTextView

class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0 ) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * This block must stay above the two view lookups below, since Kotlin runs initializers in
     * declaration order and requireViewById throws if the layout is not yet inflated.
     */
    init {
        // Consume clicks so they don't reach views underneath
        inflate(context, R.layout.view_empty, this).setOnClickListener {

        }
    }

    private val imageError : AppCompatImageView = ViewCompat.requireViewById(this, R.id.imageError)
    private val textError : MaterialTextView = ViewCompat.requireViewById(this, R.id.textError)
     fun setError(iconRes : Int, text: String) {

        imageError.setImageResource(iconRes)
        textError.text = text
    }

}
