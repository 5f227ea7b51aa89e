/*
 * Stand-in for the app's analytics service: it sends nothing and records each call in events,
 * in order, for a run or a test to read.
 */
package g8

import android.net.Uri

object Analytics {
    val events = mutableListOf<String>()

    fun track(uri: Uri, size: Long) {
        events += "attachment $uri $size"
    }

    fun endSession(name: String) {
        events += "end $name"
    }
}
