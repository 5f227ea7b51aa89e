/*
 * Emits one layout node whose Modifier chain is p_2.f with 0.0f, 1 and null, and places a single
 * r_2.a call with standardSheetButtonText inside it. After the skip test, invoke takes the measure
 * policy from BoxMeasureOutline and reads three values through w. It then creates or reuses the
 * node, writes those values through an updater and runs the child content. It closes through
 * LayoutEndOutline.endLayoutAndCheckTrace, in the same call order as ModalSheetContent.
 */
package us.zoom.prism.widgets.bottomsheet

import a2.d0_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.d_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.g1_2
import androidx.compose.ui.platform.g4_2
import c0.h_2
import c2.g_2
import t0.r_2
import us.zoom.proguard.BoxMeasureOutline
import us.zoom.proguard.ContentInvokeOutline
import us.zoom.proguard.LayoutEndOutline
import us.zoom.proguard.NodeUpdateOutline
import v0.e_2
import v0.i3_2
import v0.i_2

internal object StandardSheetContent : Function3<h_2, Composer, Int, Unit> {

    override fun invoke(columnScope: h_2, composer: Composer, i: Int) {
        // Skip the group when nothing changed and skipping is allowed.
        if ((i and 0x51) == 16 && composer.b()) {
            composer.l()
        } else {
            if (d_2.H()) {
                d_2.Q(-101710000, i, -1,
                        "us.zoom.prism.widgets.bottomsheet.ComposableSingletons\$ZMPrismBottomSheetKt.lambda-3.<anonymous> (ZMPrismBottomSheet.kt:198)")
            }
            val modifierCompanion: Modifier.a_2 = Modifier.a_5
            val modifier: Modifier = p_2.f(modifierCompanion, 0.0f, 1, null)
            composer.J(733328855)
            val alignmentCompanion: Alignment.a_2 = Alignment.a
            // Key 733328855 goes to J just before this call, and -1323940314 is handed to it.
            // ModalSheetContent uses the same pair.
            val measurePolicy: d0_2 = BoxMeasureOutline.rememberPolicyAndStartGroup(alignmentCompanion, false, composer, 0, -1323940314)
            val density: u2.d_2 = composer.w(g1_2.c())
            val layoutDirection: u2.t_2 = composer.w(g1_2.f())
            val viewConfiguration: g4_2 = composer.w(g1_2.g())
            val nodeCompanion: g_2.a_2 = g_2.w2
            val factory = nodeCompanion.a()
            val skippableContent = a2.v_2.b(modifier)
            if (composer.z() !is e_2) {
                i_2.b()
            }
            composer.i()
            if (composer.x()) {
                composer.R(factory)
            } else {
                composer.e()
            }
            composer.Q()
            // updaterComposer from i3_2.a receives measurePolicy with e(), density with c() and
            // layoutDirection with d(). viewConfiguration is written by
            // setViewConfigurationAndGetUpdater.
            val updaterComposer: Composer = i3_2.a(composer)
            i3_2.c(updaterComposer, measurePolicy, nodeCompanion.e())
            i3_2.c(updaterComposer, density, nodeCompanion.c())
            i3_2.c(updaterComposer, layoutDirection, nodeCompanion.d())
            ContentInvokeOutline.invokeContentAndStartGroup(0, skippableContent,
                    NodeUpdateOutline.setViewConfigurationAndGetUpdater(nodeCompanion, updaterComposer, viewConfiguration, composer, composer),
                    composer, 2058660585)
            val alignedModifier: Modifier = androidx.compose.foundation.layout.d_2.a.b(modifierCompanion, alignmentCompanion.e())
            // The button gets only the aligned modifier, so the outer p_2.f step is not repeated
            // on the child.
            r_2.a(StandardSheetButtonClick, alignedModifier, false, null, null, null, null, null, null, ZMPrismBottomSheetSingletons.standardSheetButtonText, composer, 805306374, 508)
            if (LayoutEndOutline.endLayoutAndCheckTrace(composer)) {
                d_2.P()
            }
        }
    }
}
