/*
 * Stand-in for Compose's density, layout direction and view configuration locals (minified
 * g1_2.c/f/g) and ViewConfiguration (g4_2).
 */
package androidx.compose.ui.platform

import androidx.compose.runtime.compositionLocalOf
import u2.d_2
import u2.t_2

class g4_2(val touchSlop: Float)

object g1_2 {
    private val density = compositionLocalOf { d_2(1f) }
    private val layoutDirection = compositionLocalOf { t_2.Ltr }
    private val viewConfiguration = compositionLocalOf { g4_2(8f) }

    @JvmStatic fun c() = density
    @JvmStatic fun f() = layoutDirection
    @JvmStatic fun g() = viewConfiguration
}
