/*
 * Empty action object that ZMPrismBottomSheetLambda10 passes first to its second m0_2.b call.
 */
package us.zoom.prism.widgets.bottomsheet

internal object ZMPrismBottomSheetLambda10_2 : Function0<Unit> {

    override fun invoke() {
    }
}
