/* Stand-in for Compose's ComposeUiNode (minified c2.g_2): a recorded layout node and its setters. */
package c2

import a2.d0_2
import androidx.compose.runtime.Node
import androidx.compose.ui.platform.g4_2
import u2.d_2
import u2.t_2

class g_2 : Node("Layout") {
    companion object a_2 {
        val w2: a_2 get() = this
        fun a(): () -> g_2 = ::g_2
        fun c(): g_2.(d_2) -> Unit = { props["density"] = it }
        fun d(): g_2.(t_2) -> Unit = { props["layoutDirection"] = it }
        fun e(): g_2.(d0_2) -> Unit = { props["measurePolicy"] = it }
        fun f(): g_2.(g4_2) -> Unit = { props["viewConfiguration"] = it }
    }
}
