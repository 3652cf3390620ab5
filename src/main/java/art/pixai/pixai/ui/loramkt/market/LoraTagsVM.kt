/*
 * Loads market tags into observable LiveData. getTags runs ListTagsQuery in the view model scope,
 * turns each returned edge into an unchecked TagWithSelect and posts the list, or logs the failure
 * and posts null.
 */
package art.pixai.pixai.ui.loramkt.market

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.apollographql.apollo3.api.Optional

import io.zalvovio.graphql.model.ListTagsQuery
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_tracker.TrackerService

import kotlinx.coroutines.launch

class LoraTagsVM : ViewModel() {

    private val _tags = MutableLiveData<List<TagWithSelect>?>()
    val tags: LiveData<List<TagWithSelect>?> = _tags

    /**
     * Each call starts a separate request, and whichever result arrives last overwrites the value.
     */
    fun getTags() {
        viewModelScope.launch {
            try {
                val resp = GraphqlService.apolloClient.query(
                    ListTagsQuery(
                        first = Optional.present(50),
                        category = Optional.present("market"),
                        orderBy = Optional.present("-weight")
                    )
                ).execute()
                // Edges with no node or no tagBase are dropped, and a null edge list posts null,
                // the same value that a failure posts.
                _tags.value = resp.getDataAssertNoErrorOrRuntimeException().tags.edges?.mapNotNull {
                    it?.node?.tagWithRoot?.tagBase?.let { tag -> TagWithSelect(tagBase = tag) }
                }
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(e, "[LoraTagsVM] ListTagsQuery()")
                _tags.value = null
            }
        }
    }
}
