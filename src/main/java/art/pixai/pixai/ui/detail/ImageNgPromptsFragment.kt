/*
 * Displays the negative prompts from the activity-scoped view model's parameters and copies them
 * on tap. Each parameter update rewrites the text, typeface and click handler together, so the
 * view matches the latest value.
 */
package art.pixai.pixai.ui.detail

import android.graphics.Typeface
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import art.pixai.pixai.R
import art.pixai.pixai.databinding.FragmentImagePromptsBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.copyText
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.vm.detail.ImageDetailNativeVM
import com.google.android.material.snackbar.Snackbar

class ImageNgPromptsFragment : BaseFragment<FragmentImagePromptsBinding>() {
    /**
     * Activity-scoped, so other fragments of the same activity, such as the prompts fragment,
     * observe this same view model.
     */
    private val vm: ImageDetailNativeVM by activityViewModels()

    override fun initBinding(inflater: LayoutInflater): FragmentImagePromptsBinding {
        return FragmentImagePromptsBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()

        vm.param.observe(this) { pms ->
            if (pms == null) return@observe
            // Blank prompts show the placeholder in italic style and are not copyable.
            binding.prompts.text = pms.negativePrompts.ifBlank {
                resources.getString(R.string.stub_not_set)
            }
            if (pms.negativePrompts.isBlank()) {
                binding.prompts.setTypeface(null, Typeface.ITALIC)
                // Clears any copy listener installed by an earlier non-blank update.
                binding.clickPrompts.setOnClickListener(null)
            } else {
                binding.prompts.setTypeface(null, Typeface.NORMAL)
                binding.clickPrompts.clickWithDebounce {
                    // Copies the value captured from this update, not a later one.
                    requireContext().copyText(pms.negativePrompts)
                    // -1 is Snackbar.LENGTH_SHORT.
                    Snackbar.make(binding.root, requireContext().getText(R.string.copied), -1).show()
                }
            }
        }

    }
}
