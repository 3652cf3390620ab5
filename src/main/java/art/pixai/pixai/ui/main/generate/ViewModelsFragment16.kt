package art.pixai.pixai.ui.main.generate

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

/**
 * Supplies the fragment itself as the owner of its view models.
 */
class `GenerateFragmentV2$special$$inlined$viewModels$default$16`(
    private val `$this_viewModels`: Fragment
) : Lambda<Fragment>(0), () -> Fragment {

    /**
     * Returns the same fragment on every call, so view models are fragment-scoped.
     */
    override fun invoke(): Fragment = `$this_viewModels`
}
