/*
 * Function object that prepares the given hires scale text field by calling initEditText with
 * false.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.views.initEditText
import com.google.android.material.textfield.TextInputEditText

object HiresScaleEditText : (TextInputEditText) -> Unit {
    override fun invoke(editText: TextInputEditText) {
        editText.initEditText(false)
    }
}
