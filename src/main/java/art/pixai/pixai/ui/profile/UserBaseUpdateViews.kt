package art.pixai.pixai.ui.profile

import io.zalvovio.graphql.model.fragment.UserBase

/**
 * Reapplies the list update call once a [UserBase] profile is available for the screen.
 */
suspend fun ArtworkListFragment.updateViewsOnUserBase(base: UserBase?) {
    // A null profile skips the update, and the views keep their current state.
    base?.let {
        updateViews()
    }
}
