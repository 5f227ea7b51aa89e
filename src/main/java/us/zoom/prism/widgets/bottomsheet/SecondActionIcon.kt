/*
 * Emits one n0_2.b item from q0.h_2.a(b_2.a), using the same modifier chain and flags 432 and 8 as
 * FirstActionIcon, which uses c_2.a instead.
 */
package us.zoom.prism.widgets.bottomsheet

import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.d_2
import androidx.compose.ui.Modifier
import o0.b_2
import t0.n0_2
import u2.h_2

internal object SecondActionIcon : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // Skip the group when nothing changed and skipping is allowed.
        if ((i and 0xb) == 2 && composer.b()) {
            composer.l()
        } else {
            if (d_2.H()) {
                d_2.Q(-1740891355, i, -1,
                        "us.zoom.prism.widgets.bottomsheet.ComposableSingletons\$ZMPrismBottomSheetKt.lambda-5.<anonymous> (ZMPrismBottomSheet.kt:188)")
            }
            val modifier: Modifier = p_2.n(m_2.i(Modifier.a_5, h_2.n(4)), h_2.n(24))
            n0_2.b(q0.h_2.a(b_2.a), "", modifier, 0L, composer, 432, 8)
            if (d_2.H()) {
                d_2.P()
            }
        }
    }
}
