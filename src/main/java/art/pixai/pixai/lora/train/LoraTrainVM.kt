package art.pixai.pixai.lora.train

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import art.pixai.pixai.kits.uploadImage
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.CreateTrainingTaskMutation
import io.zalvovio.graphql.model.type.CreateTrainingTaskInput
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * State of the two training steps, shared by the activity and both pages: the chosen images
 * (step 1), the LoRA's name (step 2) and the submit, which uploads the images picked on the
 * device and sends one training task with every media id.
 */
class LoraTrainVM(application: Application) : AndroidViewModel(application) {
    companion object {
        const val MIN_IMAGE_COUNT = 5
        const val MAX_IMAGE_COUNT = 50
    }

    private val _images = MutableStateFlow(listOf<SelectImage>())
    val images: StateFlow<List<SelectImage>> = _images.asStateFlow()

    private val _title = MutableStateFlow("")
    val title: StateFlow<String> = _title.asStateFlow()

    private val _tabPosition = MutableStateFlow(0)

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /** The trained LoRA whose images were loaded into this data set, if any. */
    var importTaskId: String? = null

    /** The first step may go on once enough images are chosen. */
    val nextButtonEnable: StateFlow<Boolean> = _images.map { it.size >= MIN_IMAGE_COUNT }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * On the first step the button only moves on (and explains when images are missing), so it
     * stays enabled; on the second it submits and needs images and a name.
     */
    val submitButtonEnable: StateFlow<Boolean> =
        combine(_tabPosition, _images, _title) { tab, images, title ->
            tab == 0 || (images.size >= MIN_IMAGE_COUNT && title.isNotBlank())
        }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    fun setTabPosition(position: Int) {
        _tabPosition.value = position
    }

    /** Adds the image unless it is already chosen or the data set is full. */
    fun selectImage(image: SelectImage) {
        val list = _images.value
        if (list.size >= MAX_IMAGE_COUNT || list.any { it.key == image.key }) return
        _images.value = list + image
    }

    fun removeImage(image: SelectImage) {
        _images.value = _images.value.filterNot { it.key == image.key }
    }

    fun replaceImages(images: List<SelectImage>) {
        _images.value = images.distinctBy { it.key }.take(MAX_IMAGE_COUNT)
    }

    fun updateTitle(title: String) {
        _title.value = title
    }

    /**
     * Reports the outcome through callback: null once the training task is created, the error
     * otherwise. loading is true while the images upload and the task is sent.
     */
    fun trainLora(callback: (Throwable?) -> Unit) {
        if (_loading.value) return
        viewModelScope.launch {
            _loading.value = true
            try {
                val mediaIds = _images.value.map { image ->
                    when (image) {
                        is SelectImage.TaskImage -> image.mediaId
                        is SelectImage.LocalImage ->
                            uploadImage(getApplication<Application>(), image.uri)?.mediaId
                                ?: throw RuntimeException("Upload image failed")
                    }
                }
                GraphqlService.apolloClient.mutation(
                    CreateTrainingTaskMutation(
                        CreateTrainingTaskInput(
                            title = Optional.present(_title.value.trim()),
                            mediaIds = Optional.present(mediaIds),
                            parameters = Optional.presentIfNotNull(
                                importTaskId?.let { mapOf("importTaskId" to it) }
                            ),
                        )
                    )
                ).execute().getDataAssertNoErrorOrRuntimeException().createTrainingTask
                _loading.value = false
                callback(null)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _loading.value = false
                callback(e)
            }
        }
    }
}
