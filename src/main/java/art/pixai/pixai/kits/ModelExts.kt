/*
 * Maps GraphQL generation-model data into the config items the generate UI lists. Both
 * GenerationModelBase converters read the version base of the latest available version and return
 * null without it. The task-model-list converter always builds an item, flagged official and not
 * NSFW.
 */
package art.pixai.pixai.kits

import art.pixai.pixai.model.VersionExtraModel
import art.pixai.pixai.model.generate.GenerateModelExtra
import art.pixai.pixai.model.generate.LoraConfigItemModel
import art.pixai.pixai.ui.helper.find
import art.pixai.pixai.ui.main.generate.ModelConfigItemModel
import io.zalvovio.graphql.model.GetTaskModelListQuery
import io.zalvovio.graphql.model.fragment.GenerationModelBase
import io.zalvovio.graphql.model.type.GenerationModelType

/**
 * Returns null when no latest version base exists. A missing preview becomes an empty string,
 * extra that cannot be built yields no trigger words, and asset is always empty.
 */
fun GenerationModelBase.toLoraConfigItemModel(): LoraConfigItemModel? {
    val latestVersion = this.latestAvailableVersion
    val version = latestVersion?.generationModelVersionWithFile?.generationModelVersionBase
    return version?.let {
        LoraConfigItemModel(
            asset = "",
            id = version.id,
            modelId = id,
            name = title,
            preview = media?.mediaBase?.find(false) ?: "",
            triggerWords = VersionExtraModel.buildFromAny(version.extra)?.triggerWordsToList()
                ?: emptyList(), isOfficial = false, isNsfw = isNsfw, type = type
        )
    }
}

fun GenerationModelBase.toModelConfigItemModel(): ModelConfigItemModel? {
    val latestVersion = this.latestAvailableVersion
    val version = latestVersion?.generationModelVersionWithFile?.generationModelVersionBase
    return version?.let {
        // Also returns null when the version id is null, so latestVersionId always gets a value;
        // the LoRA converter passes version.id through as is.
        version.id?.let { versionId ->
            ModelConfigItemModel(
                id = id,
                latestVersionId = versionId,
                name = title,
                icon = media?.mediaBase.find(false) ?: "",
                isOfficial = false,
                type = type,
                isNsfw = isNsfw
            )
        }
    }
}

/**
 * A type of "sd" maps to SD_V1_MODEL and any other string goes through safeValueOf. No version id
 * is available here, so it stays empty.
 */
fun GetTaskModelListQuery.TaskModelList.toModelConfigItemModel(): ModelConfigItemModel {
    val generateModelExtra = GenerateModelExtra.fromMap(this.extra)
    return ModelConfigItemModel(
        id = this.model,
        latestVersionId = "",
        name = this.name,
        icon = generateModelExtra?.icon ?: "",
        type = if (this.type == "sd") GenerationModelType.SD_V1_MODEL
        else GenerationModelType.safeValueOf(this.type),
        isOfficial = true,
        isNsfw = false
    )
}
