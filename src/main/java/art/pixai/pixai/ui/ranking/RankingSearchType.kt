/*
 * Maps ranking tabs to the GraphQL media type used when querying ranks, plus the tag sent to
 * tracking.
 */
package art.pixai.pixai.ui.ranking

import io.zalvovio.graphql.model.type.RankMediaType

enum class RankingSearchType(val rankMediaType: RankMediaType) {
    ARTWORKS(RankMediaType.ARTWORK),
    ANIMATION(RankMediaType.ARTWORK_ANIMATED),
    COMICS(RankMediaType.COMIC);

    /**
     * These strings are analytics category values, and they differ from the enum names.
     */
    fun toTrackEventName(): String {
        return when (this) {
            ARTWORKS -> "artwork"
            ANIMATION -> "animated"
            COMICS -> "comic"
        }
    }

    companion object {
        // Falls back to ARTWORKS for unknown names instead of throwing.
        fun valueOf(value: String): RankingSearchType {
            return values().firstOrNull { it.name == value } ?: ARTWORKS
        }
    }
}
