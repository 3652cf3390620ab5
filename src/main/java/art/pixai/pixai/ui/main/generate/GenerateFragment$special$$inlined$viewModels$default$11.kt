/*
 * Supplies the wrapped fragment unchanged as the owner for fragment-scoped view models.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment

class `GenerateFragment$special$$inlined$viewModels$default$11`(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
