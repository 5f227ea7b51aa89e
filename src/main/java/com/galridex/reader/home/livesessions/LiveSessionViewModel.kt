/*
 * Drives a live-session screen and a notes download. handleViewEvent lets the base class see each
 * event, then turns a session request into Loading, then Loaded or Error updates posted to
 * observers. downloadLiveNotes fetches a PDF link over Retrofit and, two seconds later, hands it
 * to the system DownloadManager. checkDownloadStatus maps the download's progress into the private
 * uiState flow.
 */
package com.galridex.reader.home.livesessions

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.galridex.reader.retrofit.ApiInterface
import com.galridex.reader.retrofit.NetworkFailure
import com.galridex.reader.retrofit.NetworkResponse
import app.liveclass.DownloadState
import events.StateUpdate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import network.RetrofitClient
import notes.LiveNotesHandler

class LiveSessionViewModel(application: Application) : BaseViewModel(application) {

    private val tag = "LiveSessionsViewModel"
    private var downloadManager: DownloadManager? = null
    /**
     * Holds the id returned by the last enqueue, and starts at -1 before any download has been
     * queued.
     */
    private var downloadId: Long = -1
    /**
     * Starts at Idle and is written only by checkDownloadStatus.
     */
    private val uiState = MutableStateFlow<DownloadState>(DownloadState.Idle)


    /**
     * Loading is posted before the coroutine starts, so observers see it even when the fetch fails
     * at once. The result then arrives as Loaded with the session model, or as Error wrapping the
     * failed response.
     */
    private fun requestSession(event: LiveSessionEvent.RequestSession) {
        post(StateUpdate(LiveSessionState.Loading))
        viewModelScope.launch {
            when (val response = RecordingState.fetchSession(event)) {
                is NetworkResponse.Success -> {
                    post(StateUpdate(LiveSessionState.Loaded(response.data)))
                }
                is NetworkResponse.Failure -> {
                    post(StateUpdate(LiveSessionState.Error(NetworkFailure(response))))
                }
            }
        }
    }

     fun downloadLiveNotes(
        isWebinar: String,
        videoId: String
    ) {


        // Each call builds a fresh Retrofit client. On success the returned pdfUrl is queued under
        // the title "notes", with videoId naming the file.
        viewModelScope.launch {
            val apiInterface = RetrofitClient.retrofit().create(ApiInterface::class.java)
            val response =
                apiInterface.downloadLiveVideoNotes(videoId, isWebinar)


            when (response) {
                is NetworkResponse.Success -> {
                    LiveNotesHandler(
                        LiveSessionItem.NotesPdfItem(
                            response.data
                        )
                    )
                    downloadAfterDelay(
                        getApplication(),
                        response.data.pdfUrl,
                        "notes",
                        videoId
                    )

                }
                is NetworkResponse.Failure -> {


                }
            }


        }
    }

    fun handleViewEvent(viewEvent: LiveSessionEvent) {
        // The base class handles every event first; only RequestSession gets extra handling here.
        super.handle(viewEvent)
        when (viewEvent) {
            is LiveSessionEvent.RequestSession -> requestSession(viewEvent)
        }
    }


    fun enqueueDownload(
        context: Context,
        url: String,
        title: String,
        itemId: String
    ) {
        // An empty URL returns before the service is looked up, so downloadManager and downloadId
        // keep their earlier values.
        if (url.isEmpty()) return
        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri).apply {
            setMimeType("application/pdf")
            setDescription("description")
            setTitle(title)
            allowScanningByMediaScanner()
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // The file lands in the public Downloads folder as itemId followed by notes.pdf, so
            // itemId "42" gives 42notes.pdf.
            setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "${itemId}notes.pdf"
            )
        }
        downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadId = downloadManager?.enqueue(request) ?: -1

    }


     /**
      * Enqueues on the main dispatcher after a 2000 ms wait. Because it runs in viewModelScope,
      * clearing the ViewModel during the wait cancels the enqueue.
      */
     fun downloadAfterDelay(context : Context, url : String, title : String, itemId: String){

        viewModelScope.launch(Dispatchers.Main) {
            delay(2000)
            enqueueDownload(context, url, title, itemId)
        }

    }



    /**
     * The downloadId parameter shadows the field of the same name, so the status read is for
     * whichever id the caller passes. A null cursor leaves uiState unchanged.
     */
    fun checkDownloadStatus(context: Context, downloadId: Long): Unit {

        val query = DownloadManager.Query().apply { setFilterById(downloadId) }
        downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val cursor: Cursor? = downloadManager?.query(query)

        cursor?.use {
            // No row means the system holds no record of this id, so the state becomes Failed and
            // the id is removed from DownloadManager.
            if (it.count == 0) {
                uiState.value = DownloadState.Failed
                downloadManager?.remove(downloadId)
                return
            }
            it.moveToFirst()
            val status = it.getInt(it.getColumnIndex(DownloadManager.COLUMN_STATUS))
            // Only the first row is read. Statuses other than successful, failed or running, such
            // as pending or paused, reset the state to Idle.
            when (status) {
                DownloadManager.STATUS_SUCCESSFUL -> {
                    uiState.value = DownloadState.Success
                }
                DownloadManager.STATUS_FAILED -> {
                    uiState.value = DownloadState.Failed
                }
                DownloadManager.STATUS_RUNNING -> {
                    uiState.value = DownloadState.Loading
                }
                else -> {
                    uiState.value = DownloadState.Idle
                }
            }

        }


    }

}
