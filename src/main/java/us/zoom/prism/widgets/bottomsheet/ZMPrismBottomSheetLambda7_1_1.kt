/*
 * Empty click action passed first to r_2.a in ZMPrismBottomSheetLambda7.
 */
package us.zoom.prism.widgets.bottomsheet

internal object ZMPrismBottomSheetLambda7_1_1 : Function0<Unit> {

    override fun invoke() {
    }
}
