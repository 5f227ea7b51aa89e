/*
 * Turns ChannelEvent values from sendEvent into ChannelViewState values on one LiveData. The
 * network branches run in viewModelScope: they set a Loading state first, then one built from the
 * community API's NetworkResponse. Each state set here fills only one of selection, listState or
 * result.
 */
package channelmvi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseMviViewModel
import channelutil.UserSession
import chat.Channel
import com.community.retrofit.CommunityClient
import com.galridex.reader.retrofit.NetworkResponse
import kotlinx.coroutines.launch

/** The channel list and recent files: events in, view states out through the community API. */
class ChannelViewModel : BaseMviViewModel() {
    private val viewState = MutableLiveData<ChannelViewState>()
    /**
     * Makes Init emit the default empty Channel selection once per view model; later Init events
     * do nothing.
     */
    private var selected = false

    override fun getViewState(): LiveData<ChannelViewState> = viewState

    fun sendEvent(event: ChannelEvent) {
        when (event) {
            is ChannelEvent.Init -> if (!selected) {
                selected = true
                viewState.value = ChannelViewState(selection = ChannelSelection.Selected(Channel()))
            }
            is ChannelEvent.FetchChannels -> fetchChannels(event.userId)
            is ChannelEvent.LoadRecentFiles -> loadRecentFiles(event.channelId)
        }
    }

    // The user's first entity's channels; a user without an entity gets no list.
    private fun fetchChannels(userId: String) = viewModelScope.launch {
        // viewModelScope runs on the main dispatcher, so value can be set directly.
        viewState.value = ChannelViewState(listState = ChannelListState.Loading)
        val api = CommunityClient.api(userId)
        // A failure of the entities request, or of the channels request after it, becomes Failure
        // with the error's message, which may be null.
        viewState.value = when (val entities = api.getEntities()) {
            is NetworkResponse.Failure -> ChannelViewState(listState = ChannelListState.Failure(entities.error.message))
            is NetworkResponse.Success -> {
                // An absent or empty list, or a first entity without uuid, skips the channels
                // request and yields Loaded(null).
                val entityUuid = entities.data.entities?.firstOrNull()?.uuid
                if (entityUuid == null) {
                    ChannelViewState(listState = ChannelListState.Loaded(null))
                } else when (val channels = api.getChannels(entityUuid)) {
                    is NetworkResponse.Success -> ChannelViewState(listState = ChannelListState.Loaded(channels.data))
                    is NetworkResponse.Failure -> ChannelViewState(listState = ChannelListState.Failure(channels.error.message))
                }
            }
        }
    }

    private fun loadRecentFiles(channelId: String?) = viewModelScope.launch {
        // A null id yields an Error state with no request and no Loading state.
        if (channelId == null) {
            viewState.value = ChannelViewState(result = RecentFilesResult.Error("No channel"))
            return@launch
        }
        viewState.value = ChannelViewState(result = RecentFilesResult.Loading)
        // When UserSession.userId is null, CommunityClient sends this request with no
        // Authorization header.
        viewState.value = when (val files = CommunityClient.api(UserSession.userId).getAllFiles(channelId)) {
            is NetworkResponse.Success -> ChannelViewState(result = RecentFilesResult.Success(files.data))
            is NetworkResponse.Failure -> ChannelViewState(result = RecentFilesResult.Error(files.error.message))
        }
    }
}
