/* Stand-in for Compose layout members under minified names: d0_2 is MeasurePolicy, v_2.b materializerOf. */
package a2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import c2.g_2
import v0.i3_2

interface d0_2

object v_2 {
    /** Content that sets the modifier on the node being built. */
    @JvmStatic fun b(modifier: Modifier): (Composer, Composer, Int) -> Unit =
        { updater, _, _ -> i3_2.c<g_2, Modifier>(updater, modifier) { props["modifier"] = it } }
}
