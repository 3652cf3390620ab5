package art.pixai.pixai.ui.main.generate

import android.widget.ListPopupWindow
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import art.pixai.pixai.R
import art.pixai.pixai.const_.DEFAULT_SIZES
import art.pixai.pixai.const_.SDXL_DEFAULT_SIZES
import art.pixai.pixai.databinding.FragmentGenerateBinding
import art.pixai.pixai.kits.ReviewKits
import art.pixai.pixai.kits.TaskTrack
import art.pixai.pixai.kits.TrackWrapper
import art.pixai.pixai.kits.UserPreferenceAction
import art.pixai.pixai.kits.UserPreferenceScene
import art.pixai.pixai.kits.UserPreferenceTrack
import art.pixai.pixai.kits.UserPreferenceType
import art.pixai.pixai.kits.downloadMediaSafe
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.detail.CustomValueMenuItem
import art.pixai.pixai.ui.detail.MenuAdapter
import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId
import com.google.android.play.core.review.ReviewInfo

class GenerateFragment : BaseFragment<FragmentGenerateBinding>() {

    private var moreSizeOptionPopup: ListPopupWindow? = null

    private var reviewInfo: ReviewInfo? = null

    private lateinit var requestSavePermissionContract: ActivityResultLauncher<String>

    private fun setupMoreSizePopup(isSDXL: Boolean) {
        val unchecked = R.color.color_default_stub
        // SDXL reads indices 0–2 of SDXL_DEFAULT_SIZES and the normal set reads 0–6 of
        // DEFAULT_SIZES, so those arrays need at least 3 and 7 entries.
        val sizes = if (isSDXL) {
            arrayOf(
                CustomValueMenuItem.create(requireContext(), SDXL_DEFAULT_SIZES[0], R.string.generation_value_size_sdxl_1, R.drawable.ic_ratio_3_to_5_24, unchecked),
                CustomValueMenuItem.create(requireContext(), SDXL_DEFAULT_SIZES[1], R.string.generation_value_size_sdxl_2, R.drawable.ic_ratio_1_to_1_24, unchecked),
                CustomValueMenuItem.create(requireContext(), SDXL_DEFAULT_SIZES[2], R.string.generation_value_size_sdxl_3, R.drawable.ic_ratio_5_to_3_24, unchecked)
            )
        } else {
            arrayOf(
                CustomValueMenuItem.create(requireContext(), DEFAULT_SIZES[0], R.string.generation_value_size_normal, R.drawable.ic_ratio_1_to_1_24, unchecked),
                CustomValueMenuItem.create(requireContext(), DEFAULT_SIZES[1], R.string.generation_value_size_portrait, R.drawable.ic_ratio_2_to_3_24, unchecked),
                CustomValueMenuItem.create(requireContext(), DEFAULT_SIZES[2], R.string.generation_value_size_landscape, R.drawable.ic_ratio_3_to_2_24, unchecked),
                CustomValueMenuItem.create(requireContext(), DEFAULT_SIZES[3], R.string.generation_value_size_4, R.drawable.ic_ratio_1_to_1_24, unchecked),
                CustomValueMenuItem.create(requireContext(), DEFAULT_SIZES[4], R.string.generation_value_size_5, R.drawable.ic_ratio_3_to_4_24, unchecked),
                CustomValueMenuItem.create(requireContext(), DEFAULT_SIZES[5], R.string.generation_value_size_6, R.drawable.ic_ratio_1_to_1_24, unchecked),
                CustomValueMenuItem.create(requireContext(), DEFAULT_SIZES[6], R.string.generation_value_size_7, R.drawable.ic_ratio_4_to_3_24, unchecked),
            )
        }.toList()
        // Each call builds a new popup anchored to the size stub and replaces the one held before.
        moreSizeOptionPopup = ListPopupWindow(requireContext(), null, R.attr.listPopupWindowStyle).apply {
            setAdapter(MenuAdapter(requireContext(), sizes))
            anchorView = binding.stubAnchorSize.root

            setOnItemClickListener { _, _, position, _ ->
                val value = sizes[position].value as Pair<*, *>
                val width = (value.first as Number).toInt()
                val height = (value.second as Number).toInt()
                setSize(width, height, true)
                dismiss()
            }

        }
    }

    private fun updateInpaintTaskCombine(taskCombine: TaskCombineMediaId) {
        // The edit target is set before switching to view 1, so that view opens with this task.
        editInpaintVM.setTargetEditTaskCombine(taskCombine)
        generateActivityVM.setCurrentViewIndex(1)
    }


    private suspend fun downloadImage(taskCombine: TaskCombineMediaId) {
        downloadMediaSafe(taskCombine.taskBase, taskCombine.mediaBase, context, requestSavePermissionContract) {
            // The callback can run after the fragment is detached. Stopping on a null context
            // keeps getString and Toast from running without one.
            if (context == null) {
                return@downloadMediaSafe
            }
            if (it) {
                // A preference event is recorded only when taskBase is present. A negative
                // indexOfBatch is sent as null.
                taskCombine.taskBase?.let { task ->
                    TrackWrapper.userPreference(
                        UserPreferenceTrack(
                            UserPreferenceType.DOWNLOAD,
                            UserPreferenceScene.GEN,
                            taskCombine.taskBase.id,
                            taskCombine.indexOfBatch.takeIf { it >= 0 },
                            taskCombine.mediaId,
                            UserPreferenceAction.SUCCESS,
                            null
                        ),
                        TaskTrack.fromTaskBase(task)
                    )
                }


                Toast.makeText(context, getString(R.string.image_saved), Toast.LENGTH_LONG).show()
                // The review prompt is offered only after a successful save.
                ReviewKits.showReview(context, activity, reviewInfo, javaClass.simpleName)
            } else {
                Toast.makeText(context, getString(R.string.image_save_failed), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Returns true only outside the closed range 0.4–0.6. For example, 0.39 and 0.61 give true,
     * while 0.4, 0.5 and 0.6 give false.
     */
    private fun checkDenosingStrength(denosingStrength: Float): Boolean {
        return denosingStrength < 0.4f || denosingStrength > 0.6f
    }

}
