package com.galridex.reader.models

/** A poll shown in a live class; endEpoch is when answering closes, in milliseconds. */
data class PollDetail(var endEpoch: Long)
