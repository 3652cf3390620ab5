/*
 * Shows a bottom sheet listing contests from the activity-scoped ContestListViewModel in one
 * column. Its contests flow is fed to a paging recycler helper, and tapping a row logs a selection
 * event, hands the contest to the shared ContestVM and closes the sheet.
 */
package art.pixai.pixai.ui.contest

import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.R
import art.pixai.pixai.databinding.SheetRefreshRecyclerWithTitleBinding
import art.pixai.pixai.kits.PagingListRecyclerViewHelper
import art.pixai.pixai.ui.base.BaseBottomSheetDialog
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ContestHistorySheet : BaseBottomSheetDialog<SheetRefreshRecyclerWithTitleBinding>() {

    /**
     * Scoped to the activity, so the contest picked here reaches the screen that opened the sheet.
     */
    private val vm by activityViewModels<ContestVM>()

    private val contestConfigVM by activityViewModels<ContestListViewModel>()

    override fun initBinding(inflater: LayoutInflater): SheetRefreshRecyclerWithTitleBinding {
        return SheetRefreshRecyclerWithTitleBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()
        binding.dialogTitle.text = getString(R.string.contest_label)
        initRecycler()

    }

    private fun initRecycler(){
        with(binding.swipeRefresh){
            // Pull-to-refresh is off, so the list changes only when the contests flow emits.
            isEnabled = false
        }
        val adapter = ContestHistoryAdapter {
            // contest selected
            TrackerService.track("contest_selected", extras = mapOf("value" to it.name))
            vm.updateContest(it)
            dismiss()
        }
        val handler = PagingListRecyclerViewHelper.getInstance(
            context, adapter, spanCount = 1
        )
        handler.setupRecyclerView(binding.mainContent)

        lifecycleScope.launch {
            // collectLatest stops handling an older page list as soon as a newer one arrives.
            contestConfigVM.contests.collectLatest {  data->
                handler.submitData(data)
            }

        }


    }

    companion object {
        const val TAG = "ContestHistorySheet"
    }
}
