/*
 * Optionally posts a callback to a fresh main-thread coroutine, then closes the controller's
 * session without waiting for that callback.
 */
package nj

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class ClosePermissionCallback(
    private val callback: Function0<Unit>?, 
    private val controller: MeetingController
) : Function0<Unit> {
    override operator fun invoke() {
        callback?.let {
            MainScope().launch {
                it()
            }
        }
        controller.closeSession()
    }
}
