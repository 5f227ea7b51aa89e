/*
 * Holds the state of a live class screen: the lifecycle of an in-class poll, the answers the user
 * has picked, a download of class notes through the Android DownloadManager, and reports of watch
 * time. A poll moves through these calls: receivePoll stores the poll, setPollStats supplies the
 * correct answers, addAnswer and removeAnswer build the selection, evaluatePollResult turns it
 * into a PollStatus, and resetPoll clears everything for the next poll. For notes, fetchVideoNotes
 * asks the API for a PDF address, downloadNotesDelayed enqueues it two seconds later, and
 * checkDownloadStatus reads the queued download back into downloadStatus. Network work runs in
 * viewModelScope, so it stops when the ViewModel is cleared.
 */
package app.liveclass

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galridex.reader.home.livesessions.LiveSessionItem
import com.galridex.reader.models.DownloadLiveClassNotesResponse
import com.galridex.reader.models.LeaderBoardDetail
import com.galridex.reader.models.PollAnswerStats
import com.galridex.reader.models.PollDetail
import com.galridex.reader.retrofit.ApiInterface
import com.galridex.reader.retrofit.NetworkResponse
import com.galridex.reader.utility.PollStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import network.RetrofitClient
import notes.LiveNotesHandler
import wg.MutableBooleanLiveData

class LiveClassViewModel2(application: Application) : AndroidViewModel(application) {

    /**
     * Stays -1 until startNotesDownload enqueues a request; checkDownloadStatus takes its id as a
     * parameter instead of reading this field.
     */
    private var downloadId: Long = -1
    private var downloadManager: DownloadManager? = null
    /**
     * Starts as Idle; written by fetchVideoNotes and checkDownloadStatus and read as a StateFlow.
     */
    private val _downloadStatus = MutableStateFlow<DownloadState>(DownloadState.Idle)
    val downloadStatus: StateFlow<DownloadState> = _downloadStatus.asStateFlow()

    private val _sessionActive = MutableLiveData(false)
    val sessionActive: LiveData<Boolean> = _sessionActive
    private val _pollDetail = MutableLiveData<PollDetail?>()
    val pollDetail: LiveData<PollDetail?> = _pollDetail
    private val _pollStats = MutableLiveData<PollAnswerStats?>()
    val pollStats: LiveData<PollAnswerStats?> = _pollStats
    private val _leaderBoard = MutableLiveData<LeaderBoardDetail>()
    val leaderBoard: LiveData<LeaderBoardDetail> = _leaderBoard
    private val _pollResult = MutableLiveData<Any?>()
    private val _notesState = MutableLiveData<Any?>()
    val notesState: LiveData<Any?> = _notesState
    private val _pollStarted = MutableLiveData(false)
    val pollStarted: LiveData<Boolean> = _pollStarted
    private val _pollTimeUpdated = MutableLiveData(false)
    val pollTimeUpdated: LiveData<Boolean> = _pollTimeUpdated
    /**
     * Holds the Int value of a PollStatus; set by receivePoll, evaluatePollResult and resetPoll.
     */
    private val _pollStatus = MutableLiveData(PollStatus.NO_POLL.value)
    val pollStatus: LiveData<Int> = _pollStatus
    private val _pollEnded = MutableLiveData(false)
    val pollEnded: LiveData<Boolean> = _pollEnded
    /**
     * Set true by activatePoll and false by resetPoll; exposed as pollActive.
     */
    private val _activatePoll = MutableBooleanLiveData()
    val pollActive: LiveData<Boolean> = _activatePoll
    private val _serverTime = MutableLiveData(0L)
    /**
     * The getter below returns this same list typed as read-only, so callers see later adds,
     * removes and clears.
     */
    private val _selectedAnswers: MutableList<String> = mutableListOf()
    val selectedAnswers: List<String>
        get() = _selectedAnswers

    /**
     * Counts as correct only when both lists have the same size and every correct answer is
     * selected, so order does not matter: selected [B, A] against correct [A, B] is true, while
     * [A, B, C] against [A, B] is false on size. Needs setPollStats to have run first, because
     * pollStats is asserted non-null.
     */
    private fun areAllAnswersCorrect(): Boolean {
        val correct = pollStats.value!!.correctAnswers
        return if (_selectedAnswers.size == correct.size) {
            _selectedAnswers.containsAll(correct)
        } else {
            false
        }
    }

