/*
 * Empty click action that ScaffoldContent hands to r_2.a.
 */
package us.zoom.prism.widgets.bottomsheet

internal object MainContentButtonClick : Function0<Unit> {

    override fun invoke() {
    }
}
