package meeting.listeners

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the listeners of one kind of meeting event; notify calls each on the caller's thread.
 */
open class EventSource<T> {
    private val listeners = CopyOnWriteArrayList<T>()

    fun addListener(listener: T) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: T) {
        listeners.remove(listener)
    }

    internal fun notify(event: (T) -> Unit) {
        listeners.forEach(event)
    }
}