    /**
     * Does nothing for an empty url. Otherwise it saves to the public Downloads folder as itemId
     * followed by "notes.pdf", so itemId "v42" gives "v42notes.pdf". It shows a notification on
     * completion and allows Wi-Fi or mobile networks.
     */
    fun startNotesDownload(context: Context, url: String, title: String, itemId: String) {
        if (url.isEmpty()) return

        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri)
        request.setMimeType("application/pdf")
        request.setDescription("description").setTitle(title)
        request.allowScanningByMediaScanner()
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, itemId + "notes.pdf")
        // The manager is looked up again on each call, and downloadId changes only when the lookup
        // gives a manager.
        downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        if (downloadManager != null) {
            downloadId = downloadManager!!.enqueue(request)
        }
    }

    fun fetchVideoNotes(
        courseId: String? = null,
        videoId: String
    ) {
        viewModelScope.launch {
            _downloadStatus.value = DownloadState.Loading

            val api = RetrofitClient.retrofit().create(ApiInterface::class.java)
            when (val response = api.downloadLiveVideoNotes(videoId, courseId)) {
                is NetworkResponse.Success -> {
                    // The response data is read as DownloadLiveClassNotesResponse, and its pdfUrl
                    // becomes the download address.
                    val notesPdfItem =
                        LiveSessionItem.NotesPdfItem(response.data)
                    LiveNotesHandler(notesPdfItem)
                    // This only schedules the download, which is enqueued two seconds later, so
                    // the Success set below means the notes address arrived and not that the file
                    // exists.
                    downloadNotesDelayed(
                        getApplication(),
                        response.data.pdfUrl,
                        "notes",
                        videoId
                    )

                    _downloadStatus.value = DownloadState.Success

                }

                is NetworkResponse.Failure -> {
                    _downloadStatus.value = DownloadState.Failed
                }
            }
        }
    }

    /**
     * On success the response data, asserted non-null, goes into notesState; on failure
     * sessionActive becomes true.
     */
    fun fetchClassDetail(courseId: String, itemId: String) {

        viewModelScope.launch {
            val api = RetrofitClient.retrofit().create(ApiInterface::class.java)
            when (val response = api.fetchLiveClassDetail(courseId, itemId)) {
                is NetworkResponse.Success -> {
                    _notesState.value = response.data!!
                }

                is NetworkResponse.Failure -> {
                    _sessionActive.value = true
                }
            }
        }
    }

    fun activatePoll() {
        _activatePoll.value = true
    }

    fun startPoll() {
        _pollStarted.value = true
    }

    fun removeAnswer(answer: String) {
        if (_selectedAnswers.contains(answer)) {
            _selectedAnswers.remove(answer)
        }
    }

    /**
     * Returns every poll field to its starting value and empties the selection, so one poll's
     * answers and end time do not carry into the next.
     */
    fun resetPoll() {
        _activatePoll.value = false
        _pollStarted.value = false
        _pollDetail.value = null
        _pollStats.value = null
        _pollStatus.value = PollStatus.NO_POLL.value
        _pollEnded.value = false
        _pollTimeUpdated.value = false
        _selectedAnswers.clear()
    }

    fun addAnswer(answer: String) {
        _selectedAnswers.add(answer)
    }

    fun setLeaderBoard(leaderBoardDetails: LeaderBoardDetail) {
        _leaderBoard.value = leaderBoardDetails
    }

    fun setPollStats(pollAnswerStats: PollAnswerStats) {
        _pollStats.value = pollAnswerStats
    }

    /**
     * Storing the poll and marking POLL_RECEIVED together lets observers of pollStatus read
     * pollDetail already set.
     */
    fun receivePoll(poll: PollDetail) {
        _pollDetail.value = poll
        _pollStatus.value = PollStatus.POLL_RECEIVED.value
    }

    fun setServerTime(serverTime: Long) {
        _serverTime.value = serverTime
    }

    fun endPoll() {
        _pollEnded.value = true
    }

    /**
     * Waits 2000 ms on the IO dispatcher and then enqueues. If the ViewModel is cleared during the
     * wait, the coroutine is cancelled and nothing is enqueued.
     */
    fun downloadNotesDelayed(context: Context, url: String, title: String, itemId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            delay(2000)
            startNotesDownload(context, url, title, itemId)
        }
    }

    /**
     * Changes endEpoch on the existing PollDetail object without assigning pollDetail again, so
     * pollDetail observers are not notified; pollTimeUpdated going true is the signal. It is a
     * no-op when no poll is held.
     */
    fun updatePollEndEpoch(endEpoch: Long) {
        if (pollDetail.value != null) {
            pollDetail.value!!.endEpoch = endEpoch
            _pollTimeUpdated.value = true
        }
    }

    /**
     * Sends itemId, the time as text and apiVersion "2"; both outcomes are ignored.
     */
    fun updateWatchTime(courseId: String, itemId: String, time: Int) {
        viewModelScope.launch {
            val api = RetrofitClient.retrofit().create(ApiInterface::class.java)

            val queries = HashMap<String, String>()
            queries["itemId"] = itemId
            queries["time"] = time.toString()
            queries["apiVersion"] = "2"

            when (val response = api.updateTime(courseId, queries)) {
                is NetworkResponse.Success -> {

                }

                is NetworkResponse.Failure -> {

                }
            }
        }
    }


    /**
     * A cursor with no rows means the id is unknown to DownloadManager, so the state becomes
     * Failed and the id is removed. Pending, paused and other statuses map to Idle.
     */
    fun checkDownloadStatus(context: Context, downloadId: Long) {
        val query = DownloadManager.Query()
        query.setFilterById(downloadId)
        downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val cursor: Cursor? = downloadManager?.query(query)
        cursor?.use {
            if (it.count == 0) {
                _downloadStatus.value = DownloadState.Failed
                downloadManager?.remove(downloadId)
                return
            }
            it.moveToFirst()
            val status = it.getInt(it.getColumnIndex(DownloadManager.COLUMN_STATUS))
            _downloadStatus.value = when (status) {
                DownloadManager.STATUS_SUCCESSFUL -> DownloadState.Success
                DownloadManager.STATUS_FAILED -> DownloadState.Failed
                DownloadManager.STATUS_RUNNING -> DownloadState.Loading
                else -> DownloadState.Idle
            }
        }
    }

    /**
     * Time is checked first, so with endEpoch 1000 and a clock of 1000 the result is TIME_UP even
     * for correct answers. endEpoch is compared with System.currentTimeMillis, so it is treated as
     * milliseconds. Nothing changes when no poll is held.
     */
    fun evaluatePollResult() {
        if (pollDetail.value != null) {
            if (System.currentTimeMillis() >= pollDetail.value!!.endEpoch) {
                _pollStatus.value = PollStatus.TIME_UP.value
            } else if (areAllAnswersCorrect()) {
                _pollStatus.value = PollStatus.CORRECT.value
            } else {
                _pollStatus.value = PollStatus.INCORRECT.value
            }
        }
    }
}
