/*
 * Emits one n0_2.b item built from c_2.a(b_2.a) with a two-step Modifier chain, after the usual
 * two-argument skip test on i and 0xb.
 */
package us.zoom.prism.widgets.bottomsheet

import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.d_2
import androidx.compose.ui.Modifier
import o0.b_2
import q0.c_2
import t0.n0_2
import u2.h_2

internal object FirstActionIcon : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // Skip the group when nothing changed and skipping is allowed.
        if ((i and 0xb) == 2 && composer.b()) {
            composer.l()
        } else {
            if (d_2.H()) {
                d_2.Q(1431681134, i, -1,
                        "us.zoom.prism.widgets.bottomsheet.ComposableSingletons\$ZMPrismBottomSheetKt.lambda-4.<anonymous> (ZMPrismBottomSheet.kt:176)")
            }
            // m_2.i with h_2.n(4) is applied to Modifier.a_5 first, and p_2.n with h_2.n(24) wraps
            // it. SecondActionIcon builds the same chain.
            val modifier: Modifier = p_2.n(m_2.i(Modifier.a_5, h_2.n(4)), h_2.n(24))
            n0_2.b(c_2.a(b_2.a), "", modifier, 0L, composer, 432, 8)
            if (d_2.H()) {
                d_2.P()
            }
        }
    }
}
