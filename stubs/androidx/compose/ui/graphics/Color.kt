/* Stand-in for Compose's Color (ARGB in the low 32 bits; Unspecified lies outside them) and Shape. */
package androidx.compose.ui.graphics

@JvmInline
value class Color(val value: Long) {
    companion object {
        val Unspecified = Color(1L shl 32)
        val Transparent = Color(0L)
    }
}

interface Shape
