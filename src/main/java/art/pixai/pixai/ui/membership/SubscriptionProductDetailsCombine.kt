package art.pixai.pixai.ui.membership

import com.android.billingclient.api.ProductDetails
import io.zalvovio.graphql.model.GetAllPaymentItemsQuery
import io.zalvovio.graphql.model.type.Interval

/**
 * Model of all products/subscriptions.
 */
data class SubscriptionProductDetailsCombine(
    /**
     * Source product from Google Play.
     */
    val productDetails: ProductDetails,
    /**
     * The interval/period of subscription, if any.
     */
    val interval: Interval?,
    /**
     * The offer details, if any.
     */
    val subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails?,
    /**
     * The pricing phase, if any.
     */
    val pricingPhase: ProductDetails.PricingPhase?,

    val paymentItem: GetAllPaymentItemsQuery.PaymentItem
)
