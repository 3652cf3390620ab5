/*
 * Runs the fragment's search once a non-null user base arrives and ignores null.
 */
package art.pixai.pixai.ui.profile

import io.zalvovio.graphql.model.fragment.UserBase

suspend fun ArtworkListFragment.searchOnUserBase(base: UserBase?) {
    base?.let {
        search()
    }
}
