/*
 * Emits the text "Show Bottom Sheet" with one d2_2.b call. Its only other work is the skip test
 * and the d_2.H()-guarded Q and P calls.
 */
package us.zoom.prism.widgets.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.d_2
import c0.d0_2
import t0.d2_2

internal object ShowBottomSheetButtonText : Function3<d0_2, Composer, Int, Unit> {

    override fun invoke(rowScope: d0_2, composer: Composer, i: Int) {
        // Skip the group when nothing changed and skipping is allowed.
        if ((i and 0x51) == 16 && composer.b()) {
            composer.l()
        } else {
            if (d_2.H()) {
                d_2.Q(-481697478, i, -1,
                        "us.zoom.prism.widgets.bottomsheet.ComposableSingletons\$ZMPrismBottomSheetKt.lambda-10.<anonymous> (ZMPrismBottomSheet.kt:286)")
            }
            d2_2.b("Show Bottom Sheet", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            if (d_2.H()) {
                d_2.P()
            }
        }
    }
}
