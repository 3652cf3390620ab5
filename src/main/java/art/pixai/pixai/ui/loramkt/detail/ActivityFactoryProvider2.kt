package art.pixai.pixai.ui.loramkt.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Retrieve ViewModel default Factory from the activity owning the given [fragment]
 */
class ActivityFactoryProvider2(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {

    /**
     * Evaluated per call, so it must run while the fragment is attached to an activity.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
