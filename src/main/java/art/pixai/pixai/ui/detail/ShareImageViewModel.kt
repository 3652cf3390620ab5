/*
 * Holds, at activity scope, what ShareImageDialog reads: the media to share, a task id, and two
 * outcome callbacks that default to no-ops.
 */
package art.pixai.pixai.ui.detail

import androidx.lifecycle.ViewModel
import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId
import io.zalvovio.graphql.model.fragment.MediaBase

class ShareImageViewModel : ViewModel() {
    var media: MediaBase? = null
    var taskCombineMediaId: TaskCombineMediaId? = null
    var shareCallback: (completed: Boolean, mediaId: String) -> Unit = { _, _ -> }
    var shareTaskCallback: (completed: Boolean, TaskCombineMediaId?) -> Unit = { _, _ -> }
}
