/*
 * Returns the fragment it holds, so that fragment serves as view-model owner.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment

class `GenerateFragment$special$$inlined$viewModels$default$1`(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
