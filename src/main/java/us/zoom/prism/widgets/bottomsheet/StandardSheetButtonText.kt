/*
 * Emits the fixed string "Sheet Content" with one d2_2.b call. The arguments match
 * ModalSheetButtonText, but a different key goes to d_2.Q.
 */
package us.zoom.prism.widgets.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.d_2
import c0.d0_2
import t0.d2_2

internal object StandardSheetButtonText : Function3<d0_2, Composer, Int, Unit> {

    override fun invoke(rowScope: d0_2, composer: Composer, i: Int) {
        // Skip the group when nothing changed and skipping is allowed.
        if ((i and 0x51) == 16 && composer.b()) {
            composer.l()
        } else {
            if (d_2.H()) {
                d_2.Q(-912434662, i, -1,
                        "us.zoom.prism.widgets.bottomsheet.ComposableSingletons\$ZMPrismBottomSheetKt.lambda-2.<anonymous> (ZMPrismBottomSheet.kt:205)")
            }
            d2_2.b("Sheet Content", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            if (d_2.H()) {
                d_2.P()
            }
        }
    }
}
