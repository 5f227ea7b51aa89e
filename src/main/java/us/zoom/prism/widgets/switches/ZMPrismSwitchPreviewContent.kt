/*
 * Lays out eight switches in a column on the theme background. The switches sit in four rows of
 * two, each row pairing an unchecked switch with a checked one. The rows cover enabled without
 * icon, disabled without icon, enabled with icon and disabled with icon. Every checked value is a
 * literal and every callback is empty, so the grid stays static.
 */
package us.zoom.prism.widgets.switches

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import us.zoom.proguard.ZMPrismColorScheme

/**
 * This is stored as a composable lambda value so PreviewSwitch can pass it straight to
 * ZMPrismTheme as content.
 */
internal val ZMPrismSwitchPreviewContent: @Composable (
) -> Unit = {
    Column(
        modifier = Modifier.background(ZMPrismColorScheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // First row: enabled switches with no thumb icon.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A non-null empty callback keeps the switch interactive. Because checked is fixed, a
            // tap leaves the state unchanged.
            ZMSwitch(
                checked = false,
                onCheckedChange = {

                },
                showIcon = false,
                enabled = true,
            )
            // Puts a 30 dp horizontal gap between the unchecked and checked switch in each row.
            Spacer(modifier = Modifier.width(30.dp))
            ZMSwitch(
                checked = true,
                onCheckedChange = {

                },
                showIcon = false,
                enabled = true,
            )
        }

        // Puts 30 dp of vertical space between rows.
        Spacer(modifier = Modifier.height(30.dp))

        // Second row: the same pair with enabled false, showing the disabled colors from the
        // default variation.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ZMSwitch(
                checked = false,
                onCheckedChange = {

                },
                showIcon = false,
                enabled = false,
            )
            Spacer(modifier = Modifier.width(30.dp))
            ZMSwitch(
                checked = true,
                onCheckedChange = {

                },
                showIcon = false,
                enabled = false,
            )
        }

        Spacer(modifier = Modifier.height(30.dp))

        // Third row: enabled switches whose thumbs show the icon chosen by checked state.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ZMSwitch(
                checked = false,
                onCheckedChange = {

                },
                showIcon = true,
                enabled = true,
            )
            Spacer(modifier = Modifier.width(30.dp))
            ZMSwitch(
                checked = true,
                onCheckedChange = {

                },
                showIcon = true,
                enabled = true,
            )
        }

        Spacer(modifier = Modifier.height(30.dp))

        // Fourth row: disabled switches with thumb icons, covering the last combination of
        // showIcon and enabled.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ZMSwitch(
                checked = false,
                onCheckedChange = {

                },
                showIcon = true,
                enabled = false,
            )
            Spacer(modifier = Modifier.width(30.dp))
            // The checked, disabled, icon-bearing switch ends the grid.
            ZMSwitch(
                checked = true,
                onCheckedChange = {

                },
                showIcon = true,
                enabled = false,
            )
        }
    }
}
