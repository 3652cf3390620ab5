/*
 * Returns its stored fragment so view models are scoped to that fragment itself.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment

class `GenerateFragment$special$$inlined$viewModels$default$16`(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
