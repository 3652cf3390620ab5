/*
 * Holds three composable lambdas as object properties, so each one is created once and reused: a
 * bold edit title, a back-arrow icon and a check icon, each labelled with a string resource.
 */
package art.pixai.pixai.ui.edit

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import art.pixai.pixai.library.compose.R

@Suppress("ClassName")
object `ComposableSingletons$EditArtworkKt` {
  /**
   * Bold title text showing the edit action string.
   */
  internal val lambda_1: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.action_edit),
        fontWeight = FontWeight.Bold,
    )
  }

  /**
   * Back-arrow icon whose content description reads the back string.
   */
  internal val lambda_2: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.ArrowBack,
        contentDescription = stringResource(id = R.string.func_back),
    )
  }

  /**
   * Check icon whose content description reads the update string.
   */
  internal val lambda_3: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.Check,
        contentDescription = stringResource(id = R.string.func_update),
    )
  }
}
