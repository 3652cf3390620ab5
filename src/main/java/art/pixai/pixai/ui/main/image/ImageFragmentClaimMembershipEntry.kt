/*
 * Handles the membership entry in the claim-credits dialog. It first routes the fragment to
 * membership, then tracks the given holiday event, which may be null.
 */
package art.pixai.pixai.ui.main.image

import art.pixai.pixai.kits.MembershipHolidayEvent
import art.pixai.pixai.ui.membership.membershipEventTrack

class ImageFragmentClaimMembershipEntry(private val fragment: ImageFragment) :
    (MembershipHolidayEvent?) -> Unit {
    override fun invoke(p1: MembershipHolidayEvent?) {
        fragment.routeToMembership()
        membershipEventTrack(p1)
    }
}
