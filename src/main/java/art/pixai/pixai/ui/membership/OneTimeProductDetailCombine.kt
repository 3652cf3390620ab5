/*
 * Bundles a Play Billing product, its one-time purchase offer and the matching GraphQL payment
 * item into one value.
 */
package art.pixai.pixai.ui.membership

import com.android.billingclient.api.ProductDetails
import io.zalvovio.graphql.model.GetAllPaymentItemsQuery

data class OneTimeProductDetailCombine(
    val productDetails: ProductDetails,
    val oneTimePurchaseOfferDetails: ProductDetails.OneTimePurchaseOfferDetails,
    val paymentItem: GetAllPaymentItemsQuery.PaymentItem
)
