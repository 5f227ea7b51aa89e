/*
 * Wraps one MeetingController built from the platform provider and exposes it to the UI. Listener
 * registration and store getters go straight to the controller on the caller's thread and return
 * at once. The lifecycle calls join, joinRoom, leaveRoom and release are launched as coroutines
 * that run one at a time, so they start in the order they were called and never run on the caller's
 * thread. These calls return immediately, and their outcomes arrive only through the callbacks
 * passed in or through registered listeners.
 */
package meeting.client

import meeting.models.DyteMeetingInfo
import meeting.models.RoomInfo
import meeting.models.RoomState
import meeting.logging.RecordingLogger
import meeting.platform.PlatformUtilsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nj.MeetingController
import meeting.stores.LiveStreamStore
import meeting.stores.MediaStore
import meeting.stores.ParticipantStore
import meeting.stores.PollStore
import meeting.stores.RecordingStore
import meeting.stores.StageStore
import meeting.stores.WaitlistStore
import meeting.listeners.ChatEventListener
import meeting.listeners.LiveStreamEventListener
import meeting.listeners.ParticipantEventListener
import meeting.listeners.PluginEventListener
import meeting.listeners.PollEventListener
import meeting.listeners.RecordingListener
import meeting.listeners.RoomEventListener
import meeting.listeners.SelfEventListener
import meeting.listeners.StageEventListener
import meeting.listeners.WaitlistEventListener

/**
 * The provider is used only to build the controller.
 */
class DyteMeetingClient(dytePlatformUtilsProvider: PlatformUtilsProvider) {

    private var core = MeetingController(dytePlatformUtilsProvider)
    /**
     * A parallelism of one means lifecycle coroutines are dispatched one at a time, in launch
     * order, off the main thread, on shared threads that no client has to close.
     */
    private val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(1, "DyteMobileClient"))

    fun join(dyteMeetingInfo: DyteMeetingInfo) {
        // This returns before joining starts, and nothing is reported back through this method.
        scope.launch { core.join(dyteMeetingInfo) }
    }

    fun addChatEventListener(chatEventsListener: ChatEventListener) {
        core.chatEvents().addListener(chatEventsListener)
    }

    fun removeChatEventListener(chatEventsListener: ChatEventListener) {
        core.chatEvents().removeListener(chatEventsListener)
    }

    fun addLiveStreamEventListener(liveStreamEventsListener: LiveStreamEventListener) {
        core.streamEvents().addLiveStreamListener(liveStreamEventsListener)
    }

    fun removeLiveStreamListener(liveStreamEventsListener: LiveStreamEventListener) {
        core.streamEvents().removeListener(liveStreamEventsListener)
    }

    /**
     * A room listener is registered with both the room and stream event sources so it receives
     * room events from each; removal below clears both registrations.
     */
    fun addRoomEventListener(roomEventListener: RoomEventListener) {
        core.roomEvents().addListener(roomEventListener)
        core.streamEvents().addRoomEventListener(roomEventListener)
    }

    fun removeRoomEventListener(roomEventListener: RoomEventListener) {
        core.roomEvents().removeListener(roomEventListener)
        core.streamEvents().removeRoomEventListener(roomEventListener)
    }

    fun addRecordingEventListener(recordingEventsListener: RecordingListener) {
        core.recordingEvents().addListener(recordingEventsListener)
    }

    fun removeRecordingEventListener(recordingEventsListener: RecordingListener) {
        core.recordingEvents().removeListener(recordingEventsListener)
    }

    fun addParticipantEventListener(participantEventsListener: ParticipantEventListener) {
        core.participantEvents().addListener(participantEventsListener)
    }

    fun removeParticipantEventListener(participantEventsListener: ParticipantEventListener) {
        core.participantEvents().removeListener(participantEventsListener)
    }

    fun addWaitlistEventListener(waitlistEventsListener: WaitlistEventListener) {
        core.waitlistEvents().addListener(waitlistEventsListener)
    }

    fun removeWaitlistEventListener(waitlistEventsListener: WaitlistEventListener) {
        core.waitlistEvents().removeListener(waitlistEventsListener)
    }

    fun addSelfEventListener(selfEventsListener: SelfEventListener) {
        core.selfEvents().addListener(selfEventsListener)
    }

    fun removeSelfEventListener(selfEventsListener: SelfEventListener) {
        core.selfEvents().removeListener(selfEventsListener)
    }

    fun addPollEventListener(pollEventsListener: PollEventListener) {
        core.pollEvents().addListener(pollEventsListener)
    }

    fun removePollEventListener(pollEventsListener: PollEventListener) {
        core.pollEvents().removeListener(pollEventsListener)
    }

    fun addStageEventListener(stageEventsListener: StageEventListener) {
        core.stageEvents().addListener(stageEventsListener)
    }

    fun removeStageEventListener(stageEventsListener: StageEventListener) {
        core.stageEvents().removeListener(stageEventsListener)
    }

    fun addPluginEventListener(pluginEventsListener: PluginEventListener) {
        core.pluginEvents().addListener(pluginEventsListener)
    }

    /**
     * The controller gets onSuccess unchanged and a lambda that calls onFailed for its own failure
     * path. If the controller throws instead, onFailed is posted to the main dispatcher first,
     * then the stack trace is printed and the exception message is logged after the join-room
     * error tag.
     */
    fun joinRoom(onSuccess: () -> Unit, onFailed: () -> Unit) {
        scope.launch {
            try {
                core.joinRoom(onSuccess = onSuccess) {
                    onFailed.invoke()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onFailed()
                }
                e.printStackTrace()
                RecordingLogger.logError("DyteMeeting::join_room_error " + e.message, e)
            }
        }
    }

    fun leaveRoom() {
        scope.launch {
            core.leaveRoom()
        }
    }

    /**
     * Both callbacks go to the controller; if it throws, the catch only logs, and neither callback
     * is invoked from here.
     */
    fun release(onReleaseSuccess: () -> Unit, onReleaseFailed: (e: Exception?) -> Unit) {
        scope.launch {
            try {
                core.release(onReleaseSuccess, onReleaseFailed)
            } catch (e: Exception) {
                RecordingLogger.logError("DyteMeeting::release_error", e)
            }
        }
    }

    /**
     * The getters hold no cached copy; each call returns whatever the controller returns at that
     * moment.
     */
    fun getRoomInfo(): RoomInfo {
        return core.roomInfo()
    }

    fun getRoomState(): RoomState {
        return core.roomState()
    }

    fun getMediaStore(): MediaStore {
        return core.mediaStore()
    }

    fun getStageStore(): StageStore {
        return core.stageStore()
    }

    fun getRecordingStore(): RecordingStore {
        return core.recordingStore()
    }

    fun getPollStore(): PollStore {
        return core.pollStore()
    }

    fun getWaitlistStore(): WaitlistStore {
        return core.waitlistStore()
    }

    fun getParticipantStore(): ParticipantStore {
        return core.participantStore()
    }

    fun getLiveStreamStore(): LiveStreamStore {
        return core.liveStreamStore()
    }

    /**
     * This updates only the logger's metadata; the controller is not involved.
     */
    fun setSdkInfo(name: String, version: String) {
        RecordingLogger.setSdkInfo(name, version)
    }
}
