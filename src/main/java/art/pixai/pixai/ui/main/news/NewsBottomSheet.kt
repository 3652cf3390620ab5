/*
 * Shows news notifications in a paged list inside a bottom sheet. Tapping an entry records a
 * tracking event and opens NewsDetailActivity, animating the tapped view into it. initViews
 * connects the adapter, the paging helper and the view model's notification flow. onDismiss saves
 * the id of the first loaded entry as the last read news, then calls the caller's onDismiss
 * callback.
 */
package art.pixai.pixai.ui.main.news

import android.app.ActivityOptions
import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.R
import art.pixai.pixai.databinding.SheetRefreshRecyclerWithTitleBinding
import art.pixai.pixai.kits.PagingListRecyclerViewHelper
import art.pixai.pixai.kits.Store
import art.pixai.pixai.ui.base.BaseBottomSheetDialog
import art.pixai.pixai.ui.notification.NotificationViewModel
import io.zalvovio.graphql.model.type.NotificationType
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NewsBottomSheet : BaseBottomSheetDialog<SheetRefreshRecyclerWithTitleBinding>() {
    /**
     * Kept so onDismiss can read what was loaded; stays null if initViews never ran, and then
     * nothing is saved.
     */
    private var newsAdapter: NewsAdapter? = null
    private val vm: NotificationViewModel by viewModels()

    /**
     * Set by the caller and called only after the last-read id has been saved.
     */
    var onDismiss: () -> Unit = {}
    override fun initBinding(inflater: LayoutInflater): SheetRefreshRecyclerWithTitleBinding {
        return SheetRefreshRecyclerWithTitleBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()

        binding.dialogTitle.text = getString(R.string.news_title)
        val adapter = NewsAdapter { baseNotification, transitionView ->
            TrackerService.track("news_content_click")
            // Uses the tapped view's transitionName as the shared-element name for the transition.
            val options =
                ActivityOptions.makeSceneTransitionAnimation(
                    activity,
                    transitionView,
                    transitionView.transitionName
                )
            startActivity(NewsDetailActivity.getIntent(requireContext(), baseNotification), options.toBundle())
        }
        val pagingHelper =
            PagingListRecyclerViewHelper.getInstance(context, adapter = adapter, spanCount = 1)
        pagingHelper.setupRecyclerView(binding.mainContent)
        // On a load error, the retry action asks the view model to reload the list.
        pagingHelper.setupErrorHandler { vm.refresh() }
        newsAdapter = adapter
        lifecycleScope.launch {
            // collectLatest drops any unfinished submit when a newer PagingData arrives, and the
            // collection stops when lifecycleScope ends.
            vm.notifications(listOf(NotificationType.NEWS)).collectLatest(pagingHelper::submitData)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The first item is the newest news entry, so it marks what has been read.
        val lastReadNewsId = newsAdapter?.snapshot()?.firstOrNull()?.id
        // Is null when the list is empty or not loaded, so the stored id stays as it was.
        if (lastReadNewsId != null) Store.instance.updateLastReadNewsId(lastReadNewsId)
        onDismiss.invoke()
    }

    companion object {
        const val TAG = "NewsBottomSheet"
    }
}
