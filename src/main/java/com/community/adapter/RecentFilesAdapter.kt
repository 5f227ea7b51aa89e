/*
 * Shows a channel's files as single-line rows named by Assets.name, inflated from the platform
 * simple_list_item_1 layout.
 */
package com.community.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.galridex.reader.community.Assets

/** The files of a channel, one row each with the file's name. */
class RecentFilesAdapter(private val activity: AppCompatActivity, private val items: ArrayList<Assets>) :
    RecyclerView.Adapter<RecentFilesAdapter.Holder>() {

    /**
     * Returns the list the adapter was built with, not a copy; after changing it, notify the
     * adapter.
     */
    fun getItems(): ArrayList<Assets>? = items

    /**
     * simple_list_item_1's root is a TextView, which makes this cast hold.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.text = items[position].name
    }

    override fun getItemCount() = items.size

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)
}
