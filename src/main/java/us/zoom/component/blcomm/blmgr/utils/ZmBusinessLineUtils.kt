package us.zoom.component.blcomm.blmgr.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import us.zoom.component.businessline.dependentapi.communication.IZmBusinessLineThreadMode

const val BLOCK_WAITING_TIMEOUT = 300L

/**
 * If using [Dispatchers.Main], and passing through a runBlock to requesting services that require the main execution flow, there will be an execution deadlock
 * Such an implementation should be used with care, and it is recommended to avoid the use of this method
 */
inline fun <T> runInThreadModeBlocked(mode: Int, crossinline block: () -> T): T? {
    // Unspecified runs inline on the caller's thread, with no timeout.
    if (mode == IZmBusinessLineThreadMode.Unspecified.ordinal) {
        return block()
    } else {
        // Every mode other than Main and Unspecified falls back to Default.
        val dispatcher = if (mode == IZmBusinessLineThreadMode.Main.ordinal) Dispatchers.Main else Dispatchers.Default

        val deferred = CoroutineScope(dispatcher).async {
            block()
        }

        // Waits at most BLOCK_WAITING_TIMEOUT ms; on timeout the work is cancelled and null is returned
        return runBlocking {
            try {
                withTimeout(BLOCK_WAITING_TIMEOUT) {
                    // Exceptions thrown by block are rethrown here to the caller, not turned into
                    // null.
                    deferred.await()
                }
            } catch (ex: TimeoutCancellationException) {
                // block has no suspension points, so cancelling only stops it if it has not
                // started yet; once running, it finishes anyway.
                deferred.cancel()
                null
            }
        }
    }
}

inline fun <T> runInThreadModeNonBlocked(mode: Int, crossinline block: () -> T) {
    if (mode == IZmBusinessLineThreadMode.Unspecified.ordinal) {
        block()
    } else {
        val dispatcher = if (mode == IZmBusinessLineThreadMode.Main.ordinal) Dispatchers.Main else Dispatchers.Default
        CoroutineScope(dispatcher).launch {
            block()
        }
    }
}
