/*
 * Holds four fixed composable lambdas that the publish screen shares: an empty slot, a back arrow
 * and two tinted action icons. Each is built once, on first access of the object, and then reused,
 * since none of them captures outside state.
 */
package art.pixai.pixai.ui.publish

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudDownload
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import art.pixai.pixai.kits.ALERT_COLOR
import art.pixai.pixai.library.compose.R

internal object `ComposableSingletons$PublishScreenKt` {

  // Empty content slot.
  internal val lambda_1 = composableLambdaInstance(
    key = -1994188548,
    tracked = false,
  ) @Composable {
  }

  internal val lambda_2 = composableLambdaInstance(
    key = -1322977253,
    tracked = false,
  ) @Composable {
    // Only icon here with a localized description, taken from a string resource so screen readers
    // announce it.
    Icon(
      imageVector = Icons.Outlined.ArrowBack,
      contentDescription = stringResource(R.string.func_back),
    )
  }

  internal val lambda_3 = composableLambdaInstance(
    key = 63899311,
    tracked = false,
  ) @Composable {
    // A null contentDescription keeps this icon silent to accessibility services, and its tint
    // follows the theme's primary color.
    Icon(
      imageVector = Icons.Filled.CloudDownload,
      contentDescription = null,
      tint = MaterialTheme.colorScheme.primary,
    )
  }

  internal val lambda_4 = composableLambdaInstance(
    key = -451884758,
    tracked = false,
  ) @Composable {
    // Tinted with the fixed alert color rather than a theme color.
    Icon(
      imageVector = Icons.Filled.Delete,
      contentDescription = null,
      tint = ALERT_COLOR,
    )
  }
}
