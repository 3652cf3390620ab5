/*
 * Fetches recommended tags for a media item and tracks which of them the user has selected,
 * exposing both as flows and as one merged list that flags each recommendation. listRecommendTag
 * fills the recommendations and can preselect some of them. updateSelectTags replaces the
 * selection, and updateSelect toggles a single tag. Tags are matched by name through isSameTag,
 * not by object identity, so a selected tag built elsewhere still marks the matching
 * recommendation.
 */
package art.pixai.pixai.ui.edit

import io.zalvovio.graphql.model.fragment.TagBase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import art.pixai.pixai.ui.helper.createContestTag
import art.pixai.pixai.ui.helper.createTagWithRoot
import art.pixai.pixai.ui.helper.recommendType
import art.pixai.pixai.ui.helper.safeApiCall
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.ListContestsQuery
import io.zalvovio.graphql.model.ListTagsQuery
import io.zalvovio.graphql.model.fragment.TagWithRoot
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Two tags match if their names are equal, or if they are equal after spaces become underscores
 * and both are lowercased; for example "Blue Hair" matches "blue_hair".
 */
fun TagBase.isSameTag(other: TagBase): Boolean {
    if (this.name == other.name) {
        return true
    }

    return this.name.toSnakeCase().lowercase() == other.name.toSnakeCase().lowercase()
}

/**
 * Only spaces are replaced; hyphens, other whitespace and letter case stay unchanged.
 */
fun String.toSnakeCase(): String {
    return replace(" ", "_")
}

class RecommendTagsVM : ViewModel() {
    /**
     * Null means not loaded yet or the last load threw; an empty list means the load succeeded
     * with no tags.
     */
    private val _recommendTags : MutableStateFlow<List<TagWithRoot>?> = MutableStateFlow(null)
    val recommendTags : Flow<List<TagWithRoot>?> = _recommendTags

    private val _selectTags : MutableStateFlow<List<TagWithRoot>?> = MutableStateFlow(null)
    val selectTags : Flow<List<TagWithRoot>?> = _selectTags
    /**
     * Emits null while recommendations are null; otherwise one entry per recommended tag, marked
     * selected if any selected tag has a matching name. Selected tags that are not among the
     * recommendations do not appear.
     */
    val selectTagMerge : Flow<List<SelectTag>?> = combine(recommendTags,selectTags,) { a, b ->
        a?.map {t->
            SelectTag(t,b?.firstOrNull { it.tagBase.isSameTag(t.tagBase) }!=null)
        }
    }


    /**
     * Replaces the whole selection; passing null resets it to null, which updateSelect later
     * treats as empty.
     */
    fun updateSelectTags(tags :List<TagBase>?) {
        viewModelScope.launch {
            _selectTags.emit(tags?.map { it.createTagWithRoot() })
        }
    }

    /**
     * Runs the contest query and then the tag query one after the other in one coroutine; with
     * needAutoSelect true, the existing selection is overwritten.
     */
    fun listRecommendTag(mediaId :String,needAutoSelect :Boolean = true) {
        viewModelScope.launch {
            try {
                val contestList = safeApiCall {
                    GraphqlService.apolloClient.query(
                        ListContestsQuery(first = Optional.present(1))
                    ).execute().getDataAssertNoErrorOrRuntimeException()?.contests?.edges?.map { it?.node?.contestBase }
                }
                // The query asks for one contest, so this takes that contest if present; a null
                // entry in the mapped list also gives no contest tag.
                val contestTag = contestList?.lastOrNull()?.createContestTag()

                val mainTags = safeApiCall{
                    GraphqlService.apolloClient.query(
                        ListTagsQuery(
                            first = Optional.present(30),
                            mediaId = Optional.presentIfNotNull(mediaId)
                        )
                    ).execute().getDataAssertNoErrorOrRuntimeException()?.tags?.edges?.mapNotNull { it?.node?.tagWithRoot }
                }

                // the latest contest tag, if any, goes first
                val finalList = arrayListOf<TagWithRoot>().apply {
                    if (contestTag != null) {
                        add(contestTag)
                    }
                    // A null tag list adds nothing, so the result may hold only the contest tag or
                    // be empty.
                    addAll(mainTags?: emptyList())
                }

                _recommendTags.emit(finalList)
                if (needAutoSelect) {
                    // Keeps tags whose recommendType, uppercased, is CHARACTER or STYLE, so
                    // "style" is also kept; tags with a null type are dropped.
                    _selectTags.emit(finalList.filter {it.tagBase.recommendType?.uppercase() in listOf("CHARACTER","STYLE") })
                }
            }
            catch (e: Exception) {
                // The recommendations become null, so selectTagMerge emits null; the current
                // selection is left as it was.
                TrackerService.captureExceptionAndLog(e, "Error occurred in [PublishViewModel] ListTagsQuery($mediaId)")
                _recommendTags.emit(null)
            }
        }
    }


    /**
     * currentSelect is the tag's state before the tap. A selected tag found in the list is
     * removed, and an unselected tag that is missing is added. Any other combination emits the
     * list unchanged. The copy is built right away from the current value, and only the emit runs
     * later.
     */
    fun updateSelect(currentSelect: Boolean,tag: TagWithRoot) {
        val rm = _selectTags.value?.toMutableList() ?: arrayListOf()
        // Only the first entry with a matching name is removed, even if it is a different object.
        val item = rm.firstOrNull() { it.tagBase.isSameTag(tag.tagBase) }
        if (item != null) {
            if (currentSelect) {
                rm.remove(item)
            }
        }
        else {
            if (!currentSelect) {
                rm.add(tag)
            }
        }
        viewModelScope.launch {
            _selectTags.emit(rm)
        }
    }
}
