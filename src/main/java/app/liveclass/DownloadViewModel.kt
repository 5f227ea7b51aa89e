/*
 * Fetches live-class notes metadata from the API, then hands the returned PDF URL to the system
 * DownloadManager after a two-second delay. Progress is reported through a StateFlow of
 * DownloadState. downloadLiveClassNotes is the entry point; it calls queueDownloadAfterDelay,
 * which calls startDownload. checkDownloadStatus separately reads a download's status back from
 * DownloadManager by id and maps it to a DownloadState. Each method that uses DownloadManager
 * fetches the system service again before using it.
 */
package app.liveclass

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galridex.reader.home.livesessions.LiveSessionItem
import com.galridex.reader.retrofit.ApiInterface
import com.galridex.reader.retrofit.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import network.RetrofitClient
import notes.LiveNotesHandler

class DownloadViewModel(application: Application) : AndroidViewModel(application) {
    private var downloadId: Long = -1L
    private lateinit var downloadManager: DownloadManager

    private val downloadStatusState = MutableStateFlow<DownloadState>(DownloadState.Idle)
    val downloadStatus: StateFlow<DownloadState> = downloadStatusState

    fun checkDownloadStatus(context: Context, downloadId: Long) {
        val query = DownloadManager.Query().setFilterById(downloadId)
        downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val cursor: Cursor? = downloadManager.query(query)

        cursor?.use {
            // An id with no matching row is treated as failed and is also removed from
            // DownloadManager.
            if (it.count == 0) {
                downloadStatusState.value = DownloadState.Failed
                downloadManager.remove(downloadId)
                return
            }

            it.moveToFirst()
            // Only running, successful and failed statuses get states of their own; pending,
            // paused and any other status fall back to Idle.
            val status = it.getInt(it.getColumnIndex(DownloadManager.COLUMN_STATUS))
            when (status) {
                DownloadManager.STATUS_RUNNING -> downloadStatusState.value = DownloadState.Loading
                DownloadManager.STATUS_SUCCESSFUL -> downloadStatusState.value = DownloadState.Success
                DownloadManager.STATUS_FAILED -> downloadStatusState.value = DownloadState.Failed
                else -> downloadStatusState.value = DownloadState.Idle
            }
        }
    }

    fun startDownload(context: Context, url: String, title: String, itemId: String) {
        // An empty URL returns before any request is built, so nothing is enqueued.
        if(url.isEmpty()) return
             val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri)
        request.setMimeType("application/pdf")
              request.setDescription("description")
                .setTitle(title)
        request.allowScanningByMediaScanner()
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // The file is saved in the public Downloads folder as the item id followed by "notes.pdf",
        // so id "v42" gives "v42notes.pdf".
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "${itemId}notes.pdf")

        downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // enqueue returns the id that DownloadManager uses to identify this download.
        downloadId = downloadManager.enqueue(request)
    }

    fun downloadLiveClassNotes(liveSessionId: String?, videoId: String) {
        viewModelScope.launch {
            downloadStatusState.value = DownloadState.Loading
            val apiInterface = RetrofitClient.getSecondaryRetrofit().create(ApiInterface::class.java)
            when (val result = apiInterface.downloadLiveVideoNotes(videoId, liveSessionId)) {
                is NetworkResponse.Success -> {
                    // Success here means the notes metadata arrived, not that the file is
                    // downloaded; the file download starts two seconds later.
                    downloadStatusState.value = DownloadState.Success
                    val data = result.data
                    LiveNotesHandler(LiveSessionItem.NotesPdfItem(data))
                    queueDownloadAfterDelay(getApplication(), data.pdfUrl, "notes", videoId)
                }

                is NetworkResponse.Failure -> {
                    downloadStatusState.value = DownloadState.Failed
                }
            }
        }
    }

    fun queueDownloadAfterDelay(context: Context, url: String, title: String, itemId: String) {
        // Runs on the main dispatcher inside viewModelScope, so the queued download is dropped if
        // the ViewModel is cleared within the two-second wait.
        viewModelScope.launch(Dispatchers.Main) {
            delay(2000)
            startDownload(context, url, title, itemId)
        }
    }
}
