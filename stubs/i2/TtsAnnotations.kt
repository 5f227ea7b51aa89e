/* Stand-in for Compose's TtsAnnotation (h0_2) and VerbatimTtsAnnotation (j0_2, a() the verbatim text). */
package i2

abstract class h0_2

class j0_2(private val verbatim: String) : h0_2() {
    fun a() = verbatim
}
