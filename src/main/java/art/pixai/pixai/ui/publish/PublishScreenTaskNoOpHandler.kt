/*
 * Task callback that ignores its argument, including null. It fits slots typed for a nullable
 * TaskBase.
 */
package art.pixai.pixai.ui.publish

import io.zalvovio.graphql.model.fragment.TaskBase

internal object PublishScreenTaskNoOpHandler : (TaskBase?) -> Unit {
  override fun invoke(base: TaskBase?) {}
}
