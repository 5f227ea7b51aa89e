/*
 * Wraps the Material3 RadioButton so that its colors come from a ZMRadioButtonVariations value
 * instead of from each caller. The component holds no state of its own: the caller owns `selected`
 * and must change it inside `onClick`, or the button will not appear to toggle. The preview draws
 * all four combinations of enabled and selected, using the Light stylesheet.
 */
package us.zoom.prism.widgets.radiobutton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import us.zoom.prism.theme.ZMPrismStylesheet
import us.zoom.prism.theme.ZMPrismTheme

import us.zoom.proguard.ZMPrismColorScheme

/**
 * Composable radio button
 *
 * @param modifier The modifier to be applied to the layout.
 * @param enabled Controls the enabled state of the RadioButton. When false, this component will not respond to user input, and it will appear visually disabled and disabled to accessibility services.
 * @param variation the color variation of this radio button.
 * @param selected whether this radiobutton is selected or not.
 * @param onClick called when this radio button is clicked.
 */
@Composable
fun ZMRadioButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    variation: ZMRadioButtonVariations = ZMRadioButtonVariations.Default,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Every argument is passed through unchanged. The colors are resolved during composition by
    // the variation's composable `getColors`, so they follow the color scheme that is current at
    // that point.
    RadioButton(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = variation.getColors()
    )
}

/**
 * The preview is for design-time rendering only, and nothing in the shown code calls it.
 */
@Preview(showBackground = true)
@Composable
fun PreviewRadioButton() {
    // The preview is wrapped in ZMPrismTheme with the Light stylesheet, so the colors shown are
    // those of that stylesheet.
    ZMPrismTheme(
        stylesheet = ZMPrismStylesheet.Light
    ) {
        Column(
            modifier = Modifier
                .background(ZMPrismColorScheme.get().surface()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A single size is used both for the horizontal gap between buttons and for the
            // vertical gap between the two rows.
            val spacerSize = 10.dp
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The onClick lambdas are empty and `selected` is a constant, so clicking a button
                // in the preview never changes its state.
                ZMRadioButton(
                    modifier = Modifier,
                    enabled = true,
                    variation = ZMRadioButtonVariations.Default,
                    selected = true
                ) {

                }
                Spacer(modifier = Modifier.width(spacerSize))
                ZMRadioButton(
                    modifier = Modifier,
                    enabled = true,
                    variation = ZMRadioButtonVariations.Default,
                    selected = false
                ) {

                }
            }

            Spacer(modifier = Modifier.height(spacerSize))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The second row repeats the first with `enabled = false`, which shows the
                // variation's disabled selected and disabled unselected colors.
                ZMRadioButton(
                    modifier = Modifier,
                    enabled = false,
                    variation = ZMRadioButtonVariations.Default,
                    selected = true
                ) {

                }
                Spacer(modifier = Modifier.width(spacerSize))
                ZMRadioButton(
                    modifier = Modifier,
                    enabled = false,
                    variation = ZMRadioButtonVariations.Default,
                    selected = false
                ) {

                }
            }
        }
    }
}

@Composable
fun ZMPrismRadioButton(selected: Boolean, onClick: () -> Unit) {
    ZMRadioButton(selected = selected, onClick = onClick)
}
