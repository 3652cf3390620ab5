/*
 * Passes manage clicks, each carrying a GenerationModelType, to observers through LiveData. clear
 * sets the value back to null, so observers must handle null.
 */
package art.pixai.pixai.ui.main.generate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import art.pixai.pixai.kits.EmitTriggerWithParam
import io.zalvovio.graphql.model.type.GenerationModelType

class MultiClickCallbackVM : ViewModel() {
    private val _onManageClick = MutableLiveData<EmitTriggerWithParam<GenerationModelType>>(null)
    val onManageClick: LiveData<EmitTriggerWithParam<GenerationModelType>> = _onManageClick

    var scene = "gen";

    fun clear() {
        _onManageClick.value = null
    }

    fun emitManageClick(type: GenerationModelType) {
        // Each call wraps the type in a new EmitTriggerWithParam, so repeating the same type still
        // emits again.
        _onManageClick.value = EmitTriggerWithParam(type)
    }
}
