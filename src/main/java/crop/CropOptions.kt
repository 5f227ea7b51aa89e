package crop

import android.net.Uri
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

/**
 * One crop request: the source image and the cropper's options, set by chainable calls and handed
 * to the image cropper as its contract options.
 */
class CropOptions {
    private var sourceUri: Uri? = null
    private val cropImageOptions = CropImageOptions()

    val contractOptions: CropImageContractOptions
        get() = CropImageContractOptions(sourceUri, cropImageOptions)

    fun setCropShape(cropShape: CropImageView.CropShape) = apply { cropImageOptions.cropShape = cropShape }

    fun setSourceUri(uri: Uri?) = apply { sourceUri = uri }

    fun setMaxZoom(maxZoom: Int) = apply { cropImageOptions.maxZoom = maxZoom }

    fun setOutputUri(uri: Uri?) = apply { cropImageOptions.customOutputUri = uri }
}
