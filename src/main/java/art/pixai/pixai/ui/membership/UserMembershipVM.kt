/*
 * Turns SavedStateHandle keys into StateFlows of membership and credit-receipt state for the UI.
 * Writing a fresh EmitTrigger under a key makes mapLatest re-run the matching query or mutation,
 * cancelling any request still in flight, and any failure becomes null. refresh drives the
 * membership fetch; refreshCredits stores a token and then drives receipt verification. Both set
 * needRefresh, which stays true until the caller calls clearNeedRefresh.
 */
package art.pixai.pixai.ui.membership

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import art.pixai.pixai.kits.EmitTrigger
import art.pixai.pixai.kits.Store
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.GetMyMembershipQuery
import io.zalvovio.graphql.model.VerifyReceiptMutation
import io.zalvovio.graphql.model.fragment.UserSubscriptionBase
import io.zalvovio.graphql.model.type.VerifyReceiptInput
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn

class UserMembershipVM(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Provides user's current my subscription status
     */
    val myMembership: StateFlow<UserSubscriptionBase?> = Store.instance.mySubscription.stateIn(
        viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = null
    )

    /**
     * Provides the latest my membership status, fetched again on every refresh.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val latestMyMembership: StateFlow<GetMyMembershipQuery.Me?> = savedStateHandle.getStateFlow(key = KEY_EVENT_TRIGGER, initialValue = EmitTrigger())
        .mapLatest {
            // Any exception thrown while executing the query or checking its response becomes
            // null, so a failed fetch does not end the flow.
            runCatching {
                GraphqlService.apolloClient.query(GetMyMembershipQuery())
                    .execute()
                    .getDataAssertNoErrorOrRuntimeException()
                    .me
            }.getOrNull()
        }.stateIn(viewModelScope, started = SharingStarted.Eagerly, initialValue = null)

    /**
     * Provides the verified receipt for the current credits token and product id.
     * Null when there is no credits token or the request fails.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val latestVerifyReceipt: StateFlow<VerifyReceiptMutation.VerifyReceipt?> = combine(
        savedStateHandle.getStateFlow(key = KEY_CREDITS_EVENT_TRIGGER, initialValue = EmitTrigger()),
        savedStateHandle.getStateFlow(key = KEY_PRODUCT_ID, initialValue = "")
    ) { _, productId ->
        productId
    }.mapLatest { productId ->
        runCatching {
            // The token is read when the mutation runs, not when the trigger fires. Until
            // refreshCredits has been called it is null, so the initial run sends no request and
            // yields null.
            val receipt = creditsToken ?: return@runCatching null
            GraphqlService.apolloClient.mutation(
                VerifyReceiptMutation(
                    VerifyReceiptInput(
                        receipt = Optional.present(receipt),
                        productId = Optional.present(productId)
                    )
                )
            ).execute().data?.verifyReceipt
        }.getOrNull()
    }.stateIn(viewModelScope, started = SharingStarted.Eagerly, initialValue = null)

    /**
     * Whether the membership should be refreshed.
     */
    val needRefresh: StateFlow<Boolean> = savedStateHandle.getStateFlow(key = KEY_NEED_REFRESH, initialValue = true)

    /**
     * Keys of the savedStateHandle entries that the flows above observe.
     */
    companion object {
        private const val KEY_CREDITS_EVENT_TRIGGER = "key_credits_event_trigger"
        private const val KEY_EVENT_TRIGGER = "key_event_trigger"
        private const val KEY_NEED_REFRESH = "key_need_refresh"
        private const val KEY_PRODUCT_ID = "key_product_id"
    }

    /**
     * Kept only in memory, unlike the trigger and product id held in savedStateHandle.
     */
    private var creditsToken: String? = null

    fun refresh() {
        savedStateHandle[KEY_EVENT_TRIGGER] = EmitTrigger()
        savedStateHandle[KEY_NEED_REFRESH] = true
    }

    fun refreshCredits(creditsToken: String, productId: String?) {
        // Assigned before the trigger is written so the re-run mutation sees the new token.
        this.creditsToken = creditsToken
        savedStateHandle[KEY_CREDITS_EVENT_TRIGGER] = EmitTrigger()
        savedStateHandle[KEY_NEED_REFRESH] = true
        // Written after the trigger, so a changed id emits a second combined value. mapLatest then
        // cancels the request started with the old id and sends one with the new id. An unchanged
        // id causes no extra emission.
        savedStateHandle[KEY_PRODUCT_ID] = productId
    }

    fun clearNeedRefresh() {
        savedStateHandle[KEY_NEED_REFRESH] = false
    }

    /**
     * myMembership shows whatever Store.instance.mySubscription emits after this call.
     */
    fun updateMyMembership() {
        Store.instance.updateMySubscription()
    }

}
