package art.pixai.pixai.ui.main.image

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.kits.Store
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.ListMyNotificationsQuery
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Counts for the home badges: unread notifications and unread news.
 */
class NotificationCountVM : ViewModel() {
    private val _count = MutableStateFlow(0)
    val count: StateFlow<Int> = _count.asStateFlow()

    private val _newsUnread = MutableStateFlow(0)
    val newsUnread: StateFlow<Int> = _newsUnread.asStateFlow()

    init {
        // Follows the stored read id, so the badge clears as soon as the news sheet stores it, and
        // the stored config, so it shows once the newest news id is known.
        viewModelScope.launch {
            combine(Store.instance.lastReadNewsId, Store.instance.dynamicConfigConstants) { read, _ -> read }
                .collect { updateNewsUnread(it) }
        }
    }

    /**
     * Counts the unread ones among the newest notifications. Logged out, the count is 0; a failed
     * query keeps the last count.
     */
    fun getUnreadCount() {
        viewModelScope.launch {
            if (!LoginKits.isLogin()) {
                _count.value = 0
                return@launch
            }
            try {
                val unread = GraphqlService.apolloClient
                    .query(ListMyNotificationsQuery(first = Optional.present(PAGE_SIZE)))
                    .execute()
                    .getDataAssertNoErrorOrRuntimeException()
                    .me?.notifications?.edges.orEmpty()
                    .count { it?.node?.notificationBase?.unread == true }
                _count.value = unread
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(e, "[NotificationCountVM] getUnreadCount()")
            }
        }
    }

    /**
     * 1 while the newest news id of the dynamic config differs from the last one read, else 0.
     */
    fun getNewsUnread() {
        viewModelScope.launch {
            updateNewsUnread(Store.instance.lastReadNewsId.first())
        }
    }

    private fun updateNewsUnread(lastRead: String?) {
        val latest = GlobalValues.dynamicConfigConstant?.newsLatestId
        _newsUnread.value = if (latest != null && latest != lastRead) 1 else 0
    }

    companion object {
        private const val PAGE_SIZE = 99
    }
}
