/*
 * Pairs an artwork with its optional task: a null artwork yields null, while a null task still
 * gives a pair.
 */
package art.pixai.pixai.ui.detail

import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.graphql.model.fragment.TaskBase

internal object CombineArtworkWithTask : (ArtworkBase?, TaskBase?) -> ArtworkTaskCombine? {
    override fun invoke(work: ArtworkBase?, task: TaskBase?): ArtworkTaskCombine? {
        return work?.let { ArtworkTaskCombine(it, task) }
    }
}
