/*
 * Wraps a fragment as a function that always returns that instance.
 */
package art.pixai.pixai.ui.loramkt.detail

import androidx.fragment.app.Fragment

class FragmentProvider2(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
