/*
 * Draws a 1.dp horizontal divider on the given modifier, in the scheme's dividerLow colour
 * converted from its Long value.
 */
package us.zoom.prism.widgets.divider

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import us.zoom.proguard.ZMPrismColorScheme

@Composable
fun ZMPrismDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier = modifier, thickness = 1.dp, color = Color(ZMPrismColorScheme.current.dividerLow))
}
