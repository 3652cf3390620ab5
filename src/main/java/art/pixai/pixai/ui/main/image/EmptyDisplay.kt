/*
 * Describes one placeholder row: its view-type id, icon, text and, for errors, the throwable and
 * retry callback. The factory functions fill these in for the three kinds EmptyAdapter renders.
 */
package art.pixai.pixai.ui.main.image

import android.content.Context
import androidx.annotation.DrawableRes
import art.pixai.pixai.R

/**
 * As a data class, equals compares all five fields, including the callback lambda.
 */
data class EmptyDisplay(
    val id: Int,
    @DrawableRes val icon: Int,
    val text: String,
    val error: Throwable? = null,
    val functionCall: (() -> Unit)? = null
) {

    companion object {

        const val EMPTY_VIEW = 9001
        const val LIST_REACH_END_VIEW = 9002
        const val ERROR_VIEW = 9999

        fun getEmptyView(context: Context): EmptyDisplay {
            return EmptyDisplay(
                EMPTY_VIEW,
                R.drawable.ic_baseline_inbox_24,
                context.getString(R.string.search_results_empty_without_keyword),
            )
        }

        fun getListReachEndView(context: Context): EmptyDisplay {
            return EmptyDisplay(
                LIST_REACH_END_VIEW,
                0,
                context.getString(R.string.list_reached_the_end),
            )
        }

        fun getErrorView(
            error: Throwable?,
            errorMessage: String? = null,
            functionCall: () -> Unit
        ): EmptyDisplay {
            // A null message becomes an empty string; ErrorVH hides its message view and never
            // reads the text.
            return EmptyDisplay(
                ERROR_VIEW,
                0,
                errorMessage ?: "",
                error,
                functionCall,
            )
        }
    }
}
