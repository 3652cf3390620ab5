/*
 * Produces creation extras from the caller's producer when one is given and returns non-null;
 * otherwise it falls back to the hosting activity's default extras.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class `GenerateFragment$special$$inlined$activityViewModels$default$5`(private val extrasProducer: (() -> CreationExtras?)?, private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
