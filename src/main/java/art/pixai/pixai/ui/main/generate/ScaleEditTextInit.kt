/*
 * Prepares the scale text field by calling initEditText with true on it.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.views.initEditText

import com.google.android.material.textfield.TextInputEditText

private object ScaleEditTextInit : (TextInputEditText) -> Unit {
    override fun invoke(labelSlider: TextInputEditText) {
        labelSlider.initEditText(true)
    }
}
