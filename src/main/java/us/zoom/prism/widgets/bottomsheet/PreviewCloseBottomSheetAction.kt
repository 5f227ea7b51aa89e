/*
 * Closes a preview sheet by writing false into the shared open flag, and repeated calls change
 * nothing.
 */
package us.zoom.prism.widgets.bottomsheet

import androidx.compose.runtime.MutableState

class PreviewCloseBottomSheetAction(
    private val openBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openBottomSheet.value = false
    }
}
