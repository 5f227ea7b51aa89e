package channelutil

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Ties the socket feed to the screen that shows it: connect names the activity, feedObserver is
 * told each time fresh data reaches a screen, reset forgets both.
 */
object ChannelSocketHelper {
    private var activity: WeakReference<Activity>? = null

    var feedObserver: () -> Unit = {}

    val connectedActivity: Activity? get() = activity?.get()

    fun connect(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    fun reset() {
        activity = null
        feedObserver = {}
    }
}
