/*
 * Defines the color variations a checkbox can take. Each subclass supplies a composable getColors
 * that builds a t_2 value through u_2.b.
 */
package us.zoom.prism.widgets.checkbox

import androidx.compose.runtime.Composable
import t0.t_2
import t0.u_2
import us.zoom.proguard.ZMPrismColorScheme

sealed class ZMCheckboxVariations {
    object Default : ZMCheckboxVariations() {
        @Composable
        override fun getColors(): t_2 {
            val uncheckedColor = ZMPrismColorScheme.colors.checkboxUnchecked
            // The first three arguments are distinct scheme colors, while the last three all pass
            // checkboxDisabled.
            return u_2.b(
                ZMPrismColorScheme.colors.checkboxChecked,
                uncheckedColor,
                ZMPrismColorScheme.colors.checkboxCheckmark,
                ZMPrismColorScheme.colors.checkboxDisabled,
                ZMPrismColorScheme.colors.checkboxDisabled,
                ZMPrismColorScheme.colors.checkboxDisabled
            )
        }
    }

    @Composable
    abstract fun getColors(): t_2
}
