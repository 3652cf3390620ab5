/*
 * Presents the stored subscription as a flow; collecting it collects source, and each preferences
 * snapshot becomes one decoded subscription or null.
 */
package art.pixai.pixai.kits

import androidx.datastore.preferences.core.Preferences

import io.zalvovio.graphql.model.fragment.UserSubscriptionBase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionFlow(private val source: Flow<Preferences>): Flow<UserSubscriptionBase?> {
    override suspend fun collect(collector: FlowCollector<UserSubscriptionBase?>) {
        source.collect(SubscriptionFlowCollector(collector = collector))
    }
}
