/* Stand-in for Compose's LazyColumn: it composes every item at once, in order. */
package androidx.compose.foundation.lazy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.emit
import androidx.compose.ui.Modifier

interface LazyItemScope

interface LazyListScope {
    /**
     * Takes no key or contentType, both of which Compose's items(count) also accepts.
     */
    fun items(count: Int, itemContent: @Composable LazyItemScope.(index: Int) -> Unit)
}

private object ItemScope : LazyItemScope, LazyListScope {
    override fun items(count: Int, itemContent: @Composable LazyItemScope.(index: Int) -> Unit) =
        repeat(count) { itemContent(it) }
}

fun <T> LazyListScope.itemsIndexed(items: List<T>, itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit) =
    items(items.size) { itemContent(it, items[it]) }

@Composable
fun LazyColumn(modifier: Modifier = Modifier, content: LazyListScope.() -> Unit) =
    emit("LazyColumn", "modifier" to modifier) { ItemScope.content() }
