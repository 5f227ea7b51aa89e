/*
 * Suspending body that the close action launches to leave a standard sheet's full-screen mode.
 */
package us.zoom.prism.widgets.bottomsheet

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ZMStandardBottomSheetHideTask(
    private val scaffoldState: BottomSheetScaffoldState,
    private val showTopBar: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is cleared before the suspending sheet call, so the top bar gives way to the
        // drag handle without waiting for that call to finish.
        showTopBar.value = false
        scaffoldState.bottomSheetState.m()
    }
}
