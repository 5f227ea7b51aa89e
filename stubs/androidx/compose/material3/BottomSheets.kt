/*
 * Stand-in for the Compose Material3 bottom sheets: the sheet state holds its value in state, so a
 * change recomposes; the scaffold records the sheet (drag handle, then content) and the screen
 * content as child nodes "sheet" and "content".
 */
package androidx.compose.material3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.emit
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

enum class SheetValue { Hidden, Expanded, PartiallyExpanded }

class SheetState(initialValue: SheetValue) {
    private val state = mutableStateOf(initialValue)
    val currentValue get() = state.value

    /**
     * Sets the value at once and never suspends; Compose's expand animates the sheet to Expanded
     * first.
     */
    suspend fun expand() {
        state.value = SheetValue.Expanded
    }

    /** partialExpand */
    suspend fun m() {
        state.value = SheetValue.PartiallyExpanded
    }
}

class BottomSheetScaffoldState(val bottomSheetState: SheetState)

@Composable
fun rememberBottomSheetScaffoldState() = remember { BottomSheetScaffoldState(SheetState(SheetValue.PartiallyExpanded)) }

@Composable
fun BottomSheetScaffold(
    sheetContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    scaffoldState: BottomSheetScaffoldState,
    sheetPeekHeight: Dp,
    sheetContainerColor: Color,
    containerColor: Color,
    sheetDragHandle: (@Composable () -> Unit)?,
    content: @Composable (PaddingValues) -> Unit,
) = emit(
    "BottomSheetScaffold", "modifier" to modifier, "sheetState" to scaffoldState.bottomSheetState,
    "sheetValue" to scaffoldState.bottomSheetState.currentValue, "sheetPeekHeight" to sheetPeekHeight,
    "sheetContainerColor" to sheetContainerColor, "containerColor" to containerColor,
) {
    emit("sheet") {
        sheetDragHandle?.invoke()
        Column(content = sheetContent)
    }
    emit("content") { content(PaddingValues(sheetPeekHeight)) }
}

/**
 * Records onDismissRequest but never calls it; Compose's sheet calls it after a tap outside the
 * sheet hides it.
 */
@Composable
fun ModalBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    containerColor: Color,
    dragHandle: (@Composable () -> Unit)?,
    content: @Composable ColumnScope.() -> Unit,
) = emit("ModalBottomSheet", "onDismissRequest" to onDismissRequest, "modifier" to modifier, "sheetState" to sheetState, "containerColor" to containerColor) {
    dragHandle?.invoke()
    Column(content = content)
}

object BottomSheetDefaults {
    @Composable
    fun DragHandle(color: Color) = emit("DragHandle", "color" to color)
}
