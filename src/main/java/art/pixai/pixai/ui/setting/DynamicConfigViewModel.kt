/*
 * Loads a public dynamic configuration over GraphQL when the view model is created, publishes it
 * through both a StateFlow and LiveData, and then hands it to a shared store. Failures are logged
 * and set only the LiveData to null, so the flow keeps its last value.
 */
package art.pixai.pixai.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import art.pixai.pixai.kits.Store

import io.zalvovio.graphql.model.GetPublicDynamicConfigQuery
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_tracker.TrackerService

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DynamicConfigViewModel : ViewModel() {
    private val _dynamicConfig = MutableStateFlow<PublicDynamicConfigModel?>(null)
    val dynamicConfig: Flow<PublicDynamicConfigModel?> = _dynamicConfig

    private val _dynamicConfigLiveData = MutableLiveData<PublicDynamicConfigModel?>()
    val dynamicConfigLiveData: LiveData<PublicDynamicConfigModel?> = _dynamicConfigLiveData

    /**
     * Construction starts the fetch, so observers need no explicit call.
     */
    init {
        fetchDynamicConfig()
    }

    fun fetchDynamicConfig() {
        viewModelScope.launch {
            try {
                val source = GraphqlService.apolloClient.query(GetPublicDynamicConfigQuery("constants")).execute()

                // Throws when the response carries errors, which routes it into the catch block
                // below.
                val dataResponse = source.getDataAssertNoErrorOrRuntimeException()
                // The same parsed instance goes to both observable channels and to the store.
                PublicDynamicConfigModel.fromMap(dataResponse.publicDynamicConfig).let {
                    _dynamicConfig.emit(it)
                    _dynamicConfigLiveData.value = it

                    Store.instance.updateDynamicConfigConstant(it)
                }

            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(e, "[SettingViewModel] GetPublicDynamicConfigQuery(constants)")
                _dynamicConfigLiveData.value = null
            }
        }
    }
}
