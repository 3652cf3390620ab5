/*
 * Returns the host activity's default ViewModel factory, looked up on each call; requireActivity
 * throws while the fragment is detached.
 */
package art.pixai.pixai.ui.loramkt.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
