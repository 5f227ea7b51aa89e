/*
 * A bottom sheet of host actions for one participant: toggling their audio or video, adding them
 * to or removing them from the stage, kicking them, and pinning or unpinning them. When the view
 * is built, each row is shown or hidden from the host permissions in the room state, the meeting
 * type in the stage store and the participant's stage status. Each visible row gets a handler that
 * performs one action and then dismisses the sheet. The client is fetched lazily from
 * MeetingClientProvider, so the provider must already hold a client by the time the view is
 * created.
 */
package meeting.ui

import meeting.models.DyteMeetingParticipant
import meeting.models.MeetingType
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dyte.io.uikit.view.DyteImageView
import dyte.io.uikit.view.DyteLabel
import meeting.client.MeetingClientProvider
import meeting.uikit.tokens.DesignTokens
import meeting.core.ParticipantStage
import meeting.uikit.utils.ViewUtils
import meeting.uikit.DyteTheme
import app.R

/**
 * Every handler acts on the participant passed in here, which stays fixed for the sheet's
 * lifetime. A sheet that the system recreates has no participant, so it closes.
 */
class ParticipantHostControlsSheet() : BottomSheetDialogFragment() {
    private lateinit var participant: DyteMeetingParticipant

    constructor(participant: DyteMeetingParticipant) : this() {
        this.participant = participant
    }

    /**
     * The first read happens in onViewCreated, and later click handlers reuse that same client.
     */
    private val client by lazy {
        MeetingClientProvider.client
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set here, before the dialog is built, so the sheet takes
        // AppBottomSheetDialogTheme.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(
            R.layout.fragment_participant_host_controls,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!this::participant.isInitialized) return dismiss()

