/* Stand-in for Compose's font types: a family of font resources and a weight. */
package androidx.compose.ui.text.font

data class Font(val resId: Int)

data class FontFamily(val fonts: List<Font>)

fun FontFamily(vararg fonts: Font) = FontFamily(fonts.asList())

data class FontWeight(val weight: Int) {
    companion object {
        val Normal = FontWeight(400)
        val Medium = FontWeight(500)
    }
}
