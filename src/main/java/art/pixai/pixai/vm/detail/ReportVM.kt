/*
 * Sends a GraphQL report mutation for an artwork, user, model or post, each with a caller-chosen
 * ReportReason, through the shared Apollo client. Every method launches in viewModelScope, so a
 * pending request is cancelled when the ViewModel is cleared and its callback may then never run.
 * safeApiCall routes the outcome to one of two handlers. On success the callback gets null; on
 * failure the throwable is first logged to TrackerService with the target id, then passed to the
 * callback.
 */
package art.pixai.pixai.vm.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import art.pixai.pixai.ui.helper.safeApiCall
import io.zalvovio.graphql.model.ReportMutation
import io.zalvovio.graphql.model.type.RefType
import io.zalvovio.graphql.model.type.ReportReason
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.launch

class ReportVM : ViewModel() {
    /**
     * Reports an artwork by id as RefType.ARTWORK. The callback defaults to a no-op so callers can
     * fire and forget, and it never receives the report field returned by the mutation.
     */
    fun report(
        artworkId: String,
        reportReason: ReportReason,
        reportCallback: (Throwable?) -> Unit = {},
    ) {
        viewModelScope.launch {
            safeApiCall(
                normalHandler = { reportCallback(null) },
                errorHandler = { throwable ->
                    TrackerService.captureExceptionAndLog(throwable, "[ReportVM] report artworkId = $artworkId")
                    reportCallback(throwable)
                },
            ) {
                // getDataAssertNoErrorOrRuntimeException makes a response that carries GraphQL
                // errors throw, so such a response reaches errorHandler instead of counting as a
                // success.
                GraphqlService.apolloClient
                    .mutation(ReportMutation(artworkId, RefType.ARTWORK, reportReason))
                    .execute()
                    .getDataAssertNoErrorOrRuntimeException().report
            }
        }
    }

    /**
     * Same flow as report, but targets a user as RefType.USER; the log message names userId so
     * tracked failures can be told apart.
     */
    fun reportUser(
        userId: String,
        reportReason: ReportReason,
        reportCallback: (Throwable?) -> Unit = {},
    ) {
        viewModelScope.launch {
            safeApiCall(
                normalHandler = { reportCallback(null) },
                errorHandler = { throwable ->
                    TrackerService.captureExceptionAndLog(throwable, "[ReportVM] report userId = $userId")
                    reportCallback(throwable)
                },
            ) {
                GraphqlService.apolloClient
                    .mutation(ReportMutation(userId, RefType.USER, reportReason))
                    .execute()
                    .getDataAssertNoErrorOrRuntimeException().report
            }
        }
    }

    /**
     * Same flow again for a model, sent as RefType.MODEL.
     */
    fun reportModel(
        modelId: String,
        reportReason: ReportReason,
        reportCallback: (Throwable?) -> Unit = {},
    ) {
        viewModelScope.launch {
            safeApiCall(
                normalHandler = { reportCallback(null) },
                errorHandler = { throwable ->
                    TrackerService.captureExceptionAndLog(throwable, "[ReportVM] report modelId = $modelId")
                    reportCallback(throwable)
                },
            ) {
                GraphqlService.apolloClient
                    .mutation(ReportMutation(modelId, RefType.MODEL, reportReason))
                    .execute()
                    .getDataAssertNoErrorOrRuntimeException().report
            }
        }
    }

    /**
     * Reports a comment by its message id, in the same flow as reportUser; without a reason it
     * sends the one the report dialog pre-checks (inappropriate content).
     */
    fun addReport(
        messageId: String,
        reportReason: ReportReason = ReportReason.INAPPROPRIATE_CONTENT,
        reportCallback: (Throwable?) -> Unit = {},
    ) {
        viewModelScope.launch {
            safeApiCall(
                normalHandler = { reportCallback(null) },
                errorHandler = { throwable ->
                    TrackerService.captureExceptionAndLog(throwable, "[ReportVM] report messageId = $messageId")
                    reportCallback(throwable)
                },
            ) {
                // The message id goes out as the ref id with RefType.POST; the default reason
                // applies only when the caller omits one.
                GraphqlService.apolloClient
                    .mutation(ReportMutation(messageId, RefType.POST, reportReason))
                    .execute()
                    .getDataAssertNoErrorOrRuntimeException().report
            }
        }
    }
}
