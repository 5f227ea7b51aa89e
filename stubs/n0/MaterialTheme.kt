/* Stand-in for Compose Material's MaterialTheme in compiled form (minified n0.z_2.a): no theme values here. */
package n0

import androidx.compose.runtime.Composer

object z_2 {
    @JvmStatic
    fun a(colors: Any?, typography: Any?, shapes: Any?, content: (Composer, Int) -> Unit, composer: Composer, changed: Int, default: Int) =
        content(composer, (changed shr 9) and 14)
}
