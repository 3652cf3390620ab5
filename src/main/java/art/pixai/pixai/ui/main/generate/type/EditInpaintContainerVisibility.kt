/*
 * Shows or hides the edit-inpaint container; hiding uses GONE, so the container also gives up its
 * layout space.
 */
package art.pixai.pixai.ui.main.generate.type

import android.view.View

internal class EditInpaintContainerVisibility(private val fragment: GenerateInpaintFragment) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(visible: Boolean) {
        fragment.binding.editInpaintContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
