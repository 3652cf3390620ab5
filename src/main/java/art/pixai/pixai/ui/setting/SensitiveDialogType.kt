/*
 * Names the sensitive-content dialog kinds, plus an UNKNOWN value.
 */
package art.pixai.pixai.ui.setting

enum class SensitiveDialogType {
  NSFW_CONTENT, BLUR_NSFW,
  SAFE_SEARCH,
  UNKNOWN
}
