/*
 * Flips the shared open flag on each call, so two calls leave the sheet as it was.
 */
package us.zoom.prism.widgets.bottomsheet

import androidx.compose.runtime.MutableState

class PreviewToggleBottomSheetAction(
    private val openBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openBottomSheet.value = !openBottomSheet.value
    }
}
