/*
 * Wraps a checkbox call so that callers pick a named color variation instead of building colors
 * themselves, and previews every state. ZMCheckbox asks the chosen variation for its colors during
 * composition. It forwards them to v_2.b, together with the state, click handler, modifier and
 * enabled flag. PreviewCheckbox draws two rows under the Standard theme: enabled boxes in the Off,
 * On and Indeterminate values of a_2, then the same three disabled.
 */
package us.zoom.prism.widgets.checkbox

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import h2.a_2
import t0.v_2
import us.zoom.prism.theme.ZMPrismTheme
import us.zoom.prism.theme.ZMPrismThemeType
import us.zoom.proguard.ZMPrismColorScheme

/**
 * State and onClick have no defaults, so every caller must supply them, while enabled defaults to
 * true and variation to Default.
 */
@Composable
fun ZMCheckbox(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    variation: ZMCheckboxVariations = ZMCheckboxVariations.Default,
    state: a_2,
    onClick: () -> Unit,
) {
    // getColors is itself composable, so it has to be called here inside composition rather than
    // computed ahead of time.
    val colors = variation.getColors()
    v_2.b(state, onClick, modifier, enabled, colors)
}

@Composable
fun PreviewCheckbox() {
    // The whole preview sits inside the Standard theme so that the color scheme it reads has a
    // theme to draw from.
    ZMPrismTheme(ZMPrismThemeType.Standard) {
        val modifier = Modifier
            .background(ZMPrismColorScheme.colors.background)
        Column (modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Enabled checkboxes in each state
            Row (modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                ZMCheckbox(modifier = Modifier,
                    variation = ZMCheckboxVariations.Default,
                    state = a_2.Off,
                    onClick = { })
                // Fixed 10.dp horizontal gap between neighboring boxes in a row.
                Spacer(modifier = Modifier.width(10.dp))
                ZMCheckbox(modifier = Modifier,
                    variation = ZMCheckboxVariations.Default,
                    state = a_2.On,
                    onClick = { })
                Spacer(modifier = Modifier.width(10.dp))
                ZMCheckbox(modifier = Modifier,
                    variation = ZMCheckboxVariations.Default,
                    state = a_2.Indeterminate,
                    onClick = { })
            }
            // Padding on a zero-size Spacer adds 10.dp on each side, so the two rows end up 20.dp
            // apart rather than 10.
            Spacer(modifier = Modifier.padding(10.dp))
            // Disabled checkboxes in each state
            Row (modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // Same three states as above, with enabled set to false and empty click handlers.
                ZMCheckbox(modifier = Modifier,
                    enabled = false,
                    variation = ZMCheckboxVariations.Default,
                    state = a_2.Off,
                    onClick = { })
                Spacer(modifier = Modifier.width(10.dp))
                ZMCheckbox(modifier = Modifier,
                    enabled = false,
                    variation = ZMCheckboxVariations.Default,
                    state = a_2.On,
                    onClick = { })
                Spacer(modifier = Modifier.width(10.dp))
                ZMCheckbox(modifier = Modifier,
                    enabled = false,
                    variation = ZMCheckboxVariations.Default,
                    state = a_2.Indeterminate,
                    onClick = { })
            }
        }
    }
}
