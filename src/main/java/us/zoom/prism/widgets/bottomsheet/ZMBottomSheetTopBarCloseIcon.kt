/*
 * Draws the close icon for a bottom sheet's top bar, using the given text as its accessibility
 * description.
 */
package us.zoom.prism.widgets.bottomsheet

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ZMBottomSheetTopBarCloseIcon(
    private val closeIconAcc: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            imageVector = q0.b_2.a(o0.b_2.a),
            contentDescription = closeIconAcc,
            modifier = Modifier.padding(4.dp).size(24.dp)
        )
    }
}
