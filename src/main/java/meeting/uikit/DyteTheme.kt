/*
 * Single theme object that exposes colour sets and a size helper through getter methods.
 */
package meeting.uikit

import android.graphics.Color
import meeting.uikit.tokens.DesignTokens

/**
 * The meeting screens' colours and sizes.
 */
class DyteTheme private constructor() {
    class ColorSet(private val base: Int) {
        fun base() = base
    }

    class Colors {
        private val background = ColorSet(Color.WHITE)
        private val danger = ColorSet(Color.rgb(0xD3, 0x2F, 0x2F))

        fun background() = background
        fun danger() = danger
    }

    class Sizes {
        /**
         * Multiplies the token's dp by the screen density; for example, TWO (8dp) at density 2.5
         * gives 20 pixels.
         */
        fun dp(spacing: DesignTokens.Spacing, density: Float) = spacing.dp * density
    }

    private val colors = Colors()
    private val sizes = Sizes()

    fun colors() = colors

    fun sizes() = sizes

    companion object {
        /**
         * The only instance, because the constructor is private.
         */
        private val instance = DyteTheme()

        fun instance() = instance
    }
}
