/*
 * Composes the tab, button and bottom-sheet samples and inspects the node tree they produce, by
 * kind, text, parameters and modifier entries, against the light colour set. compose() returns the
 * root node and find() collects nodes of a kind. click() runs a node's handler and returns true
 * when one was there. A click changes state only, so tests that click keep the Composition and
 * compose it again to see the result.
 */
package us.zoom.prism.widgets

import androidx.compose.material3.Button
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import us.zoom.prism.widgets.bottomsheet.PreviewBottomSheetStateInitializer
import us.zoom.prism.widgets.bottomsheet.PreviewCloseBottomSheetAction
import us.zoom.prism.widgets.bottomsheet.PreviewToggleBottomSheetAction
import us.zoom.prism.widgets.bottomsheet.ZMBottomSheetVariations
import us.zoom.prism.widgets.bottomsheet.ZMModalBottomSheetUpdate
import us.zoom.prism.widgets.bottomsheet.StandardBottomSheetSample
import us.zoom.prism.widgets.button.iconButtonPreviewContent
import us.zoom.prism.widgets.button.iconTextButtonPreviewContent
import us.zoom.prism.widgets.button.textButtonPreviewContent
import us.zoom.prism.widgets.tabs.ZMPrismTabsFixedSample
import us.zoom.prism.widgets.tabs.ZMPrismTabsScrollableSample
import us.zoom.prism.widgets.tabs.ZMPrismTabsCenteredSample
import us.zoom.proguard.ZMPrismColors

class PrismTabsButtonsSheetsTest {

    private val colors = ZMPrismColors.Light

    /**
     * One-shot composing for static checks; tests that click hold on to their Composition instead.
     */
    private fun compose(content: @Composable () -> Unit) = Composition(content = content).compose()

    @Test
    fun tabSamplesSelectTheClickedTabOnTheNextRun() {
        val samples = listOf<@Composable () -> Unit>(
            { ZMPrismTabsFixedSample() }, { ZMPrismTabsScrollableSample() }, { ZMPrismTabsCenteredSample() }
        )
        // Pairs the fixed, scrollable and centred samples with their tab counts of 3, 5 and 6.
        for ((sample, count) in samples.zip(listOf(3, 5, 6))) {
            val composition = Composition(content = sample)
            // The tab strip is the only Row, and it has one child per tab.
            val tabs = composition.compose().find("Row").single().children
            assertEquals((1..count).map { "Tab $it" }, tabs.flatMap { it.texts() })
            assertEquals(Color(colors.dividerLow), composition.root.find("HorizontalDivider").single()["color"])
            // The click only changes state; the second tab shows as selected only after the next
            // compose.
            assertTrue(tabs[1].click())

            val next = composition.compose().find("Row").single().children
            // Only the selected tab holds a Box, the indicator; with 3 tabs this gives false,
            // true, false.
            assertEquals(List(count) { it == 1 }, next.map { it.find("Box").isNotEmpty() })
            // The selected tab's text uses textDefault and every other tab uses textLow.
            assertEquals(
                List(count) { Color(if (it == 1) colors.textDefault else colors.textLow) },
                next.map { it.find("Text").single()["color"] }
            )
        }
    }

    @Test
    fun buttonPreviewsLayOutSizesStylesAndEnabledStates() {
        val textRows = compose(textButtonPreviewContent).find("Row").map { it.find("Button") }
        val large = List(3) { 48.dp }
        // In the text-button preview the first two rows are all 48 dp high, and the last two rows
        // step down through 48, 40 and 32 dp.
        assertEquals(listOf(large, large, listOf(48.dp, 40.dp, 32.dp), listOf(48.dp, 40.dp, 32.dp)), textRows.map { row -> row.map { it.modifier["height"] } })
        // Only the first button of each row is checked, and the fourth row is the disabled one.
        assertEquals(listOf(true, true, true, false), textRows.map { it.first()["enabled"] })
        // Only the first style in the first row has a brand background; the other two are
        // transparent.
        assertEquals(listOf(colors.primaryBrandLevel2(), Color.Transparent, Color.Transparent), textRows[0].map { it.modifier["background"] })
        assertEquals(listOf(false, true, false), textRows[1].map { it.modifier["border"] != null })
        // A new composition is made here, and its last button fills the full width, fraction 1.
        assertEquals(1f, compose(textButtonPreviewContent).find("Button").last().modifier["fillMaxWidth"])

        val iconRows = compose(iconButtonPreviewContent).find("Row").map { it.find("Button") }
        // Icon buttons are sized with a square size entry rather than a height; each of the four
        // rows steps through 48, 40 and 32 dp.
        assertEquals(List(4) { listOf(48.dp, 40.dp, 32.dp) }, iconRows.map { row -> row.map { it.modifier["size"] } })
        assertEquals(listOf(true, false, true, false), iconRows.map { it.first()["enabled"] })
        // Only the third and fourth icon rows draw a border.
        assertEquals(listOf(false, false, true, true), iconRows.map { it.first().modifier["border"] != null })

        val iconTextRows = compose(iconTextButtonPreviewContent).find("Row").map { it.find("Button") }
        assertEquals(List(2) { listOf(48.dp, 40.dp, 32.dp, 32.dp) }, iconTextRows.map { row -> row.map { it.modifier["height"] } })
        assertEquals(List(2) { listOf(true, true, true, false) }, iconTextRows.map { row -> row.map { it["enabled"] } })
        // The first icon-text button is checked for its icon's vector string, as it stands,
        // followed by its label.
        assertEquals(listOf("q0.d_2", "Label"), iconTextRows[0][0].let { b -> b.find("Icon").map { it["imageVector"].toString() } + b.texts() })
    }

