/*
 * A function object that simply returns the fragment it was built with.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment

class FragmentSelf(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
