package nj

import hl.ConnectionState

internal class FlowEmitSuspend(
    private val owner: MeetingController, 
    private val plugins: ConnectionState
) {
    /**
     * Emits the state given at construction into the owner's connectionFlow.
     */
    suspend operator fun invoke() {
        with(owner) { connectionFlow() }.emit(plugins)
    }
}
