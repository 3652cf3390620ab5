/*
 * Supplies creation extras by calling the optional producer first; if the producer is absent or
 * returns null, the hosting activity's default extras are used.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class `GenerateFragment$special$$inlined$activityViewModels$default$2`(private val extrasProducer: (() -> CreationExtras?)?, private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
