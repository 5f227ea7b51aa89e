/*
 * Builds two modal Compose dialogs from the prism widgets: an alert dialog and a full-screen
 * dialog. The alert dialog has an optional title, body text and a single-choice list. The
 * full-screen dialog has a header bar above content supplied by the caller. Both disable
 * back-press and outside-tap dismissal and leave onDismissRequest empty, so a dialog closes only
 * when the caller stops composing it, as the previews do by clearing a remembered boolean from a
 * button callback. The alert dialog keeps the list selection in its own remembered state and
 * reports taps through onListItemClicked, and the private row composable draws each entry. All
 * colors come from the variation's colors().
 */
package us.zoom.prism.widgets.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Dialog
import us.zoom.prism.theme.ThemeVariation
import us.zoom.prism.theme.ZMPrismTheme
import us.zoom.prism.widgets.button.ButtonSize
import us.zoom.prism.widgets.button.ButtonVariation
import us.zoom.prism.widgets.button.ZMPrismButton
import us.zoom.prism.widgets.divider.ZMPrismDivider
import us.zoom.prism.widgets.radiobutton.ZMPrismRadioButton

/**
 * Shows a Material 3 alert dialog whose confirm button is always present. The dismiss button
 * appears only when dismissText is non-null, so onDismissBtnClicked is ignored without it, and a
 * null callback with dismissText gives a button that does nothing. The title and text slots are
 * passed as null when they have nothing to show, so AlertDialog leaves out their space.
 */
@Composable
fun ZMAlertDialog(
    modifier: Modifier = Modifier,
    variation: AlertVariation = AlertVariation.Default,
    confirmText: String,
    dismissText: String? = null,
    onConfirmBtnClicked: () -> Unit,
    onDismissBtnClicked: (() -> Unit)? = null,
    title: String? = null,
    text: String? = null,
    items: List<String>? = null,
    defaultSelectedIndex: Int = 0,
    onListItemClicked: ((Int) -> Unit)? = null
) {
    // The text slot is only shown when there is body text or a non-empty list.
    val isShowText = text != null || items?.isNotEmpty() == true
    // remember has no key, so a later change to defaultSelectedIndex is not applied once the
    // dialog is composed. The index is not range-checked: 5 with a three-item list leaves every
    // radio button unselected.
    var selectedIndex by remember { mutableStateOf(defaultSelectedIndex) }
    // Neither the empty onDismissRequest nor the DialogProperties below lets the dialog close
    // itself, so it stays until the caller removes it from composition.
    androidx.compose.material3.AlertDialog(
        modifier = modifier,
        onDismissRequest = { },
        confirmButton = {
            ZMPrismButton(
                text = confirmText,
                onClick = onConfirmBtnClicked,
                variation = ButtonVariation.Tertiary,
                size = ButtonSize.Small,
                fontWeight = FontWeight.Medium
            )
        },
        dismissButton = if (dismissText != null) {
            {
                ZMPrismButton(
                    text = dismissText,
                    onClick = onDismissBtnClicked ?: {},
                    variation = ButtonVariation.Tertiary,
                    size = ButtonSize.Small,
                    fontWeight = FontWeight.Medium
                )
            }
        } else {
            null
        },
        title = title?.let {
            {
                Text(
                    text = it,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start,
                    lineHeight = 32.sp
                )
            }
        },
        text = if (isShowText) {
            {
                Column(modifier = Modifier.fillMaxWidth()) {
                    if (text != null) {
                        Text(
                            text = text,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start,
                            lineHeight = 20.sp
                        )
                    }
                    // An empty list reaches this point only when text is non-null, and it then
                    // composes a LazyColumn with no rows beneath the text.
                    if (isShowText && items != null) {
                        // The local selectedIndex is set before the callback, so the radio button
                        // moves even when onListItemClicked is null. With three items only indices
                        // 0 and 1 satisfy index < 2, so the last row has no divider.
                        LazyColumn(modifier = Modifier.fillMaxWidth()) {
                            // Every row except the last gets a divider.
                            itemsIndexed(items) { index, item ->
                                DialogListItem(
                                    showDivider = index < items.size - 1,
                                    text = item,
                                    selected = selectedIndex == index,
                                    onClick = {
                                        selectedIndex = index
                                        onListItemClicked?.invoke(index)
                                    }
                                )
                            }
                        }
                    }
                }
            }
        } else {
            null
        },
        shape = RoundedCornerShape(28.dp),
        containerColor = variation.colors().containerColor,
        titleContentColor = variation.colors().titleColor,
        textContentColor = variation.colors().textColor,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    )
}

/**
 * Shows a dialog that fills the window, since usePlatformDefaultWidth = false lets fillMaxSize
 * reach past the platform dialog width. The close icon and the confirm button are composed only
 * when their callbacks are non-null, and confirmText, title and dismissIconDes default to empty
 * strings.
 */
