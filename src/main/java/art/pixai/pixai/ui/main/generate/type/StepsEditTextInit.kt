/*
 * Applies the shared initEditText setup to a steps text field, passing true as its only argument.
 */
package art.pixai.pixai.ui.main.generate.type

import art.pixai.pixai.ui.views.initEditText

import com.google.android.material.textfield.TextInputEditText

internal object StepsEditTextInit : (TextInputEditText) -> Unit {
    override fun invoke(editText: TextInputEditText) {
        editText.initEditText(true)
    }
}
