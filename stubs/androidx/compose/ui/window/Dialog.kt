/* Stand-in for Compose's Dialog: recorded in the tree where it is called. */
package androidx.compose.ui.window

import androidx.compose.runtime.Composable
import androidx.compose.runtime.emit

data class DialogProperties(
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
    val usePlatformDefaultWidth: Boolean = true,
)

@Composable
fun Dialog(onDismissRequest: () -> Unit, properties: DialogProperties = DialogProperties(), content: @Composable () -> Unit) =
    emit("Dialog", "onDismissRequest" to onDismissRequest, "properties" to properties, content = content)
