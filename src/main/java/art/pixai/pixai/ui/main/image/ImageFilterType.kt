/*
 * Feed filters, each with the feed key it sends; NEW and MOST_LIKED carry none.
 */
package art.pixai.pixai.ui.main.image

enum class ImageFilterType(val feed: String?) {
    TRENDING("random"),
    NEW(null),
    FOLLOWING_FEED("following_news"),
    DAILY_RANKING("daily_ranking"),
    MOST_LIKED(null),
    MIX_MANGA_TRENDING("trending1_mixed")
}
