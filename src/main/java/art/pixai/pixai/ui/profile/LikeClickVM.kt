/*
 * Toggles an artwork's like state by sending a mark mutation on the view model's coroutine scope.
 * It reports the outcome through onResult: null on success, or the caught exception after it has
 * been logged.
 */
package art.pixai.pixai.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.zalvovio.graphql.model.MarkArtworkMutation
import io.zalvovio.graphql.model.type.MarkType
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.launch

class LikeClickVM : ViewModel() {

    fun likeClick(currentLike: Boolean, artworkId: String, onResult: (err: Throwable?) -> Unit = {}) {
        viewModelScope.launch {
            try {
                // The mutation asks for the opposite of the current state, so currentLike = true
                // sends target = false and unlikes the artwork.
                val resp = GraphqlService.apolloClient.mutation(
                    MarkArtworkMutation(artworkId = artworkId, type = MarkType.LIKE, target = !currentLike)
                ).execute()

                resp.getDataAssertNoErrorOrRuntimeException().markArtwork
                onResult(null)
            } catch (err: Exception) {
                TrackerService.captureExceptionAndLog(
                    err,
                    "Error occurred in [ImageDetailLikeVM] likeClick(currentLike=$currentLike, artworkId=$artworkId)"
                )
                onResult(err)
            }
        }
    }
}
