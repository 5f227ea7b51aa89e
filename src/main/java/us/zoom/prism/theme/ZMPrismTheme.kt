/*
 * Four public ZMPrismTheme overloads, one per single-value enum, each provide ZMPrismColors.Light
 * through LocalZMPrismColors to content via the private overload. The argument is never read, so
 * every call yields the same palette.
 */
package us.zoom.prism.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import us.zoom.proguard.LocalZMPrismColors
import us.zoom.proguard.ZMPrismColors

enum class ZMPrismThemeStyle { Default }

enum class ZMPrismThemeType { Standard }

enum class ZMPrismStylesheet { Light }

enum class ThemeVariation { Light }

// Every style, type, stylesheet and variation named so far is the light palette.
@Composable
private fun ZMPrismTheme(colors: ZMPrismColors, content: @Composable () -> Unit) =
    CompositionLocalProvider(LocalZMPrismColors provides colors, content = content)

/**
 * Overloads differ only in the first parameter's enum type, so callers must pass a typed value.
 */
@Composable
fun ZMPrismTheme(style: ZMPrismThemeStyle, content: @Composable () -> Unit) = ZMPrismTheme(ZMPrismColors.Light, content)

@Composable
fun ZMPrismTheme(type: ZMPrismThemeType, content: @Composable () -> Unit) = ZMPrismTheme(ZMPrismColors.Light, content)

@Composable
fun ZMPrismTheme(stylesheet: ZMPrismStylesheet, content: @Composable () -> Unit) = ZMPrismTheme(ZMPrismColors.Light, content)

@Composable
fun ZMPrismTheme(theme: ThemeVariation, content: @Composable () -> Unit) = ZMPrismTheme(ZMPrismColors.Light, content)
