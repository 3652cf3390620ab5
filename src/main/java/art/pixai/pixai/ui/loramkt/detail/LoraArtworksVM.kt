/*
 * Keeps the query for artworks made with a given model in the SavedStateHandle and turns it into a
 * cached, paged stream. Model id, NSFW flag, model type and a refresh token are each read as state
 * flows and combined into a factory for a paging source. Each new combination makes flatMapLatest
 * drop the old Pager and start a new one. searchId changes the query, and refresh swaps the token
 * to reload the same query.
 */
package art.pixai.pixai.ui.loramkt.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.kits.EmitTrigger
import art.pixai.pixai.paging.ArtworkWithLikeState
import art.pixai.pixai.paging.ArtworksMadeByLoraPagingSource

import io.zalvovio.graphql.model.type.GenerationModelType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest

class LoraArtworksVM(
    private val stateHandle: SavedStateHandle
) : ViewModel() {
    companion object {
        private const val KEY_MODEL_ID = "KEY_MODEL_ID"
        private const val KEY_IS_NSFW = "KEY_IS_NSFW"
        private const val KEY_MODEL_TYPE = "KEY_MODEL_TYPE"
        private const val KEY_EMIT_TRIGGER = "KEY_EMIT_TRIGGER"

        private val DEFAULT_LORA_ID: String? = null
        private val DEFAULT_MODEL_TYPE: GenerationModelType = GenerationModelType.LORA
        private val DEFAULT_EMIT_TRIGGER = EmitTrigger()
    }

    /**
     * Only absent keys get defaults, so values restored after process death are kept. This block
     * runs before builder is initialized below.
     */
    init {
        if (!stateHandle.contains(KEY_MODEL_ID)) {
            stateHandle[KEY_MODEL_ID] = DEFAULT_LORA_ID
        }

        if (!stateHandle.contains(KEY_IS_NSFW)) {
            stateHandle[KEY_IS_NSFW] = GlobalValues.nsfwContent
        }

        if (!stateHandle.contains(KEY_MODEL_TYPE)) {
            stateHandle[KEY_MODEL_TYPE] = DEFAULT_MODEL_TYPE
        }
    }

    private val builder = combine(
        stateHandle.getStateFlow(KEY_MODEL_ID, DEFAULT_LORA_ID),
        stateHandle.getStateFlow(KEY_IS_NSFW, GlobalValues.nsfwContent),
        stateHandle.getStateFlow(KEY_MODEL_TYPE, DEFAULT_MODEL_TYPE),
        stateHandle.getStateFlow(KEY_EMIT_TRIGGER, DEFAULT_EMIT_TRIGGER),
    ) { loraid, shouldIncludeNSFW, modelType, _ ->
        {
            // A new source is built on each factory call, because a PagingSource cannot be reused
            // once invalidated.
            ArtworksMadeByLoraPagingSource(
                modelType = modelType,
                modelId = loraid,
                nsfw = shouldIncludeNSFW
            )
        }
    }

    fun searchId(loraId: String? = null, type: GenerationModelType) {
        stateHandle[KEY_MODEL_ID] = loraId
        stateHandle[KEY_MODEL_TYPE] = type
    }

    fun refresh() {
        // A reload happens only if this instance is not equal to the stored one, since state flows
        // skip equal values.
        stateHandle[KEY_EMIT_TRIGGER] = EmitTrigger()
    }

    /**
     * This must stay below builder, because property initializers run in order.
     */
    private val _artworkFlow = builder.flatMapLatest {
        Pager(
            config = PagingConfig(pageSize = 20, initialLoadSize = 20),
            pagingSourceFactory = { it() }
        ).flow
    }.cachedIn(viewModelScope)

    val artworkFlow: Flow<PagingData<ArtworkWithLikeState>>
        get() = _artworkFlow
}
