/*
 * Chooses what sits at the top of a standard bottom sheet. While showTopBar is true it shows a
 * full-screen top bar with a title, actions and a close button, and otherwise it shows the plain
 * drag handle. Reading showTopBar.value during composition makes this recompose whenever the
 * collector or the close action changes the flag.
 */
package us.zoom.prism.widgets.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ZMStandardBottomSheetContent(
    private val variations: ZMBottomSheetVariations,
    private val fullScreenTitle: String,
    private val fullScreenCloseIconAcc: String,
    private val fullScreenActions: @Composable RowScope.() -> Unit,
    private val showTopBar: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (showTopBar.value) {
            ZMBottomSheetTopBar(
                variations = variations,
                title = fullScreenTitle,
                closeIconAcc = fullScreenCloseIconAcc,
                onCloseClick = ZMStandardBottomSheetCloseAction(
                    scope,
                    scaffoldState,
                    showTopBar
                ),
                actions = fullScreenActions
            )
        } else {
            ZMBottomSheetDragHandle(
                variations = variations
            )
        }
    }
}
