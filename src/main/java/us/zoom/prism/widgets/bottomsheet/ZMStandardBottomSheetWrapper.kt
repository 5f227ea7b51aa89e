/*
 * Captures every argument for a standard bottom sheet and renders ZMStandardBottomSheet with them
 * when invoked. This gives a composable lambda that can be stored or passed wherever a slot is
 * expected.
 */
package us.zoom.prism.widgets.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class ZMStandardBottomSheetWrapper(
    private val modifier: Modifier,
    private val scaffoldState: BottomSheetScaffoldState,
    private val sheetContent: @Composable ColumnScope.() -> Unit,
    private val variations: ZMBottomSheetVariations,
    private val sheetPeekHeight: Float,
    private val customSheetContainerColor: Color?,
    private val customContainerColor: Color?,
    private val fullScreenTitle: String,
    private val fullScreenCloseIconAcc: String,
    private val fullScreenActions: @Composable RowScope.() -> Unit,
    private val content: @Composable ColumnScope.() -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every invocation uses the values fixed at construction, so changing any argument
        // requires building a new wrapper.
        ZMStandardBottomSheet(
            modifier = modifier,
            scaffoldState = scaffoldState,
            sheetContent = sheetContent,
            variations = variations,
            sheetPeekHeight = sheetPeekHeight,
            customSheetContainerColor = customSheetContainerColor,
            customContainerColor = customContainerColor,
            fullScreenTitle = fullScreenTitle,
            fullScreenCloseIconAcc = fullScreenCloseIconAcc,
            fullScreenActions = fullScreenActions,
            content = content
        )
    }
}
