package art.pixai.pixai.ui.publish

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import io.zalvovio.graphql.model.fragment.TaskBase

/**
 * Top bar of the publish screen: back, download of a finished task, delete.
 */
@Composable
fun PublishTopBar(
    backButtonClickCallback: () -> Unit,
    onDownload: (TaskBase?) -> Unit,
    task: TaskBase?,
    model: PublishViewModel,
    context: Context,
) {
    val taskState = rememberUpdatedState(task)
    PublishScreenTopBarContent(backButtonClickCallback, onDownload, taskState, model, context).invoke()
}
