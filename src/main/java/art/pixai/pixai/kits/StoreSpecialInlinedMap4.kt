/*
 * Wraps an untyped upstream flow so it can be collected as nullable UserSubscriptionBase values,
 * handing each downstream collector to StoreSpecialInlinedMap4Collector.
 */
package art.pixai.pixai.kits

import io.zalvovio.graphql.model.fragment.UserSubscriptionBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the upstream flow to [UserSubscriptionBase] values through [StoreSpecialInlinedMap4Collector].
 */
class StoreSpecialInlinedMap4(private val upstream: Flow<Any>) :
    Flow<UserSubscriptionBase?> {
    /**
     * Keeps no state, so every collect call starts a new upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<UserSubscriptionBase?>) {
        upstream.collect(
            StoreSpecialInlinedMap4Collector(
                collector
            )
        )
    }
}
