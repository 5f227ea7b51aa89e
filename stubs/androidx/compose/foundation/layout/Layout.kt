/* Stand-in for Compose's Box, Column, Row, Spacer, their scopes and the size and padding modifiers. */
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.emit
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

class Arrangement private constructor(val name: String) {
    override fun toString() = name

    companion object {
        val Top = Arrangement("Top")
        val Start = Arrangement("Start")
    }
}

interface BoxScope {
    fun Modifier.align(alignment: Alignment) = then("align", alignment)
}

interface ColumnScope {
    fun Modifier.weight(weight: Float) = then("weight", weight)
}

interface RowScope {
    fun Modifier.weight(weight: Float) = then("weight", weight)
    fun Modifier.align(alignment: Alignment) = then("align", alignment)
}

private object BoxScopeInstance : BoxScope
private object ColumnScopeInstance : ColumnScope
private object RowScopeInstance : RowScope

/**
 * Compose's Box also takes contentAlignment and propagateMinConstraints; this one has neither.
 */
@Composable
fun Box(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) =
    emit("Box", "modifier" to modifier) { BoxScopeInstance.content() }

@Composable
fun Column(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement = Arrangement.Top,
    horizontalAlignment: Alignment = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) = emit("Column", "modifier" to modifier, "verticalArrangement" to verticalArrangement, "horizontalAlignment" to horizontalAlignment) {
    ColumnScopeInstance.content()
}

@Composable
fun Row(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement = Arrangement.Start,
    verticalAlignment: Alignment = Alignment.Top,
    content: @Composable RowScope.() -> Unit,
) = emit("Row", "modifier" to modifier, "horizontalArrangement" to horizontalArrangement, "verticalAlignment" to verticalAlignment) {
    RowScopeInstance.content()
}

/** Runs content in a row scope without a node of its own, for widgets whose content is a row. */
@Composable
fun rowContent(content: @Composable RowScope.() -> Unit) = RowScopeInstance.content()

@Composable
fun Spacer(modifier: Modifier) = emit("Spacer", "modifier" to modifier)

fun Modifier.fillMaxSize() = then("fillMaxSize", 1f)

fun Modifier.fillMaxWidth() = then("fillMaxWidth", 1f)

fun Modifier.height(height: Dp) = then("height", height)

/**
 * Takes only a minimum; Compose's heightIn also takes a max, and both default to Dp.Unspecified.
 */
fun Modifier.heightIn(min: Dp) = then("heightIn", min)

fun Modifier.width(width: Dp) = then("width", width)

fun Modifier.size(size: Dp) = then("size", size)

fun Modifier.requiredSize(size: DpSize) = then("requiredSize", size)

fun Modifier.padding(all: Dp) = then("padding", all)

fun Modifier.padding(values: PaddingValues) = then("padding", values)

/**
 * Holds only a bottom inset; Compose's PaddingValues is an interface with start, top, end and
 * bottom.
 */
data class PaddingValues(val bottom: Dp = Dp(0f))

fun Modifier.padding(horizontal: Dp = Dp(0f), vertical: Dp = Dp(0f)) = then("padding", listOf(horizontal, vertical))
