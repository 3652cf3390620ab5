/*
 * Queries the signed-in user's quota once and emits it as a single value; a missing me or
 * quotaAmount emits null.
 */
package art.pixai.pixai.ui.profile

import art.pixai.pixai.kits.EmitTrigger
import io.zalvovio.graphql.model.GetMyQuotaQuery
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

suspend fun UserInfoViewModel.quotaFlow(collector: FlowCollector<Int?>, emitTrigger: EmitTrigger): Unit = collector.emitAll(
    try {
        GraphqlService.apolloClient.query(
            GetMyQuotaQuery()
        ).execute().data?.me?.quotaAmount.let { value ->
            flowOf(value)
        }
    } catch (e: Exception) {
        TrackerService.captureExceptionAndLog(e, "Error occurred in [UserInfoViewModel] GetMyQuotaQuery")
        // A failed query is logged and emitted as null, the same value as a missing quota, so
        // collectors cannot tell the two apart.
        flowOf(null)
    }
)
