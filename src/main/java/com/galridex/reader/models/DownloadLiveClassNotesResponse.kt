package com.galridex.reader.models

/** Notes of a live-class video: where its file is served. */
data class DownloadLiveClassNotesResponse(val pdfUrl: String)
