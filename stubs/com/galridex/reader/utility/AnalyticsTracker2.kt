/*
 * Stand-in for the second analytics service's session: the distinct id is made once and kept in
 * memory, and answered on the main thread.
 */
package com.galridex.reader.utility

import android.os.Handler
import android.os.Looper
import java.util.UUID

object AnalyticsTracker2 {
    interface AnalyticsSessionListener {
        fun onReady(distinctId: String)
        fun onError(exception: Exception)
    }

    private val distinctId by lazy { UUID.randomUUID().toString() }

    fun fetchDistinctId(listener: AnalyticsSessionListener) {
        Handler(Looper.getMainLooper()).post { listener.onReady(distinctId) }
    }
}
