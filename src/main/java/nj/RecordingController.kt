/*
 * Drives one recording through IDLE, STARTING, RECORDING, STOPPING and PAUSED, using the API
 * client to start and stop it and reporting every state change to listeners. start and stop refuse
 * callers without record permission, and stop only goes ahead from RECORDING. Subclasses pass
 * recording events in through the protected on* hooks, which are the only way into PAUSED and,
 * apart from a failed stop, into RECORDING. Subclasses also implement releaseResources, which
 * close calls.
 */
package nj

import api.ApiClient
import base.RecordingSessionBase
import kotlinx.coroutines.CoroutineScope
import logging.RecordingLogger
import models.RecordingId
import meeting.client.RecordingError
import meeting.client.RecordingErrorCode
import meeting.client.RecordingResult

abstract class RecordingController internal constructor(
    private val apiClient: ApiClient,
    private val recordPermission: Boolean,
    protected val scope: CoroutineScope,
) : RecordingSessionBase() {
  /**
   * Changed only through setState, so every transition reaches listeners.
   */
  private var _state: RecordingState = RecordingState.IDLE

  open val state: RecordingState
    get() = _state

  /**
   * Set by a successful start and cleared when the recording ends. stop fetches the active
   * recording when this field is not set.
   */
  private var recordingId: RecordingId? = null

  open suspend fun start(): RecordingResult {
    RecordingLogger.debug("DyteRecording::start::")
    if (!recordPermission) {
      RecordingLogger.info("DyteRecording::start::not_permitted")
      return RecordingResult.RecordingFailure(
          RecordingError(code = RecordingErrorCode.Record_Permission_Not_Given))
    }
    try {
      // A successful start leaves the state at STARTING. RECORDING comes only when a subclass
      // calls onRecordingPeerJoined.
      setState(newState = RecordingState.STARTING)
      recordingId = apiClient.startRecording()
      return RecordingResult.RecordingSuccess(Unit)
    } catch (error: Exception) {
      RecordingLogger.error(tag = "RecordingController::start", error = error)
      // Going back to IDLE after a failure lets start be tried again.
      setState(newState = RecordingState.IDLE)
      notifyListeners { it.onError(error) }
      return RecordingResult.RecordingFailure(
          RecordingError(
              code = RecordingErrorCode.Recording_Start_Exception,
              message = error.message ?: "Unknown exception occurs",
          ))
    }
  }

  open suspend fun stop(): RecordingResult {
    RecordingLogger.debug("DyteRecording::stop::")
    if (!recordPermission) {
      RecordingLogger.info("DyteRecording::stop::not_permitted")
      return RecordingResult.RecordingFailure(
          RecordingError(code = RecordingErrorCode.Record_Permission_Not_Given))
    }
    // no stopping required if it's not being recorded
    if (_state != RecordingState.RECORDING) {
      return RecordingResult.RecordingFailure(
          RecordingError(code = RecordingErrorCode.No_Active_Recording_Found))
    }
    return try {
      // A recording that ended is not stopped again; the one now active is fetched instead.
      if (recordingId == null) {
        recordingId = apiClient.fetchActiveRecording()
      }
      // check the state again after fetching the recording
      if (_state != RecordingState.RECORDING) {
        return RecordingResult.RecordingFailure(
            RecordingError(code = RecordingErrorCode.No_Active_Recording_Found))
      }
      setState(newState = RecordingState.STOPPING)
      apiClient.stopRecording(recordingId = recordingId!!)
      recordingId = null
      setState(newState = RecordingState.IDLE)
      RecordingResult.RecordingSuccess(Unit)
    } catch (error: Exception) {
      RecordingLogger.error(tag = "DyteRecording::stop", error = error)
      // Any failure, including one from the fetch, restores RECORDING, because stop only gets here
      // from RECORDING.
      setState(newState = RecordingState.RECORDING)
      notifyListeners { it.onError(error) }
      RecordingResult.RecordingFailure(
          RecordingError(
              code = RecordingErrorCode.Recording_Stop_Exception,
              message = error.message ?: "Unknown exception occurs",
          ))
    }
  }

  /**
   * Listeners are notified even when newState equals the current state.
   */
  private fun setState(newState: RecordingState) {
    _state = newState
    notifyListeners { it.onStateChanged(state = _state) }
  }

  abstract fun releaseResources()

  fun close() {
    // This only releases resources. It neither stops a recording nor changes the state.
    releaseResources()
  }

  protected fun onRecordingPaused() {
    RecordingLogger.info("DyteRecording::onRecordingPaused::")
    setState(newState = RecordingState.PAUSED)
    // Pausing sends the same onRecordingStopped callback as onRecordingPeerLeft, so listeners can
    // only tell them apart through onStateChanged.
    notifyListeners { it.onRecordingStopped() }
  }

  protected fun onRecordingPeerJoined() {
    RecordingLogger.info("DyteRecording::onRecordingPeerJoined::")
    setState(newState = RecordingState.RECORDING)
    notifyListeners { it.onPeerJoined() }
  }

  protected fun onRecordingPeerLeft() {
    RecordingLogger.info("DyteRecording::onRecordingPeerLeft::")
    recordingId = null
    setState(newState = RecordingState.IDLE)
    notifyListeners { it.onRecordingStopped() }
  }
}
