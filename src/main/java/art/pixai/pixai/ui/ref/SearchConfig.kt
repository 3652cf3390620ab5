/*
 * Loads search restriction terms from the public dynamic config and stores them in GlobalValues
 * for later reads. The function suspends, so it must be called from a coroutine, and errors are
 * passed to TrackerService with a log tag.
 */
package art.pixai.pixai.ui.ref

import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.ui.helper.safeApiCall

import io.zalvovio.graphql.model.GetPublicDynamicConfigQuery
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService

object SearchConfig {
  suspend fun loadSearchRestriction() {
    // If the config is not a map or has no list, an empty list is stored, replacing any earlier
    // restriction.
    safeApiCall(
      apiCall = {
        with(Keywords) {
          // with(Keywords) brings the companion's toKeywords extension into scope.
          GraphqlService.apolloClient
            .query(GetPublicDynamicConfigQuery(Keywords.REQUEST_KEY))
            .execute()
            .getDataAssertNoErrorOrRuntimeException()
            .publicDynamicConfig
            .toKeywords()
        }
      },
      normalHandler = {
        GlobalValues.searchRestriction = it?.searchRestriction.orEmpty()
      },
      errorHandler = {
        TrackerService.captureExceptionAndLog(
          it,
          "[SearchConfigVM] GetPublicDynamicConfigQuery(constants)",
        )
      }
    )
  }
}
