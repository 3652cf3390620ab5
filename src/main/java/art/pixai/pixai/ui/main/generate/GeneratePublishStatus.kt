package art.pixai.pixai.ui.main.generate

/**
 * Only UploadingImage means an image upload; Loading covers all other loading.
 */
enum class GeneratePublishStatus {
  /**
   * Not in loading state.
   */
  NotLoading,

  /**
   * In loading state, not for image upload.
   */
  Loading,

  /**
   * Uploading an image.
   */
  UploadingImage,
}
