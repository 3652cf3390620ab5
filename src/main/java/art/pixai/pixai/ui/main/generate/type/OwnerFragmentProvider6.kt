/*
 * Hands back the same Fragment instance it was built with on each invocation.
 */
package art.pixai.pixai.ui.main.generate.type

import androidx.fragment.app.Fragment

class OwnerFragmentProvider6(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