        val container: View = view.findViewById(R.id.rlHostContainer)
        val gradientDrawable = GradientDrawable().apply {
            setColor(DyteTheme.instance().colors().background().base())
            // The radius is the spacing token TWO converted to pixels for this screen's density.
            val cornerRadius = DyteTheme.instance().sizes()
                .dp(DesignTokens.Spacing.TWO, requireContext().resources.displayMetrics.density)
            // GradientDrawable reads eight values as x/y pairs for top-left, top-right,
            // bottom-right and bottom-left, so only the two top corners are rounded.
            cornerRadii =
                floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f)
        }
        container.background = gradientDrawable

        val nameLabel: TextView = view.findViewById(R.id.tvParticipantName)
        nameLabel.text = participant.name

        // Audio, video and pin need the participant on stage, or a group call where there is no
        // stage; for example, an off-stage webinar viewer gets none of these rows.
        val isOnStage = participant.stageStatus == ParticipantStage.ON_STAGE
        val isGroupCall = client.getStageStore().meetingType() == MeetingType.GROUP_CALL

        val rlAudio: View = view.findViewById(R.id.rlAudio)
        if (client.getRoomState().permissions().hostPermissions()
                .canProduceAudio() && (isOnStage || isGroupCall)
        ) {
            ViewUtils.show(rlAudio)
            rlAudio.setOnClickListener(this::onAudioClicked)
        } else {
            ViewUtils.hide(rlAudio)
        }

        val rlVideo: View = view.findViewById(R.id.rlVideo)
        if (client.getRoomState().permissions().hostPermissions()
                .canProduceVideo() && (isOnStage || isGroupCall)
        ) {
            ViewUtils.show(rlVideo)
            rlVideo.setOnClickListener(this::onVideoClicked)
        } else {
            ViewUtils.hide(rlVideo)
        }

        val rlAddRemoveStage: View = view.findViewById(R.id.rlStageAddRemove)
        // The stage row appears only in a webinar or livestream, and only when the host may add to
        // stage; a group call always hides it.
        if (!(client.getStageStore().meetingType() == MeetingType.WEBINAR || client.getStageStore().meetingType() == MeetingType.LIVESTREAM) || !client.getRoomState().permissions()
                .hostPermissions().canAddToStage()
        ) {
            ViewUtils.hide(rlAddRemoveStage)
        } else {
            val option = rlAddRemoveStage.findViewById<DyteLabel>(R.id.tvAddRemoveFromStage)
            val optionIcon = rlAddRemoveStage.findViewById<DyteImageView>(R.id.ivAddRemoveFromStage)

            // A participant who has been accepted but has not yet joined also gets the remove
            // option; every other status gets add.
            if (participant.stageStatus == ParticipantStage.ON_STAGE || participant.stageStatus == ParticipantStage.ACCEPTED_TO_JOIN_STAGE) {
                option.setText(R.string.dytehostcontrols_option_remove_from_stage)
                optionIcon.setImageResource(R.drawable.ic_leave_stage_24)
                rlAddRemoveStage.setOnClickListener(this::onRemoveFromStageClicked)
            } else {
                option.setText(R.string.dytehostcontrols_option_add_to_stage)
                optionIcon.setImageResource(R.drawable.ic_join_stage_24)
                rlAddRemoveStage.setOnClickListener(this::onAddToStageClicked)
            }

            ViewUtils.show(rlAddRemoveStage)
        }

        val rlKick: View = view.findViewById(R.id.rlKick)
        // The host never sees a kick option for their own entry, even with the kick permission.
        if (participant.id != client.getRoomState().selfId() && client.getRoomState().permissions()
                .hostPermissions().canKick()
        ) {
            val tvKick = view.findViewById<TextView>(R.id.tvKick)
            tvKick.setTextColor(DyteTheme.instance().colors().danger().base())

            val ivKick = view.findViewById<ImageView>(R.id.ivKick)
            ivKick.imageTintList =
                ColorStateList.valueOf(DyteTheme.instance().colors().danger().base())

            ViewUtils.show(rlKick)
            rlKick.setOnClickListener { onKickClicked(it) }
        } else {
            ViewUtils.hide(rlKick)
        }

        val rlPin: View = view.findViewById(R.id.rlPin)
        if (client.getRoomState().permissions().hostPermissions()
                .canPin() && (isOnStage || isGroupCall)
        ) {
            ViewUtils.show(rlPin)
            val tvPin = view.findViewById<TextView>(R.id.tvPin)
            val ivPin = view.findViewById<ImageView>(R.id.ivPin)

            // The label reflects the pin state when the view was built, while onPinClicked reads
            // isPinned again at click time.
            if (participant.isPinned) {
                tvPin.text = "Unpin"
                ivPin.setImageResource(R.drawable.ic_unpin)
            } else {
                tvPin.text = "Pin"
                ivPin.setImageResource(R.drawable.ic_pin)
            }

            rlPin.setOnClickListener(this::onPinClicked)
        } else {
            ViewUtils.hide(rlPin)
        }

        val rlCancel: View = view.findViewById(R.id.rlCancel)
        // Cancel is always wired, whatever the permissions, so the sheet can always be closed from
        // inside.
        rlCancel.setOnClickListener(this::onCancelClicked)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onPinClicked(view: View) {
        if (participant.isPinned) {
            participant.unpin()
        } else {
            participant.pin()
        }
        dismiss()
    }

    private fun onKickClicked(view: View) {
        participant.kick()
        dismiss()
    }

    /**
     * The participant is addressed by id through the waitlist store, and the sheet closes without
     * waiting for a result.
     */
    private fun onAddToStageClicked(view: View) {
        client.getWaitlistStore().addToStage(participant.id)
        dismiss()
    }

    private fun onRemoveFromStageClicked(view: View) {
        client.getWaitlistStore().removeFromStage(participant.id)
        dismiss()
    }

    /**
     * The direction of the toggle depends on the participant's current state; the sheet carries no
     * label for it.
     */
    private fun onVideoClicked(view: View) {
        participant.toggleVideo()
        dismiss()
    }

    private fun onAudioClicked(view: View) {
        participant.toggleAudio()
        dismiss()
    }
}
