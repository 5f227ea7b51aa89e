/* Stand-in for Compose's filled Close icon. */
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.Close get() = ImageVector("Close")
