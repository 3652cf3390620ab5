/*
 * Returns the host activity's default ViewModel factory, looked up fresh on each call, for
 * activity-scoped ViewModels.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(private val fragment: Fragment)
    : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
