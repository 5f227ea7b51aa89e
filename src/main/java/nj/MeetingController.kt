/*
 * Meeting extension helpers. sfuInitOrConnect casts sfuUtils by isSfuEnabled, so a mismatched
 * type throws ClassCastException.
 */
package nj

import sfu.SfuConnector
import sfu.SfuInitializer

private suspend fun Meeting.sfuInitOrConnect() {
    if (isSfuEnabled) {
        (sfuUtils as SfuInitializer).init()
    } else {
        (sfuUtils as SfuConnector).connect(this)
    }
}
private fun Meeting.sfuInit() {
    components.sfuInitializer.init()
}
private inline fun Meeting.runCallback(callback: () -> Unit) {
    callback()
}

internal suspend fun Meeting.startMedia() = sfuInitOrConnect()
