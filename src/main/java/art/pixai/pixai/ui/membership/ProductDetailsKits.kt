package art.pixai.pixai.ui.membership

import art.pixai.pixai.kits.PurchaseKits
import com.android.billingclient.api.ProductDetails
import io.zalvovio.graphql.model.type.Interval

/**
 * The membership tier (1 start, 2 plus, 3 premium) of a Play product; null for other products.
 */
fun ProductDetails.getTier(): Int? = PurchaseKits.getTierByProductId(productId)

/**
 * The server interval of a Play pricing phase, read from its ISO 8601 billing period ("P1M",
 * "P1Y"); null for any other period.
 */
fun ProductDetails.PricingPhase.getInterval(): Interval? = when (billingPeriod) {
    "P1M" -> Interval.MONTH
    "P1Y" -> Interval.YEAR
    else -> null
}

/**
 * The "type" sent with purchase tracking: "monthly", "annually" (the tab names) or null.
 */
fun ProductDetails.PricingPhase.getTrackType(): String? = when (getInterval()) {
    Interval.MONTH -> "monthly"
    Interval.YEAR -> "annually"
    else -> null
}
