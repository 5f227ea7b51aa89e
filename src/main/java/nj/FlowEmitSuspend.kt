/*
 * Suspending action that emits its stored connection state into the controller's connection flow.
 */
package nj

import hl.ConnectionState

internal class FlowEmitSuspend(
    private val owner: MeetingController, 
    private val state: ConnectionState
) {
    suspend operator fun invoke() {
        owner.connectionFlow().emit(state)
    }
}
