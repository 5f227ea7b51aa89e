/*
 * Uses the same crop setup as the default variant, but the output uri is the data of the given
 * intent, which is null when there is no intent.
 */
package com.galridex.reader.activity

import android.content.Intent
import android.net.Uri
import com.canhub.cropper.CropImageView
import crop.CropOptions

internal class CropWithIntentOptions(
    private val uri: Uri,
    private val intent: Intent?
) : (CropOptions) -> Unit {

    fun applyCropOptions(options: CropOptions) {
        options.setCropShape(CropImageView.CropShape.RECTANGLE).setSourceUri(uri).setMaxZoom(1)
            .setOutputUri(intent?.data)
    }

    override fun invoke(options: CropOptions) = applyCropOptions(options)
}
