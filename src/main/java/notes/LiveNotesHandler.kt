package notes

import com.galridex.reader.home.livesessions.LiveSessionItem

/** The notes item of a live class whose file is being downloaded. */
class LiveNotesHandler(val item: LiveSessionItem.NotesPdfItem)
