package art.pixai.pixai.ui.membership

import art.pixai.pixai.kits.MembershipHolidayEvent
import com.android.billingclient.api.ProductDetails

// Forwards a purchase request together with the current holiday event
internal fun purchaseCallback(
    onPurchase: (ProductDetails, planId: String?, offerDetails: ProductDetails.SubscriptionOfferDetails?, offerToken: String?, selectedIndex: Int, MembershipHolidayEvent) -> Unit,
    membershipHolidayEvent: MembershipHolidayEvent
): (ProductDetails, planId: String?, offerDetails: ProductDetails.SubscriptionOfferDetails?, offerToken: String?, selectedIndex: Int) -> Unit =
    { productDetails: ProductDetails, planId: String?, offerDetails: ProductDetails.SubscriptionOfferDetails?, offerToken: String?, selectedIndex: Int ->
        onPurchase(
            productDetails, planId, offerDetails, offerToken, selectedIndex, membershipHolidayEvent
        )
    }
