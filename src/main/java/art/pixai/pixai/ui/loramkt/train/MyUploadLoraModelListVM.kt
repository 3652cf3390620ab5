/*
 * Exposes a paged list of the LoRA models of the user in GlobalValues.userId, keeping only those
 * with a training task. A trigger stored in the SavedStateHandle feeds a state flow, and each
 * emission builds a fresh paging source and Pager. flatMapLatest drops the previous Pager, and the
 * result is cached and held as a StateFlow that starts empty.
 */
package art.pixai.pixai.ui.loramkt.train

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter

import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.kits.EmitTrigger
import art.pixai.pixai.paging.UserLoraPagingSource
import art.pixai.pixai.ui.loramkt.market.GenerateModelWithLike

import io.zalvovio.graphql.model.type.GenerationModelType

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class MyUploadLoraModelListVM(private val stateHandle: SavedStateHandle) : ViewModel() {
    companion object {
        private const val KEY_EMIT_TRIGGER = "KEY_EMIT_TRIGGER"
        private val DEFAULT_EMIT_TRIGGER = EmitTrigger()
    }

    /**
     * Seeds the trigger only when the key is absent, so a value restored from saved state is kept.
     */
    init {
        if (!stateHandle.contains(KEY_EMIT_TRIGGER)) {
            stateHandle[KEY_EMIT_TRIGGER] = DEFAULT_EMIT_TRIGGER
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    val loras: Flow<PagingData<GenerateModelWithLike>> = stateHandle.getStateFlow(KEY_EMIT_TRIGGER, DEFAULT_EMIT_TRIGGER).map {
        { UserLoraPagingSource(
            GlobalValues.userId,
            type = GenerationModelType.USER_LORA
        ) }
    }.flatMapLatest {
        // Filtering runs after paging, so a 20-item page may show fewer items once the untrained
        // models are removed.
        Pager(
            PagingConfig(
                pageSize = 20,
                initialLoadSize = 20
            )
        ) { it() }.flow
    }.map { pagingData ->
        // Only keep models that come from a training task
        pagingData.filter { it.model.trainingTask != null }
    }.cachedIn(viewModelScope).stateIn(viewModelScope, SharingStarted.Lazily, PagingData.empty())

    /**
     * A new EmitTrigger makes the state flow emit, which restarts paging from the first page.
     */
    fun refresh() {
        stateHandle[KEY_EMIT_TRIGGER] = EmitTrigger()
    }
}
