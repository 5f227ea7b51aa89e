/*
 * The meeting's core. join fetches the participant's details and the room session through the
 * meeting REST API; its failures reach the room listeners' onMeetingInitFailed on the main thread.
 * joinRoom connects to the room node, sets up plugins and the session, starts its media and then
 * tells the caller and the room and self listeners. The room node's events update the stores and
 * reach the listeners of each event source on the room node's thread. The lifecycle calls run one
 * at a time in the order they were made, so joinRoom waits for a join in progress.
 */
package nj

import api.ApiClient
import api.ApiException
import api.ApiService
import ck.ResultMapper
import fk.Logger
import gj.MeetingError
import hl.ConnectionState
import io.dyte.core.network.models.PluginModel
import io.dyte.core.network.models.PresetPermissions
import io.ktor.http.URLParserException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import meeting.core.ParticipantStage
import meeting.listeners.ChatEventListener
import meeting.listeners.EventSource
import meeting.listeners.ParticipantEventListener
import meeting.listeners.PluginEventListener
import meeting.listeners.PollEventListener
import meeting.listeners.RecordingListener
import meeting.listeners.RoomEventListener
import meeting.listeners.SelfEventListener
import meeting.listeners.StageEventListener
import meeting.listeners.StreamEvents
import meeting.listeners.WaitlistEventListener
import meeting.models.DyteMeetingInfo
import meeting.models.DyteMeetingParticipant
import meeting.models.MeetingType
import meeting.models.RoomInfo
import meeting.models.RoomState
import meeting.platform.PlatformUtilsProvider
import meeting.stores.LiveStreamStore
import meeting.stores.MediaStore
import meeting.stores.ParticipantStore
import meeting.stores.PollStore
import meeting.stores.RecordingStore
import meeting.stores.StageStore
import meeting.stores.WaitlistStore
import models.ParticipantInfo
import models.RoomSessionModel
import roomnode.RoomNode
import yj.MeetingView
import java.net.HttpURLConnection
import java.net.UnknownHostException
import java.util.UUID

/**
 * Event sources and stores are created with the controller and kept for its whole life, so
 * listeners added before join stay attached across joins. API, room and recording state is
 * replaced by each join and cleared by closeSession.
 */
class MeetingController(private val platformUtilsProvider: PlatformUtilsProvider) {
    /**
     * The local participant's id for every join of this controller; participant() compares peer
     * ids with it to tell self apart from others.
     */
    private val peerId = UUID.randomUUID().toString()
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others; this scope is
     * handed to each recording.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * replay = 1 lets a late collector of connectionFlow see the most recent state straight away.
     */
    private val connection = MutableSharedFlow<ConnectionState>(replay = 1)
    private val lifecycle = Mutex()

    private val chatEvents = EventSource<ChatEventListener>()
    private val participantEvents = EventSource<ParticipantEventListener>()
    private val pluginEvents = EventSource<PluginEventListener>()
    private val pollEvents = EventSource<PollEventListener>()
    private val recordingEvents = EventSource<RecordingListener>()
    private val roomEvents = EventSource<RoomEventListener>()
    private val selfEvents = EventSource<SelfEventListener>()
    private val stageEvents = EventSource<StageEventListener>()
    private val waitlistEvents = EventSource<WaitlistEventListener>()
    /**
     * The only source that also carries room listeners, which onLiveStream notifies as well.
     */
    private val streamEvents = StreamEvents()

    private val mediaStore = MediaStore()
    private val pollStore = PollStore()
    private val recordingStore = RecordingStore()
    private val stageStore = StageStore()
    private val waitlistStore = WaitlistStore()
    private val participantStore = ParticipantStore()
    private val liveStreamStore = LiveStreamStore()

    private val onError = MeetingErrorHandler { error ->
        roomEvents.notify { it.onMeetingInitFailed(error) }
    }::onError

    /**
     * lateinit, so meetingOptions throws UninitializedPropertyAccessException until the first
     * join.
     */
    private lateinit var info: DyteMeetingInfo
    private var apiClient: ApiClient? = null
    private var details: ResultMapper? = null
    private var roomSession: RoomSessionModel? = null
    /**
     * Empty placeholder until join replaces it; closeSession restores it.
     */
    private var roomInfo = RoomInfo("", "")
    /**
     * All host permissions are false until setupPlugins replaces this state.
     */
    private var roomState = RoomState("", RoomState.Permissions(RoomState.HostPermissions()))
    private var room: RoomNode? = null
    private var self: DyteMeetingParticipant? = null
    private var recording: MeetingRecording? = null
    /**
     * Set only by createSession; session() throws before that.
     */
    private lateinit var session: Meeting
    /**
     * Already wired to pluginEvents, so setPluginItems can notify before plugins are set up.
     */
    private var plugins = Plugins(emptyList(), pluginEvents)

