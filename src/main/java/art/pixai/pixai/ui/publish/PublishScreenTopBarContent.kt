/*
 * Top app bar built as a composable function object: a centred bar with an empty title, the
 * back-arrow icon on the left and the download and delete actions on the right. The same back
 * callback goes to the navigation icon and to the delete flow, so a successful delete leaves the
 * screen the same way as pressing back.
 */
package art.pixai.pixai.ui.publish

import android.content.Context
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import io.zalvovio.graphql.model.fragment.TaskBase

internal class PublishScreenTopBarContent(
  private val backButtonClickCallback: () -> Unit,
  private val onDownload: (TaskBase?) -> Unit,
  private val taskState: State<TaskBase?>,
  private val vm: PublishViewModel,
  private val context: Context,
) : @Composable () -> Unit {
  /**
   * The opt-in is needed because CenterAlignedTopAppBar is marked experimental in Material 3.
   */
  @Composable
  @OptIn(ExperimentalMaterial3Api::class)
  override fun invoke() {
    // The navigation and action slot objects are created again on each recomposition.
    CenterAlignedTopAppBar(
      title = { },
      navigationIcon = PublishScreenBackButtonContent(backButtonClickCallback),
      actions = PublishScreenTopBarActions(
        onDownload,
        taskState,
        vm,
        context,
        backButtonClickCallback,
      ),
    )
  }
}
