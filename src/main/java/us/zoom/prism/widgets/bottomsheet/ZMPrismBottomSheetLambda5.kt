/*
 * Emits no content: after the skip test it makes only the Q and P calls on d_2, with key
 * 1356674673, each guarded by d_2.H().
 */
package us.zoom.prism.widgets.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.d_2
import c0.d0_2

internal object ZMPrismBottomSheetLambda5 : Function3<d0_2, Composer, Int, Unit> {

    override fun invoke(rowScope: d0_2, composer: Composer, i: Int) {
        // Skip the group when nothing changed and skipping is allowed.
        if ((i and 0x51) == 16 && composer.b()) {
            // If b() is false, l() is not reached even when i and 0x51 equals 16, and the else
            // branch runs instead.
            composer.l()
        } else {
            if (d_2.H()) {
                d_2.Q(1356674673, i, -1,
                        "us.zoom.prism.widgets.bottomsheet.ComposableSingletons\$ZMPrismBottomSheetKt.lambda-13.<anonymous> (ZMPrismBottomSheet.kt:328)")
            }
            if (d_2.H()) {
                d_2.P()
            }
        }
    }
}
