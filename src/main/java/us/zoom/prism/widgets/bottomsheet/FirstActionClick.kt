/*
 * Empty action object that StandardSheetActions passes as the first argument of its first
 * m0_2.b call.
 */
package us.zoom.prism.widgets.bottomsheet

internal object FirstActionClick : Function0<Unit> {

    override fun invoke() {
    }
}