    @Test
    fun standardSheetShowsTopBarWhileExpandedAndCloseCollapsesIt() {
        // The sample takes the composer and a zero argument directly, so it is called with
        // currentComposer.
        val composition = Composition { StandardBottomSheetSample(currentComposer, 0) }
        val scaffold = composition.compose().find("BottomSheetScaffold").single()
        // Collapsed, the sheet shows 300 dp and a drag handle, with no title bar.
        assertEquals(300.dp, scaffold["sheetPeekHeight"])
        assertEquals(listOf("Main Content"), scaffold.find("content").single().texts())
        val sheet = scaffold.find("sheet").single()
        assertEquals(listOf("Sheet Content"), sheet.texts())
        assertEquals(1, sheet.find("DragHandle").size)

        val state = scaffold["sheetState"] as SheetState
        // The state is expanded outside composition, so the tree is composed again to see the
        // change.
        runBlocking { state.expand() }
        val expanded = composition.compose().find("sheet").single()
        // When expanded, a title bar with three icon buttons replaces the drag handle.
        assertTrue(expanded.find("DragHandle").isEmpty())
        assertEquals(listOf("Title", "Sheet Content"), expanded.texts())
        val icons = expanded.find("IconButton").map { it.find("Icon").single() }
        assertEquals(listOf("Close", "q0.c_2", "q0.h_2"), icons.map { it["imageVector"].toString() })
        assertEquals("Close", icons[0]["contentDescription"])

        // The first icon button is Close; clicking it moves the sheet back to partly expanded, and
        // the next compose brings back the drag handle without the title.
        assertTrue(expanded.find("IconButton").first().click())
        assertEquals(SheetValue.PartiallyExpanded, state.currentValue)
        val collapsed = composition.compose().find("sheet").single()
        assertEquals(listOf("Sheet Content"), collapsed.texts())
        assertEquals(1, collapsed.find("DragHandle").size)
    }

    @Test
    fun modalSheetOpensOnToggleAndClosesOnDismiss() {
        // open holds whether the modal shows: the toggle action flips open.value and the close
        // action clears it.
        val open = PreviewBottomSheetStateInitializer()
        val composition = Composition {
            Button(onClick = PreviewToggleBottomSheetAction(open)) { Text("Show Bottom Sheet") }
            if (open.value) {
                ZMModalBottomSheetUpdate(
                    Modifier, SheetState(SheetValue.Expanded), null, ZMBottomSheetVariations.Default, null, PreviewCloseBottomSheetAction(open)
                ) { Text("Sheet Content") }()
            }
        }
        // Closed at first, so the only node is the button.
        assertTrue(composition.compose().find("ModalBottomSheet").isEmpty())
        assertTrue(composition.root.find("Button").single().click())

        val sheet = composition.compose().find("ModalBottomSheet").single()
        assertEquals(listOf("Sheet Content"), sheet.texts())
        // The modal's drag handle uses the colour set's dragHandle colour.
        assertEquals(colors.dragHandle, sheet.find("DragHandle").single()["color"])
        @Suppress("UNCHECKED_CAST")
        (sheet["onDismissRequest"] as () -> Unit)()
        assertTrue(composition.compose().find("ModalBottomSheet").isEmpty())
    }
}
