/*
 * Download click action that reads the task state when it is clicked, not when it is built, and
 * passes that value, possibly null, to the download callback.
 */
package art.pixai.pixai.ui.publish

import androidx.compose.runtime.State
import io.zalvovio.graphql.model.fragment.TaskBase

internal class PublishScreenDownloadClick(
  private val onDownload: (TaskBase?) -> Unit,
  private val taskState: State<TaskBase?>,
) : () -> Unit {
  override fun invoke() {
    onDownload(taskState.value)
  }
}
