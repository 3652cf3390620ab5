/*
 * Pages a user's generation tasks, driven by three SavedStateHandle keys: user id, whether the
 * list is the viewer's own, and a refresh trigger. search and refresh write those keys, and
 * combine emits a new paging source factory. transformLatest then cancels the running Pager and
 * starts a fresh one with 20-item pages.
 */
package art.pixai.pixai.ui.generation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import art.pixai.pixai.kits.EmitTrigger
import art.pixai.pixai.paging.GenerationTaskPagingSource
import io.zalvovio.graphql.model.fragment.TaskBase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

class GenerationTasksViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * cachedIn keeps loaded pages across collectors within viewModelScope, and stateIn starts on
     * the first subscriber with empty PagingData as its first value.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val tasks: Flow<PagingData<TaskBase>> =
        combine(
            savedStateHandle.getStateFlow(KEY_USER_ID, DEFAULT_USER_ID),
            savedStateHandle.getStateFlow(KEY_IS_ME, DEFAULT_IS_ME),
            savedStateHandle.getStateFlow(KEY_EMIT_TRIGGER, DEFAULT_EMIT_TRIGGER)
        ) { userId, isMe, _ ->
            { GenerationTaskPagingSource(userId, isMe) }
        }.transformLatest { source ->
            emitAll(
                Pager(
                    config = PagingConfig(pageSize = 20),
                    pagingSourceFactory = source
                ).flow
            )
        }.cachedIn(viewModelScope).stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = PagingData.empty()
        )

    /**
     * Writes defaults only for absent keys, so values restored into the handle survive recreation.
     */
    init {
        if (!savedStateHandle.contains(KEY_USER_ID)) {
            savedStateHandle[KEY_USER_ID] = DEFAULT_USER_ID
        }
        if (!savedStateHandle.contains(KEY_IS_ME)) {
            savedStateHandle[KEY_IS_ME] = DEFAULT_IS_ME
        }
        if (!savedStateHandle.contains(KEY_EMIT_TRIGGER)) {
            savedStateHandle[KEY_EMIT_TRIGGER] = DEFAULT_EMIT_TRIGGER
        }
    }

    /**
     * Setting the two keys one after the other can make combine emit twice, and transformLatest
     * drops the intermediate Pager.
     */
    fun search(userId: String, isMe: Boolean) {
        savedStateHandle[KEY_USER_ID] = userId
        savedStateHandle[KEY_IS_ME] = isMe
    }

    fun refresh() {
        // When the new trigger differs from the stored one, combine re-runs with the same user id
        // and isMe, which builds a new Pager that reloads from the start.
        savedStateHandle[KEY_EMIT_TRIGGER] = EmitTrigger()
    }

    companion object {
        private const val DEFAULT_USER_ID = ""
        private const val DEFAULT_IS_ME = false
        private val DEFAULT_EMIT_TRIGGER = EmitTrigger()
        private const val KEY_USER_ID = "KEY_USER_ID"
        private const val KEY_IS_ME = "KEY_IS_ME"
        private const val KEY_EMIT_TRIGGER = "KEY_EMIT_TRIGGER"
    }
}
