/*
 * Returns the same captured fragment on every call, never a new one.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment

class FragmentLambda21(
  private val fragment: Fragment,
) : () -> Fragment {
override operator fun invoke(): Fragment = fragment
}
