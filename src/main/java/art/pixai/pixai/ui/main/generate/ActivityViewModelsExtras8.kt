package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Supplies the extras from [`$extrasProducer`] when present, otherwise the
 * default creation extras of the activity hosting the fragment.
 */
class `GenerateFragmentV2$special$$inlined$activityViewModels$default$8`(
    private val `$extrasProducer`: (() -> CreationExtras?)?,
    private val `$this_activityViewModels`: Fragment
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    /**
     * When no producer is given or it yields null, the activity's default extras are used, which
     * requires an attached fragment.
     */
    override fun invoke(): CreationExtras =
        `$extrasProducer`?.invoke()
            ?: `$this_activityViewModels`.requireActivity().defaultViewModelCreationExtras
}
