/*
 * Turns a file path into a file Uri; a null path is treated as empty.
 */
package g8

import android.net.Uri
import java.io.File

object FileHelper {
    fun toUri(path: String?): Uri = Uri.fromFile(File(path.orEmpty()))
}
