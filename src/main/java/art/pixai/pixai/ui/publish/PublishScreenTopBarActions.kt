/*
 * Action row for the top bar. A download button appears only for a completed task that has an end
 * time, and a delete button is always drawn after it. Both depend on the shared task state. The
 * delete runs through the view model and, if it succeeds, calls the back callback.
 */
package art.pixai.pixai.ui.publish

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import art.pixai.pixai.library.compose.R
import art.pixai.pixai.ui.helper.TaskStatus
import io.zalvovio.graphql.model.fragment.TaskBase

internal class PublishScreenTopBarActions(
  private val onDownload: (TaskBase?) -> Unit,
  private val taskState: State<TaskBase?>,
  private val vm: PublishViewModel,
  private val context: Context,
  private val backButtonClickCallback: () -> Unit,
) : @Composable (RowScope) -> Unit {
  @Composable
  override fun invoke(scope: RowScope) {
    // The status string, which may be null, is mapped by TaskStatus.fromString. Here run passes
    // the nullable value as this.
    val status = taskState.value?.status.run { TaskStatus.fromString(this) }
    // The download button needs a non-null end time as well as COMPLETED status. Any other status,
    // or a missing end time, leaves the download button out.
    taskState.value?.endAt?.let {
      when (status) {
        TaskStatus.COMPLETED -> {
          // The click object is remembered and keyed on the callback and the state, so it survives
          // recomposition and is rebuilt only when one of them changes.
          val onClick = remember(onDownload, taskState) { PublishScreenDownloadClick(onDownload, taskState) }
          IconButton(onClick = onClick) {
            Icon(painterResource(R.drawable.ic_round_download_24), "")
          }
        }

        else -> Unit
      }
    }
    // Unlike the download action, this click object is built again on every recomposition.
    IconButton(onClick = PublishScreenDeleteClick(vm, context, backButtonClickCallback)) {
      Icon(
        painterResource(R.drawable.ic_baseline_delete_forever_24),
        stringResource(R.string.coil_base_gallery_page_delete)
      )
    }
  }
}
