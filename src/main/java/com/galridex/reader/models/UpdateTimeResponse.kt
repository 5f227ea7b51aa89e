package com.galridex.reader.models

/** The server's totals after a watch-time report, in seconds. */
data class UpdateTimeResponse(val currentWatchTime: Double?, val timeRemaining: Long?)
