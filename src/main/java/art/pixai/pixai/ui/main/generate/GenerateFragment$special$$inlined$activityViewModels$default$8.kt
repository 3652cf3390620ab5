/*
 * Builds creation extras by preferring a non-null result from the optional producer and otherwise
 * reading the default extras of the activity hosting the fragment.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class `GenerateFragment$special$$inlined$activityViewModels$default$8`(private val extrasProducer: (() -> CreationExtras?)?, private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
