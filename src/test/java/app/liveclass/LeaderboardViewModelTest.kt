/*
 * Drives the leaderboard view model directly with session rows and reads its state flows, with no
 * server involved. Ranks follow list order. The type string set first decides whether a row shows
 * correct/attempts plus the average or only the time. Thirteen items make three pages, and a page
 * outside that range leaves the current page unchanged.
 */
package app.liveclass

import org.robolectric.RuntimeEnvironment
import com.galridex.reader.models.UserSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LeaderboardViewModelTest {

    private val viewModel = LeaderboardViewModel(RuntimeEnvironment.getApplication())

    /**
     * By default each row has 3 of 5 correct, an average of 12.349 and a time of 5.0. Each test
     * overrides only the field it varies.
     */
    private fun session(name: String, correct: Int = 3, attempts: Int = 5, average: Double = 12.349, time: Double? = 5.0) =
        UserSession(name, null, correct, attempts, average, time)

    @Test
    fun liveClassRowsShowScoreAndTruncatedTimeRankedInListOrder() {
        viewModel.setLeaderboardType("LIVE_CLASS_LEADERBOARD")
        viewModel.setLeaderboardItems(listOf(session("Ann"), session("Bob", correct = 1, attempts = 2, average = 7.0)))

        val rows = viewModel.getLeaderboardItemsFlow().value
        assertEquals(listOf("Ann", "Bob"), rows.map { it.name })
        assertEquals(listOf(1, 2), rows.map { it.rank })
        // 12.349 is shown as 12.34, so the average is cut rather than rounded, and 7.0 loses its
        // decimal part.
        assertEquals(listOf("3/5 in 12.34s", "1/2 in 7s"), rows.map { it.text })
    }

    @Test
    fun otherTypesShowOnlyTheTimeAndNullTimeIsZero() {
        viewModel.setLeaderboardType("QUIZ_LEADERBOARD")
        viewModel.setLeaderboardItems(listOf(session("Ann"), session("Bob", time = null)))

        // A null time is shown as 0.
        assertEquals(listOf("in 5s", "in 0s"), viewModel.getLeaderboardItemsFlow().value.map { it.text })
    }

    @Test
    fun thirteenItemsGiveThreePagesAndOutOfRangePagesAreIgnored() {
        viewModel.setLeaderboardItems((1..13).map { session("User $it") })

        assertEquals(3, viewModel.getPageCount())
        viewModel.setCurrentPage(2)
        assertEquals(2, viewModel.getCurrentPageFlow().value)
        viewModel.setCurrentPage(3)
        // Three pages accept page 2 but reject both 3 and -1, so the earlier value 2 survives
        // these two calls.
        viewModel.setCurrentPage(-1)
        assertEquals(2, viewModel.getCurrentPageFlow().value)
    }
}
