/*
 * Builds a parameterless Compose lambda that lays out PrismIconButton variants in a four-row grid
 * on the scheme's background color. The rows come in pairs for each style: Filled enabled, Filled
 * disabled, then Outlined enabled, Outlined disabled. Within every row the size steps Large,
 * Medium, Small from left to right, so each column always holds one size. All twelve buttons share
 * the same icon expression and a no-op click handler, leaving size, style and the enabled flag as
 * the only inputs that vary. No state is kept, and no spacer follows the last row.
 */
package us.zoom.prism.widgets.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import us.zoom.proguard.PrismColorScheme

/**
 * Preview content: icon buttons in both styles and every size, each row followed by its disabled form.
 */
internal val iconButtonPreviewContent: @Composable () -> Unit = { ->
    Column(
        modifier = Modifier.background(PrismColorScheme.colors.background)
    ) {
        // Rows center their children vertically because the three sizes differ in height. With the
        // default top alignment, the smaller buttons would hang from the top edge instead of
        // lining up on a shared center line.
        Row(verticalAlignment = Alignment.CenterVertically) {
            PrismIconButton(
                modifier = Modifier,
                size = PrismIconButtonSize.Large,
                style = PrismIconButtonStyle.Filled,
                icon = q0.i_2.a(o0.b_2.a),
                onClick = {}
            )
            // Gaps of 10 dp go only between buttons, so each row is two gaps wider than its three
            // buttons.
            Spacer(Modifier.width(10.dp))
            PrismIconButton(
                modifier = Modifier,
                size = PrismIconButtonSize.Medium,
                style = PrismIconButtonStyle.Filled,
                icon = q0.i_2.a(o0.b_2.a),
                onClick = {}
            )
            Spacer(Modifier.width(10.dp))
            PrismIconButton(
                modifier = Modifier,
                size = PrismIconButtonSize.Small,
                style = PrismIconButtonStyle.Filled,
                icon = q0.i_2.a(o0.b_2.a),
                onClick = {}
            )
        }
        // This vertical gap uses the same 10 dp as the horizontal gaps, so spacing is uniform in
        // both directions.
        Spacer(modifier = Modifier.height(10.dp))
        // This is the disabled copy of the row above, identical except for enabled = false, so
        // each disabled button lines up under its enabled twin.
        Row(verticalAlignment = Alignment.CenterVertically) {
            PrismIconButton(
                modifier = Modifier,
                enabled = false,
                size = PrismIconButtonSize.Large,
                style = PrismIconButtonStyle.Filled,
                icon = q0.i_2.a(o0.b_2.a),
                onClick = {}
            )
            Spacer(Modifier.width(10.dp))
            PrismIconButton(
                modifier = Modifier,
                enabled = false,
                size = PrismIconButtonSize.Medium,
                style = PrismIconButtonStyle.Filled,
                icon = q0.i_2.a(o0.b_2.a),
                onClick = {}
            )
            Spacer(Modifier.width(10.dp))
            PrismIconButton(
                modifier = Modifier,
                enabled = false,
                size = PrismIconButtonSize.Small,
                style = PrismIconButtonStyle.Filled,
                icon = q0.i_2.a(o0.b_2.a),
                onClick = {}
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        // The Outlined rows repeat the Filled pair's layout and size order exactly. To compare the
        // two styles, compare row one with row three and row two with row four.
        Row(verticalAlignment = Alignment.CenterVertically) {
            PrismIconButton(
                modifier = Modifier,
                size = PrismIconButtonSize.Large,
                style = PrismIconButtonStyle.Outlined,
                icon = q0.i_2.a(o0.b_2.a),
                onClick = {}
            )
            Spacer(Modifier.width(10.dp))
            PrismIconButton(
                modifier = Modifier,
                size = PrismIconButtonSize.Medium,
                style = PrismIconButtonStyle.Outlined,
                icon = q0.i_2.a(o0.b_2.a),
                onClick = {}
            )
            Spacer(Modifier.width(10.dp))
            PrismIconButton(
                modifier = Modifier,
                size = PrismIconButtonSize.Small,
                style = PrismIconButtonStyle.Outlined,
                icon = q0.i_2.a(o0.b_2.a),
                onClick = {}
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        // This is the last row, and nothing follows it, so the Column's bottom edge sits directly
        // against these buttons.
        Row(verticalAlignment = Alignment.CenterVertically) {
            PrismIconButton(
                modifier = Modifier,
                enabled = false,
                size = PrismIconButtonSize.Large,
                style = PrismIconButtonStyle.Outlined,
                icon = q0.i_2.a(o0.b_2.a),
                onClick = {}
            )
            Spacer(Modifier.width(10.dp))
            PrismIconButton(
                modifier = Modifier,
                enabled = false,
                size = PrismIconButtonSize.Medium,
                style = PrismIconButtonStyle.Outlined,
                icon = q0.i_2.a(o0.b_2.a),
                onClick = {}
            )
            Spacer(Modifier.width(10.dp))
            PrismIconButton(
                modifier = Modifier,
                enabled = false,
                size = PrismIconButtonSize.Small,
                style = PrismIconButtonStyle.Outlined,
                icon = q0.i_2.a(o0.b_2.a),
                onClick = {}
            )
        }
    }
}
