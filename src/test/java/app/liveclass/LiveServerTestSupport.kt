package app.liveclass

import android.app.DownloadManager
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appserver.AppServer
import kotlinx.coroutines.job
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDownloadManager

/** Starts the app REST stand-in for each test and waits for the view models' main-thread work. */
abstract class LiveServerTestSupport {
    protected val app = RuntimeEnvironment.getApplication()
    protected val server: AppServer = AppServer.start()
    protected val downloads: ShadowDownloadManager
        get() = shadowOf(app.getSystemService(DownloadManager::class.java))

    @After
    fun stopServer() = server.stop()

    protected fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Waits until the coroutines the view model launched have finished. */
    protected fun waitForWork(viewModel: ViewModel) =
        waitUntil { viewModel.viewModelScope.coroutineContext.job.children.none() }

    /** Runs check on downloads that are running, successful, failed, pending, and on an unknown id. */
    protected fun statesFor(check: (Long) -> Unit, state: () -> DownloadState): List<DownloadState> {
        val manager = app.getSystemService(DownloadManager::class.java)
        val seen = listOf(DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_SUCCESSFUL,
            DownloadManager.STATUS_FAILED, DownloadManager.STATUS_PENDING).map { status ->
            val id = manager.enqueue(DownloadManager.Request(Uri.parse(server.url + "files/notes/v42.pdf")))
            shadowOf(downloads.getRequest(id)).status = status
            check(id)
            state()
        }
        check(9999)
        return seen + state()
    }

    protected val expectedStates = listOf(DownloadState.Loading, DownloadState.Success, DownloadState.Failed,
        DownloadState.Idle, DownloadState.Failed)

    /** The Uri and destination file name of the only queued download, which is a PDF. */
    protected fun queuedDownload(): Pair<String, String?> {
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(0))
        assertEquals("application/pdf", request.mimeType)
        return request.uri.toString() to request.destination.lastPathSegment
    }
}
