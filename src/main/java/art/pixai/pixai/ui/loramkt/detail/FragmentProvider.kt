/*
 * Returns the same captured fragment on every call, as a producer function.
 */
package art.pixai.pixai.ui.loramkt.detail

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
