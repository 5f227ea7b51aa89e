/*
 * Holds the sample lambdas and the bottom sheet composables built on Material 3.
 * ZMPrismBottomSheet reads a bit mask to pick default arguments, adapts the three-argument
 * function values into receiver lambdas and hands everything to ZMStandardBottomSheetWrapper.
 * ZMStandardBottomSheet owns a remembered showTopBar flag and a coroutine scope. It passes both,
 * with the scaffold state, to the effect started by LaunchedEffect and to the drag-handle content,
 * which is how the sheet's state reaches its header. ZMModalBottomSheet, the top bar and the drag
 * handle apply the variation's colours unless a custom one is given.
 */
package us.zoom.prism.widgets.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The sample lambdas that StandardSheetContent, ModalSheetContent, StandardSheetActions,
 * ScaffoldContent and StandardBottomSheetSample read.
 */
internal object ZMPrismBottomSheetSingletons {
    /**
     * Each field holds a singleton object, so every read returns the same instance.
     */
    val standardSheetContent: (ColumnScope, Composer, Int) -> Unit = StandardSheetContent
    val standardSheetActions: (RowScope, Composer, Int) -> Unit = StandardSheetActions
    val scaffoldContent: (PaddingValues, Composer, Int) -> Unit = ScaffoldContent
    val modalSheetButtonText: (RowScope, Composer, Int) -> Unit = ModalSheetButtonText
    val standardSheetButtonText: (RowScope, Composer, Int) -> Unit = StandardSheetButtonText
    val mainContentButtonText: (RowScope, Composer, Int) -> Unit = MainContentButtonText
    val firstActionIcon: (Composer, Int) -> Unit = FirstActionIcon
    val secondActionIcon: (Composer, Int) -> Unit = SecondActionIcon
}

/**
 * The returned lambda reads currentValue each time it is called, not when it is built, so a caller
 * that keeps it sees the sheet's latest value.
 */
fun sheetValueSnapshot(scaffoldState: BottomSheetScaffoldState): () -> SheetValue = { scaffoldState.bottomSheetState.currentValue }

/**
 * ZMStandardBottomSheet in compiled form: arguments flagged in the default mask take their
 * defaults (a remembered scaffold state, the Default variation, no custom colours, no actions).
 */
fun ZMPrismBottomSheet(
    modifier: Modifier?,
    scaffoldState: BottomSheetScaffoldState?,
    sheetContent: (ColumnScope, Composer, Int) -> Unit,
    variations: ZMBottomSheetVariations?,
    sheetPeekHeight: Float,
    customSheetContainerColor: Color?,
    customContainerColor: Color?,
    fullScreenTitle: String,
    fullScreenCloseIconAcc: String,
    fullScreenActions: ((RowScope, Composer, Int) -> Unit)?,
    content: (PaddingValues, Composer, Int) -> Unit,
    composer: Composer,
    changed: Int,
    changed1: Int,
    default: Int,
) {
    // Bit n of default set means argument n was omitted; for example default = 9 (bits 0 and 3)
    // gives Modifier and ZMBottomSheetVariations.Default. Only bits 0, 1, 3, 5, 6 and 9 are read,
    // and every other argument is used as passed. A modifier, scaffoldState, variations or
    // fullScreenActions whose bit is clear must be non-null, or its !! throws.
    fun defaulted(index: Int) = default and (1 shl index) != 0
    // The adapters call the original functions with the receiver as scope, the outer composer and
    // 0 as the changed flags. content always gets an empty PaddingValues(), and a flagged
    // fullScreenActions becomes a lambda that emits nothing.
    ZMStandardBottomSheetWrapper(
        modifier = if (defaulted(0)) Modifier else modifier!!,
        scaffoldState = if (defaulted(1)) rememberBottomSheetScaffoldState() else scaffoldState!!,
        sheetContent = { sheetContent(this, composer, 0) },
        variations = if (defaulted(3)) ZMBottomSheetVariations.Default else variations!!,
        sheetPeekHeight = sheetPeekHeight,
        customSheetContainerColor = if (defaulted(5)) null else customSheetContainerColor,
        customContainerColor = if (defaulted(6)) null else customContainerColor,
        fullScreenTitle = fullScreenTitle,
        fullScreenCloseIconAcc = fullScreenCloseIconAcc,
        fullScreenActions = { if (!defaulted(9)) fullScreenActions!!(this, composer, 0) },
        content = { content(PaddingValues(), composer, 0) }
    ).invoke()
}

