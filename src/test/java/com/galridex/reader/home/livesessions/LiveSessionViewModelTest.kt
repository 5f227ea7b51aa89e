/*
 * Tests LiveSessionViewModel against the server and download manager from LiveServerTestSupport.
 * An observer registered in init records every state the view model emits, so a test can assert
 * the whole sequence, including Loading. A failed session request ends in an Error state that
 * wraps the server's ErrorResponse. Download statuses are checked through the private uiState
 * flow.
 */
package com.galridex.reader.home.livesessions

import android.os.Looper
import app.liveclass.DownloadState
import app.liveclass.LiveServerTestSupport
import com.galridex.reader.models.LiveSessionModel
import com.galridex.reader.retrofit.ErrorResponse
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveSessionViewModelTest : LiveServerTestSupport() {

    private val viewModel = LiveSessionViewModel(app)
    private val states = mutableListOf<Any>()

    init {
        // observeForever needs no lifecycle owner, so it records states from the moment the view
        // model is constructed.
        viewModel.stateUpdates.observeForever { states += it.state }
    }

    @Test
    fun requestedSessionLoadsOrFails() {
        viewModel.handleViewEvent(LiveSessionEvent.RequestSession("s1"))
        waitForWork(viewModel)
        // A known id emits Loading and then Loaded with the model from the server.
        assertEquals(listOf(LiveSessionState.Loading, LiveSessionState.Loaded(
            LiveSessionModel("s1", "Vectors (live)", "LIVE", 1798000000000))), states)

        viewModel.handleViewEvent(LiveSessionEvent.RequestSession("s9"))
        waitForWork(viewModel)
        // The second request appends to the same list, so its Loading and Error land at indices 2
        // and 3.
        assertEquals(LiveSessionState.Loading, states[2])
        // The error travels two levels deep, under failure.failure, down to the ErrorResponse
        // holding the server's message.
        assertEquals(ErrorResponse("No live session s9"), (states[3] as LiveSessionState.Error).failure.failure.error)
    }

    @Test
    fun liveNotesAreQueuedAndUnknownOrEmptyOnesAreNot() {
        viewModel.downloadLiveNotes("false", "v404")
        waitForWork(viewModel)
        viewModel.enqueueDownload(app, "", "notes", "v42")
        // Neither the unknown id v404 nor the empty URL given to enqueueDownload adds a download
        // request.
        assertEquals(0, downloads.requestCount)

        viewModel.downloadLiveNotes("false", "v42")
        // Each poll moves the main looper's clock on by 200 ms, so delayed work posted there gets
        // to run.
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            downloads.requestCount == 1
        }
        // The queued file name joins the id, "notes" and ".pdf", so v42 becomes v42notes.pdf, and
        // it is fetched from the server's files/notes path.
        assertEquals(server.url + "files/notes/v42.pdf" to "v42notes.pdf", queuedDownload())
    }

    @Test
    fun downloadStatusesMapToStates() {
        // uiState is private, so reflection reads the flow that checkDownloadStatus updates.
        val uiState = LiveSessionViewModel::class.java.getDeclaredField("uiState").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val state = uiState.get(viewModel) as MutableStateFlow<DownloadState>
        // Runs checkDownloadStatus for each status from the support class and compares the uiState
        // values it produces with expectedStates.
        assertEquals(expectedStates, statesFor({ viewModel.checkDownloadStatus(app, it) }, { state.value }))
    }
}
