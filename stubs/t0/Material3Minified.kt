/*
 * Stand-in for Compose Material3 members the code calls under minified names: t_2/u_2 are
 * CheckboxColors/CheckboxDefaults.colors, v_2.b is TriStateCheckbox, u1_2/v1_2 are
 * SwitchColors/SwitchDefaults.colors.
 */
package t0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.emit
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
