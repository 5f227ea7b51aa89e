/*
 * Builds one layout node whose Modifier chain comes from the incoming PaddingValues, and places a
 * single r_2.a call with mainContentButtonText inside it. invoke first folds paddingValues into
 * the changed flags and then either skips or builds the chain. It then hands keys 733328855 and
 * -1323940314 to J and startGroupAndConsume, creates or reuses the node, and writes four values
 * into the node through an updater. Finally it runs the child content and closes through
 * LayoutEndOutline.endLayoutAndCheckTrace.
 */
package us.zoom.prism.widgets.bottomsheet

import a2.d0_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.d_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.g1_2
import androidx.compose.ui.platform.g4_2
import c2.g_2
import t0.r_2
import us.zoom.proguard.ContentInvokeOutline
import us.zoom.proguard.GroupStartOutline
import us.zoom.proguard.LayoutEndOutline
import us.zoom.proguard.NodeUpdateOutline
import v0.e_2
import v0.i3_2
import v0.i_2

internal object ScaffoldContent : Function3<PaddingValues, Composer, Int, Unit> {

    override fun invoke(paddingValues: PaddingValues, composer: Composer, i: Int) {
        var changed = i
        // Bits 0xe hold the flags for paddingValues. They are filled in only when the caller left
        // them at zero: 4 when p(paddingValues) is true, 2 otherwise.
        if ((changed and 0xe) == 0) {
            changed = changed or if (composer.p(paddingValues)) 4 else 2
        }
        // Skip the group when nothing changed and skipping is allowed.
        if ((changed and 0x5b) == 18 && composer.b()) {
            composer.l()
        } else {
            if (d_2.H()) {
                d_2.Q(1279388334, i, -1,
                        "us.zoom.prism.widgets.bottomsheet.ComposableSingletons\$ZMPrismBottomSheetKt.lambda-8.<anonymous> (ZMPrismBottomSheet.kt:211)")
            }
            val modifierCompanion: Modifier.a_2 = Modifier.a_5
            // m_2.h applies paddingValues first, and p_2.f with 0.0f wraps that result, so the
            // padding step comes first in the chain.
            val modifier: Modifier = p_2.f(m_2.h(modifierCompanion, paddingValues), 0.0f, 1, null)
            val alignmentCompanion: Alignment.a_2 = Alignment.a
            val alignment: Alignment = alignmentCompanion.e()
            composer.J(733328855)
            val measurePolicy: d0_2 = b_2.g(alignment, false, composer, 6)
            val density = GroupStartOutline.startGroupAndConsume(composer, -1323940314)
            val layoutDirection: u2.t_2 = composer.w(g1_2.f())
            val viewConfiguration: g4_2 = composer.w(g1_2.g())
            val nodeCompanion: g_2.a_2 = g_2.w2
            val factory = nodeCompanion.a()
            val skippableContent = a2.v_2.b(modifier)
            if (composer.z() !is e_2) {
                i_2.b()
            }
            composer.i()
            // factory reaches R only when x() is true. Otherwise e() is called, and factory is
            // built but not used on that pass.
            if (composer.x()) {
                composer.R(factory)
            } else {
                composer.e()
            }
            composer.Q()
            val updaterComposer: Composer = i3_2.a(composer)
            // measurePolicy goes in with e(), density with c() and layoutDirection with d().
            // viewConfiguration is written inside setViewConfigurationAndGetUpdater below.
            i3_2.c(updaterComposer, measurePolicy, nodeCompanion.e())
            i3_2.c(updaterComposer, density, nodeCompanion.c())
            i3_2.c(updaterComposer, layoutDirection, nodeCompanion.d())
            ContentInvokeOutline.invokeContentAndStartGroup(0, skippableContent,
                    NodeUpdateOutline.setViewConfigurationAndGetUpdater(nodeCompanion, updaterComposer, viewConfiguration, composer, composer),
                    composer, 2058660585)
            // alignedModifier starts again from modifierCompanion, so the button does not repeat
            // the padding or p_2.f steps.
            val alignedModifier: Modifier = androidx.compose.foundation.layout.d_2.a.b(modifierCompanion, alignmentCompanion.e())
            r_2.a(MainContentButtonClick, alignedModifier, false, null, null, null, null, null, null, ZMPrismBottomSheetSingletons.mainContentButtonText, composer, 805306374, 508)
            // Here the final P call depends on the Boolean from endLayoutAndCheckTrace instead of
            // a fresh d_2.H() check.
            if (LayoutEndOutline.endLayoutAndCheckTrace(composer)) {
                d_2.P()
            }
        }
    }
}
