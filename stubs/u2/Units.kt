/* Stand-in for Compose unit members under minified names: d_2 Density, h_2.n Dp, t_2 LayoutDirection. */
package u2

data class d_2(val density: Float) {
    /** Dp to pixels. */
    fun l1(dp: Float) = dp * density
}

object h_2 {
    @JvmStatic fun n(value: Int) = value.toFloat()
}

enum class t_2 { Ltr, Rtl }
