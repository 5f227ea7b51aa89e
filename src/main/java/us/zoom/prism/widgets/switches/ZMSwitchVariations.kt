/*
 * Supplies the color set for the switch widget, one per variation. The sealed base declares a
 * single composable colors property. Each variation object builds that value from
 * ZMPrismColorScheme.current every time it is read, so the colors follow the active scheme.
 */
package us.zoom.prism.widgets.switches

import androidx.compose.runtime.Composable
import t0.u1_2
import t0.v1_2
import us.zoom.proguard.ZMPrismColorScheme

/**
 * Defines variations of ZMPrismSwitch
 */
sealed class ZMSwitchVariations {

    @get:Composable
    abstract val colors: u1_2

    /**
     * Default variations of ZMPrismSwitch
     */
    object Default : ZMSwitchVariations() {

        /**
         * v1_2.b takes sixteen positional colors, so reordering them changes which switch part
         * gets which color. The first eight use on-surface, off-surface and minimal fills, and the
         * last eight are all fillsDisabled tokens.
         */
        @get:Composable
        override val colors: u1_2
            get() = v1_2.b(
                ZMPrismColorScheme.current.fillsDefaultOnSurface,
                ZMPrismColorScheme.current.fillsLowOnSurface,
                ZMPrismColorScheme.current.fillsLowOnSurface,
                ZMPrismColorScheme.current.fillsStaticOffSurface,
                ZMPrismColorScheme.current.fillsStaticOffSurface,
                ZMPrismColorScheme.current.fillsMinimalOnSurface,
                ZMPrismColorScheme.current.fillsStaticOffSurface,
                ZMPrismColorScheme.current.fillsMinimalOnSurface,
                ZMPrismColorScheme.current.fillsDisabledOnSurface,
                ZMPrismColorScheme.current.fillsDisabledOnFloor,
                ZMPrismColorScheme.current.fillsDisabledOnFloor,
                ZMPrismColorScheme.current.fillsDisabledOnFloor,
                ZMPrismColorScheme.current.fillsDisabledOnFloor,
                ZMPrismColorScheme.current.fillsDisabledOnSurface,
                ZMPrismColorScheme.current.fillsDisabledOnFloor,
                ZMPrismColorScheme.current.fillsDisabledOnSurface,
            )

    }

}
