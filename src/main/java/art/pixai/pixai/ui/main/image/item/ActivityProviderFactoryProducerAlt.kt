/*
 * Hands out the host activity's default view model factory; invoking it before the fragment is
 * attached throws.
 */
package art.pixai.pixai.ui.main.image.item

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityProviderFactoryProducerAlt(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
