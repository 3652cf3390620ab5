/*
 * Pairs an artwork with its task, which may be absent.
 */
package art.pixai.pixai.ui.detail

import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.graphql.model.fragment.TaskBase

data class ArtworkTaskCombine(
    val artwork:  ArtworkBase,
    val task: TaskBase?,
)
