/*
 * Yields the host activity's default view model factory on each call; nothing is cached here.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

/**
 * Supplies the default [ViewModelProvider.Factory] of the activity hosting the fragment.
 */
class `GenerateFragmentV2$special$$inlined$activityViewModels$default$3`(
    private val `$this_activityViewModels`: Fragment
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    /**
     * requireActivity throws IllegalStateException when the fragment is detached, so call only
     * while attached.
     */
    override fun invoke(): ViewModelProvider.Factory =
        `$this_activityViewModels`.requireActivity().defaultViewModelProviderFactory
}
