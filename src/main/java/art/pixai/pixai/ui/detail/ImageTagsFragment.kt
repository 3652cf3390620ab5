/*
 * Shows the tags of the artwork held in the activity-scoped view model as one line of "#name"
 * entries, or an italic placeholder when the list is null or empty. The observer is registered
 * from a lifecycle-scoped coroutine and is tied to this fragment's lifecycle.
 */
package art.pixai.pixai.ui.detail

import android.graphics.Typeface
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.R
import art.pixai.pixai.databinding.FragmentImageTagsBinding
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.vm.detail.ImageDetailNativeVM
import kotlinx.coroutines.launch

class ImageTagsFragment : BaseFragment<FragmentImageTagsBinding>() {
    /**
     * Scoped to the activity, so this fragment reads the same artwork as other fragments hosted
     * there.
     */
    private val vm: ImageDetailNativeVM by activityViewModels()

    override fun initBinding(inflater: LayoutInflater): FragmentImageTagsBinding {
        return FragmentImageTagsBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()
        lifecycleScope.launch {
            vm.artwork.observe(this@ImageTagsFragment) {
                // A null artwork is ignored, so the previous text stays shown.
                it ?: return@observe
                val tags = it.tags.orEmpty()
                if (tags.isEmpty()) {
                    with(binding.tags) {
                        text = resources.getString(R.string.stub_not_set)
                        setTypeface(null, Typeface.ITALIC)
                    }
                } else {
                    with(binding.tags) {
                        // Tags named "cat" and "sky" give "#cat #sky".
                        text = it.tags!!.joinToString(" ") { v -> "#" + v.tagBase.name }
                        setTypeface(null, Typeface.BOLD)
                        setTextColor(resources.getColor(R.color.tag_color))
                    }
                }
            }
        }
    }
}
