/*
 * Stand-in for Compose's Modifier and Alignment. A modifier is the list of its named elements in
 * call order, so a run can read what was applied (modifier["padding"]) and click a clickable one.
 */
package androidx.compose.ui

interface Modifier {
    val elements: List<Pair<String, Any?>> get() = emptyList()

    fun then(name: String, value: Any?): Modifier = Chain(elements + (name to value))

    /** The value of the last element with this name. */
    operator fun get(name: String): Any? = elements.lastOrNull { it.first == name }?.second

    companion object a_2 : Modifier {
        val a_5: a_2 get() = this
    }
}

private class Chain(override val elements: List<Pair<String, Any?>>) : Modifier {
    override fun toString() = elements.toString()
}

interface Alignment {
    companion object a_2 {
        val a: a_2 get() = this
        val Center: Alignment = Named("Center")
        val Start: Alignment = Named("Start")
        val Top: Alignment = Named("Top")
        val TopStart: Alignment = Named("TopStart")
        val CenterHorizontally: Alignment = Named("CenterHorizontally")
        val CenterVertically: Alignment = Named("CenterVertically")
        fun e() = Center
    }
}

private class Named(val name: String) : Alignment {
    override fun toString() = name
}
