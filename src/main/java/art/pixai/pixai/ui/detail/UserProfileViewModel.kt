/*
 * Loads a user's profile through a GraphQL query keyed by a user id held in the SavedStateHandle,
 * and sends profile edits through a GraphQL mutation. setUser writes the id, and profile reacts to
 * each new id by querying, emitting the parsed profile, or null if the query fails. update runs
 * the mutation in viewModelScope and reports the result only through updateCallback, so a caller
 * must assign updateCallback before calling update; the default callback drops the result.
 */
package art.pixai.pixai.ui.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.zalvovio.graphql.model.GetUserProfilesQuery
import io.zalvovio.graphql.model.SetProfilesMutation
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class UserProfileViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    companion object {
        private const val KEY_USER_ID = "KEY_USER_ID"
        private const val DEFAULT_USER_ID = ""
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    val profile: Flow<UserProfile?>

    var updateCallback: (Throwable?) -> Unit = {}

    init {
        // A restored user id is cleared, so no profile is loaded until setUser is called
        if (savedStateHandle.contains(KEY_USER_ID)) savedStateHandle[KEY_USER_ID] = DEFAULT_USER_ID
        // getStateFlow emits the stored id and each later change; blank ids are skipped, and
        // transformLatest cancels an unfinished query when a newer id arrives, so only the latest
        // user's profile is emitted.
        profile = savedStateHandle.getStateFlow(KEY_USER_ID, DEFAULT_USER_ID).filter {
            it.isNotBlank()
        }.transformLatest { userId ->
            emitAll(
                try {
                    val response = GraphqlService.apolloClient.query(GetUserProfilesQuery(userId)).execute()
                    flowOf(UserProfile.fromMap(response.getDataAssertNoErrorOrRuntimeException().user?.profiles))
                } catch (e: Exception) {
                    // A failed query is logged and turned into a null profile, so collectors get
                    // null instead of an exception and the flow keeps running for later ids.
                    TrackerService.captureExceptionAndLog(
                        e,
                        "Error occurred in [UserProfileViewModel] GetUserProfilesQuery($userId)"
                    )
                    flowOf(null)
                }
            )
        }
    }

    fun setUser(userId: String) {
        savedStateHandle[KEY_USER_ID] = userId
    }

    fun update(bio: String, location: String, website: String, twitter: String, instagram: String) {
        viewModelScope.launch {
            try {
                val response = GraphqlService.apolloClient.mutation(
                    SetProfilesMutation(
                        UserProfile(instagram, twitter, bio, website, location).toMap()
                    )
                ).execute()
                // The field is read only so that the error check runs; GraphQL errors throw here
                // and reach the catch block.
                response.getDataAssertNoErrorOrRuntimeException().setProfiles
                // A null argument signals success; on failure the caught exception is passed
                // instead.
                updateCallback(null)
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(
                    e,
                    "Error occurred in update(" +
                        "bio: $bio, " +
                        "location: $location, " +
                        "website: $website, " +
                        "twitter: $twitter, " +
                        "instagram: $instagram" +
                        ")"
                )
                updateCallback(e)
            }
        }
    }
}
