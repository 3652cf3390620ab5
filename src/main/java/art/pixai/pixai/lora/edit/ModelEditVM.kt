/*
 * Backs a screen for editing an existing generation model: it loads the model once, copies its
 * fields into one state flow per editable input, and sends them all back in a single upsert.
 * getModelDetail must run first, because it stores the id that submit sends and fills the inputs
 * from the server copy. Setter methods change the inputs one at a time. submit uploads any newly
 * picked image, sends the mutation, and reports the outcome through a callback. Meanwhile loading
 * is true.
 */
package art.pixai.pixai.lora.edit

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.kits.uploadImage
import art.pixai.pixai.ui.helper.find
import art.pixai.pixai.ui.helper.isMember
import art.pixai.pixai.ui.helper.optBoolean
import art.pixai.pixai.ui.helper.optMap
import art.pixai.pixai.ui.helper.optString
import art.pixai.pixai.ui.helper.safeApiCall
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.GetGenerationModelQuery
import io.zalvovio.graphql.model.UpsertGenerationModelMutation
import io.zalvovio.graphql.model.fragment.GenerationModelBase
import io.zalvovio.graphql.model.fragment.TagBase
import io.zalvovio.graphql.model.type.GenerationModelType
import io.zalvovio.graphql.model.type.UpsertGenerationModelInput
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ModelEditVM(application: Application) : AndroidViewModel(application) {
  /**
   * Set only by getModelDetail and sent unchanged as the upsert id in submit.
   */
  private var _modelId: String = ""
  private val _modelDetail = MutableStateFlow<GenerationModelBase?>(null)
  val modelDetail = _modelDetail.asStateFlow()

  private val _loading = MutableStateFlow(false)
  val loading = _loading.asStateFlow()

  //region userInputs
  private val _title = MutableStateFlow("")
  val title = _title.asStateFlow()

  private val _mediaUrl = MutableStateFlow<String?>(null)
  private val _pendingMediaUri = MutableStateFlow<Uri?>(null)
  /**
   * A picked local image takes precedence over the saved remote URL, so the screen shows the new
   * choice before it is uploaded. The value is therefore either a Uri or a String.
   * SharingStarted.Lazily means the combined flow only starts once something first collects it.
   */
  val mediaDisplay = combine(_pendingMediaUri, _mediaUrl) { pendingUri, url ->
    pendingUri ?: url
  }.stateIn(viewModelScope, SharingStarted.Lazily, null)

  private val _tags = MutableStateFlow(listOf<TagBase>())
  val tags = _tags.asStateFlow()

  private val _description = MutableStateFlow("")
  val description = _description.asStateFlow()

  private val _isPrivate = MutableStateFlow(false)
  val isPrivate = _isPrivate.asStateFlow()

  private val _isNsfw = MutableStateFlow(false)
  val isNsfw = _isNsfw.asStateFlow()

  private val _permissionDownload = MutableStateFlow(false)
  val permissionDownload = _permissionDownload.asStateFlow()

  private val _permissionPersonalUse = MutableStateFlow(false)
  val permissionPersonalUse = _permissionPersonalUse.asStateFlow()

  private val _permissionShareOnline = MutableStateFlow(false)
  val permissionShareOnline = _permissionShareOnline.asStateFlow()

  private val _permissionCommercialUses = MutableStateFlow(false)
  val permissionCommercialUses = _permissionCommercialUses.asStateFlow()

  private val _permissionShouldCreditAuthor = MutableStateFlow(false)
  val permissionShouldCreditAuthor = _permissionShouldCreditAuthor.asStateFlow()
  //endregion

  fun getModelDetail(modelId: String) {
    // Stored before the request is launched, so submit uses this id even if the fetch later fails.
    _modelId = modelId
    viewModelScope.launch {
      // safeApiCall runs the trailing block and passes its result to normalHandler. The
      // errorHandler is empty, so a failed fetch leaves every input at its previous value. A null
      // result sets modelDetail to null but also leaves the inputs untouched. For non-members,
      // isPrivate is always reset to false no matter what the server holds. Permission flags come
      // from the nested permissions map inside extra.
      safeApiCall(
        normalHandler = {
          _modelDetail.value = it
          if (it == null) return@safeApiCall

          _title.value = it.title
          _description.value = it.extra.optString("description")
          _isNsfw.value = it.isNsfw
          _isPrivate.value = if (GlobalValues.user.isMember()) it.isPrivate else false
          _permissionDownload.value = it.isDownloadable
          _tags.value = it.tags?.map { t -> t.tagBase } ?: listOf()
          _mediaUrl.value = it.media?.mediaBase.find()

          val permissions = it.extra.optMap<Any?>("permissions")
          _permissionPersonalUse.value = permissions.optBoolean("personalUses")
          _permissionShareOnline.value = permissions.optBoolean("shareImagesOnline")
          _permissionCommercialUses.value = permissions.optBoolean("commercialUses")
          _permissionShouldCreditAuthor.value = permissions.optBoolean("shouldCreditAuthor")
        },
        errorHandler = {}) {
        val response =
          GraphqlService.apolloClient.query(GetGenerationModelQuery(modelId)).execute()
        // Yields null when the query has no generationModel, which sends the handler down its
        // early-return path.
        response.getDataAssertNoErrorOrRuntimeException().generationModel?.generationModelBase
      }
    }
  }

  fun updateTitle(title: String) {
    _title.value = title
  }

  /**
   * Passing null drops the pending pick, and mediaDisplay falls back to the saved URL.
   */
  fun updatePendingMediaUri(uri: Uri?) {
    _pendingMediaUri.value = uri
  }

  fun updateTags(tags: List<TagBase>) {
    _tags.value = tags
  }

  fun updateDescription(description: String) {
    _description.value = description
  }

  fun updateIsPrivate(isPrivate: Boolean) {
    _isPrivate.value = isPrivate
  }

  fun updateNsfw(isNsfw: Boolean) {
    _isNsfw.value = isNsfw
  }

  fun updatePermissionDownload(permissionDownload: Boolean) {
    _permissionDownload.value = permissionDownload
  }

  fun updatePermissionPersonalUse(permissionPersonalUse: Boolean) {
    _permissionPersonalUse.value = permissionPersonalUse
  }

  fun updatePermissionShareOnline(permissionShareOnline: Boolean) {
    _permissionShareOnline.value = permissionShareOnline
  }

  fun updatePermissionCommercialUses(permissionCommercialUses: Boolean) {
    _permissionCommercialUses.value = permissionCommercialUses
  }

  fun updatePermissionShouldCreditAuthor(permissionShouldCreditAuthor: Boolean) {
    _permissionShouldCreditAuthor.value = permissionShouldCreditAuthor
  }

  /**
   * The callback receives null on success, or the throwable that safeApiCall passed to
   * errorHandler.
   */
  fun submit(callback: (Throwable?) -> Unit) {
    viewModelScope.launch {
      _loading.value = true
      // The upload runs before the mutation. If nothing was picked, or the upload yields no
      // result, mediaId is null and the mutation input omits it.
      val mediaId = _pendingMediaUri.value?.let {
        uploadImage(
          getApplication<Application>(),
          it
        )?.mediaId
      }
      // The tracking event fires only on success, just before the callback, and reads the input
      // values current at that moment.
      safeApiCall(normalHandler = {
        TrackerService.track(
          "submit_model_success",
          extras = mapOf(
            "editMode" to "edit",
            "hasCover" to true,
            "modelName" to _title.value,
            "hasTag" to _tags.value.isNotEmpty(),
            "isDownloadable" to _permissionDownload.value,
            "isNSFW" to _isNsfw.value,
            "personalUses" to _permissionPersonalUse.value,
            "shareImagesOnline" to _permissionShareOnline.value,
            "type" to GenerationModelType.USER_LORA,
            "commercialUses" to _permissionCommercialUses.value,
          )
        )
        callback(null)
      }, errorHandler = { callback(it) }) {
        // Every field is sent from current state. tagNames is always present, even as an empty
        // list, because the list itself is never null. extra is rebuilt from only the description
        // and the four permission flags, so any other keys the loaded extra held are not carried
        // over.
        GraphqlService.apolloClient.mutation(UpsertGenerationModelMutation(
          id = Optional.present(_modelId),
          input = UpsertGenerationModelInput(
            name = Optional.present(_title.value),
            mediaId = Optional.presentIfNotNull(mediaId),
            tagNames = Optional.presentIfNotNull(_tags.value.map { it.name }),
            isPrivate = Optional.present(_isPrivate.value),
            isNsfw = Optional.present(_isNsfw.value),
            isDownloadable = Optional.present(_permissionDownload.value),
            extra = Optional.present(
              mapOf(
                "description" to _description.value,
                "permissions" to mapOf(
                  "personalUses" to _permissionPersonalUse.value,
                  "shareImagesOnline" to _permissionShareOnline.value,
                  "commercialUses" to _permissionCommercialUses.value,
                  "shouldCreditAuthor" to _permissionShouldCreditAuthor.value
                )
              )
            )
          )
        )).execute().getDataAssertNoErrorOrRuntimeException().upsertGenerationModel
      }
      // Runs after safeApiCall returns, whichever handler ran. This clears the loading flag that
      // was set before the upload.
      _loading.value = false
    }
  }
}
