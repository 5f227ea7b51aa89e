/*
 * Holds every argument for a modal bottom sheet and renders ZMModalBottomSheet with them when
 * invoked, so the whole call can be passed as a composable lambda. Each invocation forwards the
 * captured values unchanged.
 */
package us.zoom.prism.widgets.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class ZMModalBottomSheetUpdate(
    private val modifier: Modifier,
    private val sheetState: SheetState,
    private val customContainerColor: Color?,
    private val variations: ZMBottomSheetVariations,
    private val dragHandle: (@Composable () -> Unit)?,
    private val onDismissRequest: () -> Unit,
    private val content: @Composable ColumnScope.() -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ZMModalBottomSheet(
            modifier = modifier,
            sheetState = sheetState,
            customContainerColor = customContainerColor,
            variations = variations,
            dragHandle = dragHandle,
            onDismissRequest = onDismissRequest,
            content = content
        )
    }
}
