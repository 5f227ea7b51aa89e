/*
 * Defines a text button whose ButtonVariation chooses between a brand-coloured background with
 * surface text and a transparent background with brand text, and whose ButtonSize sets the height
 * and font size.
 */
package us.zoom.prism.widgets.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.proguard.ZMPrismColorScheme

enum class ButtonVariation { Primary, Tertiary }

enum class ButtonSize(val height: Dp, val fontSize: TextUnit) {
    Small(32.dp, 12.sp),
    Medium(40.dp, 14.sp),
    Large(48.dp, 16.sp),
}

/**
 * A text button: Primary fills with the brand colour, Tertiary is brand-coloured text only.
 */
@Composable
fun ZMPrismButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    variation: ButtonVariation,
    size: ButtonSize,
    fontWeight: FontWeight = FontWeight.Medium,
) {
    val colors = ZMPrismColorScheme.current
    val primary = variation == ButtonVariation.Primary
    // The background is applied to the modifier outside Button, after the height taken from size.
    Button(
        onClick = onClick,
        modifier = modifier.height(size.height).background(if (primary) colors.primaryBrandLevel2() else Color.Transparent)
    ) {
        // fontWeight defaults to Medium; the text is surface() on Primary and the brand colour
        // otherwise.
        Text(
            text = text,
            color = if (primary) colors.surface() else colors.primaryBrandLevel2(),
            fontSize = size.fontSize,
            fontWeight = fontWeight
        )
    }
}
