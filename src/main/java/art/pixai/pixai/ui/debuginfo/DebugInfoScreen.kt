/*
 * Shows a read-only list of build, account and device details in a themed scaffold, whose back
 * button forwards to the activity's back dispatcher. The rows are label/value pairs built on each
 * composition. Each pair is rendered as one lazy item inside a SelectionContainer, so the values
 * can be selected and copied.
 */
package art.pixai.pixai.ui.debuginfo

import android.os.Build
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import art.pixai.pixai.BuildConfig
import art.pixai.pixai.const_.GlobalValues
import com.google.accompanist.themeadapter.material3.Mdc3Theme

/** The app version, the signed-in user and the device, as label and value rows. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DebugInfoScreen() {
    // Null when no back-dispatcher owner is provided, in which case the back button does nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // A signed-out user gives an empty username; the order of this list is the display order.
    val rows = listOf(
        "Version" to BuildConfig.VERSION_NAME,
        "User id" to GlobalValues.userId,
        "Username" to (GlobalValues.user?.username ?: ""),
        "Device" to "${Build.MANUFACTURER} ${Build.MODEL}",
        "Android" to "${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})",
    )
    Mdc3Theme {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = ComposableSingletons.DebugInfoScreenKt.lambda1,
                    navigationIcon = {
                        IconButton(
                            onClick = { dispatcher?.onBackPressed() },
                            content = ComposableSingletons.DebugInfoScreenKt.lambda2
                        )
                    }
                )
            }
        ) { paddingValues ->
            SelectionContainer {
                // The scaffold padding keeps the list clear of the top bar, and the second padding
                // adds a 16dp margin inside that area.
                LazyColumn(modifier = Modifier.fillMaxSize().padding(paddingValues).padding(16.dp)) {
                    rows.forEach { (label, value) ->
                        item {
                            Column {
                                Text(text = label, style = MaterialTheme.typography.labelLarge)
                                // The bottom padding separates each value from the next label.
                                Text(text = value, modifier = Modifier.padding(bottom = 8.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}
