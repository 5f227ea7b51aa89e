/* Stand-in for the Check (a_2) and Close (b_2) icons of the o0.c_2 set, named by their minified names. */
package r0

import androidx.compose.ui.graphics.vector.ImageVector
import o0.c_2

object a_2 {
    fun a(set: c_2) = ImageVector("Check")
}

object b_2 {
    fun a(set: c_2) = ImageVector("Close")
}
