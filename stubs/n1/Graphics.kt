/*
 * Stand-in for Compose graphics members the Java code calls under minified names: n1_2 Color
 * (x/w/u red/green/blue, b.f/g Transparent/Unspecified), o1_2 ColorFilter (b.a tint), x0_2
 * BlendModeColorFilter, w0_2 BlendMode, v2_2 StrokeCap, w2_2 StrokeJoin, l2_2 PathFillType.
 */
package n1

import androidx.compose.ui.graphics.Color

class n1_2 private constructor() {
    companion object b {
        fun f() = Color.Transparent.value
        fun g() = Color.Unspecified.value
        @JvmStatic fun x(color: Long) = ((color shr 16) and 0xFF) / 255f
        @JvmStatic fun w(color: Long) = ((color shr 8) and 0xFF) / 255f
        @JvmStatic fun u(color: Long) = (color and 0xFF) / 255f
    }
}

abstract class o1_2 {
    companion object b {
        fun a(color: Long, blendMode: Int): o1_2 = x0_2(color, blendMode)
    }
}

data class x0_2(val color: Long, private val blendMode: Int) : o1_2() {
    fun b() = blendMode
}

class w0_2 private constructor() {
    class a_2 {
        fun z() = 5
        fun B() = 3
    }

    companion object {
        @JvmField val a = a_2()
        @JvmStatic fun E(first: Int, second: Int) = first == second
    }
}

class v2_2 private constructor() {
    companion object a {
        fun a() = 0
    }
}

class w2_2 private constructor() {
    companion object a {
        fun b() = 0
    }
}

class l2_2 private constructor() {
    companion object a {
        fun b() = 0
    }
}
