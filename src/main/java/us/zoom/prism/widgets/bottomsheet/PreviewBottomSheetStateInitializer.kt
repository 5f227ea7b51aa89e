/*
 * Creates a fresh Compose state holding false, so each preview sheet starts closed.
 */
package us.zoom.prism.widgets.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object PreviewBottomSheetStateInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
