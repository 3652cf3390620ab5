/*
 * Passes loras to the fragment; null is ignored, while an empty list is still forwarded.
 */
package art.pixai.pixai.ui.detail

import io.zalvovio.graphql.model.fragment.ArtworkWithLorasBase

internal class LorasUpdateHandler(private val fragment: ImageDetailFragment) {
    suspend fun invoke(loras: List<ArtworkWithLorasBase.Lora>?) {
        loras ?: return
        fragment.updateLoras(loras)
    }
}
