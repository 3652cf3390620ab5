/*
 * Function object that prepares the given hires upscale text field by calling initEditText with
 * true.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.views.initEditText
import com.google.android.material.textfield.TextInputEditText

object HiresUpscaleEditText : (TextInputEditText) -> Unit {
    override fun invoke(editText: TextInputEditText) {
        editText.initEditText(true)
    }
}
