/*
 * Bottom sheet asking to confirm leaving a payment; the message comes from its arguments, and each
 * button runs a callback that the host sets.
 */
package com.galridex.reader.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Asks whether to leave a payment: the message, confirm and dismiss. */
class CancelTransactionSheet : BottomSheetDialogFragment() {
    /**
     * Held only on the instance, not in arguments, so after the system recreates the sheet both
     * are null and taps do nothing until set again.
     */
    var onConfirmAction: (() -> Unit)? = null
    var onDismissAction: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sheet_cancel_transaction, container, false)
        // requireArguments throws if the sheet was not built through newInstance.
        view.findViewById<TextView>(R.id.txt_cancel_message).text = requireArguments().getString("message")
        view.findViewById<View>(R.id.btn_confirm_cancel).setOnClickListener { onConfirmAction?.invoke() }
        view.findViewById<View>(R.id.btn_dismiss_cancel).setOnClickListener { onDismissAction?.invoke() }
        return view
    }

    companion object {
        /**
         * Puts the message in arguments so it survives recreation.
         */
        fun newInstance(message: String) = CancelTransactionSheet().apply { arguments = bundleOf("message" to message) }
    }
}
