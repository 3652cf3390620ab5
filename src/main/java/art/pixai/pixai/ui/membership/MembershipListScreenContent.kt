/*
 * Builds the composable page content for a screen that receives padding, choosing between the
 * membership list and a billing-failure view. It reads the billing readiness flag and debug
 * message from PurchaseKits state flows, so changes to either recompose it. When ready, it passes
 * the current values of the list, membership and config states to MembershipListView, together
 * with a purchase handler built from onPurchase and the holiday event. When not ready, it shows a
 * failure button wired to connectToGoogleAction and the latest debug text.
 */
package art.pixai.pixai.ui.membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import art.pixai.pixai.R

import art.pixai.pixai.kits.MembershipHolidayEvent
import art.pixai.pixai.kits.PurchaseKits
import art.pixai.pixai.ui.setting.PublicDynamicConfigModel

import com.android.billingclient.api.ProductDetails

import io.zalvovio.graphql.model.fragment.UserSubscriptionBase

import androidx.compose.runtime.collectAsState

/**
 * Holds its inputs as State objects and reads them only inside invoke, so the same instance stays
 * valid while the underlying data changes.
 */
class MembershipListScreenContent(
    private val membershipHolidayEvent: MembershipHolidayEvent,
    private val onPurchase: (offerIdToken: ProductDetails,
                             planId: String?,
                             subOfferDetail: ProductDetails.SubscriptionOfferDetails?,
                             activity: String?,
                             rechargeType: Int,
                             membershipHolidayEvent: MembershipHolidayEvent) -> Unit,
    private val onClickLink: (String) -> Unit,
    private val onClickDetail: (Boolean) -> Unit,
    private val membershipPeriodList: State<List<SubscriptionProductDetailsCombine>>,
    private val creditsList: State<List<OneTimeProductDetailCombine>>,
    private val myMembership: State<UserSubscriptionBase?>,
    private val dynamicConfig: State<PublicDynamicConfigModel?>,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(it: PaddingValues) {
        // Applies the incoming padding so the content stays inside the insets the enclosing layout
        // reserves.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            contentAlignment = Alignment.TopStart
        ) {
            // collectAsState without an initial value works only on StateFlows, so both start with
            // the flows' current values rather than a placeholder.
            val isReady = PurchaseKits.isReady.collectAsState()
            val debugMessage = PurchaseKits.debugMessage.collectAsState()
            if (isReady.value) {
                // Keyed on both inputs, the handler is built once and reused across recompositions
                // until onPurchase or the holiday event changes.
                val purchaseHandler = remember(onPurchase, membershipHolidayEvent) {
                    purchaseCallback(onPurchase, membershipHolidayEvent)
                }
                // The State values are read here, so a new list, membership or config recomposes
                // this call with the fresh data.
                MembershipListView(
                    membershipPeriodList = membershipPeriodList.value,
                    creditsList = creditsList.value,
                    myMembership = myMembership.value,
                    dynamicConfig = dynamicConfig.value,
                    membershipHolidayEvent = membershipHolidayEvent,
                    purchaseHandler = purchaseHandler,
                    onClickLink = onClickLink,
                    onClickDetail = onClickDetail
                )
            } else {
                // Billing isn't ready: show the failure button and the debug message
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Pushes the failure button 72 dp below the top of the column.
                    Spacer(modifier = Modifier.height(72.dp))
                    // connectToGoogleAction() is called during composition and its result becomes
                    // the click handler.
                    TextButton(
                        onClick = connectToGoogleAction(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(32.dp)
                            .align(Alignment.CenterHorizontally)
                    ) {
                        Text(
                            text = stringResource(R.string.request_plan_failed)
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // A null debug message is shown as empty text, so this Text stays in the
                    // layout either way.
                    Text(
                        debugMessage.value ?: "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp),
                        style = TextStyle(
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Light,
                            textAlign = TextAlign.Center
                        )
                    )
                }
            }
        }
    }
}
