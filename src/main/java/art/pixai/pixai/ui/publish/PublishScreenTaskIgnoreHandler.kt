/*
 * Task callback that ignores the task it receives. It fits slots that expect a handler for a
 * non-null TaskBase.
 */
package art.pixai.pixai.ui.publish

import io.zalvovio.graphql.model.fragment.TaskBase

internal object PublishScreenTaskIgnoreHandler : (TaskBase) -> Unit {
  override fun invoke(task: TaskBase) {
  }
}
