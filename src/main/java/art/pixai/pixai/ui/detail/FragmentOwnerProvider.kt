/*
 * Returns the fragment it wraps, for use as an owner producer.
 */
package art.pixai.pixai.ui.detail

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke() = this.fragment
}
