/*
 * Hosts the manga detail screen. The id from the launching intent goes to an activity-scoped
 * MangaVM, and the container is filled with a MangaDetailFragment.
 */
package art.pixai.pixai.ui.detail.manga

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.fragment.app.commit
import art.pixai.pixai.databinding.ActivityFragmentContainerBinding
import art.pixai.pixai.ui.base.BaseBindingActivity

class MangaDetailActivity : BaseBindingActivity<ActivityFragmentContainerBinding>() {

    companion object {
        private const val TAG = "MangaDetailActivity"
        private const val ARGS_ARTWORK_ID = "args_manga_id"

        /**
         * A null artworkId is still put into the extra. initArgs then reads null and leaves the
         * view model's id unset.
         */
        fun getIntent(context: Context, artworkId: String?): Intent =
            Intent(context, MangaDetailActivity::class.java).apply {
                putExtra(ARGS_ARTWORK_ID, artworkId)
            }
    }

    private val vm: MangaVM by viewModels()

    override fun initBinding(): ActivityFragmentContainerBinding =
        ActivityFragmentContainerBinding.inflate(layoutInflater)

    override fun initArgs() {
        super.initArgs()
        intent.getStringExtra(ARGS_ARTWORK_ID)?.let { vm.setArtworkId(it) }
    }

    override fun initViews() {
        super.initViews()
        // replace removes whatever fragments already sit in the container, so a single
        // MangaDetailFragment is attached there after this commit.
        supportFragmentManager.commit {
            replace(binding.container.id, MangaDetailFragment(), "MangaDetailFragment")
        }
    }
}
