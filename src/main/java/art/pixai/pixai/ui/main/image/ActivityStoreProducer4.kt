/*
 * Supplies the host activity's ViewModelStore, so view models kept there live at activity scope,
 * not fragment scope.
 */
package art.pixai.pixai.ui.main.image

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public class ActivityStoreProducer4<T: Fragment>(private val obj: T) : Function0<ViewModelStore> {
    public override fun invoke(): ViewModelStore {
        return obj.requireActivity().viewModelStore
    }
}
