/*
 * Hosts a Compose screen for choosing LoRA training images, backed by two activity-scoped view
 * models. The screen's load action opens the LoRA history picker. Choosing a task records its id,
 * shows a loading snackbar, fetches the task's media concurrently, and replaces the view model's
 * images with those that resolved. The task-list callback can only be supplied through
 * newInstance.
 */
package art.pixai.pixai.ui.loramkt.train

import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.R
import art.pixai.pixai.databinding.FragmentComposeBinding
import art.pixai.pixai.kits.getMediaById
import art.pixai.pixai.lora.train.LoraTrainImageScreen
import art.pixai.pixai.lora.train.LoraTrainVM
import art.pixai.pixai.lora.train.SelectImage
import art.pixai.pixai.lora.train.ShowSnackbarVM
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.helper.find
import art.pixai.pixai.ui.views.showMyLoraHistory
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class LoraTrainSelectImageFragment : BaseFragment<FragmentComposeBinding>() {
    /**
     * Scoped to the host activity, so its state outlives this fragment's view.
     */
    private val vm: LoraTrainVM by activityViewModels()
    private val snackbarVM: ShowSnackbarVM by activityViewModels()
    /**
     * Defaults to a no-op; only newInstance assigns it.
     */
    private var onShowTaskChooseList: () -> Unit = {}

    companion object {
        fun newInstance(onShowTaskChooseList: () -> Unit = {}): LoraTrainSelectImageFragment {
            val fragment = LoraTrainSelectImageFragment()
            fragment.onShowTaskChooseList = onShowTaskChooseList
            return fragment
        }
    }
    override fun initBinding(inflater: LayoutInflater): FragmentComposeBinding {
        return FragmentComposeBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()
        binding.composeView.setContent {
            LoraTrainImageScreen(
                vm, snackbarVM, onShowTaskChooseList
            ) {
                TrackerService.track("trained_lora_load_click")
                showMyLoraHistory(childFragmentManager) { task ->
                    val taskV2 = task.trainingTask ?: return@showMyLoraHistory
                    TrackerService.track(
                        "trained_lora_select",
                        extras = mapOf("loraId" to task.id, "loraName" to task.title)
                    )
                    // Set before loading, so importTaskId changes even if no image resolves.
                    vm.importTaskId = task.id
                    snackbarVM.showSnackbar(getString(R.string.hint_loading))
                    // A null mediaIds starts no load.
                    taskV2.trainingTaskBase.parameters.mediaIds?.let { mediaIds ->
                        lifecycleScope.launch {
                            // Launches one async per id and awaits them all, keeping mediaIds
                            // order. Results that are null, have no id, or get a null path from
                            // find(false) are dropped. For example, three ids where one has no
                            // path yield two TaskImages.
                            val images = mediaIds.map { async { getMediaById(it) } }.awaitAll()
                                .mapNotNull {
                                    val id = it?.id ?: return@mapNotNull null
                                    val path = it.find(false) ?: return@mapNotNull null
                                    SelectImage.TaskImage(id, path)
                                }
                            // An empty result leaves the current images in place instead of
                            // clearing them.
                            if (images.isNotEmpty()) {
                                vm.replaceImages(images)
                            }
                        }
                    }
                }
            }
        }
    }
}
