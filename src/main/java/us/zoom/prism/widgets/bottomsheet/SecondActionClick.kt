/*
 * Empty action object that StandardSheetActions passes first to its second m0_2.b call.
 */
package us.zoom.prism.widgets.bottomsheet

internal object SecondActionClick : Function0<Unit> {

    override fun invoke() {
    }
}
