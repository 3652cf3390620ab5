/*
 * Supplies paged notification lists whose loading restarts from the first page whenever a trigger
 * value stored in the SavedStateHandle changes. refresh writes a new EmitTrigger under the same
 * key, and getStateFlow observes that key. flatMapLatest then drops the previous Pager and builds
 * a new one with a fresh NotificationSource for the requested types. cachedIn keeps loaded pages
 * in viewModelScope, so collectors of that flow share them.
 */
package art.pixai.pixai.ui.notification

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import art.pixai.pixai.kits.EmitTrigger
import art.pixai.pixai.paging.NotificationSource

import io.zalvovio.graphql.model.fragment.NotificationBase
import io.zalvovio.graphql.model.type.NotificationType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

class NotificationViewModel(
    private val stateHandle: SavedStateHandle
) : ViewModel() {

    companion object {
        private const val KEY_EMIT_TRIGGER = "KEY_EMIT_TRIGGER"
        private val DEFAULT_EMIT_TRIGGER = EmitTrigger()
    }

    init {
        // Seed the trigger only when absent, so a value restored from saved state is kept rather
        // than overwritten.
        if (!stateHandle.contains(KEY_EMIT_TRIGGER)) {
            stateHandle[KEY_EMIT_TRIGGER] = DEFAULT_EMIT_TRIGGER
        }
    }

    fun notifications(types: List<NotificationType>): Flow<PagingData<NotificationBase>> =
        stateHandle.getStateFlow(KEY_EMIT_TRIGGER, DEFAULT_EMIT_TRIGGER)
            .flatMapLatest {
                // A new trigger restarts paging from scratch
                Pager(
                    config = PagingConfig(
                        pageSize = 20,
                        initialLoadSize = 20
                    ),
                    pagingSourceFactory = {
                        NotificationSource(types)
                    }
                ).flow
            }.cachedIn(viewModelScope)

    fun refresh() {
        // A freshly constructed trigger is written so the state flow sees a new value and paging
        // restarts.
        val emitTrigger = EmitTrigger()
        stateHandle[KEY_EMIT_TRIGGER] = emitTrigger
    }
}
