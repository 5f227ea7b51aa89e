/*
 * Lists reactions passed in through arguments and hands them to MembersAdapter. When the title
 * contains "All", reactions are first merged into one entry per emoji and type, carrying the
 * comma-joined display names of the members who reacted.
 */
package app.community.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import b8.FragmentMembersBinding
import com.galridex.reader.community.Reaction
import g8.Utils
import w7.ResourceLayouts
import y7.MembersAdapter

class MembersFragment : Fragment() {

    private var title: String? = ""

    private var reactions: List<Reaction>? = null

    companion object {
        /**
         * Both extras may be null; a null list means no adapter is set.
         */
        fun newInstance(title: String?, reactions: ArrayList<Reaction>?): MembersFragment {
            val fragment = MembersFragment()
            val arguments = Bundle()
            arguments.putString("EXTRA_TITLE", title)
            arguments.putParcelableArrayList("REACTIONS_LIST", reactions)
            fragment.arguments = arguments
            return fragment
        }
    }

    lateinit var binding: FragmentMembersBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, ResourceLayouts.fragment_members, container, false)
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title = arguments?.getString("EXTRA_TITLE")
        reactions = arguments?.getParcelableArrayList<Reaction>("REACTIONS_LIST")

        // The check is case-sensitive, so "all" in lower case keeps the raw list.
        if (title?.contains("All") == true) {
            // Group reactions by emoji and type, joining the names of the members who reacted
            val list = ArrayList<Reaction>()
            // A HashMap keeps no order, so the merged entries may appear in any order.
            val map = HashMap<String, ArrayList<Reaction>>()
            reactions?.forEach { reaction ->
                val key = "${reaction.emoji!!}^^^${reaction.type}"
                val existingGroup = map[key]

                val group = existingGroup ?: ArrayList<Reaction>()
                group.add(reaction)
                map[key] = group

            }

            for (entry in map) {
                val listReaction = Reaction()
                // The merged entry's emoji is the whole key, type suffix included, not the bare
                // emoji.
                listReaction.emoji = entry.key
                for (reaction in entry.value) {
                    if (reaction.member != null) {
                        // Members A then B give "A, B". Reactions without a member are skipped, so
                        // a group with no members leaves names null.
                        listReaction.names = if (listReaction.names.isNullOrEmpty()) {
                            Utils.getDisplayName(reaction.member!!)
                        } else {
                            "${listReaction.names}, ${Utils.getDisplayName(reaction.member!!)}"
                        }
                    }
                }
                list.add(listReaction)
            }

            reactions = list
        }

        if (reactions != null) {
            // The cast holds because both possible sources, getParcelableArrayList and the merged
            // list, are ArrayList instances.
            binding.membersList.adapter = MembersAdapter(requireActivity() as AppCompatActivity,
                reactions as ArrayList<Reaction>
            )
        }
    }
}
