/*
 * Callable singleton that logs a fixed message saying both permissions are granted.
 */
package nj

import fk.Logger

internal object BothPermissionsLogger: () -> Unit {
    override fun invoke() {
        Logger.log("both audio and video platform permissions are granted")
    }
}
