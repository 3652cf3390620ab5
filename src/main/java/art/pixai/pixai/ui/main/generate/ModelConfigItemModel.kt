/*
 * Holds a generation model's display data and derives its id and SDXL flag.
 */
package art.pixai.pixai.ui.main.generate

import io.zalvovio.graphql.model.type.GenerationModelType

data class ModelConfigItemModel(
    val id: String?,
    val latestVersionId: String,
    val name: String,
    val icon: String,
    val isOfficial: Boolean,
    val type: GenerationModelType,
    val isNsfw: Boolean = false,
) {
    /**
     * Official models use id, which may be null; all others use latestVersionId.
     */
    val idOrLastVersionId: String? get() = if (isOfficial) id else latestVersionId
    val isSDXL get() = type == GenerationModelType.SDXL_MODEL
}
