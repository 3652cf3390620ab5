/*
 * Shows details for one or more generation tasks passed in as a JSON-encoded id list, and lets the
 * user delete or cancel a task from the toolbar. initArgs decodes the extra and hands the ids to
 * TaskControlVM. initViews wires the toolbar actions and a collector that swaps the toolbar menu
 * according to TaskDetailMenuVM. A successful delete closes with RESULT_OK, which UpdateContract
 * reports as true. A successful cancel keeps the screen open and has the hosted
 * GenerationTaskDetailFragment update itself.
 */
package art.pixai.pixai.ui.tasks.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.R
import art.pixai.pixai.databinding.ActivityGenerationTaskDetailBinding
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.ui.base.BaseAlertDialogBuilder
import art.pixai.pixai.ui.base.BaseBindingActivity
import art.pixai.pixai.vm.task.TaskIdBatchMediaId
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Task detail activity
 */
class GenerationTaskDetailActivity : BaseBindingActivity<ActivityGenerationTaskDetailBinding>() {

    /**
     * Launches the screen for a single task id and reports whether it changed. The result is true
     * only for RESULT_OK, which this class sets only after a successful delete, so leaving through
     * navigation yields false.
     */
    class UpdateContract : ActivityResultContract<String, Boolean>() {
        override fun createIntent(context: Context, input: String): Intent {
            return getIntent(context, input)
        }
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return resultCode == Activity.RESULT_OK
        }
    }

    companion object {
        private const val ARGS_TASK_IDS = "args_task_ids"
        const val ARGS_ARTWORK_ID = "args_artwork_id"
        fun getIntent(context: Context, taskIds: List<TaskIdBatchMediaId>): Intent {
            return Intent(
                context,
                GenerationTaskDetailActivity::class.java
            ).apply {
                // The list is stored as one JSON string under ARGS_TASK_IDS, and initArgs reads it
                // back with jsonToList.
                putExtra(ARGS_TASK_IDS, TaskIdBatchMediaId.listToJson(taskIds))
            }
        }
        fun getIntent(context: Context, taskId: String): Intent {
            // A single id is wrapped with fromTaskId, so both entry points fill the same
            // list-based extra.
            return getIntent(context, TaskIdBatchMediaId.fromTaskId(taskId))
        }
    }

    private val taskVM by viewModels<TaskControlVM>()
    private val menuVM by viewModels<TaskDetailMenuVM>()

    override fun initBinding(): ActivityGenerationTaskDetailBinding {
        return ActivityGenerationTaskDetailBinding.inflate(layoutInflater)
    }

    override fun initArgs() {
        super.initArgs()
        val taskIds = TaskIdBatchMediaId.jsonToList(intent.getStringExtra(ARGS_TASK_IDS))
        taskVM.updateTaskIds(taskIds)
    }

    override fun initViews() {
        super.initViews()
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.funcDelete -> {
                    TrackerService.track("task_delete_click")
                    BaseAlertDialogBuilder(this, 0, false, true, false)
                        .setTitle(R.string.task_delete_title)
                        .setMessage(R.string.task_delete_info)
                        .setPositiveButton(R.string.confirm) { _, _ ->
                            TrackerService.track("task_delete_confirm_click")
                            // Both delete and cancel act on taskVM.firstIdOrNull even when several
                            // ids were passed. The callback receives null on success.
                            taskVM.delete(taskVM.firstIdOrNull) { error ->
                                if (error != null) {
                                    // On failure the screen stays open and shows the error
                                    // message, or a fixed text when the message is null.
                                    binding.root.showSnackbar(error.message ?: "Unknown error")
                                } else {
                                    // RESULT_OK must be set before finish() so that the caller's
                                    // UpdateContract receives true.
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                            }
                        }
                        .setNegativeButton(R.string.cancel) { _, _ -> }
                        .show()
                    // Returning true marks the click as handled; unknown items fall through to
                    // false.
                    true
                }
                R.id.funcCancel -> {
                    TrackerService.track("task_cancel_click")
                    BaseAlertDialogBuilder(this, 0, false, true, false)
                        .setTitle(R.string.task_cancel_title)
                        .setMessage(R.string.task_cancel_info)
                        .setPositiveButton(R.string.confirm) { _, _ ->
                            TrackerService.track("task_cancel_confirm_click")
                            taskVM.cancel(taskVM.firstIdOrNull) { error ->
                                if (error != null) {
                                    binding.root.showSnackbar(error.message ?: "Unknown error")
                                } else {
                                    // Cancel does not close the activity; instead the fragment in
                                    // fragmentContainer updates itself.
                                    val fragment = binding.fragmentContainer.getFragment<GenerationTaskDetailFragment>()
                                    fragment.updateByCancel()
                                }
                            }
                        }
                        .setNegativeButton(R.string.cancel) { _, _ -> }
                        .show()
                    true
                }
                else -> false
            }
        }
        lifecycleScope.launch {
            // Each new menu type clears the menu before inflating, so items from the previous type
            // never remain. Any other type leaves the toolbar with no menu.
            menuVM.menuType.collectLatest {
                when (it) {
                    TaskDetailMenuVM.MenuType.DELETE -> {
                        binding.toolbar.menu.clear()
                        binding.toolbar.inflateMenu(R.menu.menu_task_detail_delete)
                    }
                    TaskDetailMenuVM.MenuType.CANCEL -> {
                        binding.toolbar.menu.clear()
                        binding.toolbar.inflateMenu(R.menu.menu_task_detail_cancel)
                    }
                    else -> {
                        binding.toolbar.menu.clear()
                    }
                }
            }
        }
    }
}
