/*
 * Stand-in for the Compose Material3 widgets the app calls. Each records a node with its
 * arguments; the selection controls also record the colours their state resolves to.
 */
package androidx.compose.material3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.rowContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.emit
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.window.DialogProperties
import t0.u1_2

/**
 * style defaults to null here, where Compose's material3 Text defaults it to
 * LocalTextStyle.current.
 */
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    style: TextStyle? = null,
) = emit(
    "Text", "text" to text, "modifier" to modifier, "color" to color, "fontSize" to fontSize,
    "fontWeight" to fontWeight, "textAlign" to textAlign, "lineHeight" to lineHeight, "style" to style,
)

@Composable
fun Button(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable RowScope.() -> Unit) =
    emit("Button", "onClick" to onClick, "modifier" to modifier, "enabled" to enabled) { rowContent(content) }

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) =
    emit("Icon", "imageVector" to imageVector, "contentDescription" to contentDescription, "modifier" to modifier, "tint" to tint)

data class IconButtonColors(val containerColor: Color, val contentColor: Color)

object IconButtonDefaults {
    // Both colours are required here; Compose's iconButtonColors is composable and gives each one
    // a default.
    fun iconButtonColors(containerColor: Color, contentColor: Color) = IconButtonColors(containerColor, contentColor)
}

@Composable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: IconButtonColors? = null,
    content: @Composable () -> Unit,
) = emit("IconButton", "onClick" to onClick, "modifier" to modifier, "enabled" to enabled, "colors" to colors, content = content)

/** Thumb, track, border and icon colours: enabled checked, enabled unchecked, then the same disabled. */
@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    thumbContent: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    colors: u1_2,
) {
    val first = (if (enabled) 0 else 8) + (if (checked) 0 else 4)
    emit(
        "Switch", "checked" to checked, "onCheckedChange" to onCheckedChange, "modifier" to modifier, "enabled" to enabled,
        "thumbColor" to colors.colors[first], "trackColor" to colors.colors[first + 1],
        "borderColor" to colors.colors[first + 2], "iconColor" to colors.colors[first + 3],
    ) { thumbContent?.invoke() }
}

data class RadioButtonColors(val selectedColor: Color, val unselectedColor: Color, val disabledSelectedColor: Color, val disabledUnselectedColor: Color)

object RadioButtonDefaults {
    /**
     * Every colour is required here; Compose's RadioButtonDefaults.colors is composable and gives
     * each one a theme default.
     */
    fun colors(selectedColor: Color, unselectedColor: Color, disabledSelectedColor: Color, disabledUnselectedColor: Color) =
        RadioButtonColors(selectedColor, unselectedColor, disabledSelectedColor, disabledUnselectedColor)
}

@Composable
fun RadioButton(selected: Boolean, onClick: (() -> Unit)?, modifier: Modifier = Modifier, enabled: Boolean = true, colors: RadioButtonColors) {
    // Makes the same choice as Compose's radio colours, but takes the colour at once with no
    // animation.
    val color = when {
        enabled && selected -> colors.selectedColor
        enabled -> colors.unselectedColor
        selected -> colors.disabledSelectedColor
        else -> colors.disabledUnselectedColor
    }
    emit("RadioButton", "selected" to selected, "onClick" to onClick, "modifier" to modifier, "enabled" to enabled, "color" to color)
}

@Composable
fun HorizontalDivider(modifier: Modifier = Modifier, thickness: Dp, color: Color) =
    emit("HorizontalDivider", "modifier" to modifier, "thickness" to thickness, "color" to color)

/** The slots given (confirmButton, dismissButton, title, text) are child nodes of those kinds. */
@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    text: (@Composable () -> Unit)? = null,
    shape: Shape,
    containerColor: Color,
    titleContentColor: Color,
    textContentColor: Color,
    properties: DialogProperties,
) = emit(
    "AlertDialog", "onDismissRequest" to onDismissRequest, "modifier" to modifier, "shape" to shape, "containerColor" to containerColor,
    "titleContentColor" to titleContentColor, "textContentColor" to textContentColor, "properties" to properties,
) {
    // A null slot adds no child node; Compose's AlertDialog also has an icon slot, which this one
    // lacks.
    listOf("confirmButton" to confirmButton, "dismissButton" to dismissButton, "title" to title, "text" to text)
        .forEach { (slot, content) -> if (content != null) emit(slot, content = content) }
}
