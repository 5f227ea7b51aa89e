/* Stand-in for Kotlin's emptyList() under its minified name s_2.p(). */
package co

object s_2 {
    @JvmStatic fun p(): List<Any?> = emptyList()
}
