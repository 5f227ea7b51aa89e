/*
 * State and event types of the channel screen: ChannelViewModel takes ChannelEvent values and
 * emits ChannelViewState values built from the sealed results below.
 */
package channelmvi

import chat.Channel
import com.galridex.reader.community.ChannelMainResponse
import com.galridex.reader.community.RecentFilesMainResponse

/** Each emitted state carries only the part that changed; the others are null. */
data class ChannelViewState(
    val selection: ChannelSelection? = null,
    val listState: ChannelListState? = null,
    val result: RecentFilesResult? = null
)

/**
 * Init sets the default selection; FetchChannels names the user whose entities are read; a null
 * LoadRecentFiles id yields an error state without a request.
 */
sealed class ChannelEvent {
    object Init : ChannelEvent()
    data class FetchChannels(val userId: String) : ChannelEvent()
    data class LoadRecentFiles(val channelId: String?) : ChannelEvent()
}

sealed class ChannelSelection {
    data class Selected(val channel: Channel) : ChannelSelection()
    object None : ChannelSelection()
    object Other : ChannelSelection()
}

sealed class ChannelListState {
    object Loading : ChannelListState()
    /**
     * response is null when the user has no entity with a uuid.
     */
    data class Loaded(val response: ChannelMainResponse?) : ChannelListState()
    data class Failure(val message: String?) : ChannelListState()
}

sealed class RecentFilesResult {
    data class Success(val response: RecentFilesMainResponse?) : RecentFilesResult()
    object Loading : RecentFilesResult()
    data class Error(val message: String?) : RecentFilesResult()
}
