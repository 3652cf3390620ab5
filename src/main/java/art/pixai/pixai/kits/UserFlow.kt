/*
 * Presents the cached user as a flow; each preferences snapshot from source is decoded by a
 * collector into a UserBase or null.
 */
package art.pixai.pixai.kits

import androidx.datastore.preferences.core.Preferences

import io.zalvovio.graphql.model.fragment.UserBase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserFlow(private val source: Flow<Preferences>): Flow<UserBase?>  {
    override suspend fun collect(collector: FlowCollector<UserBase?>) {
        source.collect(UserFlowCollector(collector))
    }
}
