/*
 * Resolves a generation model from a name or an id by sending Apollo GraphQL queries through the
 * shared client. findModelByNameAndId picks the lookup from the name: a numeric name is treated as
 * a model id, a null name falls back to the version id, and any other name is matched against a
 * listed page of models. Each query catches every throwable and returns null.
 */
package art.pixai.pixai.ui.main.generate

import androidx.lifecycle.ViewModel
import art.pixai.pixai.kits.toModelConfigItemModel
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.GetGenerationModelByVersionIdQuery
import io.zalvovio.graphql.model.GetGenerationModelQuery
import io.zalvovio.graphql.model.ListGenerationModelsQuery
import io.zalvovio.graphql.model.type.GenerationModelType
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException

class ModelVM : ViewModel() {

    suspend fun getModelById(id: String?): GetGenerationModelQuery.GenerationModel? {
        return try {
            // A null id returns null before any query is built; this return leaves the whole
            // function, not just the try.
            id ?: return null
            val result = GraphqlService.apolloClient
                .query(GetGenerationModelQuery(id))
                .execute()
            // Any exception from executing the query or reading its data falls into the catch
            // below, so callers cannot tell a failure from a missing model.
            result.getDataAssertNoErrorOrRuntimeException()?.generationModel
        } catch (_: Throwable) {
            null
        }
    }

    suspend fun getModelByVersionId(versionId: String?): GetGenerationModelByVersionIdQuery.GenerationModelVersion? {
        return try {
            versionId ?: return null
            val result = GraphqlService.apolloClient
                .query(GetGenerationModelByVersionIdQuery(versionId))
                .execute()
            result.getDataAssertNoErrorOrRuntimeException()?.generationModelVersion
        } catch (_: Throwable) {
            null
        }
    }

    suspend fun findModelByNameAndId(name: String?, id: String?): ModelConfigItemModel? {
        // For example, "123" parses as a Long and goes to getModelById, "abc" goes to the name
        // search, and null uses id as a version id.
        if (name?.toLongOrNull() == null) {
            if (name == null) {
                val model = getModelByVersionId(id) ?: return null
                // The version's parent model supplies the base fragment, and a null at any step
                // yields null.
                return model.model?.generationModelBase?.toModelConfigItemModel()
            } else {
                return findPresentModelByName(name)
            }
        } else {
            val model = getModelById(name) ?: return null
            return model.generationModelBase?.toModelConfigItemModel()
        }
    }

    /**
     * Only the first 30 ANY_MODEL entries for a fixed author are searched, so a matching model
     * outside that page returns null. Names are compared after lowercasing both sides.
     */
    private suspend fun findPresentModelByName(name: String): ModelConfigItemModel? {
        return try {
            GraphqlService.apolloClient.query(
                ListGenerationModelsQuery(
                    first = Optional.present(30),
                    type = Optional.present(GenerationModelType.ANY_MODEL),
                    authorId = Optional.present("1544489361907720074")
                )
            ).execute()
                .getDataAssertNoErrorOrRuntimeException()?.generationModels
                ?.edges
                ?.mapNotNull {
                    // Null edges, null nodes and nodes without the base fragment are dropped
                    // instead of failing the search.
                    it?.node?.generationModelBase?.toModelConfigItemModel()
                }
                ?.firstOrNull { it.name.lowercase() == name.lowercase() }
        } catch (_: Throwable) {
            null
        }
    }

    private suspend fun findModelById(id: String?): ModelConfigItemModel? {
        return try {
            val result = GraphqlService.apolloClient
                .query(GetGenerationModelByVersionIdQuery(id ?: return null))
                .execute()
            result.getDataAssertNoErrorOrRuntimeException().generationModelVersion?.model?.generationModelBase
                ?.toModelConfigItemModel()
        } catch (_: Throwable) {
            null
        }
    }

}
