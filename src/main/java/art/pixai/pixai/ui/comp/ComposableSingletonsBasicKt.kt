/*
 * Holds fixed composable content as object fields, each created once and then reused: a back-arrow
 * icon with a localized description, and three bold 24 sp labels drawn in the theme's onSurface
 * color for placement inside a row.
 */
package art.pixai.pixai.ui.comp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import art.pixai.pixai.library.compose.R

public object ComposableSingletonsBasicKt {
  /**
   * The content description comes from a string resource, so screen readers announce it in the
   * current locale.
   */
  public val lambda_1: @Composable () -> Unit =  {
    Icon(
        imageVector = Icons.Outlined.ArrowBack,
        contentDescription = stringResource(R.string.func_back)
    )

  }

  public val lambda_2: @Composable RowScope.() -> Unit =  {
    Text(
        text = stringResource(R.string.retry),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold
    )

  }

  /**
   * Unlike lambda_2, this label and lambda_4's are literal English text rather than string
   * resources.
   */
  public val lambda_3: @Composable RowScope.() -> Unit =  {
    Text(
        text = "copy error message",
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold
    )

  }

  public val lambda_4: @Composable RowScope.() -> Unit =  {
    Text(
        text = "copy full error message",
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold
    )

  }
}
