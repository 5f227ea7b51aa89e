/*
 * List item types of a live session; NotesPdfItem wraps downloadable notes.
 */
package com.galridex.reader.home.livesessions

import com.galridex.reader.models.DownloadLiveClassNotesResponse

sealed class LiveSessionItem {
    data class NotesPdfItem(val notes: DownloadLiveClassNotesResponse) : LiveSessionItem()
}
