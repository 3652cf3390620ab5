/*
 * Material auto-complete field that lets a caller react whenever the suggestion dropdown is shown.
 */
package art.pixai.pixai.ui.views

import android.content.Context
import android.util.AttributeSet
import art.pixai.pixai.R
import com.google.android.material.textfield.MaterialAutoCompleteTextView

class CustomAutoCompleteTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.autoCompleteTextViewStyle
    ) : MaterialAutoCompleteTextView(context, attrs, defStyleAttr) {

    /**
     * Runs after the dropdown opens; assigning replaces the previous callback, and the default
     * does nothing.
     */
    var onShowDropDown: () -> Unit = {}

    override fun showDropDown() {
        super.showDropDown()
        onShowDropDown()
    }
}
