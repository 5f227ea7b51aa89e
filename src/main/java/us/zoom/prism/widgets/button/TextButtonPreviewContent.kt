/*
 * Builds a parameterless Compose lambda that draws a fixed gallery of PrismButton variants, so a
 * preview host can call it with no arguments. A Column painted with the scheme's background color
 * stacks four three-button Rows and then one last button. Spacers of 10 dp separate rows
 * vertically and buttons horizontally. Every button gets the same label and a no-op click handler,
 * so size, style and the enabled flag are the only inputs that change what is drawn. No state is
 * held or shared, so every recomposition produces the same tree.
 */
package us.zoom.prism.widgets.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import us.zoom.proguard.PrismColorScheme

/**
 * Preview content: text buttons in every style and size, a disabled row and a full-width button.
 */
internal val textButtonPreviewContent: @Composable () -> Unit = { ->
    Column(
        modifier = Modifier.background(PrismColorScheme.colors.background)
    ) {
        // Size is fixed at Large here and only the regular styles vary, so the three buttons
        // differ by style alone.
        Row {
            PrismButton(
                modifier = Modifier,
                size = PrismButtonSize.Large,
                style = PrismButtonStyle.Primary,
                text = "Label",
                onClick = {}
            )
            Spacer(Modifier.width(10.dp))
            PrismButton(
                modifier = Modifier,
                size = PrismButtonSize.Large,
                style = PrismButtonStyle.Secondary,
                text = "Label",
                onClick = {}
            )
            Spacer(Modifier.width(10.dp))
            PrismButton(
                modifier = Modifier,
                size = PrismButtonSize.Large,
                style = PrismButtonStyle.Tertiary,
                text = "Label",
                onClick = {}
            )
        }
        Spacer(Modifier.height(10.dp))
        // This row mirrors the first with the destructive counterpart of each style, still at
        // Large, so the two rows can be compared column by column.
        Row {
            PrismButton(
                modifier = Modifier,
                size = PrismButtonSize.Large,
                style = PrismButtonStyle.DestructivePrimary,
                text = "Label",
                onClick = {}
            )
            Spacer(Modifier.width(10.dp))
            PrismButton(
                modifier = Modifier,
                size = PrismButtonSize.Large,
                style = PrismButtonStyle.DestructiveSecondary,
                text = "Label",
                onClick = {}
            )
            Spacer(Modifier.width(10.dp))
            PrismButton(
                modifier = Modifier,
                size = PrismButtonSize.Large,
                style = PrismButtonStyle.DestructiveTertiary,
                text = "Label",
                onClick = {}
            )
        }
        Spacer(Modifier.height(10.dp))
        // This row swaps the axes of the first two: style is fixed at Primary and size steps down
        // Large, Medium, Small from left to right.
        Row {
            PrismButton(
                modifier = Modifier,
                size = PrismButtonSize.Large,
                style = PrismButtonStyle.Primary,
                text = "Label",
                onClick = {}
            )
            Spacer(Modifier.width(10.dp))
            PrismButton(
                modifier = Modifier,
                size = PrismButtonSize.Medium,
                style = PrismButtonStyle.Primary,
                text = "Label",
                onClick = {}
            )
            Spacer(Modifier.width(10.dp))
            PrismButton(
                modifier = Modifier,
                size = PrismButtonSize.Small,
                style = PrismButtonStyle.Primary,
                text = "Label",
                onClick = {}
            )
        }
        Spacer(Modifier.height(10.dp))
        Row {
            // The arguments match the row above except that enabled is false, so each disabled
            // size sits directly under its enabled twin.
            PrismButton(
                modifier = Modifier,
                enabled = false,
                size = PrismButtonSize.Large,
                style = PrismButtonStyle.Primary,
                text = "Label",
                onClick = {}
            )
            Spacer(Modifier.width(10.dp))
            PrismButton(
                modifier = Modifier,
                enabled = false,
                size = PrismButtonSize.Medium,
                style = PrismButtonStyle.Primary,
                text = "Label",
                onClick = {}
            )
            Spacer(Modifier.width(10.dp))
            PrismButton(
                modifier = Modifier,
                enabled = false,
                size = PrismButtonSize.Small,
                style = PrismButtonStyle.Primary,
                text = "Label",
                onClick = {}
            )
        }
        // Without this gap the full-width button would touch the bottom of the disabled row.
        Spacer(modifier = Modifier.height(10.dp))

        // This button sits outside any Row, so fillMaxWidth takes the whole maximum width offered
        // to the Column. It can therefore widen the Column and its background beyond the natural
        // width of the rows above.
        PrismButton(
            modifier = Modifier.fillMaxWidth(),
            size = PrismButtonSize.Large,
            style = PrismButtonStyle.Primary,
            text = "Label",
            onClick = {}
        )
    }
}
