/*
 * Initializes a text input by calling initEditText with true; holds no state.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.views.initEditText
import com.google.android.material.textfield.TextInputEditText

internal data object HiresEditTextBounded : (TextInputEditText) -> Unit {
  override fun invoke(et: TextInputEditText) = et.initEditText(true)
}
