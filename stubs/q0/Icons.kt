/* Stand-in for filled icons named by minified names: b_2 is Close; the others are recorded under their own names. */
package q0

import androidx.compose.ui.graphics.vector.ImageVector
import o0.b_2 as Filled

object b_2 {
    fun a(set: Filled) = ImageVector("Close")
}

object c_2 {
    fun a(set: Filled) = ImageVector("q0.c_2")
}

object d_2 {
    fun a(set: Filled) = ImageVector("q0.d_2")
}

object h_2 {
    fun a(set: Filled) = ImageVector("q0.h_2")
}

object i_2 {
    fun a(set: Filled) = ImageVector("q0.i_2")
}
