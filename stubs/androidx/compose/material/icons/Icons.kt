/* Stand-in for Compose's icon sets. */
package androidx.compose.material.icons

object Icons {
    val Default get() = Filled

    object Filled
}
