/*
 * Supplies view-model CreationExtras, preferring the given producer over the host activity's
 * defaults.
 */
package art.pixai.pixai.ui.main.image

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public class ActivityExtrasProducer11<T: Fragment>(private val extrasProducer: (()->CreationExtras)?, private val obj: T) : Function0<CreationExtras> {
    public override fun invoke(): CreationExtras {
        var result = extrasProducer?.invoke()
        // Only a null producer falls back here, and requireActivity throws if the fragment is
        // detached.
        return result ?: obj.requireActivity().defaultViewModelCreationExtras
    }
}
