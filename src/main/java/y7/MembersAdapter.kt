package y7

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.galridex.reader.community.Reaction
import g8.Utils

/**
 * One row per reaction: the emoji and who reacted. A grouped row's emoji is "emoji^^^type" and
 * its names are already joined; a single reaction shows its member's name.
 */
class MembersAdapter(
    private val activity: AppCompatActivity,
    private val reactions: ArrayList<Reaction>
) : RecyclerView.Adapter<MembersAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(activity).inflate(R.layout.item_member_reaction, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val reaction = reactions[position]
        holder.emoji.text = reaction.emoji?.substringBefore("^^^")
        holder.names.text = reaction.names ?: reaction.member?.let { Utils.getDisplayName(it) }
    }

    override fun getItemCount() = reactions.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val emoji: TextView = view.findViewById(R.id.emoji_text)
        val names: TextView = view.findViewById(R.id.names_text)
    }
}
