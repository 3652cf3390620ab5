/*
 * Shows a user's profile as a header above a set of swipeable tab pages, and builds the pages only
 * once the shared user flow emits a non-null user. setupAdapter creates the view pager adapter,
 * the page-change tracking and a TabLayoutMediator together, and later user emissions only refresh
 * that adapter. A shared scroll-control value turns paging and the tab row on or off, detaching
 * the mediator while they are off. The header fragment reports block state through a callback that
 * swaps the page content for a block notice.
 */
package art.pixai.pixai.ui.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import art.pixai.pixai.R
import art.pixai.pixai.databinding.FragmentProfileBinding
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.main.SubPositionVM
import art.pixai.pixai.ui.main.profile.ProfileUserHeaderFragment
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.tabs.TabLayoutMediator
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ProfileFragment : BaseFragment<FragmentProfileBinding>() {
    private val vm by activityViewModels<UserInfoViewModel>()
    private val scrollControlVM by activityViewModels<ProfileScrollControlVM>()
    private val subPositionVM by activityViewModels<SubPositionVM>()
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var tabAdapter: ProfileTabAdapter? = null

    override fun initArgs() {
        super.initArgs()
        // collectLatest drops the handling of an older user when a newer one arrives, and null
        // users are skipped, so no pages exist until a user is known.
        lifecycleScope.launch {
            vm.user.collectLatest {
                if (it == null) {
                    return@collectLatest
                } else {
                    // A null tabAdapter marks the first setup: the first non-null user builds the
                    // pager and mediator, and every later user only calls setupUser with the
                    // current isMe.
                    if (tabAdapter == null) {
                        setupAdapter()
                    } else {
                        tabAdapter?.setupUser(vm.isMe)
                    }
                }
            }
        }
    }

    private fun setupAdapter() {
        tabAdapter = ProfileTabAdapter(this, vm.isMe)
        val viewPager = binding.fragmentContainer
        viewPager.adapter = tabAdapter
        // Indexes 0 to 5 map to fixed tracking names and any other index sends an empty string, so
        // this order must match the adapter's pages and the tab titles below.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                TrackerService.track(
                    "user_profile_tab_click",
                    extras = mapOf(
                        "tab" to when (position) {
                            0 -> "artworks"
                            1 -> "likes"
                            2 -> "models"
                            3 -> "tasks"
                            4 -> "bookmark"
                            5 -> "credits"
                            else -> ""
                        }
                    )
                )
            }
        })
        // autoRefresh is true and smoothScroll is false, so tab jumps are not animated; attach
        // runs at once so the tabs exist before any saved position is restored.
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.fragmentContainer,
            true,
            false
        ) { tab, pos ->
            tab.text = when (pos) {
                0 -> resources.getString(R.string.artworks)
                1 -> resources.getString(R.string.likes)
                2 -> resources.getString(R.string.models)
                3 -> resources.getString(R.string.generation_tasks)
                4 -> getString(R.string.bookmarked_models)
                5 -> resources.getString(R.string.credits)
                else -> ""
            }
        }.also { it.attach() }

        // After a 500 ms delay this applies a sub-tab position held in the shared view model,
        // without animation; any exception is logged, not thrown.
        binding.root.postDelayed({
            try {
                (subPositionVM.subPosition.value).value?.let { subPosition ->
                    binding.fragmentContainer.setCurrentItem(subPosition, false)
                    LogUtils.i("setSubPosition profile", subPosition)
                }
            } catch (e: Exception) {
                LogUtils.e(e, "setSubPosition profile error")
            }
        }, 500L)
    }

    override fun initViews() {
        super.initViews()
        // Sets the app bar's top margin to the status bar height, ignoring visibility so the
        // margin stays even while the bar is hidden, and passes the insets on.
        binding.root.setOnApplyWindowInsetsListener { _, insets ->
            val isets = WindowInsetsCompat.toWindowInsetsCompat(insets)
                .getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).top
            binding.appBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = isets
            }
            insets
        }
        binding.blockView.setError(
            R.drawable.ic_baseline_block_24,
            getString(R.string.block_success)
        )
        (binding.userInfoView.getFragment() as ProfileUserHeaderFragment).apply {
            showSnackbar = {
                this@ProfileFragment.binding.root.showSnackbar(it, true)
            }
            blockCallback = this@ProfileFragment::blockUser
        }
        // The mediator is reattached only when it is detached, because attaching it twice throws;
        // it is still null until the first user arrives.
        scrollControlVM.scrollEnable.observe(this) {
            it ?: return@observe
            binding.fragmentContainer.isUserInputEnabled = it
            if (it) {
                tabLayoutMediator?.also { t ->
                    if (!t.isAttached) {
                        t.attach()
                    }
                }
                binding.tabLayout.visibility = View.VISIBLE
            } else {
                tabLayoutMediator?.detach()
                binding.tabLayout.visibility = View.GONE
            }
        }
    }

    override fun initBinding(inflater: LayoutInflater): FragmentProfileBinding {
        return FragmentProfileBinding.inflate(inflater)
    }

    /**
     * true shows the block notice and hides the content; false does the reverse.
     */
    private fun blockUser(isBlock: Boolean) {
        binding.blockView.visibility = if (isBlock) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.contentContainer.visibility = if (isBlock) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
