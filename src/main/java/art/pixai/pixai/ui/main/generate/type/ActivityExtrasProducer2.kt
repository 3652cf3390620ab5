/*
 * Supplies ViewModel creation extras for a fragment, preferring a caller-given producer over the
 * host activity's defaults.
 */
package art.pixai.pixai.ui.main.generate.type

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public class ActivityExtrasProducer2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        // requireActivity throws while the fragment is not attached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
