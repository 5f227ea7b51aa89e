/*
 * Callable singleton that logs a fixed message saying audio/video permissions are unavailable.
 */
package nj

import fk.Logger

internal object NoAvPermissionsLogger: () -> Unit {
    override fun invoke() {
            Logger.log("we do not have access to audio/video permissions")
    }
}
