/*
 * Lists the files attached to a message being composed as plain text rows; add appends and
 * notifies only the new position.
 */
package com.community.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import uf.Attachment

/** The files attached to the message being written, one row each with the file's name. */
class ComposerAdapter : RecyclerView.Adapter<ComposerAdapter.Holder>() {
    /**
     * Public list: changing it other than through add needs its own notify call.
     */
    val attachments = ArrayList<Attachment>()

    fun add(attachment: Attachment) {
        attachments.add(attachment)
        notifyItemInserted(attachments.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Shows the last path segment only; e.g. /storage/x/report.pdf shows report.pdf.
        holder.name.text = File(attachments[position].path).name
    }

    override fun getItemCount() = attachments.size

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)
}
