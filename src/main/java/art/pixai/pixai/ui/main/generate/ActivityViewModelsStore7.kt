/*
 * Yields the host activity's view model store, read afresh on every call.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * Supplies the [ViewModelStore] of the activity hosting the fragment.
 */
class `GenerateFragmentV2$special$$inlined$activityViewModels$default$7`(
    private val `$this_activityViewModels`: Fragment
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached to an activity.
     */
    override fun invoke(): ViewModelStore =
        `$this_activityViewModels`.requireActivity().viewModelStore
}
