/*
 * Only whether token is null matters here. A null token clears the user and logs out of Intercom;
 * otherwise the profile from GetUserInfoQuery is passed to updateMyUserInfoSuspend and used for
 * the Intercom login. Both paths then refresh the subscription.
 */
package art.pixai.pixai.kits

import io.zalvovio.graphql.model.GetUserInfoQuery
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService

internal suspend fun Store.updateMyUserInfoByToken(token: String?) {
  if (token == null) {
    updateMyUserInfoSuspend(null)
    IntercomHelper.logout()
    updateMySubscription()
    return
  }
  var user: UserBase? = null
  try {
    val response = GraphqlService.apolloClient.query(GetUserInfoQuery()).execute()
    val data = response.getDataAssertNoErrorOrRuntimeException()
    user = data.me?.userBase
  } catch (e: Exception) {
    TrackerService.captureExceptionAndLog(
      e,
      "Error occurred in [Store] GetUserInfoQuery()"
    )
    // A failed query returns early, leaving the stored user, the Intercom session and the
    // subscription unchanged.
    return
  }
  updateMyUserInfoSuspend(user)
  IntercomHelper.login(user?.id)
  updateMySubscription()
}
