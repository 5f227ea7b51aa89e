/*
 * Suspending wrapper that calls an optional no-argument callback and skips a null one.
 */
package nj

internal class InvokeCallbackSuspend(private val callback: Function0<Unit>?) {
    suspend operator fun invoke() {
        callback?.invoke()
    }
}
