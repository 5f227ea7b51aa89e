/*
 * Composable body that emits no content: besides the skip test, it only makes the Q and P calls on
 * d_2, and each of those is guarded by d_2.H().
 */
package us.zoom.prism.widgets.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.d_2
import c0.d0_2

internal object ZMPrismBottomSheetLambda1 : Function3<d0_2, Composer, Int, Unit> {

    override fun invoke(rowScope: d0_2, composer: Composer, i: Int) {
        // Skip the group when nothing changed and skipping is allowed.
        if ((i and 0x51) == 16 && composer.b()) {
            composer.l()
        } else {
            if (d_2.H()) {
                d_2.Q(-1415939605, i, -1,
                        "us.zoom.prism.widgets.bottomsheet.ComposableSingletons\$ZMPrismBottomSheetKt.lambda-1.<anonymous> (ZMPrismBottomSheet.kt:105)")
            }
            if (d_2.H()) {
                d_2.P()
            }
        }
    }
}
