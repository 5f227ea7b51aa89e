/*
 * Shows a channel screen driven by an MVI view model, which hosts a ChannelDetailFragment for the
 * first loaded channel. onViewCreated registers for EventBus messages, connects the channel socket
 * helper and sends Init. Later view states drive the rest. A selection records the channel,
 * connects the socket manager and requests channels for the session user. A loaded list resets the
 * socket helper and places the detail fragment in frame_container. Notification extras passed to
 * newInstance travel through the arguments to that detail fragment. onDestroy unregisters from
 * EventBus and disconnects the socket manager.
 */
package app.channels.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.community.ui.ChannelDetailFragment
import channelmvi.ChannelEvent
import channelmvi.ChannelListState
import channelmvi.ChannelSelection
import channelmvi.ChannelViewModel
import channelmvi.ChannelViewState
import channelmvi.MviFragment
import channelutil.ChannelSocketHelper
import channelutil.UserSession
import chat.Channel
import com.galridex.reader.community.Entity
import com.galridex.reader.community.MessageMainResponse
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.google.GoogleEmojiProvider
import databinding.ChannelListBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.R
import unnamed.SocketManager

class ChannelListFragment : MviFragment<ChannelViewState, ChannelEvent, ChannelViewModel>() {
    override val viewModel: ChannelViewModel by viewModels()
    lateinit var binding: ChannelListBinding

    private var selectedChannel: Channel? = null
    private var lastChannelId: String = ""
    var currentFragment: ChannelDetailFragment? = null
        private set
    private val logTag = "ChannelListActivity"
    private var notificationExtras: Bundle? = null

    companion object {
        /**
         * The extras go under the "NOTIFICATION_EXTRAS" key, which onViewCreated reads back; a
         * null bundle stays null there.
         */
        fun newInstance(notificationExtras: Bundle?): ChannelListFragment {
            val fragment = ChannelListFragment()
            val bundle = Bundle()
            bundle.putBundle("NOTIFICATION_EXTRAS", notificationExtras)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewStateChanged(viewState: ChannelViewState) {
        // Selection and list state are handled independently, and a null field skips only its own
        // part.
        viewState.selection?.let {
            when(it) {
               is ChannelSelection.Selected -> {
                   selectedChannel = it.channel
                   SocketManager.connect()
                   // Without a user id in the session, no FetchChannels event is sent, so no list
                   // state follows from this selection.
                   UserSession.userId?.let {
                       viewModel.sendEvent(ChannelEvent.FetchChannels(it))
                   }
               }
                is ChannelSelection.None -> {}
                is ChannelSelection.Other -> {}
            }
        }

        viewState.listState?.let {
            when(it) {
                is ChannelListState.Loading -> {}
                is ChannelListState.Loaded -> {
                    // The socket helper is reset on both Loaded and Failure, before any detail
                    // fragment is created.
                    ChannelSocketHelper.reset()
                    it.response?.channels?.let {
                        // A null or empty list leaves any earlier detail fragment in place; with
                        // three channels, only channels[0] is shown, together with the selected
                        // channel.
                        if (it.isNotEmpty()) {
                            currentFragment = ChannelDetailFragment.newInstance(Entity(userId = UserSession.userId), it[0], selectedChannel, notificationExtras)
                            // replace swaps out any previous detail fragment, so frame_container
                            // holds one at a time.
                            childFragmentManager.beginTransaction().replace(R.id.frame_container, currentFragment!!).commit()
                        }
                    }
                }
                is ChannelListState.Failure -> {
                    ChannelSocketHelper.reset()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is inflated before the base call, and its root is returned in place of the
        // base's return value.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_channels_list, container, false)
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSocketMessageEvent(messageMainResponse: MessageMainResponse) {
        val message = messageMainResponse.message
        // Only messages with non-empty text and no attachment reach the channel id comparison.
        if (message != null && !message.text.isNullOrEmpty() && message.attachment.isNullOrEmpty() ) {
            // The comparison result is not used.
            messageMainResponse.channel?.id?.equals(lastChannelId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onViewCreated, whose isRegistered check prevents a
        // second registration when the view is recreated.
        EventBus.getDefault().unregister(this)
        SocketManager.disconnect()
    }

    override fun onResume() {
        super.onResume()
        // lastChannelId is cleared on every resume.
        lastChannelId = ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EmojiManager.install(GoogleEmojiProvider())
        // The extras are read before Init is sent.
        notificationExtras = arguments?.getBundle("NOTIFICATION_EXTRAS")
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        ChannelSocketHelper.connect(requireActivity())
        viewModel.sendEvent(ChannelEvent.Init)
    }
}
