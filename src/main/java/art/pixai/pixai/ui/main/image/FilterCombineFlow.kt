/*
 * Merges the latest value of each input flow, read by array position, into a lambda that builds an
 * ArtworksPagingSource. The caller must order the flows to match the indices cast here.
 */
package art.pixai.pixai.ui.main.image

import art.pixai.pixai.paging.ArtworksPagingSource
import io.zalvovio.graphql.model.type.ArtworkType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

// Gives a new paging source factory each time any of the filter values changes.
class FilterCombineFlow(private val flows: Array<Flow<*>>) :
    Flow<() -> ArtworksPagingSource> {
    override suspend fun collect(collector: FlowCollector<() -> ArtworksPagingSource>) {
        // Nothing is emitted until every flow in the array has produced at least one value.
        combineTransform(*flows) {
            // A wrong type at an index throws ClassCastException. Index 5 is the exception: any
            // non-Boolean, null included, becomes true.
            val q = it[0] as String?
            val nsfwContent = it[1] as Boolean?
            val imageFilterType = it[2] as ImageFilterType
            val relevantArtworkId = it[3] as String?
            val relevantTag = it[4] as String?
            val safeSearch = it[5] as? Boolean ?: true
            // The artwork type travels as a raw string and is mapped with safeValueOf only when a
            // source is built.
            val artworkType = it[6] as String
            val animated = it[7] as Boolean?

            val source = { ArtworksPagingSource(
                nsfw = nsfwContent,
                q = q,
                imageFilterType = imageFilterType,
                relevantArtworkId = relevantArtworkId,
                tag = relevantTag,
                safeSearch = safeSearch,
                artworkType = ArtworkType.safeValueOf(artworkType),
                animated = animated
            ) }
            // A factory is emitted, not a source, because a Pager needs a fresh source on each
            // invalidation. Index 8 is never read, yet a change there still causes an emission.
            emit(source)
        }.collect(collector)
    }
}
