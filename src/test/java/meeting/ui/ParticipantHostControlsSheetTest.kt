/*
 * Checks which action rows the host-controls sheet shows for another participant and what each row
 * does to the room. Each test has a host join with a chosen view type and permission set, then
 * puts a second peer into the room node and opens the sheet for that peer's participant. It reads
 * row visibility and labels, then checks the room node's peer after each click. hostJoins must run
 * before remote(), because remote() reads the participant from the client that hostJoins stores in
 * MeetingClientProvider. Every click asserts that the sheet dismissed itself, so each further
 * action opens a new sheet.
 */
package meeting.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.R
import meeting.TestMeeting
import meeting.client.MeetingClientProvider
import meeting.core.ParticipantStage
import meeting.models.DyteMeetingParticipant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import roomnode.RoomNode

@RunWith(RobolectricTestRunner::class)
class ParticipantHostControlsSheetTest {
    private val test = TestMeeting()
    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private val activity = screen.get()
    /**
     * The optional action rows, in the order shown() reports them, so every expected list keeps
     * this order. The cancel row is left out on purpose, because it is only ever clicked and never
     * counted.
     */
    private val rows = listOf(R.id.rlAudio, R.id.rlVideo, R.id.rlStageAddRemove, R.id.rlKick, R.id.rlPin)

    @After
    fun stopServer() {
        test.server.close()
    }

    private fun hostJoins(viewType: String, permissions: Set<String>) {
        // The view type is set on the registered participant before the server starts, so the join
        // sees it and the sheet can pick its rules from it.
        test.server.addParticipant("tok-host", "peer-host", "Hana", test.meeting, "host", permissions).viewType = viewType
        test.server.start()
        MeetingClientProvider.client = test.join("tok-host")
    }

    private fun remote(stage: ParticipantStage): DyteMeetingParticipant {
        // The peer enters through the room node and is then looked up by id in the client's store;
        // single throws if the id is missing or appears twice.
        test.room.join(RoomNode.Peer("peer-bob", "Bob", stage))
        return MeetingClientProvider.client.getParticipantStore().participants().single { it.id == "peer-bob" }
    }

    private fun show(participant: DyteMeetingParticipant) = ParticipantHostControlsSheet(participant).also {
        it.show(activity.supportFragmentManager, null)
        // Idling the main looper runs the pending fragment transaction, so requireView has a view
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun ParticipantHostControlsSheet.shown() =
        rows.filter { requireView().findViewById<View>(it).visibility == View.VISIBLE }

    private fun ParticipantHostControlsSheet.click(row: Int) {
        requireView().findViewById<View>(row).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Every row, cancel included, must close the sheet once its action has run.
        assertFalse(isAdded)
    }

    private fun ParticipantHostControlsSheet.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun groupCallRowsActOnTheRoomNodeAndDismiss() {
        hostJoins("GROUP_CALL", setOf("can_produce_audio", "can_produce_video", "accept_stage_requests", "kick_participant", "pin_participant"))
        val bob = remote(ParticipantStage.OFF_STAGE)
        val peer = test.room.peer("peer-bob")!!

        val sheet = show(bob)
        assertEquals("Bob", sheet.text(R.id.tvParticipantName))
        // A group call hides the stage row even with accept_stage_requests granted, so five
        // permissions give four rows: audio, video, kick and pin.
        assertEquals(listOf(R.id.rlAudio, R.id.rlVideo, R.id.rlKick, R.id.rlPin), sheet.shown())
        assertEquals("Pin", sheet.text(R.id.tvPin))
        sheet.click(R.id.rlPin)
        assertTrue(peer.pinned)
        // A newly opened sheet reads the current pinned state, so the label turns to Unpin and a
        // second click clears the pin.
        show(bob).apply { assertEquals("Unpin", text(R.id.tvPin)) }.click(R.id.rlPin)
        assertFalse(peer.pinned)
        show(bob).click(R.id.rlAudio)
        show(bob).click(R.id.rlVideo)
        assertTrue(peer.audio && peer.video)
        // Cancel leaves the peer as it was; the kick that follows removes it from the room, so the
        // lookup gives null.
        show(bob).click(R.id.rlCancel)
        show(bob).click(R.id.rlKick)
        assertNull(test.room.peer("peer-bob"))
    }

    @Test
    fun webinarStageRowFollowsStageStatusAndOffStageHidesMediaRows() {
        hostJoins("WEBINAR", setOf("can_produce_audio", "accept_stage_requests", "kick_participant", "pin_participant"))
        val bob = remote(ParticipantStage.OFF_STAGE)

        val sheet = show(bob)
        // In a webinar an off-stage peer gets no audio or pin row, even with both permissions
        // granted; only the stage and kick rows show.
        assertEquals(listOf(R.id.rlStageAddRemove, R.id.rlKick), sheet.shown())
        assertEquals("Add to stage", sheet.text(R.id.tvAddRemoveFromStage))
        sheet.click(R.id.rlStageAddRemove)
        // Adding a peer to the stage only accepts it to join, and does not put it on stage at
        // once.
        assertEquals(ParticipantStage.ACCEPTED_TO_JOIN_STAGE, bob.stageStatus)

        show(bob).apply { assertEquals("Remove from stage", text(R.id.tvAddRemoveFromStage)) }.click(R.id.rlStageAddRemove)
        assertEquals(ParticipantStage.OFF_STAGE, bob.stageStatus)
        // Once the room puts the peer on stage, the audio and pin rows come back; video stays
        // hidden because can_produce_video was not granted here.
        test.room.setStage("peer-bob", ParticipantStage.ON_STAGE)
        assertEquals(listOf(R.id.rlAudio, R.id.rlStageAddRemove, R.id.rlKick, R.id.rlPin), show(bob).shown())
    }

    @Test
    fun kickIsNeverShownForOneselfAndCancelDismisses() {
        hostJoins("LIVESTREAM", setOf("kick_participant"))
        val bob = remote(ParticipantStage.ON_STAGE)

        assertEquals(listOf(R.id.rlKick), show(bob).shown())
        // For the host's own participant even kick is hidden, so no row shows, yet cancel still
        // closes the sheet.
        show(test.self!!).apply { assertEquals(emptyList<Int>(), shown()) }.click(R.id.rlCancel)

        // Rotated while shown, the recreated screen has no participant for the sheet, which closes
        show(bob)
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().supportFragmentManager.fragments.isEmpty())
    }
}
