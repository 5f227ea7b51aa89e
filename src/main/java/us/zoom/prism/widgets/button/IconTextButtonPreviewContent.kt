/*
 * Builds a parameterless Compose lambda that shows PrismIconTextButton variants on the scheme's
 * background color in two rows, one per style. Each row steps the size Large, Medium, Small and
 * then adds a fourth button that is disabled and Small. The disabled look is therefore shown only
 * at the Small size for each style. Every button carries the same label, the same icon expression
 * and a no-op click handler, and no state is kept between recompositions.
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
 * Preview content: icon-and-text buttons in both styles and every size, each row ending with a disabled button.
 */
internal val iconTextButtonPreviewContent: @Composable () -> Unit = { ->
    Column(
        modifier = Modifier.background(PrismColorScheme.colors.background)
    ) {
        // Vertical centering puts buttons of different heights on one axis, so the Large, Medium
        // and Small variants line up through their middles.
        Row(verticalAlignment = Alignment.CenterVertically) {
            PrismIconTextButton(
                modifier = Modifier,
                style = PrismIconTextButtonStyle.Filled,
                size = PrismIconTextButtonSize.Large,
                text = "Label",
                icon = q0.d_2.a(o0.b_2.a),
                onClick = {}
            )
            Spacer(Modifier.width(10.dp))
            PrismIconTextButton(
                modifier = Modifier,
                style = PrismIconTextButtonStyle.Filled,
                size = PrismIconTextButtonSize.Medium,
                text = "Label",
                icon = q0.d_2.a(o0.b_2.a),
                onClick = {}
            )
            Spacer(Modifier.width(10.dp))
            PrismIconTextButton(
                modifier = Modifier,
                style = PrismIconTextButtonStyle.Filled,
                size = PrismIconTextButtonSize.Small,
                text = "Label",
                icon = q0.d_2.a(o0.b_2.a),
                onClick = {}
            )
            // This last gap separates the enabled Small button from its disabled copy, keeping the
            // 10 dp rhythm of the row.
            Spacer(Modifier.width(10.dp))
            // Every argument matches the button before it except enabled = false, so the two
            // adjacent Small buttons show the enabled and disabled looks side by side.
            PrismIconTextButton(
                modifier = Modifier,
                enabled = false,
                style = PrismIconTextButtonStyle.Filled,
                size = PrismIconTextButtonSize.Small,
                text = "Label",
                icon = q0.d_2.a(o0.b_2.a),
                onClick = {}
            )
        }
        // A single 10 dp gap separates the two style rows, the same as the horizontal spacing.
        Spacer(modifier = Modifier.height(10.dp))
        // The Outlined row repeats the Filled row's order, so the columns match size for size and
        // the disabled button again ends the row.
        Row(verticalAlignment = Alignment.CenterVertically) {
            PrismIconTextButton(
                modifier = Modifier,
                style = PrismIconTextButtonStyle.Outlined,
                size = PrismIconTextButtonSize.Large,
                text = "Label",
                icon = q0.d_2.a(o0.b_2.a),
                onClick = {}
            )
            Spacer(Modifier.width(10.dp))
            PrismIconTextButton(
                modifier = Modifier,
                style = PrismIconTextButtonStyle.Outlined,
                size = PrismIconTextButtonSize.Medium,
                text = "Label",
                icon = q0.d_2.a(o0.b_2.a),
                onClick = {}
            )
            Spacer(Modifier.width(10.dp))
            PrismIconTextButton(
                modifier = Modifier,
                style = PrismIconTextButtonStyle.Outlined,
                size = PrismIconTextButtonSize.Small,
                text = "Label",
                icon = q0.d_2.a(o0.b_2.a),
                onClick = {}
            )
            Spacer(Modifier.width(10.dp))
            // This is the Outlined counterpart of the disabled Filled button above, at the same
            // Small size.
            PrismIconTextButton(
                modifier = Modifier,
                enabled = false,
                style = PrismIconTextButtonStyle.Outlined,
                size = PrismIconTextButtonSize.Small,
                text = "Label",
                icon = q0.d_2.a(o0.b_2.a),
                onClick = {}
            )
        }
    }
}
