/*
 * Holds composable content lambdas for the credit screen as top-level values: a label for a
 * row-scoped slot, a bold change-history heading for a lazy list, and a tall spacer item for a
 * lazy list.
 */
package art.pixai.pixai.ui.credits

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import art.pixai.pixai.library.compose.R

@Suppress(
    "ktlint:standard:property-naming",
    "ktlint:standard:max-line-length",
    "ktlint:standard:annotation",
)
internal val lambda1: @Composable (
    RowScope.() -> Unit
) = @Composable {
    // The label text comes from the library's string resources, so it follows the device locale.
    Text(text = stringResource(id = R.string.claim_credit_tasks_daily_btn))
}

@Suppress(
    "ktlint:standard:property-naming",
    "ktlint:standard:max-line-length",
    "ktlint:standard:annotation",
)
internal val lambda2: @Composable (
    LazyItemScope.() -> Unit
) = @Composable {
    Text(
        stringResource(id = R.string.generation_credit_change_history),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
    )
}

@Suppress(
    "ktlint:standard:property-naming",
    "ktlint:standard:max-line-length",
    "ktlint:standard:annotation",
)
internal val lambda3: @Composable (
    LazyItemScope.() -> Unit
) = @Composable {
    // A fixed 320 dp empty item, which adds blank scroll space wherever the list places it.
    Spacer(modifier = Modifier.height(320.dp))
}
