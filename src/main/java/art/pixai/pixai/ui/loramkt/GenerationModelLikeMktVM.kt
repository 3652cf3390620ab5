/*
 * Sends like and bookmark marks for generation models to a GraphQL backend, each call in its own
 * coroutine scoped to the ViewModel. Every method builds the same mark mutation with a different
 * mark type and target flag, then executes it through the shared Apollo client. The outcome goes
 * to the caller's callback: null on success, or the caught exception after it is logged to the
 * tracker. The ViewModel keeps no state, so calls are independent.
 */
package art.pixai.pixai.ui.loramkt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.zalvovio.graphql.model.MarkGenerationModelMutation
import io.zalvovio.graphql.model.type.GenerationModelMarkType
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.launch

class GenerationModelLikeMktVM : ViewModel() {

    /**
     * Toggles the like state: the mutation target is the negation of currentLike, so passing true
     * sends false (unlike) and passing false sends true.
     */
    fun likeModel(
        currentLike: Boolean,
        modelId: String,
        onResult: (throwable: Throwable?) -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                // Any exception from executing the mutation or reading its data skips
                // onResult(null) and reaches the catch block, which passes it to onResult.
                GraphqlService.apolloClient.mutation(
                    MarkGenerationModelMutation(
                        modelId = modelId,
                        type = GenerationModelMarkType.LIKE,
                        target = !currentLike
                    )
                ).execute().getDataAssertNoErrorOrRuntimeException().markGenerationModel
                onResult(null)
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(
                    e, "Error occurred in [GenerationModelLikeMktVM] likeModel(" +
                            "currentLike=$currentLike, modelId=$modelId)"
                )
                onResult(e)
            }
        }
    }


    /**
     * Unlike likeModel, the bookmark flag is sent as given rather than inverted: the default true
     * adds a bookmark and false removes it.
     */
    fun bookmarkModel(
        modelId: String,
        bookmark: Boolean = true,
        callback: (Throwable?) -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                GraphqlService.apolloClient.mutation(
                    MarkGenerationModelMutation(
                        modelId = modelId,
                        type = GenerationModelMarkType.BOOKMARK,
                        target = bookmark
                    )
                ).execute().getDataAssertNoErrorOrRuntimeException().markGenerationModel
                callback(null)
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(
                    e,
                    "[GenerationModelLikeMktVM] MarkGenerationModelMutation(modelId = $modelId, type = GenerationModelMarkType.BOOKMARK, target = $bookmark)"
                )
                callback(e)
            }
        }
    }

    fun batchBookmarkModel(
        modelIds: List<String>,
        bookmark: Boolean = true,
        callback: (Throwable?) -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                // Requests run one after another in list order. The first failure ends the loop,
                // so earlier ids stay marked and later ids are never sent, and the callback still
                // fires only once. An empty list sends nothing and reports success at once.
                modelIds.forEach { modelId ->
                    GraphqlService.apolloClient.mutation(
                        MarkGenerationModelMutation(
                            modelId = modelId,
                            type = GenerationModelMarkType.BOOKMARK,
                            target = bookmark
                        )
                    ).execute().getDataAssertNoErrorOrRuntimeException().markGenerationModel
                }
                callback(null)
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(
                    e,
                    "[GenerationModelLikeMktVM] MarkGenerationModelMutation(modelId = $modelIds, type = GenerationModelMarkType.BOOKMARK, target = $bookmark)"
                )
                callback(e)
            }
        }
    }
}
