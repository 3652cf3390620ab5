/*
 * Supplies the host activity's default ViewModelProvider.Factory for view-model creation.
 */
package art.pixai.pixai.ui.main.image

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

public class ActivityFactoryProducer6<T: Fragment>(private val obj: T) : Function0<ViewModelProvider.Factory> {
    public override fun invoke(): ViewModelProvider.Factory {
        // It is read on each call and throws if the fragment is not attached.
        return obj.requireActivity().defaultViewModelProviderFactory
    }
}
