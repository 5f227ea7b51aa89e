/*
 * Emits the fixed text "Main Content" with one d2_2.b call, inside the same skip test and
 * d_2.H()-guarded Q and P calls as the other text lambdas.
 */
package us.zoom.prism.widgets.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.d_2
import c0.d0_2
import t0.d2_2

internal object MainContentButtonText : Function3<d0_2, Composer, Int, Unit> {

    override fun invoke(rowScope: d0_2, composer: Composer, i: Int) {
        // Skip the group when nothing changed and skipping is allowed.
        if ((i and 0x51) == 16 && composer.b()) {
            composer.l()
        } else {
            if (d_2.H()) {
                d_2.Q(-437931272, i, -1,
                        "us.zoom.prism.widgets.bottomsheet.ComposableSingletons\$ZMPrismBottomSheetKt.lambda-7.<anonymous> (ZMPrismBottomSheet.kt:221)")
            }
            // Apart from the string and the composer, every argument is null, 0, 0L or false,
            // followed by 6, 0 and 131070. ShowBottomSheetButtonText, 3 and 6 use the same shape
            // with other strings.
            d2_2.b("Main Content", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            if (d_2.H()) {
                d_2.P()
            }
        }
    }
}
