/*
 * Same as HiresEditTextBounded: a stateless setup that calls initEditText with true on the given
 * field.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.views.initEditText
import com.google.android.material.textfield.TextInputEditText

internal data object HiresEditTextBoundedAlt : (TextInputEditText) -> Unit {
  override fun invoke(et: TextInputEditText) = et.initEditText(true)
}
