/*
 * Passes each message on to RecordingLogger at info level.
 */
package fk

import logging.RecordingLogger

object Logger {
    fun log(message: String) {
        RecordingLogger.info(message)
    }
}
