/*
 * Turns each sheet value emitted by a flow into top-bar visibility by writing to a shared flag.
 */
package us.zoom.prism.widgets.bottomsheet

import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class SheetStateCollector(
    private val showTopBar: MutableState<Boolean>
) : FlowCollector<SheetValue> {
    override suspend fun emit(value: SheetValue) {
        onSheetValueChanged(value)
    }

    private suspend fun onSheetValueChanged(value: SheetValue) {
        // Only Expanded shows the top bar, and both PartiallyExpanded and Hidden set the flag to
        // false.
        showTopBar.value = value == SheetValue.Expanded
    }
}
