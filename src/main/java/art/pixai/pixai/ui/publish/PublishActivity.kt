/*
 * Shows a generation task for publishing and lets the user publish it or download its images.
 * Callers start it with a task id through getIntent or PublishContract. onCreate reads that id
 * from the intent, asks the view model to load the task's info, and then gives the id and the
 * callbacks to the Compose PublishScreen. Publishing finishes the activity with RESULT_OK and the
 * artwork id, which PublishContract.parseResult hands back to the caller. Downloading goes through
 * a batch chooser and a save helper that can request permission, then records a successful
 * download and shows a toast.
 */
package art.pixai.pixai.ui.publish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.R
import art.pixai.pixai.kits.TaskTrack
import art.pixai.pixai.kits.TrackWrapper
import art.pixai.pixai.kits.UserPreferenceAction
import art.pixai.pixai.kits.UserPreferenceScene
import art.pixai.pixai.kits.UserPreferenceTrack
import art.pixai.pixai.kits.UserPreferenceType
import art.pixai.pixai.kits.downloadMediaSafe
import art.pixai.pixai.ui.base.BaseActivity
import art.pixai.pixai.ui.views.showBatchChooseDialog
import art.pixai.pixai.ui.views.showPublishSheet
import kotlinx.coroutines.launch

class PublishActivity : BaseActivity() {

    companion object {
        /**
         * These keys are shared by getIntent, parseIntent, publishCallback and parseResult, so
         * renaming one breaks the round trip of the task id or the artwork id.
         */
        private const val ARGS_TASK_ID = "ARGS_TASK_ID"
        private const val ARGS_ARTWORK_ID = "ARGS_ARTWORK_ID"

        fun getIntent(context: Context, taskId: String): Intent {
            val i = Intent(context, PublishActivity::class.java)
            val bundle = bundleOf(ARGS_TASK_ID to taskId)
            i.putExtras(bundle)
            return i
        }
    }

    /**
     * The input is the task id, and the output is the published artwork id or null.
     */
    class PublishContract : ActivityResultContract<String, String?>() {
        override fun createIntent(context: Context, input: String): Intent {
            return getIntent(context, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): String? {
            // Gives null when the result code is not RESULT_OK, for example after the back button
            // calls finish() without setResult, and also when the artwork extra is missing.
            return intent?.takeIf { resultCode == RESULT_OK }?.extras?.getString(ARGS_ARTWORK_ID)
        }
    }

    private val vm by viewModels<PublishViewModel>()
    /**
     * The launcher is registered as the activity is constructed, before it starts, and is only
     * passed to downloadMediaSafe; its permission result is not handled here.
     */
    private val requestSavePermissionContract: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        }
    /**
     * Stays empty when the intent carries no task id.
     */
    private var taskId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // parseIntent must run before refresh and setContent, because both read taskId.
        parseIntent(intent)
        refresh()
        setContent {
            PublishScreen(
                taskId = taskId,
                backButtonClickCallback = { finish() },
                onPublish = {
                    showPublishSheet(supportFragmentManager, it, UserPreferenceScene.TASK) { id ->
                        publishCallback(id)
                    }
                },
                onDownload = {
                    if (it != null) {
                        // The chooser opens only when the screen passes a non-null value;
                        // combineId in its callback may still be null.
                        showBatchChooseDialog(
                            supportFragmentManager,
                            it,
                            getString(R.string.generation_image_operation_download_image)
                        ) { combineId ->
                            lifecycleScope.launch {
                                // Runs in lifecycleScope, so the save is cancelled if the activity
                                // is destroyed.
                                downloadMediaSafe(
                                    combineId?.taskBase,
                                    combineId?.mediaBase,
                                    this@PublishActivity,
                                    requestSavePermissionContract,
                                ) { success ->
                                    if (success) {
                                        if (combineId != null) {
                                            // The download is tracked only when a task base is
                                            // present, and a negative batch index is sent as a
                                            // null mediaIdx; the success toast is shown either
                                            // way.
                                            combineId.taskBase?.let { task ->
                                                TrackWrapper.userPreference(
                                                    UserPreferenceTrack(
                                                        type = UserPreferenceType.DOWNLOAD,
                                                        scene = UserPreferenceScene.TASK,
                                                        taskId = task.id,
                                                        mediaIdx = combineId.indexOfBatch.takeIf { i -> i >= 0 },
                                                        mediaId = combineId.mediaId,
                                                        action = UserPreferenceAction.SUCCESS,
                                                        duration = null,
                                                    ),
                                                    TaskTrack.fromTaskBase(task),
                                                )
                                            }
                                        }
                                        Toast.makeText(
                                            this@PublishActivity,
                                            getString(R.string.image_saved),
                                            Toast.LENGTH_LONG
                                        ).show()
                                    } else {
                                        Toast.makeText(
                                            this@PublishActivity,
                                            getString(R.string.image_save_failed),
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                }
                            }
                        }
                    }
                },
            )
        }
    }

    private fun parseIntent(intent: Intent?) {
        intent ?: return
        // getString with a default gives "" for a missing key, and the elvis operator covers an
        // intent with no extras.
        taskId = intent.extras?.getString(ARGS_TASK_ID, "") ?: ""
    }

    private fun refresh() {
        vm.getInfo(taskId)
    }

    private fun publishCallback(artworkId: String?) {
        // The result is set before finish so the caller receives it.
        setResult(
            RESULT_OK,
            Intent().apply {
                // artworkId may be null, and then parseResult returns null even though the result
                // is RESULT_OK.
                val bundle = bundleOf(ARGS_ARTWORK_ID to artworkId)
                putExtras(bundle)
            },
        )
        finish()
    }
}
