/*
 * Sets up crop options for one image: a rectangular shape, that uri as the source, zoom capped at
 * 1 and the app's fixed crop output uri. It can be called directly as a function.
 */
package com.galridex.reader.activity

import android.net.Uri
import com.canhub.cropper.CropImageView
import com.galridex.reader.utility.AppStringKeys
import crop.CropOptions

internal class CropWithDefaultOptions(
    private val uri: Uri
) : (CropOptions) -> Unit {

    fun applyCropOptions(options: CropOptions) {
        options.setCropShape(CropImageView.CropShape.RECTANGLE).setSourceUri(uri).setMaxZoom(1)
            .setOutputUri(AppStringKeys.getCropOutputUri())
    }

    override fun invoke(options: CropOptions) = applyCropOptions(options)
}
