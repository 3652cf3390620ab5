/*
 * Pairs a recommended tag with its selected state; the companion holds the recommendation type
 * strings as constants.
 */
package art.pixai.pixai.ui.edit

import io.zalvovio.graphql.model.fragment.TagWithRoot

data class SelectTag(
    val tag: TagWithRoot,
    val selected: Boolean
) {
    companion object {
        const val RECOMMEND_TYPE_CHARACTER = "CHARACTER"
        const val RECOMMEND_TYPE_STYLE = "STYLE"
        const val RECOMMEND_TYPE_CONTEST = "CONTEST"
    }
}
