/*
 * Loads two membership-derived counts for LoRA training and exposes each as a StateFlow that stays
 * null until its first result. Both loads begin with getPrivilege, which queries the current
 * user's membership and parses its privilege. The private-slot count then also lists the user's
 * own private LoRAs and subtracts them from the slots. Each load keeps its Job, so a call made
 * while the same load is still running is ignored.
 */
package art.pixai.pixai.lora.train

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.ui.helper.PrivilegeModel
import art.pixai.pixai.ui.helper.safeApiCall
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.GetMyMembershipQuery
import io.zalvovio.graphql.model.ListGenerationModelsQuery
import io.zalvovio.graphql.model.type.GenerationModelType
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * What the membership gives for LoRAs: private model slots left and free trainings left. Both are
 * null until loaded; a user without membership gets 0.
 */
class LoraTrainMembershipInfoVM : ViewModel() {
    /**
     * Null means not loaded yet, which the UI can tell apart from a loaded 0.
     */
    private val _privateLoraLeftCount = MutableStateFlow<Int?>(null)
    val privateLoraLeftCount: StateFlow<Int?> = _privateLoraLeftCount.asStateFlow()

    private val _freeTrainLeftCount = MutableStateFlow<Int?>(null)
    val freeTrainLeftCount: StateFlow<Int?> = _freeTrainLeftCount.asStateFlow()

    private var privateJob: Job? = null
    private var freeTrainJob: Job? = null

    /**
     * Returns null when the user has no membership or no privilege; a GraphQL error throws out of
     * getDataAssertNoErrorOrRuntimeException and reaches the caller's safeApiCall.
     */
    private suspend fun getPrivilege(): PrivilegeModel? {
        val response = GraphqlService.apolloClient.query(GetMyMembershipQuery()).execute()
        val membership = response.getDataAssertNoErrorOrRuntimeException().me?.membership
        return PrivilegeModel.fromAny(membership?.membershipBase?.privilege ?: return null)
    }

    /**
     * Slots of the membership less the private LoRAs the user already has. It is called from
     * composition on every recomposition, so it loads only while no count is known or loading.
     */
    fun getPrivateLoraLeftCount() {
        // Once a count is set, even 0 after an error, later calls return here, so this screen
        // never reloads it.
        if (privateJob?.isActive == true || _privateLoraLeftCount.value != null) return
        privateJob = viewModelScope.launch {
            safeApiCall(
                normalHandler = { _privateLoraLeftCount.value = it },
                errorHandler = { e ->
                    TrackerService.captureExceptionAndLog(e, "[LoraTrainMembershipInfoVM] getPrivateLoraLeftCount")
                    _privateLoraLeftCount.value = 0
                },
            ) {
                // A missing privilege or privateModel value means 0 slots, and the second query is
                // skipped.
                val total = getPrivilege()?.privateModel ?: return@safeApiCall 0
                // Only the first 100 models are fetched, so used can never exceed 100; edges are
                // counted only when their node is itself marked private.
                val used = GraphqlService.apolloClient.query(
                    ListGenerationModelsQuery(
                        first = Optional.present(100),
                        isPrivate = Optional.present(true),
                        type = Optional.present(GenerationModelType.ANY_USER_LORA),
                        authorId = Optional.present(GlobalValues.userId),
                    )
                ).execute().getDataAssertNoErrorOrRuntimeException()
                    .generationModels.edges?.count { it?.node?.generationModelBase?.isPrivate == true } ?: 0
                // For example, 5 slots with 7 private LoRAs gives 0, not -2.
                maxOf(total - used, 0)
            }
        }
    }

    fun getFreeTrainLeftCount() {
        // Unlike the private count, this reloads on every call once the previous job ends. Only
        // normalHandler is given, so this function sets nothing on failure.
        if (freeTrainJob?.isActive == true) return
        freeTrainJob = viewModelScope.launch {
            safeApiCall(normalHandler = { _freeTrainLeftCount.value = it }) {
                getPrivilege()?.freeUserLora ?: 0
            }
        }
    }
}
