/*
 * Renders one row of a paged list of quota log entries as three text columns: the signed amount, a
 * localized label for the entry type, and the creation time. The class holds the paging items and
 * exposes an invoke operator on LazyItemScope, so a lazy list's item content can call it with just
 * an index. Entries that are still null at that index produce no row at all.
 */
package art.pixai.pixai.ui.credits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import art.pixai.pixai.kits.toNumberDisplay
import art.pixai.pixai.library.compose.R
import art.pixai.pixai.ui.helper.toTimeDisplay

import io.zalvovio.graphql.model.ListMyQuotaLogsQuery

class QuotaLogRowContent(private val claimHistory: LazyPagingItems<ListMyQuotaLogsQuery.Node>) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Returns before emitting anything when the entry at this index is null, for example a
        // placeholder that has not loaded yet, so that row stays empty.
        val log = claimHistory[index] ?: return
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Weights 1:2:1 split the width left after the two 4.dp spacers, giving the amount and
            // the time a quarter each and the type label half.
            Text(
                modifier = Modifier.weight(1F),
                text = if (log.amount > 0) "+${log.amount.toNumberDisplay()}" else log.amount.toNumberDisplay(),
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Each known type string maps to its own string resource, and any other value shows
            // the fixed untranslated text "Unknown".
            Text(
                modifier = Modifier.weight(2F),
                text =
                when (log.type) {
                    "register_gift" -> stringResource(id = R.string.quota_log_type_register_gift)
                    "membership" -> stringResource(id = R.string.quota_log_type_membership)
                    "referral_reward" -> stringResource(id = R.string.quota_log_type_referral_reward)
                    "user_lora_task_refund" -> stringResource(id = R.string.quota_log_type_user_lora_task_refund)
                    "op" -> stringResource(id = R.string.quota_log_type_op)
                    "daily" -> stringResource(id = R.string.quota_log_type_daily)
                    "task_cost" -> stringResource(id = R.string.quota_log_type_task_cost)
                    "user_lora_task_cost" -> stringResource(id = R.string.quota_log_type_user_lora_task_cost)
                    "user_lora_rebate" -> stringResource(id = R.string.quota_log_type_user_lora_rebate)
                    "event_gift" -> stringResource(id = R.string.quota_log_type_event_gift)
                    "task_refund" -> stringResource(id = R.string.quota_log_type_task_refund)
                    "extra_package" -> stringResource(id = R.string.quota_log_type_extra_package)
                    else -> "Unknown"
                },
                fontWeight = FontWeight.Normal
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The time uses a light weight so it reads as secondary to the amount and the type.
            Text(
                modifier = Modifier.weight(1F),
                text = log.createdAt.toTimeDisplay(3),
                fontWeight = FontWeight.Light
            )
        }
    }
}
