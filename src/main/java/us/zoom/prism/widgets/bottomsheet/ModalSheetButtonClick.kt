/*
 * Empty click action passed first to r_2.a in ModalSheetContent.
 */
package us.zoom.prism.widgets.bottomsheet

internal object ModalSheetButtonClick : Function0<Unit> {

    override fun invoke() {
    }
}
