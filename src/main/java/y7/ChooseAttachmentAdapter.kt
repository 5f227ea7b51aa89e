/*
 * Shows each attachment's file as a thumbnail, with an overlay that marks whether it is selected.
 * A tap on a row flips that attachment's isSelected flag in the list held by the adapter and
 * rebinds the row. getAttachments returns that same list, so a caller reading it sees the flags as
 * the user left them.
 */
package y7

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.R
import java.io.File
import uf.Attachment

/** The recent images grid of the attachment chooser: a tap ticks or unticks an image. */
class ChooseAttachmentAdapter(
    private val activity: AppCompatActivity,
    private val attachments: ArrayList<Attachment>,
    fragment: Fragment
) : RecyclerView.Adapter<ChooseAttachmentAdapter.Holder>() {

    fun getAttachments(): ArrayList<Attachment> = attachments

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(activity).inflate(R.layout.item_choose_attachment, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val attachment = attachments[position]
        holder.thumbnail.setImageURI(Uri.fromFile(File(attachment.path)))
        holder.selectedOverlay.visibility = if (attachment.isSelected) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            attachment.isSelected = !attachment.isSelected
            // bindingAdapterPosition is read when the tap happens, not when the row was bound, so
            // the right row refreshes even if rows shifted since binding. Rebinding reapplies the
            // overlay visibility from the flipped flag.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount() = attachments.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
        val selectedOverlay: View = view.findViewById(R.id.selected_overlay)
    }
}
