/*
 * Draws a Material3 Switch at a fixed size and styles it with this library's variation colors.
 * When showIcon is set, the thumb shows an icon that changes with the checked state. PreviewSwitch
 * renders the shared preview content inside ZMPrismTheme's default style.
 */
package us.zoom.prism.widgets.switches

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import o0.c_2

import r0.a_2
import r0.b_2

import us.zoom.prism.theme.ZMPrismTheme
import us.zoom.prism.theme.ZMPrismThemeStyle

/**
 * A null onCheckedChange leaves Material3's Switch display-only, so it ignores taps.
 */
@Composable
fun ZMSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    showIcon: Boolean = false,
    enabled: Boolean = true,
    variations: ZMSwitchVariations = ZMSwitchVariations.Default,
    // Accepted but not applied; the switch is always laid out at 52 x 32 dp.
    customSize: DpSize? = null,
) {
    // requiredSize keeps 52 x 32 dp even when the parent's constraints are tighter or looser.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = Modifier.requiredSize(
            DpSize(
                width = 52.dp,
                height = 32.dp,
            )
        ),
        thumbContent = if (showIcon) {
            {
                // The checked state picks between a_2 and b_2, each applied to c_2.a. The empty
                // contentDescription gives screen readers no label for the icon.
                Icon(
                    if (checked) a_2.a(c_2.a) else b_2.a(c_2.a),
                    contentDescription = ""
                )
            }
        } else {
            // With null thumbContent, Switch draws only its plain thumb.
            null
        },
        enabled = enabled,
        colors = variations.colors
    )
}

@Composable
fun PreviewSwitch() {
    ZMPrismTheme(
        ZMPrismThemeStyle.Default,
        ZMPrismSwitchPreviewContent
    )
}
