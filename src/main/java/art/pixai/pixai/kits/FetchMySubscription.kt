/*
 * Loads the current user's subscription through GraphQL, and returns null without a query when the
 * user is not logged in.
 */
package art.pixai.pixai.kits

import art.pixai.pixai.const_.LoginKits

import com.blankj.utilcode.util.LogUtils

import io.zalvovio.graphql.model.GetMyMembershipQuery
import io.zalvovio.graphql.model.fragment.UserSubscriptionBase
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_graphql.GraphqlService

suspend fun fetchMySubscription(): UserSubscriptionBase? {
    if (!LoginKits.isLogin()) {
        LogUtils.i("updateMySubscriptionSuspend OK, not login")
        return null
    }
    // Nothing here catches exceptions from the query, so they reach the caller.
    val data = GraphqlService.apolloClient.query(GetMyMembershipQuery())
        .execute().getDataAssertNoErrorOrRuntimeException()

    return data.me?.subscription?.userSubscriptionBase
}
