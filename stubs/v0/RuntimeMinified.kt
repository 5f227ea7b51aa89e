/*
 * Stand-in for Compose runtime members the code calls under minified names: d1_2 is MutableState,
 * i(Int) mutableStateOf, e_2 Applier, i_2.b() invalidApplier, i3_2 Updater (a: wrap, c: set).
 */
package v0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

typealias d1_2<T> = MutableState<T>

fun i(value: Int): d1_2<Int> = mutableStateOf(value)

interface e_2

object UiApplier : e_2

object i_2 {
    @JvmStatic fun b(): Nothing = error("Invalid applier")
}

object i3_2 {
    @JvmStatic fun a(composer: Composer) = composer

    /** Applies setter to the node being built. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun <N, T> c(composer: Composer, value: T, setter: N.(T) -> Unit) = setter((composer as Composition).node as N, value)
}
