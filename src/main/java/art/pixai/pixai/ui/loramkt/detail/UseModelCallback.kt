/*
 * Passes the selected generation model to the fragment's useModel handler.
 */
package art.pixai.pixai.ui.loramkt.detail

import io.zalvovio.graphql.model.fragment.GenerationModelBase

class UseModelCallback(private val fragment: GenerationModelDetailFragment) :
    (GenerationModelBase) -> Unit {
    override fun invoke(lora: GenerationModelBase) {
        fragment.useModel(lora)
    }
}