/**
 * A bottom sheet scaffold whose sheet shows the top bar while expanded and the drag handle
 * otherwise. sheetPeekHeight is in dp.
 */
@Composable
fun ZMStandardBottomSheet(
    modifier: Modifier,
    scaffoldState: BottomSheetScaffoldState,
    sheetContent: @Composable ColumnScope.() -> Unit,
    variations: ZMBottomSheetVariations,
    sheetPeekHeight: Float,
    customSheetContainerColor: Color?,
    customContainerColor: Color?,
    fullScreenTitle: String,
    fullScreenCloseIconAcc: String,
    fullScreenActions: @Composable RowScope.() -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Starts false and is remembered, so the flag survives recomposition; it is the state shared
    // between the effect and the drag-handle content.
    val showTopBar = remember { mutableStateOf(false) }
    // Scope tied to this composition, handed to the drag-handle content together with
    // scaffoldState.
    val scope = rememberCoroutineScope()
    // Keyed on scaffoldState, so the effect is cancelled and restarted when a different state
    // object is passed, but not on recomposition with the same one.
    LaunchedEffect(scaffoldState, ZMStandardBottomSheetStateCollector(scaffoldState, showTopBar))
    // A non-null custom colour wins over the variation's colour through ?:. sheetPeekHeight is
    // wrapped as Dp, so 56f peeks 56.dp of the sheet. The body Column receives the scaffold's
    // inner padding.
    BottomSheetScaffold(
        sheetContent = sheetContent,
        modifier = modifier,
        scaffoldState = scaffoldState,
        sheetPeekHeight = Dp(sheetPeekHeight),
        sheetContainerColor = customSheetContainerColor ?: variations.sheetContainerColor,
        containerColor = customContainerColor ?: variations.containerColor,
        sheetDragHandle = ZMStandardBottomSheetContent(
            variations, fullScreenTitle, fullScreenCloseIconAcc, fullScreenActions, showTopBar, scope, scaffoldState
        )
    ) { padding ->
        Column(modifier = Modifier.padding(padding), content = content)
    }
}

@Composable
fun ZMModalBottomSheet(
    modifier: Modifier,
    sheetState: SheetState,
    customContainerColor: Color?,
    variations: ZMBottomSheetVariations,
    dragHandle: (@Composable () -> Unit)?,
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // A null dragHandle does not remove the handle: it falls back to
    // ZMModalBottomSheetDefaultDragHandle built from the same variations.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = customContainerColor ?: variations.sheetContainerColor,
        dragHandle = dragHandle ?: ZMModalBottomSheetDefaultDragHandle(variations),
        content = content
    )
}

/**
 * The expanded sheet's header: close button, title taking the free width, then the actions.
 */
@Composable
fun ZMBottomSheetTopBar(
    variations: ZMBottomSheetVariations,
    title: String,
    closeIconAcc: String,
    onCloseClick: () -> Unit,
    actions: @Composable RowScope.() -> Unit,
) {
    // The row is 56.dp high and full width, with 4.dp of horizontal padding, and its children are
    // centred vertically. The weighted title is measured after the close button and the actions.
    Row(
        modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onCloseClick, content = ZMBottomSheetTopBarCloseIcon(closeIconAcc))
        Text(text = title, color = variations.topBarContentColor, modifier = Modifier.weight(1f))
        actions()
    }
}

/**
 * Material's default drag handle, with only its colour taken from the variation.
 */
@Composable
fun ZMBottomSheetDragHandle(variations: ZMBottomSheetVariations) {
    BottomSheetDefaults.DragHandle(color = variations.dragHandleColor)
}
