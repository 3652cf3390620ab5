/*
 * Navigation icon for the publish top bar, built as a composable function object: it draws a
 * filled back-arrow button and passes every click to the callback it was created with.
 */
package art.pixai.pixai.ui.publish

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class PublishScreenBackButtonContent(
  private val backButtonClickCallback: () -> Unit,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    IconButton(onClick = backButtonClickCallback) {
      Icon(Icons.Filled.ArrowBack, "")
    }
  }
}
