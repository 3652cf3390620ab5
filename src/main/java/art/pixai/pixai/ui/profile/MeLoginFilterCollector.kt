/*
 * Passes each value to the downstream collector only while viewModel.isMe and LoginKits.isLogin()
 * both hold; otherwise the value is dropped.
 */
package art.pixai.pixai.ui.profile

import art.pixai.pixai.const_.LoginKits
import kotlinx.coroutines.flow.FlowCollector

class MeLoginFilterCollector<T>(
    private val downstream: FlowCollector<T>,
    private val viewModel: UserInfoViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (viewModel.isMe && LoginKits.isLogin()) {
            downstream.emit(value)
        }
    }
}
