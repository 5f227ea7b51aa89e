/* Stand-in for Compose foundation's drawing and click modifiers and Image. */
package androidx.compose.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.emit
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

fun Modifier.background(color: Color) = then("background", color)

fun Modifier.border(width: Dp, color: Color, shape: Shape) = then("border", listOf(width, color, shape))

/**
 * Only records the handler; Compose's clickable also adds indication, semantics and focus.
 */
fun Modifier.clickable(onClick: () -> Unit) = then("clickable", onClick)

@Composable
fun Image(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier) =
    emit("Image", "painter" to painter, "contentDescription" to contentDescription, "modifier" to modifier)
