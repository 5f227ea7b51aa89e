/*
 * Lays out a row of text tabs, with an underline under the selected one and a divider below the
 * row. The two ZMPrismTabs overloads and ZMPrismTabsScrollable all delegate to the private Tabs.
 * They differ only in the alignment passed and in the scrollable flag, which decides whether each
 * tab takes a weighted share of the row.
 */
package us.zoom.prism.widgets.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Uses Alignment.Start for the row.
 */
@Composable
fun ZMPrismTabs(
    modifier: Modifier,
    variations: ZMTabsVariations,
    selectedIndex: Int,
    tabs: List<String>,
    onTabSelected: (Int) -> Unit,
) = ZMPrismTabs(modifier, Alignment.Start, variations, selectedIndex, tabs, onTabSelected)

/**
 * Fixed tabs share the row's width equally; alignment places the row in the available width.
 */
@Composable
fun ZMPrismTabs(
    modifier: Modifier,
    alignment: Alignment,
    variations: ZMTabsVariations,
    selectedIndex: Int,
    tabs: List<String>,
    onTabSelected: (Int) -> Unit,
) = Tabs(modifier, alignment, variations, selectedIndex, tabs, onTabSelected, scrollable = false)

/**
 * Scrollable tabs keep the width of their labels.
 */
@Composable
fun ZMPrismTabsScrollable(
    modifier: Modifier,
    variations: ZMTabsVariations,
    selectedIndex: Int,
    tabs: List<String>,
    onTabSelected: (Int) -> Unit,
) = Tabs(modifier, Alignment.Start, variations, selectedIndex, tabs, onTabSelected, scrollable = true)

@Composable
private fun Tabs(
    modifier: Modifier,
    alignment: Alignment,
    variations: ZMTabsVariations,
    selectedIndex: Int,
    tabs: List<String>,
    onTabSelected: (Int) -> Unit,
    scrollable: Boolean,
) {
    Column(modifier = modifier, horizontalAlignment = alignment) {
        Row {
            // An empty list gives an empty row above the divider; a selectedIndex outside the list
            // marks no tab and draws no indicator.
            tabs.forEachIndexed { index, tab ->
                val selected = index == selectedIndex
                // Tapping calls onTabSelected with the tab's index even when that tab is already
                // selected; the selection changes only if the caller updates selectedIndex.
                val tabModifier = Modifier.clickable { onTabSelected(index) }
                // Without scrolling each tab gets weight(1f), so three tabs split the row into
                // thirds. When scrollable, only the weight is dropped, so a tab is as wide as its
                // padded label.
                Column(
                    modifier = if (scrollable) tabModifier else tabModifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = tab,
                        color = Color(if (selected) variations.selectedContentColor else variations.unselectedContentColor),
                        modifier = Modifier.padding(12.dp)
                    )
                    if (selected) {
                        // A 2.dp indicator fills the tab's width and is drawn only under the
                        // selected label.
                        Box(modifier = Modifier.fillMaxWidth().height(2.dp).background(Color(variations.indicatorColor))) {}
                    }
                }
            }
        }
        HorizontalDivider(thickness = 1.dp, color = Color(variations.dividerColor))
    }
}
