/*
 * Supplies ViewModel creation extras: the producer's result if there is one, otherwise the host
 * activity's defaults.
 */
package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Falls back when the producer itself is null or returns null; requireActivity throws if
        // the fragment is detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
