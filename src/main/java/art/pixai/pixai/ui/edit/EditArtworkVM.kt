/*
 * Loads one artwork and its generation task over GraphQL into two state flows, and sends the
 * user's edits back as an upsert. getArtwork stores the id that upsert later targets, so it has to
 * run first. Each outcome is reported through a callback that receives null on success or the
 * caught exception, and every failure is also logged to the tracker.
 */
package art.pixai.pixai.ui.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import art.pixai.pixai.ui.helper.getRecommendTypeEnum
import art.pixai.pixai.ui.helper.optInt

import com.apollographql.apollo3.api.Optional

import io.zalvovio.graphql.model.GetArtworkQuery
import io.zalvovio.graphql.model.GetTaskOfArtworkQuery
import io.zalvovio.graphql.model.UpsertArtworkMutation
import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.graphql.model.fragment.TagBase
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.graphql.model.type.UpsertArtworkInput
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class EditArtworkVM : ViewModel() {
    /**
     * Written by getArtwork and read by upsert, so an upsert always targets the artwork that was
     * loaded last.
     */
    var artworkId: String = ""

    private val _artwork = MutableStateFlow<ArtworkBase?>(null)
    /**
     * Backed by a StateFlow, so new collectors get the latest value at once, starting from null.
     */
    val artwork: Flow<ArtworkBase?> get() = _artwork

    private val _task = MutableStateFlow<TaskBase?>(null)
    val task: Flow<TaskBase?> get() = _task

    /**
     * Each callback runs inside the viewModelScope coroutine after the matching flow has been
     * updated.
     */
    var artworkCallback: (Throwable?) -> Unit = {}
    var taskCallback: (Throwable?) -> Unit = {}

    fun getArtwork(id: String) {
        artworkId = id
        // Both queries run one after the other in a single coroutine, and each has its own try
        // block, so the task is still fetched when the artwork query fails.
        viewModelScope.launch {
            try {
                val response = GraphqlService.apolloClient.query(GetArtworkQuery(id))
                    .execute()
                // A missing artwork emits null and is still reported as success.
                val artwork = response.getDataAssertNoErrorOrRuntimeException().artwork?.artworkBase
                _artwork.emit(artwork)
                artworkCallback(null)
            } catch (tr: Exception) {
                artworkCallback(tr)
                TrackerService.captureExceptionAndLog(tr, "EditArtworkVM GetArtworkQuery(id = $id)")
            }
            try {
                val response = GraphqlService.apolloClient.query(GetTaskOfArtworkQuery(id))
                    .execute()
                val task = response.getDataAssertNoErrorOrRuntimeException().artwork?.task?.taskBase
                // A missing task also emits null and counts as success.
                _task.emit(task)
                taskCallback(null)
            } catch (tr: Exception) {
                taskCallback(tr)
                TrackerService.captureExceptionAndLog(tr, "EditArtworkVM GetTaskOfArtworkQuery(id = $id)")
            }
        }
    }

    fun upsert(editPrams: EditPrams, callback: (Throwable?) -> Unit = {}) {
        viewModelScope.launch {
            try {
                // Optional.present(null) sends an explicit null rather than leaving the field out,
                // so null tags or fields are sent as nulls.
                val tagNames = editPrams.tags.value?.map { it.name }
                val extra = updateChallenge(editPrams.extra.value, editPrams.tags.value)

                GraphqlService.apolloClient.mutation(
                    UpsertArtworkMutation(
                        id = Optional.present(artworkId),
                        input = UpsertArtworkInput(
                            title = Optional.present(editPrams.title.value),
                            description = Optional.present(editPrams.prompt.value),
                            tags = Optional.present(tagNames),
                            hideMeta = Optional.present(editPrams.hidePrompt.value),
                            isNsfw = Optional.present(editPrams.isNsfw.value),
                            isPrivate = Optional.present(editPrams.isPrivate.value),
                            extra = Optional.present(extra)
                        )
                    )
                ).execute().getDataAssertNoErrorOrRuntimeException().upsertArtwork
                // The mutation result is discarded; only the absence of errors matters.
                callback(null)
            } catch (tr: Exception) {
                callback(tr)
                TrackerService.captureExceptionAndLog(tr, "[EditArtworkVM] upsert ")
            }
        }
    }

    // Puts the contest id of the first contest tag as "challenge", or removes it when there is none
    private fun updateChallenge(
        extra: Map<String, Any?>?,
        tagList: List<TagBase>?
    ): Map<String, Any?>? {
        // Picks the first contest tag whose cid is not 0; for tags [normal, contest cid 0, contest
        // cid 12], challengeId is 12.
        val challengeId = tagList?.firstOrNull {
            it.getRecommendTypeEnum() == RecommendType.CONTEST && it.extra.optInt(
                "cid"
            ) != 0
        }
            ?.extra?.optInt("cid")
        // toMutableMap returns a copy, so the caller's map is left unchanged; a null extra gives
        // null even when a challenge id was found.
        return extra?.toMutableMap()?.apply {
            if (challengeId != null) {
                put("challenge", challengeId)
            } else {
                remove("challenge")
            }
        }
    }
}
