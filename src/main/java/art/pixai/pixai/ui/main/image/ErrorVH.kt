/*
 * Wires the load-failed layout's buttons to an EmptyDisplay: retry runs its callback, and two copy
 * buttons copy the error in short or full form.
 */
package art.pixai.pixai.ui.main.image

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.databinding.ViewLoadFailedBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.copyFullLog
import art.pixai.pixai.kits.copyLog
import com.apollographql.apollo3.exception.ApolloException

class ErrorVH(val binding: ViewLoadFailedBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: EmptyDisplay?) {
        item?.let {
            // For an ApolloException the short copy uses its cause, while the full copy always
            // passes the original error.
            val exception = if (it.error is ApolloException) it.error.cause else it.error
            binding.errorMessage.isVisible = false
            binding.funcRetry.clickWithDebounce {
                it.functionCall?.invoke()
            }
            binding.funcCopyError.clickWithDebounce {
                exception.copyLog(binding.root.context)
            }
            binding.funcCopyFullError.clickWithDebounce {
                it.error.copyFullLog(binding.root.context)
            }
        }
    }
}
