/*
 * Checks that playback values are stored as given. Reporting watch time adds to the server's total
 * for the class item and derives the time remaining.
 */
package app.liveclass

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoProgressViewModelTest : LiveServerTestSupport() {

    private val viewModel = VideoProgressViewModel(app)

    @Test
    fun serverWatchTimeAndRemainingTimeComeBack() {
        val classViewModel = LiveClassViewModel2(app)
        // Seeds the server's watch time for c1/i1 at 100 through the other view model, so
        // reporting 50.5 later gives 150.5.
        classViewModel.updateWatchTime("c1", "i1", 100)
        waitForWork(classViewModel)

        viewModel.updatePlaybackState(12.0, 3600.0, 5.0)
        assertEquals(listOf(12.0, 3600.0, 5.0),
            listOf(viewModel.videoPositionLive.value, viewModel.videoDurationLive.value, viewModel.currentWatchTimeLive.value))

        viewModel.updateWatchTime("c1", "i1", "50.5", "12")
        waitForWork(viewModel)
        assertEquals(150.5, viewModel.currentWatchTimeLive.value!!, 0.0)
        assertEquals(3449, viewModel.timeRemainingLive.value)

        // An unknown item leaves the earlier total of 150.5 in place.
        viewModel.updateWatchTime("c1", "i9", "10", "12")
        waitForWork(viewModel)
        assertEquals(150.5, viewModel.currentWatchTimeLive.value!!, 0.0)
    }
}
