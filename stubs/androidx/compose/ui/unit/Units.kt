/* Stand-in for Compose's unit types: Dp, DpSize and TextUnit (sp). */
package androidx.compose.ui.unit

@JvmInline
value class Dp(val value: Float) {
    override fun toString() = "${value}dp"
}

val Int.dp get() = Dp(toFloat())

data class DpSize(val width: Dp, val height: Dp)

@JvmInline
value class TextUnit(val value: Float) {
    companion object {
        val Unspecified = TextUnit(Float.NaN)
    }
}

val Int.sp get() = TextUnit(toFloat())
