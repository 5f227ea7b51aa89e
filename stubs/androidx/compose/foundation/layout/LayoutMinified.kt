/*
 * Stand-in for Compose foundation layout members under minified names: b_2.g rememberBoxMeasurePolicy,
 * d_2.a.b BoxScope.align, m_2 padding, p_2 size modifiers (f/h: fillMaxSize/fillMaxWidth with
 * $default mask), h() fillMaxWidth.
 */
package androidx.compose.foundation.layout

import a2.d0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

data class BoxMeasurePolicy(val alignment: Alignment, val propagateMinConstraints: Boolean) : d0_2

object b_2 {
    /**
     * Ignores composer and changed and returns a fresh policy each call; Compose remembers one
     * keyed on both arguments.
     */
    @JvmStatic fun g(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer, changed: Int): d0_2 =
        BoxMeasurePolicy(alignment, propagateMinConstraints)
}

object d_2 {
    val a: d_2 get() = this
    fun b(modifier: Modifier, alignment: Alignment) = modifier.then("align", alignment)
}

object m_2 {
    @JvmStatic fun h(modifier: Modifier, values: PaddingValues) = modifier.padding(values)
    @JvmStatic fun i(modifier: Modifier, all: Float) = modifier.padding(Dp(all))
}

object p_2 {
    @JvmStatic fun f(modifier: Modifier, fraction: Float, default: Int, marker: Any?) =
        modifier.then("fillMaxSize", if (default and 1 != 0) 1f else fraction)
    @JvmStatic fun h(modifier: Modifier, fraction: Float, default: Int, marker: Any?) =
        modifier.then("fillMaxWidth", if (default and 1 != 0) 1f else fraction)
    @JvmStatic fun i(modifier: Modifier, height: Float) = modifier.height(Dp(height))
    @JvmStatic fun n(modifier: Modifier, size: Float) = modifier.size(Dp(size))
}

fun Modifier.h() = fillMaxWidth()
