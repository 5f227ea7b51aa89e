/*
 * Emits one layout node whose Modifier chain uses h_2.n(300), and places a single r_2.a call with
 * modalSheetButtonText inside it. invoke builds the modifier, takes the measure policy from
 * BoxMeasureOutline and reads three values from the composer through w. It then creates or reuses
 * the node, writes the values through an updater, runs the child and closes through
 * LayoutEndOutline. Its calls on composer follow the same order as in
 * StandardSheetContent; only the modifier, trace key and button text differ.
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

internal object ModalSheetContent : Function3<h_2, Composer, Int, Unit> {

    override fun invoke(columnScope: h_2, composer: Composer, i: Int) {
        // Skip the group when nothing changed and skipping is allowed.
        if ((i and 0x51) == 16 && composer.b()) {
            composer.l()
        } else {
            if (d_2.H()) {
                d_2.Q(-488278488, i, -1,
                        "us.zoom.prism.widgets.bottomsheet.ComposableSingletons\$ZMPrismBottomSheetKt.lambda-12.<anonymous> (ZMPrismBottomSheet.kt:294)")
            }
            val modifierCompanion: Modifier.a_2 = Modifier.a_5
            // p_2.i applies h_2.n(300) first, and p_2.h wraps it with 0.0f, 1 and null.
            // StandardSheetContent uses p_2.f alone at this point.
            val modifier: Modifier = p_2.h(p_2.i(modifierCompanion, u2.h_2.n(300)), 0.0f, 1, null)
            composer.J(733328855)
            val alignmentCompanion: Alignment.a_2 = Alignment.a
            // Alignment.a itself is passed here, together with 0 and the key -1323940314.
            // ScaffoldContent instead passes an e() value to b_2.g and uses a separate
            // startGroupAndConsume.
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
            // A node comes from factory only when x() is true. Otherwise e() runs, and factory
            // goes unused on that pass.
            if (composer.x()) {
                composer.R(factory)
            } else {
                composer.e()
            }
            composer.Q()
            val updaterComposer: Composer = i3_2.a(composer)
            i3_2.c(updaterComposer, measurePolicy, nodeCompanion.e())
            i3_2.c(updaterComposer, density, nodeCompanion.c())
            i3_2.c(updaterComposer, layoutDirection, nodeCompanion.d())
            ContentInvokeOutline.invokeContentAndStartGroup(0, skippableContent,
                    NodeUpdateOutline.setViewConfigurationAndGetUpdater(nodeCompanion, updaterComposer, viewConfiguration, composer, composer),
                    composer, 2058660585)
            // The child modifier restarts from modifierCompanion, so the button does not repeat
            // the h_2.n(300) step.
            val alignedModifier: Modifier = androidx.compose.foundation.layout.d_2.a.b(modifierCompanion, alignmentCompanion.e())
            r_2.a(ModalSheetButtonClick, alignedModifier, false, null, null, null, null, null, null, ZMPrismBottomSheetSingletons.modalSheetButtonText, composer, 805306374, 508)
            if (LayoutEndOutline.endLayoutAndCheckTrace(composer)) {
                d_2.P()
            }
        }
    }
}
