/*
 * Click action for the delete button: it asks the view model to delete, then passes the outcome to
 * a new result handler that shows a toast and may navigate back.
 */
package art.pixai.pixai.ui.publish

import android.content.Context

internal class PublishScreenDeleteClick(
  private val vm: PublishViewModel,
  private val context: Context,
  private val backButtonClickCallback: () -> Unit,
) : () -> Unit {
  override fun invoke() {
    // first argument left at its default
    vm.delete { PublishScreenDeleteResultHandler(context, backButtonClickCallback)(it) }
  }
}
