/* Stand-in for Compose's ToggleableState (minified h2.a_2). */
package h2

enum class a_2 { On, Off, Indeterminate }
