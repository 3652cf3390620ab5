/*
 * Supplies a paged flow of one user's uploaded LoRA models that rebuilds whenever the saved user
 * id, NSFW filter or refresh trigger changes. All three inputs live in the SavedStateHandle, so
 * search and refresh only write keys. The init block turns the three keys into state flows and
 * combines them into a new Pager.
 */
package art.pixai.pixai.ui.loramkt.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.kits.EmitTrigger
import art.pixai.pixai.paging.UserLoraPagingSource
import art.pixai.pixai.ui.loramkt.market.GenerateModelWithLike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest

class UserUploadLoraModelListVM(private val stateHandle: SavedStateHandle): ViewModel() {
    companion object {
        private const val KEY_USER_ID = "KEY_USER_ID"
        private const val KEY_IS_NSFW = "KEY_IS_NSFW"
        private const val KEY_EMIT_TRIGGER = "KEY_EMIT_TRIGGER"
        private val DEFAULT_EMIT_TRIGGER = EmitTrigger()
    }

    val loras: Flow<PagingData<GenerateModelWithLike>>

    fun search(userId: String, nsfw: Boolean? = null) {
        stateHandle[KEY_USER_ID] = userId
        stateHandle[KEY_IS_NSFW] = nsfw
    }

    fun refresh() {
        // A fresh EmitTrigger lets the trigger flow emit again, which rebuilds the pager with the
        // same user and filter.
        stateHandle[KEY_EMIT_TRIGGER] = EmitTrigger()
    }

    init {
        // Keys are seeded only when absent, so values restored after process recreation take
        // priority over these defaults.
        if (!stateHandle.contains(KEY_USER_ID)) {
            stateHandle[KEY_USER_ID] = GlobalValues.userId
        }
        if (!stateHandle.contains(KEY_IS_NSFW)) {
            stateHandle[KEY_IS_NSFW] = null
        }
        if (!stateHandle.contains(KEY_EMIT_TRIGGER)) {
            stateHandle[KEY_EMIT_TRIGGER] = DEFAULT_EMIT_TRIGGER
        }
        val flows: List<Flow<Any?>> = listOf(
            stateHandle.getStateFlow(KEY_USER_ID, GlobalValues.userId),
            stateHandle.getStateFlow(KEY_IS_NSFW, null as Boolean?),
            stateHandle.getStateFlow(KEY_EMIT_TRIGGER, DEFAULT_EMIT_TRIGGER)
        )
        // Emits a factory rather than a source because Pager needs a new PagingSource each time
        // the old one is invalidated.
        loras = combine(*flows.toTypedArray()) { arr ->
            val userId = arr[0] as String
            // The NSFW filter is only applied to other users' uploads
            val nsfw = if (userId == GlobalValues.userId) {
                // For example, viewing your own uploads with a stored filter of true still passes
                // null.
                null
            } else {
                arr[1] as Boolean?
            }
            return@combine { UserLoraPagingSource(userId, nsfw) }
        }.flatMapLatest {
            Pager(
                PagingConfig(pageSize = 20, initialLoadSize = 20),
                pagingSourceFactory = it
            ).flow
        }.cachedIn(viewModelScope)
    }
}
