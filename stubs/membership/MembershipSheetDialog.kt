/*
 * Stand-in for the membership purchase prompt (a billing service, not rebuilt here): a bottom
 * sheet that names what needs a membership and always answers that the user has none.
 */
package membership

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MembershipSheetDialog : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            setPadding(48, 48, 48, 48)
            text = getString(R.string.membership_required, requireArguments().getString("source"))
        }

    companion object {
        fun newInstance(source: String, itemId: String?) =
            MembershipSheetDialog().apply { arguments = bundleOf("source" to source, "itemId" to itemId) }
    }
}
