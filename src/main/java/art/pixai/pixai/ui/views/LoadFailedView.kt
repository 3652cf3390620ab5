/*
 * Shows a load-error panel with the error message, a retry action, actions to copy the short or
 * full log, and a back button that stays hidden until requested. Callers call setup with the error
 * and retry lambda, and may call needBackClick to reveal the back button.
 */
package art.pixai.pixai.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import art.pixai.pixai.databinding.ViewLoadFailedBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.copyFullLog
import art.pixai.pixai.kits.copyLog
import com.apollographql.apollo3.exception.ApolloNetworkException

class LoadFailedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: ViewLoadFailedBinding
    private var onBackClick: (() -> Unit)? = null

    /**
     * Stores the callback and makes the back button visible; a later call replaces the stored
     * callback.
     */
    fun needBackClick(onBackClick: () -> Unit) {
        this.onBackClick = onBackClick
        binding.funcBack.visibility = View.VISIBLE
    }

    init {
        binding = ViewLoadFailedBinding.inflate(LayoutInflater.from(context), this, true)
        // The empty listener consumes taps so views beneath this panel do not receive them.
        binding.root.setOnClickListener { /* Prevent click through */ }
    }

    fun setup(error: Throwable?, retry: () -> Unit = {}) {
        // An Apollo network exception is replaced by its cause, so the shown and copied text comes
        // from the underlying failure; a null cause leaves the message empty.
        val error = if (error is ApolloNetworkException)
            error.cause
        else error

        binding.apply {
            // Each setup call replaces these listeners, so only the latest error and retry are
            // used.
            funcRetry.clickWithDebounce {
                retry()
            }
            errorMessage.text = error?.message
            funcCopyError.clickWithDebounce {
                error.copyLog(context)
            }
            funcCopyFullError.clickWithDebounce {
                error.copyFullLog(context)
            }
        }
    }
}
