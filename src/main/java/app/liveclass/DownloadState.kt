/*
 * Four singleton states of a download: idle, loading, success, failed.
 */
package app.liveclass

sealed class DownloadState {
    object Idle : DownloadState()
    object Loading : DownloadState()
    object Success : DownloadState()
    object Failed : DownloadState()
}
