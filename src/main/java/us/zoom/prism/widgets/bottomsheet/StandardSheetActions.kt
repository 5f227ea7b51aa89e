/*
 * Emits two m0_2.b items in a fixed order. Each pairs a no-op action object with an icon from
 * ZMPrismBottomSheetSingletons: firstActionIcon first, then secondActionIcon.
 */
package us.zoom.prism.widgets.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.d_2
import c0.d0_2
import t0.m0_2

internal object StandardSheetActions : Function3<d0_2, Composer, Int, Unit> {

    override fun invoke(rowScope: d0_2, composer: Composer, i: Int) {
        // Skip the group when nothing changed and skipping is allowed.
        if ((i and 0x51) == 16 && composer.b()) {
            composer.l()
        } else {
            if (d_2.H()) {
                d_2.Q(2077832529, i, -1,
                        "us.zoom.prism.widgets.bottomsheet.ComposableSingletons\$ZMPrismBottomSheetKt.lambda-6.<anonymous> (ZMPrismBottomSheet.kt:173)")
            }
            // Both calls pass nulls and false in the middle slots and the same trailing 196614 and
            // 30, so they differ only in the action object and the icon they pass.
            m0_2.b(FirstActionClick, null, false, null, null, ZMPrismBottomSheetSingletons.firstActionIcon, composer, 196614, 30)
            m0_2.b(SecondActionClick, null, false, null, null, ZMPrismBottomSheetSingletons.secondActionIcon, composer, 196614, 30)
            if (d_2.H()) {
                d_2.P()
            }
        }
    }
}
