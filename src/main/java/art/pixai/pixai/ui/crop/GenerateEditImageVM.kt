/*
 * Keeps three images for an edit flow: the origin image and the paint result as state flows, and a
 * display result as LiveData. Each starts null and is replaced whole by its own setter, with no
 * link between them.
 */
package art.pixai.pixai.ui.crop

import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class GenerateEditImageVM : ViewModel() {

    private val _originImage: MutableStateFlow<ImageBitmap?> = MutableStateFlow(null)
    val originImage = _originImage.asStateFlow()

    private val _paintResult: MutableStateFlow<ImageBitmap?> = MutableStateFlow(null)
    val paintResult = _paintResult.asStateFlow()

    private val _paintDisplayResult: MediatorLiveData<ImageBitmap?> = MediatorLiveData(null)
    val paintDisplayResult: LiveData<ImageBitmap?> = _paintDisplayResult

    fun setOriginImage(originImage: ImageBitmap?) {
        _originImage.value = originImage
    }

    fun setPaintResult(paintResult: ImageBitmap?) {
        _paintResult.value = paintResult
    }

    /**
     * Assigning value must happen on the main thread; LiveData throws if it is set from another
     * thread.
     */
    fun setPaintDisplayResult(bitmap: ImageBitmap?) {
        _paintDisplayResult.value = bitmap
    }
}
