/*
 * Defines the prism palette type, its one built-in Light palette, and the composition local that
 * carries it. Composables read the palette through ZMPrismColorScheme.current, which reads
 * LocalZMPrismColors. ZMPrismColorScheme.colors, get() and PrismColorScheme.colors all return that
 * same value. When no provider sets the local, the default Light palette is returned.
 */
package us.zoom.proguard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The prism palette. Properties are read as colors (the text, accent and divider ones as packed
 * Long values, as the tabs read them); the brand, surface and border colours through functions.
 */
class ZMPrismColors(
    val background: Color,
    val bgDefault: Color,
    val textDefault: Long,
    val textLow: Long,
    val accentBright: Long,
    val dividerLow: Long,
    val checkboxChecked: Color,
    val checkboxUnchecked: Color,
    val checkboxCheckmark: Color,
    val checkboxDisabled: Color,
    val fillsDefaultOnSurface: Color,
    val fillsLowOnSurface: Color,
    val fillsStaticOffSurface: Color,
    val fillsMinimalOnSurface: Color,
    val fillsDisabledOnSurface: Color,
    val fillsDisabledOnFloor: Color,
    val dragHandle: Color,
    val sheetContainer: Color,
    val topBarContent: Color,
    private val surface: Color,
    private val brand: Color,
    private val borderUnset: Color,
    private val borderDisabled: Color,
) {
    /**
     * The four private colours are exposed only through these accessors, which return the stored
     * values unchanged.
     */
    fun surface() = surface
    fun primaryBrandLevel2() = brand
    fun bordersUnSet() = borderUnset
    fun bordersDisabled() = borderDisabled

    companion object {
        /**
         * Each field is set on its own, so a value repeated across fields, such as brand and
         * checkboxChecked, must be changed in each place.
         */
        val Light = ZMPrismColors(
            background = Color(0xFFF5F5F8), bgDefault = Color(0xFFFFFFFF), textDefault = 0xFF222230,
            textLow = 0xFF6E6E7A, accentBright = 0xFF0E72ED, dividerLow = 0xFFE4E4EA,
            checkboxChecked = Color(0xFF0B5CFF), checkboxUnchecked = Color(0xFF909096),
            checkboxCheckmark = Color(0xFFFFFFFF), checkboxDisabled = Color(0xFFC8C8CE),
            fillsDefaultOnSurface = Color(0xFFFFFFFF), fillsLowOnSurface = Color(0xFF0B5CFF),
            fillsStaticOffSurface = Color(0xFF74747E), fillsMinimalOnSurface = Color(0xFFE6E6EC),
            fillsDisabledOnSurface = Color(0xFFF2F2F5), fillsDisabledOnFloor = Color(0xFFC8C8CE),
            dragHandle = Color(0xFFB0B0B8), sheetContainer = Color(0xFFFFFFFF), topBarContent = Color(0xFF222230),
            surface = Color(0xFFFFFFFF), brand = Color(0xFF0B5CFF), borderUnset = Color(0xFF909096),
            borderDisabled = Color(0xFFD0D0D6),
        )
    }
}

/**
 * compositionLocalOf lets readers of current recompose when a provider changes the value; with no
 * provider, Light is used.
 */
val LocalZMPrismColors = compositionLocalOf { ZMPrismColors.Light }

/** The colour scheme that the enclosing ZMPrismTheme makes current. */
object ZMPrismColorScheme {
    val current: ZMPrismColors
        @Composable get() = LocalZMPrismColors.current

    /**
     * Alias for current; both read the local on each access.
     */
    val colors: ZMPrismColors
        @Composable get() = current

    @Composable
    fun get() = current
}

object PrismColorScheme {
    val colors: ZMPrismColors
        @Composable get() = ZMPrismColorScheme.current
}
