/*
 * Composes the switch, checkbox, radio-button and dialog widgets, on their own and in their
 * preview layouts. It checks sizes, icons, colours from the light colour set and enabled states on
 * the node tree that is produced. Clicks run a node's handler and return whether there was one, so
 * a missing callback or a disabled widget shows as false. Where a click changes what is displayed,
 * the Composition is kept and composed again.
 */
package us.zoom.prism.widgets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.Node
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import h2.a_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import us.zoom.prism.widgets.checkbox.PreviewCheckbox
import us.zoom.prism.widgets.checkbox.ZMCheckbox
import us.zoom.prism.widgets.dialog.PreviewAlertDialog
import us.zoom.prism.widgets.dialog.ZMAlertDialog
import us.zoom.prism.widgets.dialog.ZMFullScreenDialog
import us.zoom.prism.widgets.radiobutton.PreviewRadioButton
import us.zoom.prism.widgets.switches.PreviewSwitch
import us.zoom.prism.widgets.switches.ZMSwitch
import us.zoom.proguard.ZMPrismColors

class PrismWidgetsTest {

    private val colors = ZMPrismColors.Light

    private fun compose(content: @Composable () -> Unit) = Composition(content = content).compose()

    /**
     * Picks the first Button whose texts include the label; first throws if no button matches.
     */
    private fun Node.button(text: String) = find("Button").first { text in it.texts() }

    @Test
    fun switchHasFixedSizeIconByStateAndTogglesOnlyWithCallback() {
        val changes = mutableListOf<Boolean>()
        // Destructures the three Switch nodes in the order they were composed.
        val (on, off, plain) = compose {
            ZMSwitch(checked = true, onCheckedChange = { changes += it }, showIcon = true)
            ZMSwitch(checked = false, onCheckedChange = null, showIcon = true)
            ZMSwitch(checked = false, onCheckedChange = null)
        }.find("Switch")
        // The switch keeps a fixed required size of 52 by 32 dp.
        assertEquals(DpSize(52.dp, 32.dp), on.modifier["requiredSize"])
        assertEquals("Check", on.find("Icon").single()["imageVector"].toString())
        assertEquals("Close", off.find("Icon").single()["imageVector"].toString())
        // With showIcon left at its default, the switch has no child nodes at all.
        assertTrue(plain.children.isEmpty())
        assertEquals(listOf(colors.fillsLowOnSurface, colors.fillsMinimalOnSurface), listOf(on["trackColor"], off["trackColor"]))
        assertTrue(on.click())
        // The on switch reports false, the value it toggles to.
        assertEquals(listOf(false), changes)
        // With a null onCheckedChange the switch has no handler, so click gives false.
        assertFalse(off.click())

        val rows = compose { PreviewSwitch() }.find("Row")
        // The preview has four rows, each holding an unchecked switch and then a checked one. The
        // rows alternate between enabled and disabled, and only rows 3 and 4 show icons, two per
        // row.
        assertEquals(4, rows.size)
        assertEquals(List(4) { listOf(false, true) }, rows.map { row -> row.find("Switch").map { it["checked"] } })
        assertEquals(listOf(true, false, true, false), rows.map { it.find("Switch").first()["enabled"] })
        assertEquals(listOf(0, 0, 2, 2), rows.map { it.find("Icon").size })
    }

    @Test
    fun checkboxUsesDefaultVariationColoursForEveryState() {
        var clicks = 0
        // A single enabled checkbox in the On state uses the default checkmark colour and runs its
        // onClick once.
        val box = compose { ZMCheckbox(state = a_2.On, onClick = { clicks++ }) }.find("TriStateCheckbox").single()
        assertEquals(colors.checkboxCheckmark, box["checkmarkColor"])
        assertTrue(box.click())
        assertEquals(1, clicks)

        val boxes = compose { PreviewCheckbox() }.find("TriStateCheckbox")
        // The preview shows the same three states twice, first enabled and then disabled.
        assertEquals(listOf(a_2.Off, a_2.On, a_2.Indeterminate).let { it + it }, boxes.map { it["state"] })
        assertEquals(listOf(true, true, true, false, false, false), boxes.map { it["enabled"] })
        assertEquals(
            listOf(colors.checkboxUnchecked, colors.checkboxChecked, colors.checkboxChecked) + List(3) { colors.checkboxDisabled },
            boxes.map { it["boxColor"] }
        )
        // The last box is disabled, so clicking it does nothing.
        assertFalse(boxes.last().click())
    }

