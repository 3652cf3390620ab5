/*
 * Handles a membership click. It routes to membership, then logs one of two tracker events
 * depending on whether a holiday event was passed.
 */
package art.pixai.pixai.ui.main.image

import art.pixai.pixai.kits.MembershipHolidayEvent
import io.zalvovio.lib_tracker.TrackerService

class ImageFragmentMembershipEvent(private val fragment: ImageFragment) :
    (MembershipHolidayEvent?) -> Unit {
    override fun invoke(membershipHolidayEvent: MembershipHolidayEvent?) {
        fragment.routeToMembership()
        // With no event, this is logged as a plain entry click with location home. Otherwise it is
        // logged as a discount-banner click carrying the event's trackName.
        if (membershipHolidayEvent == null) {
            TrackerService.track(
                "enter_member_click",
                extras = buildMap<String, Any> {
                    this["location"] = "home"
                }
            )
        } else {
            TrackerService.track(
                "discount_banner_click",
                extras = buildMap<String, Any?> {
                    this["event"] = membershipHolidayEvent.trackName
                }
            )
        }
    }
}
