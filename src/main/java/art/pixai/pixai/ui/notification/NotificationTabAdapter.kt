/*
 * Builds the notification pager. The page count is the number of NotificationViewType values, and
 * each page is a NotificationList for the type at that position. Every new page is given the five
 * navigation and dismiss callbacks passed to the adapter.
 */
package art.pixai.pixai.ui.notification

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import io.zalvovio.graphql.model.fragment.ArtworkBase

/**
 * One NotificationList page per NotificationViewType, in the order of NotificationSheet's tabs.
 */
class NotificationTabAdapter(
    fragment: Fragment,
    private val routeToProfile: (String) -> Unit,
    private val routeToImageDetail: (ArtworkBase) -> Unit,
    private val parentFragmentDismiss: () -> Unit,
    private val routeToModelDetail: (String) -> Unit,
    private val routeToImageDetailById: (String) -> Unit,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = NotificationViewType.values().size

    override fun createFragment(position: Int): Fragment {
        // The position indexes the enum directly, so the page order follows the declaration order
        // of NotificationViewType. A position outside 0 until getItemCount would throw.
        return NotificationList.getNewInstance(NotificationViewType.values()[position]).also {
            it.routeToProfile = routeToProfile
            it.routeToImageDetail = routeToImageDetail
            it.parentFragmentDismiss = parentFragmentDismiss
            it.routeToModelDetail = routeToModelDetail
            it.routeToImageDetailById = routeToImageDetailById
        }
    }
}
