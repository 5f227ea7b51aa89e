/*
 * Defines a sealed set of color variations for the radio button, and each variation turns
 * ZMPrismColorScheme values into Material RadioButtonColors. Default is the only variation shown
 * here.
 */
package us.zoom.prism.widgets.radiobutton

import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable

import us.zoom.proguard.ZMPrismColorScheme

@Immutable
sealed class ZMRadioButtonVariations {
    @Immutable
    object Default : ZMRadioButtonVariations() {
        /**
         * Both disabled states use the same border color, so a disabled button shows whether it is
         * selected only through its inner dot.
         */
        @Composable
        override fun getColors(): RadioButtonColors = RadioButtonDefaults.colors(
            selectedColor = ZMPrismColorScheme.get().primaryBrandLevel2(),
            unselectedColor = ZMPrismColorScheme.get().bordersUnSet(),
            disabledSelectedColor = ZMPrismColorScheme.get().bordersDisabled(),
            disabledUnselectedColor = ZMPrismColorScheme.get().bordersDisabled()
        )
    }

    /**
     * This is composable because the colors are read from the color scheme during composition.
     */
    @Composable
    abstract fun getColors(): RadioButtonColors
}
