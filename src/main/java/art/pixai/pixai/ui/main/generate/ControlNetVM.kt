/*
 * Turns stored control-net parameter maps into ControlNetUseModel entries. It keeps only the maps
 * whose type matches a method listed in the public dynamic config's constants, then fills each
 * match with its weight and the media looked up by its id.
 */
package art.pixai.pixai.ui.main.generate

import androidx.lifecycle.ViewModel

import art.pixai.pixai.kits.getMediaById
import art.pixai.pixai.model.generate.ControlNetUseModel
import art.pixai.pixai.ui.helper.find
import art.pixai.pixai.ui.setting.PublicDynamicConfigModel

import io.zalvovio.graphql.model.GetPublicDynamicConfigQuery
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_graphql.GraphqlService

class ControlNetVM : ViewModel() {

    suspend fun getByTask(
        controlNets: List<Map<String, Any?>>?,
    ): List<ControlNetUseModel>? {
        // A null list returns null before any network call, while an empty list still queries the
        // config and returns an empty list.
        val controlNetParams = controlNets ?: return null
        // available control net methods from the dynamic config
        val configRes = GraphqlService.apolloClient
            .query(GetPublicDynamicConfigQuery("constants"))
            .execute()
        val data = configRes.getDataAssertNoErrorOrRuntimeException().publicDynamicConfig
        val result =
            PublicDynamicConfigModel.fromMap(data)?.publicDynamicConfig?.controlnetMethods ?: emptyList()

        // Entries that fail to parse, or whose type has no matching config method, are dropped.
        // Each kept entry waits on its own media lookup in turn.
        return controlNetParams.mapNotNull { params ->
            val map = ParamsControlNet.fromMap(params) ?: return@mapNotNull null
            val type = map.type
            val controlnetItem = result.firstOrNull { it.method == type } ?: return@mapNotNull null
            val controlnetModel = ControlNetUseModel.fromItemModel(controlnetItem)
            val mediaId = map.mediaId
            val weight = map.weight
            val media = getMediaById(mediaId)
            controlnetModel.copy(
                weight = weight.toString().toFloatOrNull() ?: 1f,
                resultMediaId = media?.id,
                resultMediaUrl = media?.let { it.find(false) },
            )
        }
    }


}
