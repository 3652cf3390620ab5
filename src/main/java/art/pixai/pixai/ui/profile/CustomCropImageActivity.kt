/*
 * Empty subclass of the cropper's activity, launched by CustomCropImageContract.
 */
package art.pixai.pixai.ui.profile

import com.canhub.cropper.CropImageActivity

class CustomCropImageActivity : CropImageActivity()
