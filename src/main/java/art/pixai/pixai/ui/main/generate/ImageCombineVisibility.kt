/*
 * Toggles advanced-parameter views on GenerateAdvanceParamFragment by whether an image combine is
 * given.
 */
package art.pixai.pixai.ui.main.generate

import android.view.View

 fun GenerateAdvanceParamFragment.applyImageCombine(
    combine: ImageLocalRemoteUriCombine?
) {
    // Size stays visible for a combine whose uri is null; hires only when combine itself is null.
    binding.groupSize.visibility = if (combine?.uri == null) View.VISIBLE else View.GONE
    binding.groupHires.visibility = if (combine == null) View.VISIBLE else View.GONE
    binding.textAlertStrengthRange.visibility =
        if (combine==null && checkDenosingStrength(binding.sliderDenoisingStrength.value)) View.VISIBLE else View.GONE
    // A non-null combine also resets resolution to 1f.
    if (combine!=null)setResolutionSafe(1f)
}
