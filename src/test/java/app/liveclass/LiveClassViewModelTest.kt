/*
 * Loads live class detail from the local test server. A known class and item give the titled data
 * with the failure flag false, and an unknown class sets the flag to true on the same view model.
 */
package app.liveclass

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveClassViewModelTest : LiveServerTestSupport() {

    private val viewModel = LiveClassViewModel(app)

    @Test
    fun detailArrivesAndUnknownClassSetsTheFailureFlag() {
        viewModel.loadLiveClassDetail("c1", "i1")
        waitForWork(viewModel)
        assertEquals("Vectors (live)", viewModel.liveClassDetail.value!!.data!!["title"])
        assertEquals(false, viewModel.failureStatus.value)

        viewModel.loadLiveClassDetail("c2", "i1")
        waitForWork(viewModel)
        assertEquals(true, viewModel.failureStatus.value)
    }
}
