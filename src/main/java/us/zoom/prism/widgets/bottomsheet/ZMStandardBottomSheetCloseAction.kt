/*
 * Handles the close click of a standard sheet's full-screen top bar by launching the hide task in
 * the given scope, so invoke returns at once.
 */
package us.zoom.prism.widgets.bottomsheet

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ZMStandardBottomSheetCloseAction(
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState,
    private val showTopBar: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The launch is needed because invoke is a plain click callback, while the hide task has
        // to suspend.
        scope.launch(
            block = ZMStandardBottomSheetHideTask(
                scaffoldState = scaffoldState,
                showTopBar = showTopBar
            )
        )
    }
}
