/* Stand-in for Compose's Size packing under minified names: m_2.a packs width and height, l_2.i/g read them. */
package m1

object m_2 {
    @JvmStatic fun a(width: Float, height: Float) = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
}

object l_2 {
    @JvmStatic fun i(size: Long) = Float.fromBits((size shr 32).toInt())
    @JvmStatic fun g(size: Long) = Float.fromBits(size.toInt())
}
