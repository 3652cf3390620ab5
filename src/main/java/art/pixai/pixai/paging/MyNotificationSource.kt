/*
 * Loads pages of the notifications under the query's me field for Android Paging, filtered to the
 * given types and keyed by GraphQL cursor strings. Each load sends the cursor as after and the
 * page size as first. The edges are flattened to NotificationBase values. On the first load only,
 * a notification built on the device may be added when PRIVILEGE is requested and the dynamic
 * config shows the first purchase gift. The list is reversed before it is returned, and the next
 * key comes from pageInfo.startCursor.
 */
package art.pixai.pixai.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.ui.setting.PublicDynamicConfigModel
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.ListMyNotificationsQuery
import io.zalvovio.graphql.model.fragment.NotificationBase
import io.zalvovio.graphql.model.type.NotificationType
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class MyNotificationSource(
    private val types: List<NotificationType>,
    private val dynamicConfigConstants: PublicDynamicConfigModel?,
) : PagingSource<String, NotificationBase>() {
    /**
     * A null params.key marks the first load. Any exception thrown inside the try, whether from
     * the network call, the error check or building the page, is returned as LoadResult.Error, so
     * paging gets an error state instead of a crash.
     */
    override suspend fun load(params: LoadParams<String>): LoadResult<String, NotificationBase> {
        try {
            val key = params.key
            val response = GraphqlService.apolloClient.query(
                ListMyNotificationsQuery(
                    after = Optional.presentIfNotNull(key),
                    first = Optional.present(params.loadSize),
                    type = Optional.present(types),
                )
            ).execute().getDataAssertNoErrorOrRuntimeException()

            val nodes = mutableListOf<NotificationBase>()
            val me = response.me
            val notifications =
                me?.notifications?.edges?.mapNotNull { edge -> edge?.node?.notificationBase } ?: listOf()
            nodes.addAll(notifications)
            // Only the first page load (null key) appends the placeholder, and only while the
            // gift stays available.
            if (key == null && types.contains(NotificationType.PRIVILEGE)) {
                // Nothing is added when the config model, its publicDynamicConfig or its
                // firstPurchaseGift is null.
                dynamicConfigConstants?.publicDynamicConfig?.firstPurchaseGift?.let { firstPurchaseGift ->
                    if (firstPurchaseGift.isAvailable) {
                        // Formats the current moment in UTC with millisecond precision and a
                        // literal Z suffix. The same string fills both timestamp arguments below.
                        val current = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", GlobalValues.locale)
                            .apply { timeZone = TimeZone.getTimeZone("UTC") }
                            .format(Calendar.getInstance().time)
                        // The data wraps a MemberGift built from false and two nulls, with no
                        // second payload.
                        val data = NotificationBase.Data(
                            NotificationBase.MemberGift(false, null, null),
                            null,
                        )
                        // Local placeholder notification for the first purchase gift
                        nodes.add(
                            NotificationBase(
                                "first_purchase_gift_notification_id",
                                NotificationType.PRIVILEGE,
                                "",
                                Any(),
                                data,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                current,
                                current,
                                null,
                                null,
                                null,
                                null,
                                true,
                            )
                        )
                    }
                }
            }
            // Because nodes already holds the local item, a first load with zero server edges but
            // a placeholder still reads pageInfo. When nodes is empty, loading stops even if
            // hasPreviousPage is true.
            val startCursor =
                if (nodes.isEmpty()) null else response.me?.notifications?.pageInfo?.takeIf { it.hasPreviousPage }?.startCursor
            // The list is reversed after the local item is appended. Server order [a, b] plus
            // placeholder p is returned as [p, b, a], so p comes first.
            return LoadResult.Page(
                data = nodes.reversed(),
                prevKey = null,
                nextKey = startCursor
            )
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes every refresh restart from the first load, so the placeholder check
     * runs again.
     */
    override fun getRefreshKey(state: PagingState<String, NotificationBase>): String? {
        return null
    }
}
