/*
 * Tests the reactions list fragment with five reactions, one of them without a member, rendering
 * each row as its emoji text followed by its names text. The window is measured at 480 by 800 so
 * the RecyclerView lays out every row before texts reads its children.
 */
package app.community.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.galridex.reader.community.Member
import com.galridex.reader.community.Reaction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MembersFragmentTest {

    /**
     * Two thumbs-up reactions share type emoji while a third has type custom, and both party
     * reactions are type emoji. Grouping by emoji and type therefore gives three rows.
     */
    private val reactions = arrayListOf(
        Reaction("👍", "emoji", Member("u1", "Ann", "Lee")),
        Reaction("🎉", "emoji", Member("u2", "Bob")),
        Reaction("👍", "emoji", Member("u3", "Cy")),
        Reaction("👍", "custom", Member("u4", "Di")),
        Reaction("🎉", "emoji", null)
    )

    private fun rows(title: String?, list: ArrayList<Reaction>?): RecyclerView {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MembersFragment.newInstance(title, list)).commitNow()
        val decor = activity.window.decorView
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 480, 800)
        return activity.findViewById(R.id.members_list)
    }

    private fun RecyclerView.texts() = (0 until childCount).map { i ->
        getChildAt(i).let { "${it.findViewById<TextView>(R.id.emoji_text).text} ${it.findViewById<TextView>(R.id.names_text).text}" }
    }

    @Test
    fun allTitleGroupsByEmojiAndTypeOtherTitlesListEachReaction() {
        // A title beginning with All groups by emoji and type and joins the names with commas. The
        // emoji thumbs-up pair makes one row, the custom one another, and the member-less party
        // reaction adds no name to the party row.
        val grouped = rows("All 5", reactions)
        assertEquals(setOf("👍 Ann Lee, Cy", "🎉 Bob", "👍 Di"), grouped.texts().toSet())
        assertEquals(3, grouped.adapter!!.itemCount)

        val single = rows("👍 2", reactions)
        // Any other title lists every reaction in its original order. The member-less reaction
        // shows an empty name.
        assertEquals(listOf("👍 Ann Lee", "🎉 Bob", "👍 Cy", "👍 Di", "🎉 "), single.texts())

        // A null list leaves the RecyclerView without an adapter.
        assertNull(rows("Reactions", null).adapter)
    }
}
