/*
 * Holds colour sets for alert and full-screen dialogs and sealed variation classes, each with one
 * Default object whose colors() reads the current prism scheme when called during composition.
 */
package us.zoom.prism.widgets.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import us.zoom.proguard.ZMPrismColorScheme

class AlertColors(val containerColor: Color, val titleColor: Color, val textColor: Color)

class FullScreenColors(val backgroundColor: Color, val headerColor: Color, val iconColor: Color, val titleColor: Color)

sealed class AlertVariation {
    object Default : AlertVariation() {
        @Composable
        override fun colors() = ZMPrismColorScheme.current.let { AlertColors(it.surface(), Color(it.textDefault), Color(it.textLow)) }
    }

    @Composable
    abstract fun colors(): AlertColors
}

sealed class FullScreenVariation {
    object Default : FullScreenVariation() {
        @Composable
        override fun colors() = ZMPrismColorScheme.current.let {
            // The icon and the title both use textDefault.
            FullScreenColors(it.background, it.surface(), Color(it.textDefault), Color(it.textDefault))
        }
    }

    @Composable
    abstract fun colors(): FullScreenColors
}
