/*
 * Launches CustomCropImageActivity for a crop request and turns its reply into a CropResult,
 * mapping every missing or cancelled reply to CancelledResult.
 */
package art.pixai.pixai.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImage.ActivityResult
import com.canhub.cropper.CropImage.CancelledResult
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView.CropResult

class CustomCropImageContract : ActivityResultContract<CropImageContractOptions, CropResult>() {

    override fun createIntent(
        context: Context,
        input: CropImageContractOptions,
    ): Intent =
        Intent(context, CustomCropImageActivity::class.java).apply {
            // The source URI and the options travel inside one nested bundle under
            // CROP_IMAGE_EXTRA_BUNDLE.
            putExtra(
                CropImage.CROP_IMAGE_EXTRA_BUNDLE,
                Bundle().apply {
                    putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, input.uri)
                    putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, input.cropImageOptions)
                },
            )
        }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): CropResult {
        // A null intent, a missing extra or an extra of another type all yield null here through
        // the safe call and safe cast. Example: RESULT_OK with no result extra returns
        // CancelledResult, and so does a result extra that arrives with RESULT_CANCELED.
        val result = intent?.getParcelableExtra<Parcelable>(CropImage.CROP_IMAGE_EXTRA_RESULT) as? ActivityResult
        return if (result != null && resultCode != Activity.RESULT_CANCELED) {
            result
        } else {
            CancelledResult
        }
    }
}
