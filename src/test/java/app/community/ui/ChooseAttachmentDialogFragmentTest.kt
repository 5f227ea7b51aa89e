/*
 * Tests the attachment chooser dialog on top of a channel detail fragment, with the device's
 * MediaStore replaced by an in-memory SQLite provider seeded with 30 files. The dialog is shown
 * from the detail's child fragment manager. Its window is then measured and laid out so the recent
 * images list creates its rows. The tests check which files are listed and in what order, what
 * each option button does, and how ticking rows and attaching them updates the composer, toasts
 * and analytics.
 */
package app.community.ui

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.MediaStore.Files.FileColumns
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.R
import com.galridex.reader.community.ChannelModel
import com.galridex.reader.community.Entity
import g8.Analytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** MediaStore's files table of the device, in SQLite. */
class MediaStoreProvider : ContentProvider() {
    /**
     * SQLiteDatabase.create(null) opens an in-memory database, so each provider instance starts
     * with an empty files table.
     */
    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, media_type INTEGER, date_added INTEGER)")
    }

    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        db.query("files", projection, selection, args, null, null, sort)
    /**
     * Returns the URI it was given rather than a row URI, and the inserted row id is discarded.
     */
    override fun insert(uri: Uri, values: ContentValues?) = uri.also { db.insert("files", null, values) }
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class ChooseAttachmentDialogFragmentTest {

    private lateinit var activity: AppCompatActivity
    private lateinit var detail: ChannelDetailFragment

    @Before
    fun setUp() {
        // Registers the provider under the MediaStore authority so content resolver calls on
        // MediaStore URIs reach it.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // 30 files added one a second: every third is audio, the rest images and videos
        for (i in 1..30) {
            activity.contentResolver.insert(MediaStore.Files.getContentUri("external"), ContentValues().apply {
                put(FileColumns.DATA, "/storage/DCIM/file$i")
                put(FileColumns.MEDIA_TYPE, if (i % 3 == 0) FileColumns.MEDIA_TYPE_AUDIO else if (i % 2 == 0) FileColumns.MEDIA_TYPE_VIDEO else FileColumns.MEDIA_TYPE_IMAGE)
                // date_added equals i, so a higher number means a newer file.
                put(FileColumns.DATE_ADDED, i)
            })
        }
        // The detail is added to the activity's content view so the chooser can reach its
        // composer.
        detail = ChannelDetailFragment.newInstance(Entity("e1", "School", "u1"), ChannelModel("c1", "General"), null, null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, detail).commitNow()
    }

    private fun show(isFromProfile: Boolean? = null): ChooseAttachmentDialogFragment {
        val chooser = ChooseAttachmentDialogFragment.newInstance(isFromProfile)
        chooser.show(detail.childFragmentManager, "attach")
        shadowOf(Looper.getMainLooper()).idle()
        val decor = chooser.dialog!!.window!!.decorView
        // The width is fixed at 480 and the height capped at 1600, so the list lays out and
        // creates view holders for its first rows.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST))
        decor.layout(0, 0, 480, decor.measuredHeight)
        return chooser
    }

    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The chooser is always shown with the tag attach, so finding that tag tells whether it is
     * still showing.
     */
    private fun isShown() = detail.childFragmentManager.findFragmentByTag("attach") != null

    @Test
    fun listsTheTwentyNewestImagesAndVideos() {
        // Removing every third number drops the 10 audio files and leaves 20, listed newest first:
        // 29, 28, 26, 25, 23 and so on down to 1.
        val paths = (30 downTo 1).filter { it % 3 != 0 }.take(20).map { "/storage/DCIM/file$it" }
        val adapter = show().binding.recentImagesList.adapter as y7.ChooseAttachmentAdapter
        assertEquals(paths, adapter.getAttachments().map { it.path })
    }

    @Test
    fun optionsLaunchThePickersOrHideTheComposerAndDismiss() {
        click(show().binding.firstOptionButton)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivityForResult.intent.action)
        // The gallery and document options each launch their own picker and dismiss the chooser.
        assertEquals(false, isShown())

        click(show().binding.thirdOptionButton)
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(activity).nextStartedActivityForResult.intent.action)
        assertEquals(false, isShown())

        // When not opened from a profile, the second option hides the composer. When opened from a
        // profile, the option itself is hidden.
        click(show(isFromProfile = false).binding.secondOptionButton)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.composer).visibility)
        assertEquals(false, isShown())
        assertEquals(View.GONE, show(isFromProfile = true).binding.secondOptionButton.visibility)
    }

    @Test
    fun attachSelectedAddsEachNewPathOnceAndToastsADuplicate() {
        val chooser = show()
        val list = chooser.binding.recentImagesList
        // Rows 0 and 1 are ticked, and row 2 is ticked then unticked, so only file29 and file28
        // stay selected.
        click(list.findViewHolderForAdapterPosition(0)!!.itemView)
        click(list.findViewHolderForAdapterPosition(1)!!.itemView)
        click(list.findViewHolderForAdapterPosition(2)!!.itemView)
        click(list.findViewHolderForAdapterPosition(2)!!.itemView)

        // The first attach adds both paths in list order, shows no toast and leaves the chooser
        // open.
        click(chooser.binding.attachSelectedButton)
        assertEquals(listOf("/storage/DCIM/file29", "/storage/DCIM/file28"), detail.composerAdapter!!.attachments.map { it.path })
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals(true, isShown())

        // Attaching again with the same selection adds nothing, toasts about the duplicate and
        // dismisses the chooser.
        click(chooser.binding.attachSelectedButton)
        assertEquals(2, detail.composerAdapter!!.attachments.size)
        assertEquals("Image already added", ShadowToast.getTextOfLatestToast())
        assertEquals(false, isShown())
        assertEquals(4, Analytics.events.count { it.startsWith("attachment file:///storage/DCIM/file") })
    }
}
