/*
 * Builds log tags from class simple names, truncated to 23 characters.
 */
package base

object LogTag {
    fun tagOf(any: Any): String = any.javaClass.simpleName.take(23)
}
