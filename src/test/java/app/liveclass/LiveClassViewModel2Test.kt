/*
 * Tests the second live class view model against the local test server and in memory. Notes for a
 * video are fetched and marked Success, and the PDF is queued only afterwards. Class detail lands
 * in notesState, while sessionActive records whether the fetch failed. A poll moves from received
 * through answered to judged, and the result depends on comparing the chosen answers with the
 * correct set and the poll's end time.
 */
package app.liveclass

import com.galridex.reader.models.PollAnswerStats
import com.galridex.reader.models.PollDetail
import com.galridex.reader.utility.PollStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveClassViewModel2Test : LiveServerTestSupport() {

    private val viewModel = LiveClassViewModel2(app)

    @Test
    fun videoNotesAreQueuedAfterTheAddressArrives() {
        viewModel.fetchVideoNotes(videoId = "v43")
        waitUntil { viewModel.downloadStatus.value == DownloadState.Success }
        assertEquals(0, downloads.requestCount)
        // Queueing happens some time after Success, so the test polls, idling the main looper each
        // time, until one request is queued.
        waitUntil { downloads.requestCount == 1 }
        assertEquals(server.url + "files/notes/v43.pdf" to "v43notes.pdf", queuedDownload())
    }

    @Test
    fun unknownVideoFailsAndAnEmptyUrlQueuesNothing() {
        viewModel.fetchVideoNotes("c1", "v404")
        waitForWork(viewModel)
        assertEquals(DownloadState.Failed, viewModel.downloadStatus.value)

        viewModel.startNotesDownload(app, "", "notes", "v42")
        assertEquals(0, downloads.requestCount)
    }

    @Test
    fun downloadStatusesMapToStates() {
        assertEquals(expectedStates, statesFor({ viewModel.checkDownloadStatus(app, it) }, { viewModel.downloadStatus.value }))
    }

    @Test
    fun classDetailGivesDataAndUnknownItemSetsTheFailureFlag() {
        viewModel.fetchClassDetail("c1", "i2")
        waitForWork(viewModel)
        assertEquals("Matrices (live)", (viewModel.notesState.value as DataWrapper).data!!["title"])
        // sessionActive holds false after a good fetch and true after a failed one.
        assertEquals(false, viewModel.sessionActive.value)

        viewModel.fetchClassDetail("c1", "i9")
        waitForWork(viewModel)
        assertEquals(true, viewModel.sessionActive.value)
    }

    @Test
    fun pollAnswersAreJudgedAgainstCorrectOnesAndTime() {
        viewModel.activatePoll()
        // The poll ends a minute from now, so answers judged before the end time is moved are not
        // late.
        viewModel.receivePoll(PollDetail(System.currentTimeMillis() + 60_000))
        assertEquals(PollStatus.POLL_RECEIVED.value, viewModel.pollStatus.value)
        viewModel.setPollStats(PollAnswerStats(listOf("A", "B")))

        viewModel.addAnswer("B")
        viewModel.addAnswer("A")
        // Selection order does not matter: B then A matches the correct list A, B.
        viewModel.evaluatePollResult()
        assertEquals(PollStatus.CORRECT.value, viewModel.pollStatus.value)

        viewModel.addAnswer("C")
        // An extra answer C makes the result incorrect. So does dropping A next, which leaves B
        // and C.
        viewModel.evaluatePollResult()
        assertEquals(PollStatus.INCORRECT.value, viewModel.pollStatus.value)

        viewModel.removeAnswer("A")
        viewModel.evaluatePollResult()
        assertEquals(PollStatus.INCORRECT.value, viewModel.pollStatus.value)

        viewModel.removeAnswer("C")
        viewModel.addAnswer("A")
        // With the end moved to now, the correct set A and B is judged TIME_UP, so the time check
        // wins over correctness.
        viewModel.updatePollEndEpoch(System.currentTimeMillis())
        viewModel.evaluatePollResult()
        assertEquals(PollStatus.TIME_UP.value, viewModel.pollStatus.value)

        viewModel.resetPoll()
        assertEquals(PollStatus.NO_POLL.value, viewModel.pollStatus.value)
        assertNull(viewModel.pollDetail.value)
        assertNull(viewModel.pollStats.value)
        assertTrue(viewModel.selectedAnswers.isEmpty())
        assertEquals(false, viewModel.pollActive.value)
    }
}
