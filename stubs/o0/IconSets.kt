/* Stand-in for the Compose icon sets the code names by minified names: b_2 is Icons.Filled, c_2 another set. */
package o0

object b_2 {
    val a: b_2 get() = this
}

object c_2 {
    val a: c_2 get() = this
}
