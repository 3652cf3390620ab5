/*
 * Starts the generator screen with this artwork as a reference: its prompts unless hidden, the
 * publish model from the view model's current task, and its image id, size and URL when media
 * exists. A tracking event is recorded afterwards.
 */
package art.pixai.pixai.ui.detail

import art.pixai.pixai.kits.ImageIdUrlWithSize
import art.pixai.pixai.ui.helper.find
import art.pixai.pixai.ui.helper.getPublishModel
import art.pixai.pixai.ui.main.generate.GenerateActivity
import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.lib_tracker.TrackerService

internal class UseAsReferAction(
    private val fragment: ImageDetailFragment,
    private val artwork: ArtworkBase,
) : () -> Unit {
    override fun invoke() {
        val currentTask = fragment.vm.task.value
        val context = fragment.requireContext()
        // Hidden prompts are not passed on to the generator
        val prompts = artwork.prompts?.takeIf { !artwork.hidePrompts } ?: ""
        fragment.startActivity(
            GenerateActivity.getIntent(
                context,
                prompts,
                currentTask.getPublishModel(),
                artwork.media?.mediaBase?.let {
                    ImageIdUrlWithSize(
                        it.id,
                        it.width,
                        it.height,
                        it.find(false),
                    )
                }
            ))
        TrackerService.track("use_as_refer_btn_click")
    }
}