    fun chatEvents() = chatEvents
    fun participantEvents() = participantEvents
    fun pluginEvents() = pluginEvents
    fun pollEvents() = pollEvents
    fun recordingEvents() = recordingEvents
    fun roomEvents() = roomEvents
    fun selfEvents() = selfEvents
    fun stageEvents() = stageEvents
    fun waitlistEvents() = waitlistEvents
    fun streamEvents() = streamEvents

    fun mediaStore() = mediaStore
    fun pollStore() = pollStore
    fun recordingStore() = recordingStore
    fun stageStore() = stageStore
    fun waitlistStore() = waitlistStore
    fun participantStore() = participantStore
    fun liveStreamStore() = liveStreamStore

    fun roomInfo() = roomInfo
    fun roomState() = roomState
    fun connectionFlow() = connection
    fun meetingOptions() = info

    /**
     * Both fetches must succeed before any field is assigned. A failed join therefore leaves the
     * previous client, details and session in place, while info already holds the new meeting
     * info.
     */
    suspend fun join(info: DyteMeetingInfo) = lifecycle.withLock {
        this.info = info
        val api = ApiClient(
            info.baseDomain, info.authToken, peerId, info.roomName, info.meetingId, info.orgId, info.useV2Api
        )
        try {
            val participant = api.fetchUserDetails()
            val roomSession = api.fetchRoomSession()
            apiClient = api
            details = ResultMapper(participant)
            this.roomSession = roomSession
            roomInfo = RoomInfo(roomSession.title, info.roomName)
            // The preset's view type decides in joinRoom whether self starts on stage.
            stageStore.meetingType = participant.viewType
            // A new recording is made for each join, allowed to record only if the preset says so.
            // The forwarder relays its events to recordingEvents listeners, which outlive it.
            recording = MeetingRecording(api, participant.permissions.canRecord, scope).apply {
                addListener(recordingForwarder)
            }.also { recordingStore.recording = it }
        } catch (e: ApiException) {
            // ApiException is matched before the general handler. An HTTP 401 reports an invalid
            // token, and any other API status reports a generic init failure.
            if (e.code == HttpURLConnection.HTTP_UNAUTHORIZED) InvalidAuthTokenNotifySuspend(onError)() else InitFailedCallbackSuspend(onError)()
        } catch (e: Exception) {
            // Walks the whole cause chain. For example, an IOException wrapping an
            // UnknownHostException still counts as a bad base URL.
            val badHost = generateSequence<Throwable>(e) { it.cause }
                .any { it is UnknownHostException || it is URLParserException }
            if (badHost) InvalidBaseUrlNotifySuspend(onError)() else UnknownErrorNotifySuspend(onError)()
        }
    }

    suspend fun joinRoom(onSuccess: () -> Unit, onFailed: () -> Unit) = lifecycle.withLock {
        // Copied to locals because mutable properties cannot be smart-cast after the null check.
        val roomSession = roomSession
        val details = details
        // Without a successful join, or after closeSession, only onFailed runs.
        if (roomSession == null || details == null) {
            withContext(Dispatchers.Main) { onFailed() }
            return@withLock
        }
        FlowEmitSuspend(this, ConnectionState.Connecting)()
        val room = RoomNode.at(roomSession.roomNodeLink)
        // The room is stored before joining, so it stays set even if the state is rejected below,
        // and a later leaveRoom still leaves it.
        this.room = room
        waitlistStore.room = room
        // GROUP_CALL joins straight onto the stage; WEBINAR and LIVESTREAM start OFF_STAGE.
        val stage = if (stageStore.meetingType == MeetingType.GROUP_CALL) ParticipantStage.ON_STAGE else ParticipantStage.OFF_STAGE
        val peer = RoomNode.Peer(peerId, details.value().name, stage)
        // Built with peerId as its id, so room events for this peer update self rather than the
        // participant store.
        val self = DyteMeetingParticipant(peerId, peer.name, room).update(peer)
        this.self = self
        val state = room.join(peer, RoomListener(room))
        // The join state is emitted before it is checked, so collectors see a rejected state too.
        FlowEmitSuspend(this, state)()
        // On a rejected state, plugins are not set up and no room or self listener hears of the
        // join.
        if (!ConnectionStateNotEqualCheck().invokeWithState(state)) {
            withContext(Dispatchers.Main) { onFailed() }
            return@withLock
        }
        SetupPluginsSuspend(this, details)()
        // onSuccess runs before the room and self listeners, all on the main thread.
        withContext(Dispatchers.Main) {
            InvokeCallbackSuspend(onSuccess)()
            roomEvents.notify { it.onRoomJoined() }
            selfEvents.notify { it.onRoomJoined(self) }
        }
    }

