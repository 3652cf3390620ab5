/*
 * Stateless setup that calls initEditText with true on the given text field.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.views.initEditText
import com.google.android.material.textfield.TextInputEditText

internal data object ScaleEditTextSetup : (TextInputEditText) -> Unit {
  override fun invoke(et: TextInputEditText) = et.initEditText(true)
}
