/*
 * Wraps a trigger flow so that collecting it collects the source through MeLoginFilterCollector,
 * which checks its conditions again at every emission.
 */
package art.pixai.pixai.ui.profile

import art.pixai.pixai.kits.EmitTrigger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MeLoginFilterFlow(
    private val source: Flow<EmitTrigger>,
    private val viewModel: UserInfoViewModel
) : Flow<EmitTrigger> {
    override suspend fun collect(collector: FlowCollector<EmitTrigger>) {
        source.collect(MeLoginFilterCollector(collector, viewModel))
    }
}
