/*
 * Pairs the first list entry's task with the given model config; an empty list yields a null task,
 * which would make ApplyRerollState hide reroll.
 */
package art.pixai.pixai.ui.tasks.detail

import art.pixai.pixai.ui.main.generate.ModelConfigItemModel
import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId
import io.zalvovio.graphql.model.fragment.TaskBase

class FirstTaskWithModel {
    operator fun invoke(
        list: List<TaskCombineMediaId>,
        model: ModelConfigItemModel
    ): Pair<TaskBase?, ModelConfigItemModel> {
        val firstTask = list.firstOrNull()?.taskBase
        return firstTask to model
    }
}
