/*
 * Gives the tab widget its four colors per variation. The Default object maps each color to a
 * ZMPrismColorScheme.current token, read on every access, so the result follows the active scheme.
 */
package us.zoom.prism.widgets.tabs

import androidx.compose.runtime.Composable
import us.zoom.proguard.ZMPrismColorScheme

/**
 * Defines variations of ZMPrismTabs
 */
sealed class ZMTabsVariations {

    /**
     * The getters are composable, so they can only be read from composable code.
     */
    @get:Composable
    abstract val selectedContentColor: Long

    @get:Composable
    abstract val unselectedContentColor: Long

    @get:Composable
    abstract val indicatorColor: Long

    @get:Composable
    abstract val dividerColor: Long

    /**
     * Default variations of ZMPrismTabs
     */
    object Default : ZMTabsVariations() {

        @get:Composable
        override val selectedContentColor: Long
            get() = ZMPrismColorScheme.current.textDefault

        @get:Composable
        override val unselectedContentColor: Long
            get() = ZMPrismColorScheme.current.textLow

        @get:Composable
        override val indicatorColor: Long
            get() = ZMPrismColorScheme.current.accentBright

        @get:Composable
        override val dividerColor: Long
            get() = ZMPrismColorScheme.current.dividerLow

    }

}
