/*
 * Stand-in for Compose Material3 members the code calls under minified names: t_2/u_2 are
 * CheckboxColors/CheckboxDefaults.colors, v_2.b is TriStateCheckbox, u1_2/v1_2 are
 * SwitchColors/SwitchDefaults.colors; d2_2, m0_2, n0_2 and r_2 are Text, IconButton, Icon and
 * Button in compiled form (defaulted arguments, flagged in the $default mask, take their defaults).
 */
package t0

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.emit
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import h2.a_2

data class t_2(
    val checkedColor: Color,
    val uncheckedColor: Color,
    val checkmarkColor: Color,
    val disabledCheckedColor: Color,
    val disabledUncheckedColor: Color,
    val disabledIndeterminateColor: Color,
)

object u_2 {
    fun b(checked: Color, unchecked: Color, checkmark: Color, disabledChecked: Color, disabledUnchecked: Color, disabledIndeterminate: Color) =
        t_2(checked, unchecked, checkmark, disabledChecked, disabledUnchecked, disabledIndeterminate)
}

object v_2 {
    /** Records the box colour that the state resolves to. */
    @Composable
    fun b(state: a_2, onClick: (() -> Unit)?, modifier: Modifier, enabled: Boolean, colors: t_2) {
        val boxColor = when {
            enabled -> if (state == a_2.Off) colors.uncheckedColor else colors.checkedColor
            state == a_2.On -> colors.disabledCheckedColor
            state == a_2.Off -> colors.disabledUncheckedColor
            else -> colors.disabledIndeterminateColor
        }
        emit(
            "TriStateCheckbox", "state" to state, "onClick" to onClick, "modifier" to modifier, "enabled" to enabled,
            "boxColor" to boxColor, "checkmarkColor" to colors.checkmarkColor,
        )
    }
}

/** Thumb, track, border and icon colours: enabled checked, enabled unchecked, then the same disabled. */
data class u1_2(val colors: List<Color>)

object v1_2 {
    fun b(
        a: Color, b: Color, c: Color, d: Color, e: Color, f: Color, g: Color, h: Color,
        i: Color, j: Color, k: Color, l: Color, m: Color, n: Color, o: Color, p: Color,
    ) = u1_2(listOf(a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p))
}

private fun Int.bit(index: Int) = this and (1 shl index) != 0

/** Only the arguments recorded by Text are read. */
object d2_2 {
    @JvmStatic fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: FontWeight?,
        fontFamily: Any?, letterSpacing: Long, textDecoration: Any?, textAlign: TextAlign?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = Text(
        text,
        modifier = if (default.bit(1)) Modifier else modifier!!,
        color = if (default.bit(2)) Color.Unspecified else Color(color),
        fontWeight = if (default.bit(5)) null else fontWeight,
        textAlign = if (default.bit(9)) null else textAlign,
        style = if (default.bit(16)) null else style,
    )
}

object m0_2 {
    /**
     * interactionSource is dropped even when passed, unlike Material3's IconButton, which uses it.
     */
    @JvmStatic fun b(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?, interactionSource: Any?,
        content: (Composer, Int) -> Unit, composer: Composer, changed: Int, default: Int,
    ) = IconButton(
        onClick,
        modifier = if (default.bit(1)) Modifier else modifier!!,
        enabled = default.bit(2) || enabled,
        colors = if (default.bit(3)) null else colors,
    ) { content(composer, 0) }
}

object n0_2 {
    /**
     * A defaulted tint becomes Color.Unspecified here, so the icon draws untinted, while
     * Material3's Icon defaults its tint to LocalContentColor.current.
     */
    @JvmStatic fun b(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        Icon(imageVector, contentDescription, if (default.bit(2)) Modifier else modifier!!, if (default.bit(3)) Color.Unspecified else Color(tint))
}

object r_2 {
    /**
     * Only onClick, modifier, enabled and content reach the button; shape, colors, elevation,
     * border, contentPadding and interactionSource are dropped even when passed, unlike
     * Material3's Button, which applies them.
     */
    @JvmStatic fun a(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
        contentPadding: Any?, interactionSource: Any?, content: (RowScope, Composer, Int) -> Unit,
        composer: Composer, changed: Int, default: Int,
    ) = Button(onClick, if (default.bit(1)) Modifier else modifier!!, default.bit(2) || enabled) { content(this, composer, 0) }
}
