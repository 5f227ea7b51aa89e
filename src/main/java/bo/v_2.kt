package bo

/**
 * Holds the outcome of a step, read back with f().
 */
class v_2(private val value: Any?) {
    fun f(): Any? = value
}
