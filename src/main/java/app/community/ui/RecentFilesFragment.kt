/*
 * Shows a channel's recent files in a list, backed by a ChannelViewModel shared with the activity.
 * newInstance puts the ChannelModel into the arguments, onViewCreated reads it back and sends
 * LoadRecentFiles with its id, and the result comes back through onViewStateChanged. On success
 * that method builds a new adapter and shows or hides the empty view.
 */
package app.community.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.community.adapter.RecentFilesAdapter
import com.galridex.reader.community.Assets
import com.galridex.reader.community.ChannelModel
import channelmvi.ChannelEvent
import channelmvi.ChannelViewModel
import channelmvi.ChannelViewState
import channelmvi.MviFragment
import channelmvi.RecentFilesResult
import binding.FragmentRecentFilesBinding
import channelutil.ChannelSocketHelper
import w7.ResourceLayouts

class RecentFilesFragment : MviFragment<ChannelViewState, ChannelEvent, ChannelViewModel>() {
    companion object {
        /**
         * The "CHANNEL" key must match the key read in onViewCreated.
         */
        fun newInstance(channelModel: ChannelModel): RecentFilesFragment {
            return RecentFilesFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable("CHANNEL", channelModel)
                this.arguments = bundle
            }
        }
    }

    // Shared with the hosting activity
    override val viewModel: ChannelViewModel by activityViewModels()

    lateinit var binding: FragmentRecentFilesBinding

    override fun onViewStateChanged(viewState: ChannelViewState) {
        viewState.result?.let { result ->
            when (result) {
                is RecentFilesResult.Success -> {

                    ChannelSocketHelper.feedObserver()

                    // If assets is null, the previous adapter is kept, so the emptiness check
                    // below looks at the old list.
                    result.response?.assets?.let {
                        binding.recyclerView.adapter = RecentFilesAdapter(requireActivity() as AppCompatActivity, it as ArrayList<Assets>)
                    }

                    // A null adapter, a null item list or an empty list all show the empty view.
                    // For example, three assets hide it, and zero assets show it.
                    if (binding.recyclerView.adapter != null && (binding.recyclerView.adapter as RecentFilesAdapter).getItems()?.isNotEmpty() == true) {
                        binding.emptyView.visibility = View.GONE
                    } else {
                        binding.emptyView.visibility = View.VISIBLE
                    }
                }
                is RecentFilesResult.Loading -> {

                }
                is RecentFilesResult.Error -> {

                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is assigned first because onViewStateChanged reads this lateinit property;
        // reading it before assignment throws UninitializedPropertyAccessException.
        binding = DataBindingUtil.inflate(inflater, ResourceLayouts.fragment_recent_files, container, false)
        super.onCreateView(inflater, container, savedInstanceState)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is null when the fragment has no arguments or no "CHANNEL" entry, and then the
        // event is sent with a null id.
        val channelModel: ChannelModel? = arguments?.getParcelable("CHANNEL")

        viewModel.sendEvent(ChannelEvent.LoadRecentFiles(channelModel?.id))
    }
}
