package art.pixai.pixai.ui.main.image

/**
 * Time range of a ranking; feed is the artworks query's feed value.
 */
enum class RankingImageFilterType(val feed: String) {
    DAILY_RANKING("daily_ranking"),
    WEEKLY_RANKING("weekly_ranking"),
    MONTHLY_RANKING("monthly_ranking"),
    NEWBIES_RANKING("newbies_ranking");

    /**
     * The same values as the time-select event of the ranking screen.
     */
    fun toTrackEventName(): String {
        return when (this) {
            DAILY_RANKING -> "today"
            WEEKLY_RANKING -> "week"
            MONTHLY_RANKING -> "month"
            NEWBIES_RANKING -> "newbie"
        }
    }
}
