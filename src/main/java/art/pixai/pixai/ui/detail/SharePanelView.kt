/*
 * Inflates a share panel into this ConstraintLayout and forwards debounced taps on its copy-link
 * button and four share buttons to two replaceable callbacks. Each share tap is tagged with its
 * own ShareType.
 */
package art.pixai.pixai.ui.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import art.pixai.pixai.databinding.ViewSharePanelBinding
import art.pixai.pixai.kits.ShareType
import art.pixai.pixai.kits.clickWithDebounce

class SharePanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with attachToRoot true adds the panel's views directly as children of this layout.
     */
    private val binding = ViewSharePanelBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.funcCopyLink.clickWithDebounce {
            onCopyLink()
        }

        binding.clickShareFacebook.clickWithDebounce {
            onShareLink(ShareType.ShareFacebook)
        }
        binding.clickSharePinterest.clickWithDebounce {
            onShareLink(ShareType.SharePinterest)
        }
        binding.clickShareTwitter.clickWithDebounce {
            onShareLink(ShareType.ShareTwitter)
        }
        binding.clickShareReddit.clickWithDebounce {
            onShareLink(ShareType.ShareReddit)
        }
    }

    /**
     * Defaults do nothing. The click lambdas read these properties only when a tap happens, so a
     * callback assigned after construction still takes effect.
     */
    var onShareLink: (ShareType) -> Unit = {

    }
    var onCopyLink: () -> Unit = {

    }
}
