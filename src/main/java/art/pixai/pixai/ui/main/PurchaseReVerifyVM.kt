/*
 * Re-submits past purchases for server-side receipt checks. reVerify asks PurchaseKits for
 * purchase history and keeps only purchased credits packs. For each match it launches a coroutine
 * in viewModelScope that sends the purchase token and product id through a GraphQL VerifyReceipt
 * mutation.
 */
package art.pixai.pixai.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import art.pixai.pixai.kits.PurchaseKits
import art.pixai.pixai.ui.helper.safeApiCall
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.apollographql.apollo3.api.Optional
import com.blankj.utilcode.util.LogUtils
import io.zalvovio.graphql.model.VerifyReceiptMutation
import io.zalvovio.graphql.model.type.VerifyReceiptInput
import io.zalvovio.lib_graphql.GraphqlService
import kotlinx.coroutines.launch
import org.json.JSONObject

class PurchaseReVerifyVM : ViewModel() {
    fun reVerify() {
        PurchaseKits.getPurchaseHistory { billingResult, purchases ->
            LogUtils.i("reVerify", billingResult, purchases)
            // Any non-OK response code skips the whole list, and nothing is retried here.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                purchases.forEach {
                    // The product id is read from the purchase's raw JSON, so a missing or
                    // non-string "productId" gives null.
                    val orderId = it.originalJson.let { jsonStr ->
                        JSONObject(jsonStr).opt("productId")
                    } as? String
                    // Only credits packs in the PURCHASED state pass; pending purchases and a null
                    // id are skipped.
                    if (PurchaseKits.productIsCreditsPack(orderId)
                        && orderId != null
                        && it.purchaseState == Purchase.PurchaseState.PURCHASED
                    ) {
                        // Each matching purchase gets its own coroutine, so the checks run
                        // independently and are cancelled if the ViewModel is cleared.
                        viewModelScope.launch {
                            it.purchaseToken?.let { purchaseToken ->
                                verifyReceiptSuspend(purchaseToken, orderId)
                            }
                        }
                    }
                }
            }
        }
    }

    private suspend fun verifyReceiptSuspend(purchaseToken: String, productId: String) {
        safeApiCall(
            normalHandler = {},
            errorHandler = {}
        ) {
            val resp = GraphqlService.apolloClient
                .mutation(
                    VerifyReceiptMutation(
                        VerifyReceiptInput(
                            receipt = Optional.present(purchaseToken),
                            productId = Optional.present(productId)
                        )
                    )
                ).execute()
            val data = resp.data?.verifyReceipt
            return@safeApiCall data
        }
    }
}
