/*
 * Shows a bottom sheet with three option buttons and a list of up to 20 recent images and videos
 * from shared storage, then forwards the user's choice to the parent ChannelDetailFragment.
 * newInstance stores an optional flag. onViewCreated reads the flag, wires the buttons and fills
 * the list through loadRecentImages, which creates the adapter. When the attach button is pressed,
 * the selected items are read back from that adapter, and each path not already in the parent's
 * composer is added to it.
 */
package app.community.ui

import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.loader.content.CursorLoader
import b8.ChooseAttachmentBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import g8.Analytics
import g8.AttachmentOptions
import g8.FileHelper
import g8.Utils
import java.io.File
import uf.Attachment
import w7.ResourceLayouts
import w7.ResourceStyles
import y7.ChooseAttachmentAdapter

class ChooseAttachmentDialogFragment : BottomSheetDialogFragment() {

    private val logTag = "ChooseAttachmentDialogF"
    /**
     * Stays null until loadRecentImages succeeds, so while it is null the attach button does
     * nothing.
     */
    private var adapter: ChooseAttachmentAdapter? = null
    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ChooseAttachmentBinding

    companion object {
        fun newInstance(isFromProfile: Boolean? = null): ChooseAttachmentDialogFragment {
            val fragment = ChooseAttachmentDialogFragment()
            val arguments = Bundle()
            // The flag is stored only when given; a missing key and false behave the same, because
            // getBoolean falls back to false.
            isFromProfile?.let {
                arguments.putBoolean("IS_FROM_PROFILE", it)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun getTheme(): Int {
        return ResourceStyles.CustomBottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, ResourceLayouts.dialog_choose_attachment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val isFromProfile = arguments?.getBoolean("IS_FROM_PROFILE")
        if (isFromProfile == true) {
            binding.secondOptionButton.visibility = View.GONE
        }

        // Every handler casts parentFragment to ChannelDetailFragment, so this sheet must be shown
        // as a child of that fragment or a click throws ClassCastException.
        binding.firstOptionButton.setOnClickListener {
            onFirstOptionClicked(it)
        }

        binding.secondOptionButton.setOnClickListener {
            onSecondOptionClicked(it)
        }

        binding.thirdOptionButton.setOnClickListener {
            onThirdOptionClicked(it)
        }

        binding.attachSelectedButton.setOnClickListener {
            onAttachImagesClicked(it)
        }

        // CursorLoader.loadInBackground is called directly inside it, so the MediaStore query runs
        // on the calling thread.
        loadRecentImages()
    }

    private fun onFirstOptionClicked(view: View) {
        AttachmentOptions.select((parentFragment as ChannelDetailFragment), AttachmentOptions.firstOption())
        dismiss()
    }

    private fun onSecondOptionClicked(view: View) {
        (parentFragment as ChannelDetailFragment).setComposerVisible(false)
        dismiss()
    }

    private fun onThirdOptionClicked(view: View) {
        AttachmentOptions.select((parentFragment as ChannelDetailFragment), AttachmentOptions.thirdOption())
        dismiss()
    }

    /**
     * Only items whose isSelected is set are handled. A duplicate path shows a toast and dismisses
     * the sheet, while the loop still goes on over the remaining items. New paths are added
     * without dismissing.
     */
    private fun onAttachImagesClicked(view: View) {
        adapter?.getAttachments()?.let {
            val list = it.filter { attachment ->
                attachment.isSelected
            }
            for (attachment in list) {
                Analytics.track(
                    FileHelper.toUri(attachment.path), File(attachment.path).length()
                )
                // Matches by exact string equality on path; composer attachments with a null path
                // never match.
                val existingAttachment =
                    (parentFragment as ChannelDetailFragment).composerAdapter?.attachments?.find { existing ->
                        existing.path?.equals(attachment.path) == true
                    }

                if (existingAttachment == null) {
                    (parentFragment as ChannelDetailFragment).addAttachment(attachment.path)
                } else {
                    Utils.showToast(requireActivity(), "Image already added")
                    dismiss()
                }
            }
        }
    }

    /**
     * Queries the DATA column for rows whose media type is image or video, newest first. Each row
     * becomes an Attachment with the second argument "image", whatever its media type.
     */
    fun loadRecentImages() {
        try {
            val result = ArrayList<Attachment>()

            // Newest images and videos in shared storage
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            val mediaType: String = MediaStore.Files.FileColumns.MEDIA_TYPE
            val mediaTypeImage: String = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString()
            val selection = "$mediaType=$mediaTypeImage OR $mediaType=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}"
            val sort = MediaStore.Files.FileColumns.DATE_ADDED + " DESC"

            val loader = CursorLoader(
                requireContext(),
                MediaStore.Files.getContentUri("external"),
                projection,
                selection,
                null,
                sort
            )

            val cursor = loader.loadInBackground()
            // The header and list are hidden only when the cursor exists and is empty; a null
            // cursor leaves them visible and yields an empty adapter.
            if (cursor != null && cursor.count == 0) {
                binding.recentImagesList.visibility = View.GONE
                binding.recentImagesHeader.visibility = View.GONE
            }
            // Stops at the end of the cursor or after 20 entries; e.g. 35 matching rows give 20
            // attachments.
            while (cursor != null && cursor.moveToNext() && result.size < 20) {
                val index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)

                val path = cursor.getString(index)
                // Logs the path minus everything up to its first slash; "/storage/a.jpg" has
                // indexOf 0, so "storage/a.jpg" is logged.
                Log.d(logTag, "getRecentImages: ${path?.substring(path.indexOf("/") + 1, path.length)}")

                result.add(
                    Attachment(
                        path,
                        "image"
                    )
                )
            }
            cursor?.close()

            // The adapter receives this fragment together with the list; onAttachImagesClicked
            // later reads selections back through getAttachments.
            adapter = ChooseAttachmentAdapter(requireActivity() as AppCompatActivity, result, this)
            binding.recentImagesList.adapter = adapter
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
