/*
 * Turns a list of user sessions into ranked leaderboard rows and tracks which six-row page is
 * shown, exposing both as StateFlows. The leaderboard type must be set before the items, because
 * the row text is chosen once when the items are mapped. Changing the type later does not rebuild
 * the rows.
 */
package app.liveclass

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.galridex.reader.fragments.LeaderboardItem
import com.galridex.reader.models.UserSession
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LeaderboardViewModel(application: Application) : AndroidViewModel(application) {

    private val leaderboardItemsState = MutableStateFlow<List<LeaderboardItem>>(emptyList())
    private val leaderboardType = MutableLiveData<String>()
    private val currentPageState = MutableStateFlow(0)

    private fun formatTime(timeTaken: Double): String {
        val symbols = DecimalFormatSymbols(Locale.US)
        // Locale.US makes the decimal separator '.', and RoundingMode.DOWN truncates instead of
        // rounding: 12.349 gives "12.34s", and 5.0 gives "5s" because '#' drops trailing zeros.
        val formatter = DecimalFormat("#0.##", symbols)
        formatter.roundingMode = RoundingMode.DOWN
        return "${formatter.format(timeTaken)}s"
    }

    fun setCurrentPage(page: Int) {
        // Pages outside the range are ignored, so with an empty list (zero pages) no page change
        // is accepted.
        if (page in 0 until getPageCount()) {
            currentPageState.value = page
        }
    }

    fun setLeaderboardType(type: String) {
        leaderboardType.value = type
    }

    fun setLeaderboardItems(userSessions: List<UserSession>) {
        val leaderboardItems = userSessions.mapIndexed { index, item ->
            val rankNumber = index + 1
            // Live-class rows read like "3/5 in 12.34s"; other types show only the time, and a
            // null time becomes "0s". Rank is the list position plus one.
            val leaderboardText = if (leaderboardType.value == "LIVE_CLASS_LEADERBOARD") {
                "${item.totalCorrectAnswers}/${item.totalAttempts} in ${formatTime(item.averageTimeTaken)}"
            } else {
                "in ${formatTime(item.timeTaken ?: 0.00)}"
            }

            LeaderboardItem(
                item.name,
                item.imageUrl,
                rankNumber,
                leaderboardText
            )
        }
        leaderboardItemsState.value = leaderboardItems
        // A shorter list keeps the current page within its pages
        currentPageState.value = minOf(currentPageState.value, maxOf(getPageCount() - 1, 0))
    }

    fun getLeaderboardItemsFlow(): StateFlow<List<LeaderboardItem>> {
        return leaderboardItemsState.asStateFlow()
    }

    // Six items per page, rounding up
    fun getPageCount(): Int {
        return (getLeaderboardItemsFlow().value.size / 6) + if (getLeaderboardItemsFlow().value.size % 6 > 0) 1 else 0
    }

    fun getCurrentPageFlow(): StateFlow<Int> {
        return currentPageState.asStateFlow()
    }
}
