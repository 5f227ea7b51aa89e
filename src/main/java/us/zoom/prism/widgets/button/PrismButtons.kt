/*
 * Defines size and style enums and three buttons that share one frame. Each public button turns
 * its size into a height or a square size modifier, picks an accent colour, and tells
 * PrismButtonFrame whether to fill or outline. The frame works out the container, border and
 * content colours from the enabled flag. It then hands the content colour to the caller's lambda,
 * so text and icons follow the same tone.
 */
package us.zoom.prism.widgets.button

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.proguard.ZMPrismColorScheme
import us.zoom.proguard.ZMPrismColors

/**
 * height goes to Modifier.height and fontSize to the label; Medium gives a 40.dp button with 14.sp
 * text.
 */
enum class PrismButtonSize(val height: Dp, val fontSize: TextUnit) {
    Large(48.dp, 16.sp),
    Medium(40.dp, 14.sp),
    Small(32.dp, 12.sp),
}

/** Filled styles fill with their colour; Secondary styles are outlined; Tertiary ones are text only. */
enum class PrismButtonStyle(val destructive: Boolean, val filled: Boolean, val outlined: Boolean) {
    Primary(false, true, false),
    Secondary(false, false, true),
    Tertiary(false, false, false),
    /**
     * The Destructive entries differ only in the flag that makes PrismButton use destructiveColor
     * as the accent.
     */
    DestructivePrimary(true, true, false),
    DestructiveSecondary(true, false, true),
    DestructiveTertiary(true, false, false),
}

/**
 * Applied through Modifier.size, so the button is square: Small is 32.dp by 32.dp.
 */
enum class PrismIconButtonSize(val size: Dp) { Large(48.dp), Medium(40.dp), Small(32.dp) }

enum class PrismIconButtonStyle { Filled, Outlined }

enum class PrismIconTextButtonSize(val height: Dp, val fontSize: TextUnit) {
    Large(48.dp, 16.sp),
    Medium(40.dp, 14.sp),
    Small(32.dp, 12.sp),
}

enum class PrismIconTextButtonStyle { Filled, Outlined }

/**
 * Fixed accent for destructive styles in PrismButton, whatever scheme is current.
 */
private val destructiveColor = Color(0xFFE02828)

/**
 * The button frame: container and outline from the style, all in the disabled colours when
 * disabled. The content colour is handed to content.
 */
@Composable
private fun PrismButtonFrame(
    modifier: Modifier,
    enabled: Boolean,
    accent: Color,
    filled: Boolean,
    outlined: Boolean,
    onClick: () -> Unit,
    content: @Composable (Color) -> Unit,
) {
    val colors: ZMPrismColors = ZMPrismColorScheme.current
    // Disabled buttons use bordersDisabled for the fill, the outline and non-filled content alike;
    // a disabled Primary gets that colour as background with surface() content.
    val tone = if (enabled) accent else colors.bordersDisabled()
    // background and border are set on the modifier passed to Button, outside its own container.
    var frame = modifier.background(if (filled) tone else Color.Transparent)
    if (outlined) {
        frame = frame.border(1.dp, tone, RoundedCornerShape(8.dp))
    }
    Button(onClick = onClick, modifier = frame, enabled = enabled) {
        // Filled content uses surface() over the fill; outlined and text-only content takes tone,
        // which is the accent or the disabled colour.
        content(if (filled) colors.surface() else tone)
    }
}

@Composable
fun PrismButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: PrismButtonSize,
    style: PrismButtonStyle,
    text: String,
    onClick: () -> Unit,
) {
    val accent = if (style.destructive) destructiveColor else ZMPrismColorScheme.current.primaryBrandLevel2()
    PrismButtonFrame(modifier.height(size.height), enabled, accent, style.filled, style.outlined, onClick) {
        Text(text = text, color = it, fontSize = size.fontSize)
    }
}

@Composable
fun PrismIconButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: PrismIconButtonSize,
    style: PrismIconButtonStyle,
    icon: ImageVector,
    onClick: () -> Unit,
) {
    val filled = style == PrismIconButtonStyle.Filled
    // outlined is the negation of filled, so an icon button always has exactly one of fill or
    // border.
    PrismButtonFrame(modifier.size(size.size), enabled, ZMPrismColorScheme.current.primaryBrandLevel2(), filled, !filled, onClick) {
        Icon(imageVector = icon, contentDescription = null, tint = it)
    }
}

@Composable
fun PrismIconTextButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    style: PrismIconTextButtonStyle,
    size: PrismIconTextButtonSize,
    text: String,
    icon: ImageVector,
    onClick: () -> Unit,
) {
    val filled = style == PrismIconTextButtonStyle.Filled
    PrismButtonFrame(modifier.height(size.height), enabled, ZMPrismColorScheme.current.primaryBrandLevel2(), filled, !filled, onClick) {
        // The icon, an 8.dp gap and the label are each tinted with the colour the frame chose.
        Icon(imageVector = icon, contentDescription = null, tint = it)
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = text, color = it, fontSize = size.fontSize)
    }
}
