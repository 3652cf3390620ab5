package art.pixai.pixai.ui.detail

import android.graphics.Typeface
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.R
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.databinding.FragmentImagePromptsBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.copyText
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.vm.detail.ImageDetailNativeVM
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

class ImagePromptsFragment : BaseFragment<FragmentImagePromptsBinding>() {
    private val vm: ImageDetailNativeVM by activityViewModels()

    override fun initBinding(inflater: LayoutInflater): FragmentImagePromptsBinding {
        return FragmentImagePromptsBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()
        lifecycleScope.launch {
            vm.artwork.observe(this@ImagePromptsFragment) { artwork ->
                if (artwork == null) return@observe
                // Prompts hidden by the author stay visible to the author only
                val hidden = artwork.hidePrompts && artwork.authorId != GlobalValues.userId
                binding.prompts.text = if (!hidden) {
                    // A null prompt is not replaced by the placeholder, since ifBlank is skipped
                    // by the safe call.
                    artwork.prompts?.ifBlank { resources.getString(R.string.stub_not_set) }
                } else {
                    resources.getString(R.string.hidden_by_author)
                }

                // The else branch is reached only when prompts are non-blank and not hidden, so
                // others can never copy hidden prompts.
                if (artwork.prompts.isNullOrBlank() || hidden) {
                    binding.prompts.setTypeface(null, Typeface.ITALIC)
                    binding.clickPrompts.setOnClickListener(null)
                } else {
                    binding.prompts.setTypeface(null, Typeface.NORMAL)
                    binding.clickPrompts.clickWithDebounce {
                        // Cannot be null here because the branch above excludes null and blank
                        // prompts.
                        requireContext().copyText(artwork.prompts!!)
                        Snackbar.make(binding.root, requireContext().getText(R.string.copied), -1).show()
                    }
                }
            }
        }
    }
}
