/*
 * Yields creation extras for a view model: the caller's producer result when that producer exists
 * and returns non-null, otherwise the hosting activity's default extras.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class `GenerateFragment$special$$inlined$activityViewModels$default$17`(private val extrasProducer: (() -> CreationExtras?)?, private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
