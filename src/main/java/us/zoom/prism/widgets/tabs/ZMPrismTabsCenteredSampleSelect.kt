/*
 * Tab-selection callback that saves the chosen index through ZMPrismTabsCenteredSample.setIndex.
 */
package us.zoom.prism.widgets.tabs

import v0.d1_2

internal class ZMPrismTabsCenteredSampleSelect(
    private val indexState: d1_2<Int>
) : (Int) -> Unit {

    override fun invoke(newIndex: Int) {
        ZMPrismTabsCenteredSample.setIndex(indexState, newIndex)
    }
}
