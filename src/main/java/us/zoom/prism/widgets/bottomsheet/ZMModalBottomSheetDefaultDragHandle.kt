/*
 * Wraps the shared drag handle as a composable lambda object that carries its color variation.
 */
package us.zoom.prism.widgets.bottomsheet

import androidx.compose.runtime.Composable

class ZMModalBottomSheetDefaultDragHandle(
    private val variations: ZMBottomSheetVariations
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ZMBottomSheetDragHandle(variations)
    }
}
