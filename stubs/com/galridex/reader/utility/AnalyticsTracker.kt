/*
 * Stand-in for the analytics service: it only records the events in memory.
 */
package com.galridex.reader.utility

object AnalyticsTracker {
    val events = mutableListOf<String>()

    fun trackMembershipPrompt(source: String) {
        events += "membership_prompt:$source"
    }

    fun setCurrentContext(context: String) {
        events += "context:$context"
    }
}
