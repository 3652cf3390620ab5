/*
 * Loads one generation model's detail with a GraphQL query and publishes it through loraDetail,
 * and deletes a model with a GraphQL mutation. Both requests run in viewModelScope. Each reports
 * back through an optional callback that gets null on success or the caught error.
 */
package art.pixai.pixai.ui.loramkt.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import art.pixai.pixai.ui.helper.safeApiCall

import io.zalvovio.graphql.model.DeleteGenerationModelMutation
import io.zalvovio.graphql.model.GetGenerationModelQuery
import io.zalvovio.graphql.model.fragment.GenerationModelBase
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService

import kotlinx.coroutines.launch

class LoraMktDetailVM: ViewModel() {
    /**
     * Set to the requested id before the query starts, so it names the last getById call even when
     * that query fails; deleteModel leaves it unchanged.
     */
    var id = ""
        private set
    private val _loraDetail = MutableLiveData<GenerationModelBase?>(null)
    val loraDetail: LiveData<GenerationModelBase?> = _loraDetail

    fun getById(
        id: String,
        callback: (error: Throwable?) -> Unit = {},
    ) {
        this.id = id
        viewModelScope.launch {
            try {
                val resp = GraphqlService.apolloClient
                    .query(GetGenerationModelQuery(id))
                    .execute()
                val data = resp.getDataAssertNoErrorOrRuntimeException()
                // A response whose generationModel is null publishes null, just as a failure does.
                _loraDetail.value = data.generationModel?.generationModelBase
                callback.invoke(null)
            } catch (e: Exception) {
                // Clearing on failure keeps observers from still showing a previously loaded
                // model.
                _loraDetail.value = null
                TrackerService.captureExceptionAndLog(e, "[LoraMktDetailVM] GetGenerationModelQuery(id = $id)")
                callback.invoke(e)
            }
        }
    }

    fun deleteModel(
        id: String,
        callback: (error: Throwable?) -> Unit = {},
    ) {
        viewModelScope.launch {
            safeApiCall(
                normalHandler = {
                    callback.invoke(null)
                },
                errorHandler = {
                    callback.invoke(it)
                }
            ) {
                val resp = GraphqlService.apolloClient
                    .mutation(DeleteGenerationModelMutation(id))
                    .execute()
                // The block ends with this field as its value, but the callback only ever receives
                // null or the error.
                val deleteGenerationModel = resp.getDataAssertNoErrorOrRuntimeException().deleteGenerationModel
                deleteGenerationModel
            }
        }
    }

}
