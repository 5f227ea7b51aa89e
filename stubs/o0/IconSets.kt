/* Stand-in for a Compose icon set the code names by its minified name. */
package o0

object c_2 {
    val a: c_2 get() = this
}
