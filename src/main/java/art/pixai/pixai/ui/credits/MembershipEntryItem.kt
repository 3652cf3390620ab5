/*
 * Places the membership entry view in a lazy-list item at full width and hands the click callback
 * straight through, so the caller receives the event or null.
 */
package art.pixai.pixai.ui.credits

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import art.pixai.pixai.kits.MembershipHolidayEvent
import art.pixai.pixai.ui.membership.MembershipEntryView

@Composable
fun LazyItemScope.MembershipEntryItem(
    membershipEntryClick: (entry: MembershipHolidayEvent?) -> Unit
) {
    MembershipEntryView(
        Modifier.fillMaxWidth(),
        onClick = membershipEntryClick,
    )
    // The 8dp gap separates the entry from the next item.
    Spacer(Modifier.height(8.dp))
}
