/*
 * Fetches artworks for a user id kept in SavedStateHandle and exposes them as a Flow that queries
 * again whenever search changes that id. The saved id is the only shared state: search writes it,
 * the StateFlow built in init reads it, and flatMapLatest turns each id into a one-shot flow
 * holding the query result, or an empty list after a logged failure.
 */
package art.pixai.pixai.ui.follow

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.ListArtworksQuery
import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.dataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

@OptIn(ExperimentalCoroutinesApi::class)
class FollowArtworkViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    companion object {
        private const val KEY_USER_ID = "KEY_USER_ID"
        private const val DEFAULT_USER_ID = ""
    }

    val artworks: Flow<List<ArtworkBase>>

    init {
        // The key is seeded before getStateFlow reads it, so the saved state always holds a value.
        // After process restore, an existing id is kept rather than overwritten.
        if (!savedStateHandle.contains(KEY_USER_ID))
            savedStateHandle[KEY_USER_ID] = DEFAULT_USER_ID

        // The query runs inside flatMapLatest's suspending transform, so a new id cancels a query
        // still running for the old one. Nothing runs until artworks is collected, and each
        // collector triggers its own query because the flow is not shared.
        artworks = savedStateHandle.getStateFlow(KEY_USER_ID, DEFAULT_USER_ID)
            .flatMapLatest { userId ->
                try {
                    // Null edges, and edges whose node or artworkBase is null, are dropped. A null
                    // edges list becomes an empty list.
                    flowOf(
                        GraphqlService.apolloClient.query(
                            ListArtworksQuery(
                                Optional.Absent,
                                Optional.Absent,
                                Optional.Absent,
                                Optional.present(3),
                                Optional.Absent,
                                Optional.Absent,
                                Optional.Absent,
                                Optional.Absent,
                                Optional.Absent,
                                Optional.Absent,
                                Optional.Absent,
                                Optional.Absent,
                                Optional.Absent,
                                Optional.Absent,
                                Optional.Absent,
                                Optional.Absent,
                                Optional.Absent,
                                Optional.present(userId),
                                Optional.Absent,
                                Optional.Absent,
                                Optional.Absent,
                                Optional.Absent,
                                Optional.Absent,
                                Optional.Absent,
                                Optional.Absent,
                                Optional.Absent,
                                Optional.Absent,
                                Optional.Absent
                            )
                        ).execute().dataAssertNoErrorOrRuntimeException.artworks.edges
                            ?.mapNotNull { e -> e?.node?.artworkBase } ?: emptyList()
                    )
                } catch (e: Exception) {
                    // Any exception from the request or the data check ends up here. It is logged
                    // with the user id and the collector receives an empty list, so the flow keeps
                    // serving later ids.
                    TrackerService.captureExceptionAndLog(e, "[FollowArtworkViewModel] ListArtworksQuery($userId)")
                    flowOf(emptyList())
                }
            }
    }

    /**
     * The write emits through the StateFlow and starts a new query. Writing the same id again
     * starts nothing, because StateFlow skips equal values.
     */
    fun search(userId: String) {
        savedStateHandle[KEY_USER_ID] = userId
    }
}
