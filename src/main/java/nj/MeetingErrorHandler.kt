/*
 * Forwards each error to an optional callback on a new main-thread coroutine, and returns before
 * that callback runs.
 */
package nj

import gj.MeetingError
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class MeetingErrorHandler(
    private val callback: Function1<MeetingError, Unit>?
) {
    fun onError(error: MeetingError) {
        callback?.let {
            MainScope().launch {
                it(error)
            }
        }
    }
}