    /**
     * The kotlinx Mutex is not reentrant. release therefore calls the unlocked leave, because
     * calling this method would suspend forever waiting for itself.
     */
    suspend fun leaveRoom() = lifecycle.withLock { leave() }

    private suspend fun leave() {
        // room is cleared before leaving, so a second call returns at once; with no joined room,
        // leaving does nothing.
        val room = room ?: return
        this.room = null
        waitlistStore.room = null
        // The state the node reports on leaving is emitted to connectionFlow.
        FlowEmitSuspend(this, room.leave(peerId))()
        // Only the other participants are dropped; self is not touched.
        participantStore.joined.clear()
        withContext(Dispatchers.Main) {
            roomEvents.notify { it.onRoomLeft() }
        }
    }

    /**
     * Leaves the room if joined and closes the recording. An exception from either step goes to
     * onFailed, and ClosePermissionCallback is then skipped.
     */
    suspend fun release(onSuccess: () -> Unit, onFailed: (Exception?) -> Unit) = lifecycle.withLock {
        try {
            leave()
            recording?.close()
            ClosePermissionCallback(onSuccess, this)()
        } catch (e: Exception) {
            ResultValueNotifySuspend({ onFailed(it as? Exception) }, Result.success(e))()
        }
    }

    /**
     * Takes no lifecycle lock and does not leave the room. Afterwards, joinRoom only calls
     * onFailed and createPluginHost throws until join succeeds again.
     */
    fun closeSession() {
        apiClient?.httpClient?.close()
        apiClient = null
        details = null
        roomSession = null
        recording = null
        recordingStore.recording = null
        roomInfo = RoomInfo("", "")
        roomState = RoomState("", RoomState.Permissions(RoomState.HostPermissions()))
    }

    /**
     * True only when audio and video are both granted; one without the other returns false.
     */
    internal fun hasPermissions(): Boolean {
        val audio = platformUtilsProvider.hasAudioPermission()
        val video = platformUtilsProvider.hasVideoPermission()
        if (audio && video) BothPermissionsLogger() else if (!audio && !video) NoAvPermissionsLogger()
        return audio && video
    }

    /**
     * The !! throws NullPointerException unless a join has succeeded and closeSession has not run
     * since.
     */
    internal fun createPluginHost(): ApiService = apiClient!!

    internal fun analytics() = Logger

    internal fun eventSink() = pluginEvents

    /**
     * Needs roomSession from a successful join; useHive becomes the session's isSfuEnabled.
     */
    internal fun createSession() = Meeting(roomSession!!.useHive).also { session = it }

    /**
     * The preset's permissions take effect for the room here; the session starts its media later
     * only with the platform permissions.
     */
    internal suspend fun setupPlugins(
        hasPermissions: Boolean,
        host: ApiService,
        analytics: Logger,
        settings: RoomState.Permissions,
        events: EventSource<PluginEventListener>,
        meeting: Meeting
    ): Plugins {
        meeting.mediaPermitted = hasPermissions
        // roomState is replaced before the plugin fetch, so the new permissions are in place even
        // if the fetch throws.
        roomState = RoomState(peerId, settings)
        val items = host.fetchUserPlugins().data.plugins
        analytics.log("${items.size} plugins available")
        // The result shares the given event source; pluginsOf returns it only after attachPlugins.
        return Plugins(items, events)
    }

    internal fun attachPlugins(plugins: Plugins) {
        this.plugins = plugins
    }

    internal fun pluginsOf() = plugins

    /**
     * Only notifies listeners; the list in the current Plugins is not replaced.
     */
    internal fun setPluginItems(items: List<PluginModel>) {
        plugins.events.notify { it.onPluginsUpdated(items) }
    }

    internal fun session() = session

