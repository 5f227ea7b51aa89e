/*
 * Empty action object that ZMPrismBottomSheetLambda10 passes as the first argument of its first
 * m0_2.b call.
 */
package us.zoom.prism.widgets.bottomsheet

internal object ZMPrismBottomSheetLambda10_1 : Function0<Unit> {

    override fun invoke() {
    }
}
