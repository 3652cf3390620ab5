/*
 * Always returns the fragment it was built with, as a producer.
 */
package art.pixai.pixai.ui.main.image.item

import androidx.fragment.app.Fragment

class FragmentSelfProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
