/*
 * Shows one community channel: its name from the CHANNEL argument, a composer whose attachments
 * are listed by a ComposerAdapter, and buttons for the channel's files and for choosing an
 * attachment. newInstance packs entity, channel, selected channel and notification extras into the
 * arguments, and the view reads the channel back. Picked files arrive through onActivityResult or
 * a direct addAttachment call. They are appended to the composer list with a type taken from the
 * name.
 */
package app.community.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import chat.Channel
import com.community.adapter.ComposerAdapter
import com.galridex.reader.community.ChannelModel
import com.galridex.reader.community.Entity
import g8.AttachmentOptions
import java.net.URLConnection
import uf.Attachment

/** One channel of an entity: its name and the composer with the files attached so far. */
class ChannelDetailFragment : Fragment() {
    /**
     * Null until onViewCreated runs; outside callers read it through the public getter and must
     * allow for null.
     */
    var composerAdapter: ComposerAdapter? = null
        private set
    /**
     * Kept so setComposerVisible can toggle it; a call before the view exists changes nothing.
     */
    private var composer: View? = null

    companion object {
        fun newInstance(entity: Entity, channel: ChannelModel, selectedChannel: Channel?, notificationExtras: Bundle?): ChannelDetailFragment {
            val fragment = ChannelDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable("ENTITY", entity)
            bundle.putParcelable("CHANNEL", channel)
            // Stored as Serializable, unlike the two Parcelables, so it has to be read back with
            // getSerializable.
            bundle.putSerializable("SELECTED_CHANNEL", selectedChannel)
            bundle.putBundle("NOTIFICATION_EXTRAS", notificationExtras)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_channel_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the fragment was built without newInstance; setting a null text shows an empty
        // name.
        val channel: ChannelModel? = arguments?.getParcelable("CHANNEL")
        view.findViewById<TextView>(R.id.channel_name).text = channel?.name
        composer = view.findViewById(R.id.composer)
        composerAdapter = ComposerAdapter()
        view.findViewById<RecyclerView>(R.id.composer_attachments).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = composerAdapter
        }
        // id is this fragment's container id, so the files screen is put into the same container.
        view.findViewById<View>(R.id.files_button).setOnClickListener {
            // The channel's files take this screen's place until back
            parentFragmentManager.beginTransaction().replace(id, RecentFilesFragment.newInstance(channel!!)).addToBackStack(null).commit()
        }
        view.findViewById<View>(R.id.attach_button).setOnClickListener {
            // Shown on the child fragment manager, which makes the dialog a child of this
            // fragment.
            ChooseAttachmentDialogFragment.newInstance().show(childFragmentManager, "ChooseAttachment")
        }
    }

    // The chooser's pickers (g8.AttachmentOptions.select) answer here with the picked file's address
    @Deprecated("Deprecated in Fragment")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val picked = data?.data
        // Only these two request codes with RESULT_OK and a Uri count; a cancel or a missing Uri
        // is ignored.
        if (resultCode == Activity.RESULT_OK && picked != null && (requestCode == AttachmentOptions.REQUEST_CAMERA_OR_GALLERY || requestCode == AttachmentOptions.REQUEST_DOCUMENT)) {
            addAttachment(picked.toString())
        }
    }

    /** Attaches the file at path to the message being written; its type comes from its name. */
    fun addAttachment(path: String) {
        // Keeps the MIME family: a name ending in .png gives image/png and so image, and a name
        // with no known extension gives file.
        val type = URLConnection.guessContentTypeFromName(path)?.substringBefore('/') ?: "file"
        // Does nothing before onViewCreated has created the adapter.
        composerAdapter?.add(Attachment(path, type))
    }

    fun setComposerVisible(visible: Boolean) {
        composer?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
