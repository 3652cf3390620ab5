/*
 * Returns the fragment given at construction on every single call.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment

class GenerateFragmentViewModelsDefault31(
  private val fragment: Fragment,
) : () -> Fragment {
  override fun invoke(): Fragment = fragment
}
