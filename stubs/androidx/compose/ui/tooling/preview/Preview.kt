/* Stand-in for Compose's @Preview marker. */
package androidx.compose.ui.tooling.preview

annotation class Preview(val showBackground: Boolean = false)
