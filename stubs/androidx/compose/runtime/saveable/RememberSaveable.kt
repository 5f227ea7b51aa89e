/* Stand-in for Compose's rememberSaveable: remembers like remember (no saved-state registry here). */
package androidx.compose.runtime.saveable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun <T> rememberSaveable(init: () -> T): T = remember(init)
