/* Stand-in for Compose Material's Button and Text. */
package androidx.compose.material

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.rowContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.emit
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Takes no enabled flag, unlike Compose's Button, so a click always reaches onClick.
 */
@Composable
fun Button(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) =
    emit("Button", "onClick" to onClick, "modifier" to modifier) { rowContent(content) }

@Composable
fun Text(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, style: TextStyle = TextStyle()) =
    emit("Text", "text" to text, "modifier" to modifier, "color" to color, "style" to style)
