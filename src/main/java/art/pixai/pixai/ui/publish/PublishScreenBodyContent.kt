/*
 * Body slot for the scaffold, taking the padding it is given: it reads the observed task and, once
 * there is one, passes the padding, view model, scope, snackbar host, publish callback and current
 * pop-edit flag on to PublishScreenView.
 */
package art.pixai.pixai.ui.publish

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import io.zalvovio.graphql.model.fragment.TaskBase
import kotlinx.coroutines.CoroutineScope

internal class PublishScreenBodyContent(
  private val taskState: State<TaskBase?>,
  private val vm: PublishViewModel,
  private val coroutineScope: CoroutineScope,
  private val snackbarHostState: SnackbarHostState,
  private val onPublish: (TaskBase) -> Unit,
  private val needPopEdit: State<Boolean>,
) : @Composable (PaddingValues) -> Unit {
  @Composable
  override fun invoke(it: PaddingValues) {
    // While the task is null nothing is drawn. Reading both State values here makes the body
    // recompose when the task or the flag changes.
    taskState.value?.let { task ->
      PublishScreenView(
        paddingValues = it,
        vm,
        coroutineScope,
        snackbarHostState,
        onPublish,
        task,
        needPopEdit.value,
      )
    }
  }
}
