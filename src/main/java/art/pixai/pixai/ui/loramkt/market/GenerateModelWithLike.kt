/*
 * Pairs a generation model with a mutable like flag and like count.
 */
package art.pixai.pixai.ui.loramkt.market

import art.pixai.pixai.ui.helper.sfw
import io.zalvovio.graphql.model.fragment.GenerationModelBase

data class GenerateModelWithLike(
    val model: GenerationModelBase,
    var like: Boolean,
    var likeCount: Int,
){
    /**
     * A null author or user counts as not blocked; model.sfw() must also return true.
     */
    val canShow: Boolean
        get() = model.author?.userBase?.blockedByMe != true && model.sfw()
}
