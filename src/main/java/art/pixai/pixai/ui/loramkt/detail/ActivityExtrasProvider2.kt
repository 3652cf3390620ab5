package art.pixai.pixai.ui.loramkt.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Retrieve ViewModel extras from the activity owning the given [fragment].
 *
 * @param extrasProducer a function providing the extras for fragment's ViewModel by default. If
 * `null` or it returns `null`, the activity's
 * [defaultViewModelCreationExtras][Fragment.defaultViewModelCreationExtras] will be used.
 * @param fragment a Fragment which used to retrieve its Activity and call default extras producer
 * if there isn't any.
 */
class ActivityExtrasProvider2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The producer's result is non-null by type, so activity defaults are used only when no
        // producer is given. requireActivity throws if the fragment is detached.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
