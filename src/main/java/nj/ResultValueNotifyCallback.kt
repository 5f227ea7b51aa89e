package nj

internal class ResultValueNotifyCallback(
    private val callback: ((Any?) -> Unit)?,
    private val outcome: Result<Any?>
) {
    /**
     * When callback is null, outcome.getOrNull() is never evaluated and nothing happens.
     */
    suspend operator fun invoke() {
        callback?.invoke(outcome.getOrNull())
    }
}
