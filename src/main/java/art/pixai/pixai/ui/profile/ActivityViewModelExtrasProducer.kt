/*
 * Supplies view-model creation extras for a fragment, preferring a producer the caller gives and
 * otherwise falling back to the host activity's defaults.
 */
package art.pixai.pixai.ui.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // requireActivity throws while the fragment is detached, so this is only called once the
        // fragment is attached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
