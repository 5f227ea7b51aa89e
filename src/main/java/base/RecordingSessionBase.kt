/*
 * Base for recording sessions: subclasses report events to registered listeners through
 * notifyListeners.
 */
package base

import meeting.listeners.RecordingListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the recording listeners; notifyListeners calls each on the caller's thread.
 */
abstract class RecordingSessionBase {
    private val listeners = CopyOnWriteArrayList<RecordingListener>()

    fun addListener(listener: RecordingListener) {
        // addIfAbsent keeps one entry per listener, so double registration notifies once.
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: RecordingListener) {
        listeners.remove(listener)
    }

    protected fun notifyListeners(block: (RecordingListener) -> Unit) {
        // Iterates a snapshot, so listeners may remove themselves mid-callback.
        listeners.forEach(block)
    }
}
