/*
 * Holds reference state for the generation screens in LiveData fields and one StateFlow. Each
 * field is exposed read-only and changes only through its setter, and observers react to each
 * assignment.
 */
package art.pixai.pixai.ui.main.generate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import art.pixai.pixai.kits.ImageIdUrlWithSize
import art.pixai.pixai.model.generate.LoraConfigItemModel
import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class GenerateRefVM : ViewModel() {
  private val _prompts = MutableLiveData("")
  val prompts: LiveData<String> = _prompts

  private val _taskParams = MutableLiveData<GenerateModel?>(null)
  val taskParams: LiveData<GenerateModel?> = _taskParams

  private val _media = MutableLiveData<ImageIdUrlWithSize?>(null)
  val media: LiveData<ImageIdUrlWithSize?> = _media

  /**
   * As a StateFlow, action keeps only its latest value and does not re-emit when set to an equal
   * one, whereas the LiveData fields notify on every assignment.
   */
  private val _action = MutableStateFlow<GenerateAction?>(null)
  val action: StateFlow<GenerateAction?> = _action.asStateFlow()

  /**
   * The LiveData setters assign value directly, so they must be called on the main thread.
   */
  fun setPrompts(prompts: String) {
    _prompts.value = prompts
  }

  fun setTaskParams(taskParams: GenerateModel?) {
    _taskParams.value = taskParams
  }

  fun setMedia(media: ImageIdUrlWithSize?) {
    _media.value = media
  }

  fun setAction(action: GenerateAction?) {
    _action.value = action
  }

  /**
   * Triggers to use a lora
   */
  private val _useLora = MutableLiveData<LoraConfigItemModel?>()
  /**
   * Starts with no value, so observers receive nothing until setUseLora is first called;
   * useModelId behaves the same way.
   */
  val useLora: LiveData<LoraConfigItemModel?>
    get() = _useLora

  fun setUseLora(useLora: LoraConfigItemModel?) {
    _useLora.value = useLora
  }

  /**
   * Triggers to use a model
   */
  private val _useModelId = MutableLiveData<String?>()
  val useModelId: LiveData<String?>
    get() = _useModelId

  fun setUseModelId(modelId: String?) {
    _useModelId.value = modelId
  }

  private val _refCombine = MutableLiveData<TaskCombineMediaId?>()
  val refCombine: LiveData<TaskCombineMediaId?> = _refCombine

  /**
   * The parameter is non-null, so once a combine is set it cannot be cleared back to null here.
   */
  fun setRefCombine(refCombine: TaskCombineMediaId) {
    _refCombine.value = refCombine
  }
}
