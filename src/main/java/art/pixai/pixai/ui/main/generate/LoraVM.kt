/*
 * Turns a map of LoRA ids to weights into config items by looking each id up over GraphQL and
 * setting its weight on the result. getByTask calls findLoraById once per kept key, in map order,
 * and drops ids whose lookup gives null.
 */
package art.pixai.pixai.ui.main.generate

import androidx.lifecycle.ViewModel
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.kits.toLoraConfigItemModel
import art.pixai.pixai.model.generate.LoraConfigItemModel
import art.pixai.pixai.ui.helper.isMember
import io.zalvovio.graphql.model.GetGenerationModelByVersionIdQuery
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException

class LoraVM : ViewModel() {
    // Members may use more LoRAs at once than other users
    private val loraFullSize = if (GlobalValues.user.isMember()) 5 else 3

    suspend fun getByTask(loraMap: Map<String, Double>?): List<LoraConfigItemModel> {

        if (loraMap == null) {
            return emptyList()
        }

        // Only the first loraFullSize keys are queried, so a five-entry map gives a non-member at
        // most three items; a missing weight becomes 0.7.
        return loraMap.keys.take(loraFullSize).flatMap {
            findLoraById(it)?.let { item ->
                listOf(
                    item.copy(
                        weight = loraMap[it]?.toString()?.toFloatOrNull() ?: 0.7f
                    )
                )
            } ?: emptyList()
        }
    }

    /**
     * A null id skips the query, and any thrown exception becomes null.
     */
    suspend fun findLoraById(id: String?): LoraConfigItemModel? = kotlin.runCatching {
        val apolloClient = GraphqlService.apolloClient
        id?.let {
            apolloClient
                .query(GetGenerationModelByVersionIdQuery(id)).execute()
                .getDataAssertNoErrorOrRuntimeException()?.generationModelVersion?.model?.generationModelBase?.toLoraConfigItemModel()
        }
    }.getOrNull()
}
