/*
 * Exposes paged notification lists filtered by type and lets the UI restart them. The signed-in
 * user, the dynamic config and a trigger kept in saved state are combined into a factory for a new
 * source. Each new factory starts a fresh Pager, and the resulting paging flow is cached in the
 * view model scope.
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
import art.pixai.pixai.kits.Store
import art.pixai.pixai.paging.MyNotificationSource
import io.zalvovio.graphql.model.fragment.NotificationBase
import io.zalvovio.graphql.model.type.NotificationType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

class MyNotificationViewModel(private val stateHandle: SavedStateHandle) : ViewModel() {
    companion object {
        private val DEFAULT_EMIT_TRIGGER = EmitTrigger()
        private const val KEY_EMIT_TRIGGER = "KEY_EMIT_TRIGGER"
    }

    /**
     * Seeds the trigger key only when it is absent, so getStateFlow has a value to start from and
     * a trigger restored from saved state is kept.
     */
    init {
        if (!stateHandle.contains(KEY_EMIT_TRIGGER)) {
            stateHandle[KEY_EMIT_TRIGGER] = DEFAULT_EMIT_TRIGGER
        }
    }

    fun notifications(types: List<NotificationType>): Flow<PagingData<NotificationBase>> {
        // A new paging source is created whenever the user, the config or the emit trigger changes.
        return combine(
            Store.instance.user.filterNotNull(),
            Store.instance.dynamicConfigConstants,
            stateHandle.getStateFlow(KEY_EMIT_TRIGGER, DEFAULT_EMIT_TRIGGER)
        ) { _, dynamicConfigConstants, _ ->
            { MyNotificationSource(types, dynamicConfigConstants) }
        }.transformLatest {
            // transformLatest cancels the previous Pager's flow when a new factory arrives, so
            // only the newest source feeds the list; pages hold 20 items, first load included.
            emitAll(
                Pager(
                    PagingConfig(20, initialLoadSize = 20),
                    null
                ) { it() }.flow
            )
        }.cachedIn(viewModelScope)
    }

    /**
     * Stores a new EmitTrigger under the key that notifications observes through getStateFlow.
     */
    fun refresh() {
        stateHandle[KEY_EMIT_TRIGGER] = EmitTrigger()
    }
}
