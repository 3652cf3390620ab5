/*
 * Holds the list of ControlNet entries the user edits, where a null entry is an empty slot waiting
 * for a model, plus a visibility flag for the panel. Every edit builds a new list and assigns it
 * to the LiveData, so observers see each change as a whole new value. updateImage uploads an
 * image, annotates it with the entry's method and writes the result back into the entry it started
 * from, even if the list changed meanwhile. addByTask rebuilds the whole list from a task's saved
 * ControlNet parameters, matched against the methods in the public dynamic config.
 */
package art.pixai.pixai.ui.main.generate.controlnet

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import art.pixai.pixai.R
import art.pixai.pixai.kits.getMediaById
import art.pixai.pixai.kits.uploadImage
import art.pixai.pixai.model.generate.ControlNetUseModel
import art.pixai.pixai.ui.helper.find
import art.pixai.pixai.ui.main.generate.ParamsControlNet
import art.pixai.pixai.ui.setting.ControlNetItemModel
import art.pixai.pixai.ui.setting.PublicDynamicConfigModel
import io.zalvovio.graphql.model.GetPublicDynamicConfigQuery
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_network.component.ApiService
import io.zalvovio.lib_network.model.Media
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException

class ControlNetUseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Starts with one null entry, so the UI shows one empty slot from the start.
     */
    val useControlNetList = MutableLiveData<List<ControlNetUseModel?>>(mutableListOf(null))

    private val _controlNetVisible = MutableLiveData<Boolean>(false)
    val controlNetVisible: LiveData<Boolean> = _controlNetVisible

    /**
     * Appends a null slot to a copy of the current list; a null current list is treated as empty.
     */
    fun addItem() {
        val configItemModels = mutableListOf<ControlNetUseModel?>()
        val oriList = useControlNetList.value ?: emptyList()
        configItemModels.addAll(oriList)
        configItemModels.add(null)
        useControlNetList.value = configItemModels
    }

    /**
     * callbackString gets either a ready message (first argument) or a string resource id (second
     * argument), never both in one call. Nothing happens unless the position holds a non-null
     * entry with a method.
     */
    fun updateImage(
        position: Int,
        imageUri: Uri,
        onAnnotateSuccess: () -> Unit = {},
        callbackString: (String?, Int?) -> Unit = { _, _ -> }
    ) {
        getItem(position)?.method?.let { method ->
            var uploadingModel: ControlNetUseModel? = null
            // The copy marked as uploading is kept by reference so it can be found again after the
            // suspend calls below.
            updateItem(position) { old -> old?.copy(uploading = true, input = imageUri).also { uploadingModel = it } }
            viewModelScope.launch {
                var media: Media? = null
                callbackString.invoke(null, R.string.notice_uploading_image)
                val imageIdWithSize = uploadImage(getApplication(), imageUri)
                // If the upload gives no media id, annotation is skipped and media stays null. The
                // entry then only has its uploading flag cleared and its result fields set to
                // null.
                imageIdWithSize?.mediaId?.let { mediaId ->
                    try {
                        callbackString.invoke(null, R.string.generation_control_net_notice_annotating_image)
                        val response = ApiService.annotate(mediaId, method, 512)
                        media = response.data.media
                    } catch (e: HttpException) {
                        TrackerService.captureExceptionAndLog(
                            e,
                            "[ControlNetUseViewModel] updateImage error \n"
                        )
                        // A 422 response carries a JSON body whose "detail" field is shown to the
                        // user. For example, a body with detail "bad image" yields
                        // callbackString("bad image", null). Other HTTP codes fall back to the
                        // exception message.
                        if (e.code() == 422) {
                            e.response()?.errorBody()?.string()?.let { responseBody ->
                                callbackString.invoke(JSONObject(responseBody).optString("detail"), null)
                            }
                        } else {
                            callbackString.invoke(e.message, null)
                        }
                    } catch (e: Exception) {
                        TrackerService.captureExceptionAndLog(
                            e,
                            "[ControlNetUseViewModel] updateImage error \n"
                        )
                        callbackString.invoke(e.message, null)
                    }
                }
                // The entry is looked up again by identity because items may have been added or
                // removed during the upload. If it was replaced or removed, the index is -1 and
                // updateItem changes no entry.
                val currentPosition = useControlNetList.value?.indexOfFirst { it === uploadingModel } ?: -1
                updateItem(currentPosition) {
                    it?.copy(
                        uploading = false,
                        resultMediaId = media?.id,
                        resultMediaUrl = media?.find(false)
                    )
                }
                // The success callback runs only when annotation returned media.
                media?.let { onAnnotateSuccess.invoke() }
            }
        }
    }

    /**
     * Replaces the entry at position with a fresh model built from the chosen config item. Any
     * earlier image or result is dropped. A position out of range leaves the content unchanged.
     */
    fun updateModel(position: Int, newModel: ControlNetItemModel) {
        val configItemModels = mutableListOf<ControlNetUseModel?>()
        useControlNetList.value?.forEachIndexed { index, model ->
            if (index == position) {
                configItemModels.add(ControlNetUseModel.fromItemModel(newModel))
            } else {
                configItemModels.add(model)
            }
        }
        useControlNetList.value = configItemModels
    }

    /**
     * Removing the last entry leaves an empty list, which addIfNeed refills with one null slot.
     */
    fun removeItem(position: Int) {
        val configItemModels = mutableListOf<ControlNetUseModel?>()
        useControlNetList.value?.forEachIndexed { index, model ->
            if (index != position) {
                configItemModels.add(model)
            }
        }
        addIfNeed(configItemModels)
        useControlNetList.value = configItemModels
    }

    /**
     * Drops every entry equal to item, not just the first one.
     */
    fun removeItem(item: ControlNetUseModel?) {
        val item = item ?: return
        val configItemModels = mutableListOf<ControlNetUseModel?>()
        useControlNetList.value?.forEach {
            if (it != item) {
                configItemModels.add(it)
            }
        }
        addIfNeed(configItemModels)
        useControlNetList.value = configItemModels
    }

    /**
     * On a failed config query the list is left as it was. Otherwise it is replaced outright, and
     * any entry whose type matches no known method is skipped.
     */
    fun addByTask(controlNets: List<Map<String, Any>>) {
        viewModelScope.launch {
            val query = GetPublicDynamicConfigQuery("constants")
            val data = try {
                val response = GraphqlService.apolloClient.query(query).execute()
                response.getDataAssertNoErrorOrRuntimeException()
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(
                    e,
                    "[ControlNetUseViewModel] addByTask error \n"
                )
                return@launch
            }
            val configData =
                PublicDynamicConfigModel.fromMap(data.publicDynamicConfig)?.publicDynamicConfig
            val allControlNets = configData?.controlnetMethods ?: emptyList()
            val useControlNetListCreated = ArrayList<ControlNetUseModel?>()
            controlNets.forEach { controlNetMap ->
                val controlNet = ParamsControlNet.fromMap(controlNetMap)
                controlNet?.let {
                    allControlNets.find { it.method == controlNet.type }?.let { match ->
                        val mediaUrl = getMediaById(controlNet.mediaId)
                        useControlNetListCreated.add(
                            ControlNetUseModel.fromItemModel(match)
                                .copy(
                                    weight = controlNet.weight.toString().toFloatOrNull() ?: 1f,
                                    resultMediaId = mediaUrl?.id,
                                    resultMediaUrl = mediaUrl?.find(false),
                                )
                        )
                    }
                }
            }
            useControlNetList.value = useControlNetListCreated
        }
    }

    /**
     * Leaves the list empty, with no placeholder slot.
     */
    fun clearAll() {
        useControlNetList.value = emptyList()
    }

    fun toggleControlNetVisible(forceOpen: Boolean? = null) {
        if (forceOpen == null) {
            // If the flag has no value yet, it becomes false.
            _controlNetVisible.value = _controlNetVisible.value?.not() ?: false
        } else {
            _controlNetVisible.value = forceOpen
        }
    }

    private fun getItem(position: Int): ControlNetUseModel? {
        return useControlNetList.value?.getOrNull(position)
    }

    /**
     * Rebuilds the list, with transfer applied only at position; a position of -1 or out of range
     * passes every entry through unchanged.
     */
    private fun updateItem(
        position: Int,
        transfer: (ControlNetUseModel?) -> ControlNetUseModel?
    ) {
        val configItemModels = mutableListOf<ControlNetUseModel?>()
        useControlNetList.value?.forEachIndexed { index, model ->
            if (index == position) {
                configItemModels.add(transfer(model))
            } else {
                configItemModels.add(model)
            }
        }
        addIfNeed(configItemModels)
        useControlNetList.value = configItemModels
    }

    /**
     * Adds a null slot when the list is empty, so the UI always keeps one slot to fill after
     * removals or updates.
     */
    private fun addIfNeed(configItemModels: MutableList<ControlNetUseModel?>) {
        if (configItemModels.isEmpty() ||
            (configItemModels.lastOrNull() != null && configItemModels.size < 1)) {
            configItemModels.add(null)
        }
    }

}