    internal fun sessionOptions(): (MeetingView) -> Unit = ConfigureSessionHandler(this)::applyToSession

    internal suspend fun attachSession(session: Meeting) {
        // Media starts only if mediaPermitted is true, which setupPlugins sets from its
        // hasPermissions argument.
        if (session.mediaPermitted) session.startMedia()
    }

    /**
     * A peer with self's id updates self; any other id is looked up in the store or added to it.
     * update copies only stage and pinned, so a later rename keeps the name from the first event.
     */
    private fun participant(peer: RoomNode.Peer, room: RoomNode) = self?.takeIf { it.id == peer.id }?.update(peer)
        ?: participantStore.joined.getOrPut(peer.id) { DyteMeetingParticipant(peer.id, peer.name, room) }.update(peer)

    /**
     * Holds the node it was joined with, so participants created here act on that node.
     */
    private inner class RoomListener(private val room: RoomNode) : RoomNode.Listener {
        override fun onPeerJoined(peer: RoomNode.Peer) {
            val participant = participant(peer, room)
            participantEvents.notify { it.onParticipantJoin(participant) }
        }

        // Only stored peers are removed and announced; an unknown id, including self's, is
        // ignored.
        override fun onPeerLeft(peer: RoomNode.Peer) {
            val participant = participantStore.joined.remove(peer.id) ?: return
            participantEvents.notify { it.onParticipantLeave(participant) }
        }

        // A missing participant is created here, so an update for an unseen peer adds it without a
        // join event.
        override fun onPeerUpdated(peer: RoomNode.Peer) {
            val participant = participant(peer, room)
            participantEvents.notify { it.onParticipantUpdated(participant) }
        }

        // Also creates a missing participant before notifying the stage listeners.
        override fun onStageUpdated(peer: RoomNode.Peer) {
            val participant = participant(peer, room)
            stageEvents.notify { it.onStageStatusUpdated(participant) }
        }

        // Dropped when no recording exists, that is, before the first join or after closeSession.
        override fun onRecording(event: RoomNode.RecordingEvent) {
            recording?.onEvent(event)
        }

        override fun onLiveStream(url: String?) {
            liveStreamStore.url = url
            // A null URL means the stream ended: live-stream listeners get onLiveStreamEnded, and
            // room listeners get onLiveStreamUpdated(null).
            streamEvents.notify { if (url != null) it.onLiveStreamStarted(url) else it.onLiveStreamEnded() }
            streamEvents.roomListeners.notify { it.onLiveStreamUpdated(url) }
        }
    }

    /**
     * One forwarder serves every recording this controller creates, so recordingEvents listeners
     * never need re-registering.
     */
    private val recordingForwarder = object : RecordingListener {
        override fun onError(e: Exception) = recordingEvents.notify { it.onError(e) }
        override fun onStateChanged(state: RecordingState) = recordingEvents.notify { it.onStateChanged(state) }
        override fun onRecordingStopped() = recordingEvents.notify { it.onRecordingStopped() }
        override fun onPeerJoined() = recordingEvents.notify { it.onPeerJoined() }
    }

    /**
     * The room's recording, driven by the room node's recording events.
     */
    private class MeetingRecording(api: ApiClient, canRecord: Boolean, scope: CoroutineScope) :
        RecordingController(api, canRecord, scope) {
        /**
         * when is used as an expression here, so a new RecordingEvent constant will not compile
         * until it is mapped.
         */
        fun onEvent(event: RoomNode.RecordingEvent) = when (event) {
            RoomNode.RecordingEvent.STARTED -> onRecordingPeerJoined()
            RoomNode.RecordingEvent.PAUSED -> onRecordingPaused()
            RoomNode.RecordingEvent.STOPPED -> onRecordingPeerLeft()
        }

        override fun releaseResources() {}
    }
}

/**
 * Pairs the plugin list from setupPlugins with the event source that setPluginItems notifies.
 */
internal class Plugins(private val items: List<PluginModel>, val events: EventSource<PluginEventListener>) {
    fun items() = items
}

/**
 * Returns the preset permissions unchanged; toSettings converts them to RoomState form.
 */
internal fun ParticipantInfo.settings() = permissions

/**
 * Copies five preset flags into host permissions; canRecord is left out and goes to the recording
 * in join instead.
 */
internal fun PresetPermissions.toSettings() = RoomState.Permissions(
    RoomState.HostPermissions(canProduceAudio, canProduceVideo, canAddToStage, canKick, canPin)
)