    @Test
    fun radioButtonsPassStateThroughWithVariationColours() {
        val buttons = compose { PreviewRadioButton() }.find("RadioButton")
        assertEquals(listOf(true, false, true, false), buttons.map { it["selected"] })
        assertEquals(listOf(true, true, false, false), buttons.map { it["enabled"] })
        // Selected and enabled uses the brand colour, unselected and enabled uses bordersUnSet,
        // and both disabled buttons use bordersDisabled.
        assertEquals(
            listOf(colors.primaryBrandLevel2(), colors.bordersUnSet(), colors.bordersDisabled(), colors.bordersDisabled()),
            buttons.map { it["color"] }
        )
    }

    @Test
    fun alertDialogShowsGivenSlotsAndSelectsClickedListRow() {
        val bare = compose { ZMAlertDialog(confirmText = "OK", onConfirmBtnClicked = {}) }.find("AlertDialog").single()
        // Without a dismiss text, title or items, the dialog fills only its confirm slot.
        assertEquals(listOf("confirmButton"), bare.children.map { it.kind })

        val clicked = mutableListOf<Int>()
        val composition = Composition {
            ZMAlertDialog(
                confirmText = "OK", dismissText = "Cancel", onConfirmBtnClicked = {}, title = "Pick",
                items = listOf("a", "b", "c"), defaultSelectedIndex = 2, onListItemClicked = { clicked += it }
            )
        }
        val dialog = composition.compose().find("AlertDialog").single()
        assertEquals(listOf("confirmButton", "dismissButton", "title", "text"), dialog.children.map { it.kind })
        assertEquals(colors.surface(), dialog["containerColor"])
        val rows = dialog.find("LazyColumn").single().children
        // defaultSelectedIndex 2 selects the third row, and every row but the last has a divider
        // below it.
        assertEquals(listOf(false, false, true), rows.map { it.find("RadioButton").single()["selected"] })
        assertEquals(listOf(1, 1, 0), rows.map { it.find("HorizontalDivider").size })

        // Clicking row 0 reports index 0, and the dialog keeps its own selection, which moves on
        // the next compose.
        assertTrue(rows[0].click())
        assertEquals(listOf(0), clicked)
        val selected = composition.compose().find("RadioButton").map { it["selected"] }
        assertEquals(listOf(true, false, false), selected)
    }

    @Test
    fun previewAlertDialogClosesFromEitherButton() {
        for (button in listOf("Confirm", "Dismiss")) {
            // Each button gets a new composition, because the first close would leave no dialog to
            // click.
            val composition = Composition { PreviewAlertDialog() }
            val dialog = composition.compose().find("AlertDialog").single()
            // The preview opens with the middle item selected.
            assertEquals(listOf(false, true, false), dialog.find("RadioButton").map { it["selected"] })
            assertTrue(dialog.button(button).click())
            // Either button closes the preview dialog, so nothing is left on the next compose.
            assertTrue(composition.compose().find("AlertDialog").isEmpty())
        }
    }

    @Test
    fun fullScreenDialogHeaderShowsCloseAndConfirmOnlyWithCallbacks() {
        val bare = compose { ZMFullScreenDialog(title = "Title") { Text("Body") } }
        // The header row is 56 dp high, and with no callbacks it has no close icon or confirm
        // button.
        assertEquals(56.dp, bare.find("Row").single().modifier["height"])
        assertTrue(bare.find("IconButton").isEmpty() && bare.find("Button").isEmpty())
        assertEquals(listOf("Title", "Body"), bare.texts())

        var closed = 0
        var saved = 0
        val full = compose {
            ZMFullScreenDialog(confirmText = "Save", onConfirmBtnClicked = { saved++ }, onDismissIconClicked = { closed++ }, dismissIconDes = "close") {}
        }
        val close = full.find("IconButton").single()
        assertEquals("close", close.find("Icon").single()["contentDescription"])
        // Both clicks must find a handler; && skips the save click if the close click fails.
        assertTrue(close.click() && full.button("Save").click())
        // Each callback ran exactly once.
        assertEquals(1 to 1, closed to saved)
    }
}
