/*
 * Keeps top-bar visibility in step with the sheet's value for as long as its coroutine runs.
 * snapshotFlow re-runs the block from sheetValueSnapshot whenever the snapshot state it reads
 * changes and emits only distinct results.
 */
package us.zoom.prism.widgets.bottomsheet

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.snapshotFlow

class ZMStandardBottomSheetStateCollector(
    private val scaffoldState: BottomSheetScaffoldState,
    private val showTopBar: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This collect suspends until the launching scope is cancelled, so nothing placed after it
        // would run.
        snapshotFlow(
            sheetValueSnapshot(scaffoldState)
        ).collect(
            collector = SheetStateCollector(showTopBar)
        )

    }
}
