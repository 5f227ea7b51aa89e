/* Stand-in for Kotlin runtime names the Java code uses minified: t_2 NoWhenBranchMatchedException, o0_2.a Unit. */
package bo

class t_2 : RuntimeException()

class o0_2 private constructor() {
    companion object {
        @JvmField val a = o0_2()
    }
}
