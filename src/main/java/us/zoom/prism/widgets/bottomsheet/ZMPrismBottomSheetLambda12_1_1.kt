/*
 * Empty click action that ZMPrismBottomSheetLambda12 hands to r_2.a.
 */
package us.zoom.prism.widgets.bottomsheet

internal object ZMPrismBottomSheetLambda12_1_1 : Function0<Unit> {

    override fun invoke() {
    }
}
