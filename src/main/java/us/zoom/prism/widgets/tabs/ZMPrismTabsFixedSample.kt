/*
 * Shows three tabs on the default background using ZMPrismTabs with no alignment argument. The
 * chosen index lives in a remembered d1_2 holder built from 0. A ZMPrismTabsFixedSampleSelect
 * callback writes taps back through setIndex.
 */
package us.zoom.prism.widgets.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import us.zoom.proguard.ZMPrismColorScheme
import v0.d1_2
import v0.i

internal object ZMPrismTabsFixedSample {

    @Composable
    operator fun invoke() {
        val tabs = ArrayList<String>()
        // The range excludes 4, giving "Tab 1" to "Tab 3".
        for (tabNumber in 1 until 4) {
            tabs.add("Tab $tabNumber")
        }
        val indexState = remember { i(0) }
        Column(Modifier.background(ZMPrismColorScheme.current.bgDefault)) {
            val selectedIndex = getIndex(indexState)
            // Remembered per holder, so recomposition reuses the callback instead of making a new
            // one.
            val onTabSelected = remember(indexState) { ZMPrismTabsFixedSampleSelect(indexState) }
            ZMPrismTabs(Modifier.h(), ZMTabsVariations.Default, selectedIndex, tabs, onTabSelected)
        }
    }

    private fun getIndex(indexState: d1_2<Int>): Int {
        return indexState.value
    }

    internal fun setIndex(indexState: d1_2<Int>, index: Int) {
        indexState.value = index
    }
}
