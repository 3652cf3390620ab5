/*
 * Applies the choice confirmed in a sensitive-content dialog. It writes the new value both to the
 * screen's Compose state and to the persisted Store, so the toggle redraws at once and the setting
 * is also saved.
 */
package art.pixai.pixai.ui.setting

import androidx.compose.runtime.MutableState

import art.pixai.pixai.kits.Store

internal class SensitiveDialogSelected(private val nsfwContent: MutableState<Boolean>, private
    val blurNsfw: MutableState<Boolean>, private val safeSearch: MutableState<Boolean>) :
    Function1<SensitiveDialogType, Unit> {
  override operator fun invoke(type: SensitiveDialogType) {
    when (type) {
      // Each handled branch moves its setting to the less restrictive side: NSFW content on,
      // blurring off, safe search off.
      SensitiveDialogType.NSFW_CONTENT -> {
        nsfwContent.value = true
        Store.instance.updateNsfwContent(true)
      }
      SensitiveDialogType.BLUR_NSFW -> {
        blurNsfw.value = false
        Store.instance.updateBlurNsfw(false)
      }
      SensitiveDialogType.SAFE_SEARCH -> {
        safeSearch.value = false
        Store.instance.updateSafeSearch(false)
      }
      else -> {}
    }
  }
}
