/*
 * Groups the time and search-type string resource ids with an optional subtitle for a ranking
 * title.
 */
package art.pixai.pixai.ui.ranking

import androidx.annotation.StringRes

data class RankingTitleWrapper(
    @StringRes val timeRes: Int,
    val subTitle: String?,
    @StringRes val searchTypeRes: Int
)
