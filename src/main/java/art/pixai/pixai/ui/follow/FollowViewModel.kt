/*
 * Backs a paged follow list and a follow or unfollow action. A user id and a Boolean stored in
 * SavedStateHandle choose which FollowPagingSource is built. loadFollowList writes both values,
 * and followList combines them and swaps in a new Pager on each change. follow sends
 * SetFollowStateMutation on viewModelScope and reports the outcome through a callback without
 * touching the paged list.
 */
package art.pixai.pixai.ui.follow

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import art.pixai.pixai.paging.FollowPagingSource
import io.zalvovio.graphql.model.SetFollowStateMutation
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.dataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class FollowViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    companion object {
        private const val KEY_USER_ID = "KEY_USER_ID"
        private const val KEY_IS_FOLLOWING = "KEY_IS_FOLLOWING"
        private const val DEFAULT_USER_ID = ""
        private const val DEFAULT_IS_FOLLOWING = false
    }

    /**
     * Kotlin runs init blocks and property initializers in declaration order. Because this block
     * comes first, both keys exist before the getStateFlow calls below read them.
     */
    init {
        if (!savedStateHandle.contains(KEY_USER_ID))
            savedStateHandle[KEY_USER_ID] = DEFAULT_USER_ID
        if (!savedStateHandle.contains(KEY_IS_FOLLOWING))
            savedStateHandle[KEY_IS_FOLLOWING] = DEFAULT_IS_FOLLOWING
    }

    val userId: StateFlow<String> = savedStateHandle.getStateFlow(KEY_USER_ID, "")
    val isFollowing: StateFlow<Boolean> = savedStateHandle.getStateFlow(KEY_IS_FOLLOWING, false)

    /**
     * combine emits a factory lambda for each id and flag pair, and Pager calls it whenever it
     * needs a fresh source, such as on refresh. flatMapLatest drops the previous Pager's flow.
     * cachedIn keeps loaded pages of 20 items in viewModelScope, so later collectors reuse them.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val followList: Flow<PagingData<UserBase>> = savedStateHandle
        .getStateFlow(KEY_USER_ID, "")
        .combine(savedStateHandle.getStateFlow(KEY_IS_FOLLOWING, false)) { id, isFollowing ->
            { FollowPagingSource(id, isFollowing) }
        }.flatMapLatest { source ->
            Pager(PagingConfig(pageSize = 20), pagingSourceFactory = source).flow
        }.cachedIn(viewModelScope)

    /**
     * The two writes emit separately, so combine may briefly pair the new id with the old flag
     * before flatMapLatest replaces that pager.
     */
    fun loadFollowList(userId: String, isFollowing: Boolean) {
        savedStateHandle[KEY_USER_ID] = userId
        savedStateHandle[KEY_IS_FOLLOWING] = isFollowing
    }

    fun follow(userId: String, target: Boolean, followCallback: (Throwable?) -> Unit = {}) {
        viewModelScope.launch {
            try {
                GraphqlService.apolloClient.mutation(
                    SetFollowStateMutation(userId, target)
                ).execute().dataAssertNoErrorOrRuntimeException.setFollowState
                // Receiving null signals success. This line is reached only if neither execute nor
                // the data check threw.
                followCallback(null)
            } catch (e: Exception) {
                // The caller gets the exception before it is logged. The follow list is not
                // refreshed in either outcome.
                followCallback(e)
                TrackerService.captureExceptionAndLog(e, "[FollowViewModel] follow ")
            }
        }
    }
}
