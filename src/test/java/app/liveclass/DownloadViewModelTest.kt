/*
 * Checks that the download view model gets a video's notes address from the local test server,
 * marks Success, and queues the PDF only after a two-second delay on the main looper. It also
 * checks that an unknown video ends as Failed, that an empty URL queues nothing, and how download
 * manager statuses map to download states.
 */
package app.liveclass

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadViewModelTest : LiveServerTestSupport() {

    private val viewModel = DownloadViewModel(app)

    @Test
    fun notesArriveAndTheirFileIsQueuedTwoSecondsLater() {
        viewModel.downloadLiveClassNotes(null, "v42")
        waitUntil { viewModel.downloadStatus.value == DownloadState.Success }
        // 1900 ms is just short of the delay, so nothing may be queued yet. The next 100 ms
        // reaches two seconds, and exactly one request must then appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertEquals(0, downloads.requestCount)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(server.url + "files/notes/v42.pdf" to "v42notes.pdf", queuedDownload())
    }

    @Test
    fun unknownVideoFailsAndAnEmptyUrlQueuesNothing() {
        viewModel.downloadLiveClassNotes(null, "v404")
        waitForWork(viewModel)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(DownloadState.Failed, viewModel.downloadStatus.value)

        viewModel.startDownload(app, "", "notes", "v42")
        assertEquals(0, downloads.requestCount)
    }

    @Test
    fun downloadStatusesMapToStates() {
        assertEquals(expectedStates, statesFor({ viewModel.checkDownloadStatus(app, it) }, { viewModel.downloadStatus.value }))
    }
}
