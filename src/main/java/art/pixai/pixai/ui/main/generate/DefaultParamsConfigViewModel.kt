/*
 * Loads default generation parameters by querying the public dynamic config twice, once for
 * defaultParameters and once for constants. It publishes both parsed results together as a
 * DefaultParamCombine through the defaultParam LiveData.
 */
package art.pixai.pixai.ui.main.generate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import art.pixai.pixai.model.generate.DefaultParamCombine
import art.pixai.pixai.model.generate.DefaultParametersConfigModel
import art.pixai.pixai.ui.setting.PublicDynamicConfigModel

import io.zalvovio.graphql.model.GetPublicDynamicConfigQuery
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_tracker.TrackerService

import kotlinx.coroutines.launch

class DefaultParamsConfigViewModel : ViewModel() {
    /**
     * Starts at null and is reset to null on any failure, so observers cannot tell a failed load
     * from one that has not finished yet.
     */
    private val _defaultParam = MutableLiveData<DefaultParamCombine?>(null)
    val defaultParam: LiveData<DefaultParamCombine?> = _defaultParam

    /**
     * Java callers see this method as loadDefaultParam.
     */
    @JvmName("loadDefaultParam")
    fun getDefaultParam() {
        this.viewModelScope.launch {
            try {

                // The two queries run one after the other, and an error in either one aborts the
                // whole load, so nothing partial is published.
                val res = GraphqlService.apolloClient
                    .query(GetPublicDynamicConfigQuery("defaultParameters"))
                    .execute()

                val constantsRes = GraphqlService.apolloClient
                    .query(GetPublicDynamicConfigQuery("constants"))
                    .execute()


                val data = res.getDataAssertNoErrorOrRuntimeException().publicDynamicConfig
                val constantsData = constantsRes.getDataAssertNoErrorOrRuntimeException().publicDynamicConfig

                val defaultParameters =DefaultParametersConfigModel.fromMap(data)

                // Only the sampling methods are taken from the constants config, and this is null
                // if any step of the safe-call chain yields null.
                val samplingMethods = PublicDynamicConfigModel.fromMap(constantsData)?.publicDynamicConfig?.samplingMethods

                this@DefaultParamsConfigViewModel._defaultParam.value = DefaultParamCombine(
                    defaultParameters,
                    samplingMethods
                )
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(
                    e,
                    "[DefaultParamsConfigViewModel] GetPublicDynamicConfigQuery(defaultParameters)"
                )
                _defaultParam.value = null
            }
        }
    }
}
