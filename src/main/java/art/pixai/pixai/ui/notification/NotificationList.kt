/*
 * Shows one category of notifications as a paged list and sends taps to profile, image or model
 * screens through callbacks that the host sets. The category is passed in the fragment arguments
 * by getNewInstance. initArgs reads it, builds the notification adapter with its click handlers,
 * and chains that adapter with an empty-state adapter in one ConcatAdapter. initViews then
 * collects paged data from the view model for the category's type list and uses the adapter's load
 * state to show the loading, failure and empty views.
 */
package art.pixai.pixai.ui.notification

import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import art.pixai.pixai.databinding.FragmentLoadingRecyclerViewBinding
import art.pixai.pixai.kits.isReachEndPage
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.main.image.EmptyAdapter
import art.pixai.pixai.ui.main.image.EmptyDisplay
import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.graphql.model.type.NotificationType
import io.zalvovio.graphql.model.type.RefType
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NotificationList : BaseFragment<FragmentLoadingRecyclerViewBinding>() {

    /**
     * Scoped to this fragment through viewModels(), so each NotificationList instance pages its
     * own data.
     */
    private val vm: MyNotificationViewModel by viewModels()

    /**
     * Created in initArgs; initViews reaches them through safe calls, so if initArgs has not run,
     * collection and the load-state listener are silently skipped.
     */
    private var notificationAdapter: NotificationAdapter? = null
    private var emptyAdapter: EmptyAdapter? = null
    private var concatAdapter: ConcatAdapter? = null

    /**
     * Defaults to LIKE and is replaced by the argument value in initArgs.
     */
    private var type = NotificationViewType.LIKE

    var parentFragmentDismiss: () -> Unit = {}
    /**
     * Navigation hooks default to empty lambdas, so taps log tracking events but navigate nowhere
     * until the host assigns them.
     */
    var routeToProfile: (String) -> Unit = {}
    var routeToImageDetail: (ArtworkBase) -> Unit = {}
    var routeToImageDetailById: (String) -> Unit = {}
    var routeToModelDetail: (String) -> Unit = {}

    override fun initBinding(inflater: LayoutInflater): FragmentLoadingRecyclerViewBinding {
        return FragmentLoadingRecyclerViewBinding.inflate(inflater)
    }

    override fun initArgs() {
        super.initArgs()
        // A missing argument falls back to the LIKE raw value.
        val typeStr = arguments?.getString(ARGS_TYPE) ?: NotificationViewType.LIKE.rawValue
        type = NotificationViewType.safeValueOf(typeStr)
        notificationAdapter =
            NotificationAdapter(itemClick = {
                when (it.type) {
                    NotificationType.COMMENT,
                    NotificationType.LIKE -> {
                        // Without embedded artwork there is no navigation, but tracking still
                        // runs.
                        it.artwork?.artworkBase?.let { artwork ->
                            routeToImageDetail.invoke(artwork)
                        }
                        TrackerService.track(
                            "notification_content_click", extras = mapOf(
                                "type" to when (it.type) {
                                    NotificationType.LIKE -> "like"
                                    NotificationType.COMMENT -> "comments"
                                    else -> ""
                                }
                            )
                        )
                    }
                    NotificationType.ITEM_LIKE,
                    NotificationType.TRAINING_TASK_COMPLETED,
                    NotificationType.MODEL_CLAIM,
                    NotificationType.MODEL_CLAIMED_BY_OTHERS -> {
                        // For these types refId is treated as a model id; a null refId skips
                        // navigation.
                        it.refId?.let { modelId -> routeToModelDetail.invoke(modelId) }
                        // ITEM_LIKE is logged as a content like, while the claim and training
                        // types are logged as system events.
                        if (it.type == NotificationType.ITEM_LIKE) {
                            TrackerService.track(
                                "notification_content_click", extras = mapOf(
                                    "type" to "like"
                                )
                            )
                        } else {
                            TrackerService.track(
                                "notification_system_content_click", extras = mapOf(
                                    "type" to when (it.type) {
                                        NotificationType.MODEL_CLAIM -> "modelClaimed"
                                        NotificationType.MODEL_CLAIMED_BY_OTHERS -> "modelClaimedByOthers"
                                        NotificationType.TRAINING_TASK_COMPLETED -> "trainingTaskCompleted"
                                        else -> "system"
                                    }
                                )
                            )
                        }
                    }
                    NotificationType.WEEKLY_RANKING,
                    NotificationType.MONTHLY_RANKING,
                    NotificationType.NEWBIES_RANKING -> {
                        // Rankings navigate by refId alone, whereas LIKE and COMMENT pass the full
                        // embedded artwork.
                        it.refId?.let { workId ->
                            routeToImageDetailById.invoke(workId)
                        }
                        TrackerService.track(
                            "notification_ranking_click", extras = mapOf(
                                "type" to when (it.type) {
                                    NotificationType.WEEKLY_RANKING -> "weeklyRanking"
                                    NotificationType.MONTHLY_RANKING -> "monthlyRanking"
                                    NotificationType.NEWBIES_RANKING -> "newbiesRanking"
                                    else -> "system"
                                }
                            )
                        )
                    }
                    // Only the first related user is opened. Types with no branch here get only
                    // the generic click event.
                    NotificationType.FOLLOW -> {
                        it.relatedUserIds?.firstOrNull()
                            ?.let { id -> routeToProfile.invoke(id) }
                        TrackerService.track(
                            "notification_content_click", extras = mapOf(
                                "type" to "follower"
                            )
                        )
                    }
                    else -> Unit
                }
                TrackerService.track(
                    "notification_content_click"
                )
            }, userClick = {
                routeToProfile.invoke(it.id)
                TrackerService.track(
                    "notification_avatar_click"
                )
            }, imageClick = {
                when (it.refType) {
                    // Preview taps dispatch on refType rather than notification type: ARTWORK
                    // needs the embedded artwork, and MODEL uses refId as the model id.
                    RefType.ARTWORK -> {
                        it.artwork?.artworkBase?.let { artwork ->
                            routeToImageDetail.invoke(artwork)
                        }
                    }
                    RefType.MODEL -> {
                        it.refId?.let { workId ->
                            routeToModelDetail.invoke(workId)
                        }
                    }

                    else -> Unit
                }
                TrackerService.track(
                    "notification_preview_click"
                )
            })
        emptyAdapter = EmptyAdapter()
        // With isolateViewTypes set to false, both adapters share one view-type space, so their
        // view types must not collide unless they use the same ViewHolder.
        concatAdapter =
            ConcatAdapter(
                ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
                notificationAdapter,
                emptyAdapter
            )
        // Runs inside initArgs, so the binding must already exist when arguments are read.
        binding.listContainer.adapter = concatAdapter
        binding.listContainer.layoutManager = LinearLayoutManager(context)
    }

    override fun initViews() {
        super.initViews()
        lifecycleScope.launch {
            // collectLatest drops the submission of an older PagingData when a newer one is
            // emitted.
            vm.notifications(type.typeList)
                .collectLatest {
                    notificationAdapter?.submitData(it)
                }
        }
        // The empty placeholder appears only once paging has reached its end with zero
        // notifications. Whenever isReachEndPage is false, the placeholder is cleared. For
        // example, an empty result shows it, and the next load removes it.
        notificationAdapter?.addLoadStateListener { loadState ->
            if (loadState.isReachEndPage()) {
                // Counts only notification items, not the placeholder row held in the concat
                // adapter.
                if (notificationAdapter?.itemCount == 0) {
                    emptyAdapter?.submitList(listOf(EmptyDisplay.getEmptyView(requireContext())))
                }
            } else {
                emptyAdapter?.submitList(null)
            }
            // Only the initial or refresh load shows the spinner; append and prepend loads do not.
            binding.loadingView.isVisible = loadState.refresh is LoadState.Loading
            // A refresh error hides the list and shows the failure view, whose retry calls
            // refresh. Any non-error refresh state brings the list back.
            if (loadState.refresh is LoadState.Error) {
                binding.loadFailedView.isVisible = true
                binding.loadFailedView.setup((loadState.refresh as LoadState.Error).error) {
                    refresh()
                }
                binding.listContainer.isVisible = false
            } else {
                binding.loadFailedView.isVisible = false
                binding.listContainer.isVisible = true
            }
        }
    }

    fun refresh() {
        // Called by the host and by the failure view's retry action.
        vm.refresh()
    }

    companion object {

        private const val ARGS_TYPE = "type"

        const val TAG = "NotificationList"

        /**
         * Construct through this factory so the type argument is in place before initArgs reads
         * it; a bare constructor leaves it absent, and LIKE is used.
         */
        fun getNewInstance(
            type: NotificationViewType
        ): NotificationList {
            return NotificationList().apply {
                arguments = bundleOf(ARGS_TYPE to type.rawValue)
            }
        }
    }
}
