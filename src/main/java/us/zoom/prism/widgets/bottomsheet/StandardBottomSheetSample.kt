/*
 * Calls ZMPrismBottomSheet once with fixed arguments: the strings "Title" and "Close", h_2.n(300),
 * and standardSheetContent, standardSheetActions and scaffoldContent from
 * ZMPrismBottomSheetSingletons, with null in the other slots.
 */
package us.zoom.prism.widgets.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.d_2
import u2.h_2

internal object StandardBottomSheetSample : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // Skip the group when nothing changed and skipping is allowed.
        if ((i and 0xb) == 2 && composer.b()) {
            composer.l()
        } else {
            if (d_2.H()) {
                d_2.Q(-933436183, i, -1,
                        "us.zoom.prism.widgets.bottomsheet.ComposableSingletons\$ZMPrismBottomSheetKt.lambda-9.<anonymous> (ZMPrismBottomSheet.kt:168)")
            }
            ZMPrismBottomSheet(null, null, ZMPrismBottomSheetSingletons.standardSheetContent, null, h_2.n(300), null, null, "Title", "Close", ZMPrismBottomSheetSingletons.standardSheetActions, ZMPrismBottomSheetSingletons.scaffoldContent, composer, 918577536, 6, 107)
            if (d_2.H()) {
                d_2.P()
            }
        }
    }
}
