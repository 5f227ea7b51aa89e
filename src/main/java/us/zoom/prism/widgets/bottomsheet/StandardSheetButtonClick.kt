/*
 * Empty click action passed first to r_2.a in StandardSheetContent.
 */
package us.zoom.prism.widgets.bottomsheet

internal object StandardSheetButtonClick : Function0<Unit> {

    override fun invoke() {
    }
}