@Composable
fun ZMFullScreenDialog(
    variation: FullScreenVariation = FullScreenVariation.Default,
    confirmText: String = "",
    onConfirmBtnClicked: (() -> Unit)? = null,
    onDismissIconClicked: (() -> Unit)? = null,
    title: String = "",
    dismissIconDes: String = "",
    content: @Composable BoxScope.() -> Unit
) {
    Dialog(
        onDismissRequest = {
        },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(variation.colors().backgroundColor)
        ) {
            // The title's weight(1f) takes the width left after the icon, both spacers and the
            // button, which pushes the button to the row's end.
            Row(
                modifier = Modifier
                    .height(56.dp)
                    .background(variation.colors().headerColor)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (onDismissIconClicked != null) {
                    // The button is sized to 24dp and the icon to 20dp, so the transparent touch
                    // area is only slightly larger than the glyph.
                    IconButton(
                        onClick = onDismissIconClicked,
                        modifier = Modifier.size(24.dp),
                        colors = IconButtonDefaults.iconButtonColors(
                            containerColor = Color.Transparent,
                            contentColor = variation.colors().iconColor
                        )
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = dismissIconDes,
                            modifier = Modifier.size(20.dp)
                        )
                    }
                }

                // Both spacers are composed even when the icon or button is absent, so the title
                // always keeps a 10dp gap on each side.
                Spacer(modifier = Modifier.width(10.dp))

                Text(
                    text = title,
                    color = variation.colors().titleColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start,
                    lineHeight = 28.sp,
                    modifier = Modifier.weight(1f)
                )

                Spacer(modifier = Modifier.width(10.dp))

                if (onConfirmBtnClicked != null) {
                    ZMPrismButton(
                        modifier = Modifier,
                        text = confirmText,
                        onClick = onConfirmBtnClicked,
                        size = ButtonSize.Medium,
                        fontWeight = FontWeight.Normal,
                        variation = ButtonVariation.Tertiary
                    )
                }
            }

            // The content fills the space under the 56dp header with 16dp horizontal padding, and
            // it runs in BoxScope so it can use align.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
            ) {
                content()
            }
        }
    }
}

/**
 * Draws one row of the alert dialog's list. The whole Column is clickable and the radio button
 * gets the same onClick, so a tap on either one selects the row. The row is at least 56dp tall and
 * grows when the text wraps.
 */
@Composable
private fun DialogListItem(
    selected: Boolean = false,
    showDivider: Boolean = false,
    text: String,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier.clickable(onClick = onClick)
    ) {
        Row(
            modifier = Modifier.heightIn(min = 56.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp,
                modifier = Modifier.weight(1f)
            )

            Spacer(modifier = Modifier.width(16.dp))

            ZMPrismRadioButton(
                selected = selected,
                onClick = onClick
            )
        }

        // The caller sets showDivider for every row but the last, so dividers appear only between
        // rows.
        if (showDivider) {
            ZMPrismDivider(modifier = Modifier.fillMaxWidth())
        }
    }
}

/**
 * Starts with the dialog shown. Both dialog buttons set showDialog to false, which removes the
 * dialog, and the Show Dialog button brings it back. The trailing empty lambda is
 * onListItemClicked, and defaultSelectedIndex = 1 preselects the second item.
 */
@Preview
@Composable
fun PreviewAlertDialog() {
    // Produces "List Item 1" through "List Item 3", so the dialog shows three rows and two
    // dividers.
    val listItems = mutableListOf<String>()
    for (i in 1..3) {
        listItems.add("List Item $i")
    }
    val showDialog = remember {
        mutableStateOf(true)
    }
    ZMPrismTheme(
        theme = ThemeVariation.Light
    ) {
        ZMPrismButton(
            text = "Show Dialog",
            onClick = { showDialog.value = true },
            variation = ButtonVariation.Primary,
            size = ButtonSize.Large
        )
        if (showDialog.value) {
            ZMAlertDialog(
                confirmText = "Confirm",
                onConfirmBtnClicked = { showDialog.value = false },
                dismissText = "Dismiss",
                onDismissBtnClicked = { showDialog.value = false},
                title = "Dialog Title",
                text =
                    "A dialog is a type of modal window that appears in front " +
                    "of app content to provide critical information, or prompt for a decision to be made. ",
                items = listItems,
                defaultSelectedIndex = 1
            ) { }
        }
    }
}

/**
 * Previews the full-screen dialog with empty content. Save and the close icon both clear
 * showDialog, so either one hides the dialog until Show Dialog is pressed again.
 */
@Preview
@Composable
fun PreviewFullScreenDialog() {
    val showDialog = remember {
        mutableStateOf(true)
    }
    ZMPrismTheme(
        theme = ThemeVariation.Light
    ) {
        ZMPrismButton(
            text = "Show Dialog",
            onClick = { showDialog.value = true },
            variation = ButtonVariation.Primary,
            size = ButtonSize.Large
        )
        if (showDialog.value) {
            // Passing both callbacks makes the header show the close icon and the Save button
            // around the title.
            ZMFullScreenDialog(
                confirmText = "Save",
                onConfirmBtnClicked = { showDialog.value = false },
                onDismissIconClicked = { showDialog.value = false },
                title = "Dialog Title",
                dismissIconDes = "close"
            ) {

            }
        }
    }
}
