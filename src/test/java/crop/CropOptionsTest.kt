/*
 * Tests the two CropOptions callbacks, CropWithDefaultOptions and CropWithIntentOptions. Each is
 * applied to a fresh CropOptions, and the contract options that result are checked. Both give the
 * source uri, a rectangle shape and a max zoom of 1. They differ only in the output uri: the
 * default writes to cropped_image.jpg in the app cache, the intent variant writes to the intent's
 * data, and with no intent there is no output uri.
 */
package crop

import android.content.Intent
import android.net.Uri
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView
import com.galridex.reader.activity.CropWithDefaultOptions
import com.galridex.reader.activity.CropWithIntentOptions
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CropOptionsTest {
    private val source = Uri.parse("content://media/external/images/media/7")

    /**
     * also(apply) runs the callback on a new CropOptions, then contractOptions is read from it.
     */
    private fun crop(apply: (CropOptions) -> Unit) = CropOptions().also(apply).contractOptions

    private fun assertRectangleOfSourceWithoutZoom(options: CropImageContractOptions) {
        assertEquals(source, options.uri)
        assertEquals(CropImageView.CropShape.RECTANGLE, options.cropImageOptions.cropShape)
        assertEquals(1, options.cropImageOptions.maxZoom)
    }

    @Test
    fun defaultOptionsWriteToTheAppWideFile() {
        val options = crop(CropWithDefaultOptions(source))
        assertRectangleOfSourceWithoutZoom(options)
        val cache = RuntimeEnvironment.getApplication().cacheDir
        assertEquals(Uri.fromFile(File(cache, "cropped_image.jpg")), options.cropImageOptions.customOutputUri)
    }

    @Test
    fun intentOptionsWriteToTheIntentData() {
        val output = Uri.parse("file:///sdcard/avatar.jpg")
        val options = crop(CropWithIntentOptions(source, Intent().setData(output)))
        assertRectangleOfSourceWithoutZoom(options)
        assertEquals(output, options.cropImageOptions.customOutputUri)
        // With a null intent, customOutputUri stays null.
        assertNull(crop(CropWithIntentOptions(source, null)).cropImageOptions.customOutputUri)
    }
}
