/* Stand-in for Compose's ImageVector: an icon recorded by its name. */
package androidx.compose.ui.graphics.vector

class ImageVector(val name: String) {
    override fun toString() = name
}
