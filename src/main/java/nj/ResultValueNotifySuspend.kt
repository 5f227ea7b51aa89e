package nj

import bo.v_2

internal class ResultValueNotifySuspend(
    private val callback: ((Any?) -> Unit)?,
    private val outcome: v_2
) {
    /**
     * When callback is null, outcome.f() is never evaluated and nothing happens.
     */
    suspend operator fun invoke() {
        callback?.invoke(outcome.f())
    }
}
