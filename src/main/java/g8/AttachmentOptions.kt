package g8

import android.content.Intent
import android.provider.MediaStore
import androidx.fragment.app.Fragment

/**
 * The pickers behind the attachment chooser's options, launched through the system for a result
 * in the given fragment: the first is the camera or gallery, the third the documents.
 */
object AttachmentOptions {
    const val REQUEST_CAMERA_OR_GALLERY = 101
    const val REQUEST_DOCUMENT = 103

    fun firstOption() = REQUEST_CAMERA_OR_GALLERY

    fun thirdOption() = REQUEST_DOCUMENT

    fun select(fragment: Fragment, option: Int) {
        val intent = if (option == REQUEST_CAMERA_OR_GALLERY) {
            val gallery = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
            Intent.createChooser(gallery, null)
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(Intent(MediaStore.ACTION_IMAGE_CAPTURE)))
        } else {
            Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
        }
        fragment.startActivityForResult(intent, option)
    }
}
