/*
 * Shows notifications in a fully expanded sheet with four paged tabs: likes, comments, followers
 * and system. initViews builds the pager adapter from the routing callbacks, then labels each tab
 * and its badge. It also registers a page listener that reports the current tab to the tracker,
 * and onDismiss removes that listener.
 */
package art.pixai.pixai.ui.notification

import android.content.DialogInterface
import android.view.LayoutInflater
import art.pixai.pixai.R
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.databinding.FragmentNotificationListBinding
import art.pixai.pixai.kits.number
import art.pixai.pixai.kits.OnPageIdleCallback
import art.pixai.pixai.ui.base.BaseFullExpandSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.lib_tracker.TrackerService

class NotificationSheet : BaseFullExpandSheetDialog<FragmentNotificationListBinding>() {

    companion object {
        const val TAG = "NotificationSheet"
    }

    /**
     * These navigation callbacks default to no-ops. initViews reads them once and hands their
     * current values to the adapter, so a value assigned after the views are built never reaches
     * the pages.
     */
    var routeToProfile: (String) -> Unit = {}
    var routeToImageDetail: (ArtworkBase) -> Unit = {}
    var routeToModelDetail: (String) -> Unit = { }
    var routeToImageDetailById: (String) -> Unit = {}

    override fun initBinding(inflater: LayoutInflater): FragmentNotificationListBinding =
        FragmentNotificationListBinding.inflate(inflater)

    override fun initViews() {
        super.initViews()
        // Passing ::dismiss lets a page close the whole sheet.
        binding.contentContainer.adapter =
            NotificationTabAdapter(
                this,
                routeToProfile,
                routeToImageDetail,
                ::dismiss,
                routeToModelDetail,
                routeToImageDetailById
            )
        binding.contentContainer.registerOnPageChangeCallback(pageChangeCallback)
        // Positions 0 to 3 here must stay in step with the names in pageChangeCallback, so adding
        // or reordering a tab means editing both mappings.
        TabLayoutMediator(binding.tabs, binding.contentContainer) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = resources.getString(R.string.notification_type_likes)
                    tab.getOrCreateBadge().run {
                        // Badges are capped at two characters, and the likes, comments and
                        // followers badges always start at zero here.
                        maxCharacterCount = 2
                        number(0)
                    }
                }
                1 -> {
                    tab.text = resources.getString(R.string.notification_type_comments)
                    tab.getOrCreateBadge().run {
                        maxCharacterCount = 2
                        number(0)
                    }
                }
                2 -> {
                    tab.text = resources.getString(R.string.notification_type_followers)
                    tab.getOrCreateBadge().run {
                        maxCharacterCount = 2
                        number(0)
                    }
                }
                3 -> {
                    tab.text = resources.getString(R.string.notification_type_system)
                    // The system badge gets 1 only when the first-purchase gift is available and
                    // its notification has not been read. A null anywhere in the config chain
                    // makes show false, so the badge gets 0.
                    val show =
                        GlobalValues.dynamicConfigConstant?.publicDynamicConfig?.firstPurchaseGift?.isAvailable == true
                    tab.getOrCreateBadge().run {
                        maxCharacterCount = 2
                        number(if (show && !GlobalValues.firstPurchasedGiftNotificationRead) 1 else 0)
                    }
                }
                else -> tab.text = ""
            }
        }.attach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Removes the listener registered in initViews so that tab tracking stops once the sheet
        // is dismissed.
        binding.contentContainer.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Maps the pager's current item to a tab name, giving an empty string past position 3, and
     * sends it as the "tab" extra of a notification_tab_click event.
     */
    private val pageChangeCallback = OnPageIdleCallback {
        val pageName = when (binding.contentContainer.currentItem) {
            0 -> "likes"
            1 -> "comments"
            2 -> "followers"
            3 -> "system"
            else -> ""
        }
        TrackerService.track(
            "notification_tab_click",
            extras = mapOf(
                "tab" to pageName,
            )
        )
    }
}
