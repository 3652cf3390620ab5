/*
 * Shows the user's credits as one scrolling list inside a themed scaffold whose snackbar reports
 * daily claim results. CreditFragmentWrapper owns the snackbar state and a coroutine scope and
 * hands both to CreditScreen. CreditScreen registers a claim callback on the view model, asks it
 * for the current claim availability, and collects that availability plus a paged claim history.
 * The list shows an optional daily-claim task, a membership entry for non-members, a history
 * header, one row per history entry, and a bottom spacer.
 */
package art.pixai.pixai.ui.credits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import art.pixai.pixai.R
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.kits.MembershipHolidayEvent
import art.pixai.pixai.ui.helper.isMember
import com.google.accompanist.themeadapter.material3.Mdc3Theme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun CreditFragmentWrapper(
    claimCallback: () -> Unit = {},
    membershipEntryClick: (MembershipHolidayEvent?) -> Unit
) {
    // Remembered so the same snackbar state survives recomposition and is shared between the
    // scaffold's host and CreditScreen.
    val scaffoldState = remember { SnackbarHostState() }
    Mdc3Theme {
        Scaffold(snackbarHost = {
            SnackbarHost(scaffoldState)
        }) { paddingValues ->
            val coroutineScope = rememberCoroutineScope()
            CreditScreen(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                coroutineScope,
                scaffoldState,
                claimCallback = claimCallback,
                membershipEntryClick = membershipEntryClick
            )
        }
    }
}

@Composable
fun CreditScreen(
    modifier: Modifier,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    model: CreditViewModel = viewModel(),
    claimCallback: () -> Unit = {},
    membershipEntryClick: (MembershipHolidayEvent?) -> Unit,
) {
    // Registered in the composable body, so it is set again on every composition of CreditScreen.
    model.setDailyClaimCallback {
        // Showing a snackbar suspends, so it runs in the scope's coroutine and the callback
        // continues without waiting for the snackbar to close.
        coroutineScope.launch {
            snackbarHostState.showClaimResultSnackbar(it)
        }
        claimCallback()
        // Refresh the claim state after a claim attempt
        model.getClaimAvailable()
    }
    // Called directly in the body, so availability is requested on each composition, not only
    // once.
    model.getClaimAvailable()
    // Starts as null, so the claim task item is absent until the view model emits a value.
    val claim by model.claimAvailableMe.collectAsState(null)
    val history = model.claimHistory.collectAsLazyPagingItems()
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        // The task item appears only when the emitted claim has a non-null daily amount.
        claim?.dailyClaimAmount?.let {
            item {
                // rememberUpdatedState gives the item a State that follows later values of claim.
                ClaimTaskItem(it, rememberUpdatedState(claim), model)
            }
        }
        // Membership status is read from the global user at composition time.
        if(!GlobalValues.user.isMember()) {
            item {
                MembershipEntryItem(membershipEntryClick)
            }
        }
        item {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .height(35.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.credit_history),
                    style = MaterialTheme.typography.labelLarge,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }

        // One row is created for each index up to the paging item count.
        items(history.itemCount) { index ->
            with(QuotaLogRowContent(history)) { invoke(index) }
        }
        item {
            // Pads by the navigation bar height so the last history row can scroll above it.
            Spacer(modifier = Modifier.navigationBarsPadding())
        }
    }
}
