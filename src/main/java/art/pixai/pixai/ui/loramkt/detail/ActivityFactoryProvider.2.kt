package art.pixai.pixai.ui.loramkt.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Read on every call, not cached, so the fragment must be attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
