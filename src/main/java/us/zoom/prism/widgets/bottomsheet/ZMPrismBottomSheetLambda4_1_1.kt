/*
 * Empty click action passed first to r_2.a in ZMPrismBottomSheetLambda4.
 */
package us.zoom.prism.widgets.bottomsheet

internal object ZMPrismBottomSheetLambda4_1_1 : Function0<Unit> {

    override fun invoke() {
    }
}
