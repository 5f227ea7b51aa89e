/*
 * Defines the color sets a bottom sheet can use, each read from the current Prism color scheme
 * when a composable reads it. Because the sealed class has a private constructor, every variation
 * must be declared inside this class body, and Default is the only one here.
 */
package us.zoom.prism.widgets.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import us.zoom.proguard.ZMPrismColorScheme

sealed class ZMBottomSheetVariations private constructor() {

    object Default : ZMBottomSheetVariations() {
        override val containerColor: Color
            @Composable get() = ZMPrismColorScheme.current.background

        override val dragHandleColor: Color
            @Composable get() = ZMPrismColorScheme.current.dragHandle

        override val sheetContainerColor: Color
            @Composable get() = ZMPrismColorScheme.current.sheetContainer

        override val topBarContentColor: Color
            @Composable get() = ZMPrismColorScheme.current.topBarContent

    }

    abstract val containerColor: Color
        @Composable get

    abstract val dragHandleColor: Color
        @Composable get

    abstract val sheetContainerColor: Color
        @Composable get

    abstract val topBarContentColor: Color
        @Composable get

}
