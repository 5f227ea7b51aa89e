package logging

import android.util.Log

/**
 * The meeting SDK's logger. Lines go to logcat under one tag, prefixed with the SDK name and
 * version once setSdkInfo has been called. meeting.logging.RecordingLogger is this same object.
 */
object RecordingLogger {
    private const val TAG = "DyteLogger"

    var sdkName: String? = null
        private set
    var sdkVersion: String? = null
        private set

    fun setSdkInfo(name: String, version: String) {
        sdkName = name
        sdkVersion = version
    }

    fun debug(message: String) {
        Log.d(TAG, line(message))
    }

    fun info(message: String) {
        Log.i(TAG, line(message))
    }

    fun error(tag: String, error: Throwable) {
        Log.e(TAG, line("$tag ${error.message}"), error)
    }

    fun logError(message: String, error: Throwable?) {
        Log.e(TAG, line(message), error)
    }

    private fun line(message: String) =
        if (sdkName == null) message else "[$sdkName $sdkVersion] $message"
}
