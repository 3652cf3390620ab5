/*
 * Gives the host activity's default view model factory, read from the fragment on each call.
 */
package art.pixai.pixai.ui.main.image.item

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryProducer(
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws if the fragment has no activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
