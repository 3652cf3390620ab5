/*
 * Renders the daily credit claim entry of a lazy list as a bold heading followed by a row holding
 * the daily amount and a claim button. The button's enabled state comes from the observed query
 * result, so it updates when that state changes. A click asks the view model to claim the reward
 * and sends a tracking event that carries the same amount shown on screen.
 */
package art.pixai.pixai.ui.credits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import art.pixai.pixai.kits.toNumberDisplay
import art.pixai.pixai.library.compose.R

import io.zalvovio.graphql.model.GetDailyClaimAvailableQuery
import io.zalvovio.lib_tracker.TrackerService

@Composable
fun LazyItemScope.ClaimTaskItem(
    dailyClaimAmount: Int?,
    claimAvailable: State<GetDailyClaimAvailableQuery.Me?>,
    creditVM: CreditViewModel,
) {

    // 标题
    Text(
        stringResource(R.string.generation_available_credit_tasks),
        fontWeight = FontWeight.Bold,
        fontSize = 18.sp,
    )
    // The 16dp gap separates the heading from the claim row, and the spacer after the row repeats
    // it before the next content.
    Spacer(Modifier.height(16.dp))

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(R.string.claim_credit_tasks_daily_desc),
                fontSize = 12.sp,
            )
            // A null dailyClaimAmount makes the template render the literal text "null" rather
            // than an empty string.
            Text(
                "${dailyClaimAmount?.toNumberDisplay()}",
                color = Color(0xFF2563EB),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }

        // The fixed 40dp gap keeps the amount column apart from the button, which has a fixed 200
        // by 40dp size.
        Spacer(Modifier.width(40.dp))

        // Reading the value here ties recomposition to this state; a null result and a false flag
        // both disable the button, and only an explicit true enables it.
        val enable = claimAvailable.value?.dailyClaimAvailable == true
        // The tracked amount is the displayed dailyClaimAmount, so it is null in the event
        // whenever the amount is unknown.
        Button(
            onClick = {
                creditVM.claimDailyReward()
                TrackerService.track(
                    eventName = "claim_credit_click",
                    extras = mapOf("amount" to dailyClaimAmount)
                )
            },
            Modifier.size(200.dp, 40.dp),
            enabled = enable,
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
            ),
        ) {
            Text(
                stringResource(R.string.generation_claim_now),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }

    Spacer(Modifier.height(16.dp))
}
