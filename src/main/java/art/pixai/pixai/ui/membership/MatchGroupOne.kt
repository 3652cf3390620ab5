/*
 * Returns a regex match's first capture group; patterns without a group throw an index error.
 */
package art.pixai.pixai.ui.membership

import kotlin.text.MatchResult

object MatchGroupOne : (MatchResult) -> String {
    override operator fun invoke(it: MatchResult): String {
        return it.groupValues[1]
    }
}
