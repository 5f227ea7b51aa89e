/*
 * Checks that pressing back in the payment activity opens a confirmation sheet instead of leaving.
 * Dismissing the sheet removes it and keeps the activity; confirming finishes the activity.
 */
package com.galridex.reader.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.R
import com.galridex.reader.fragments.CancelTransactionSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BasePaymentActivityTest {
    private val activity = Robolectric.buildActivity(BasePaymentActivity::class.java).setup().get()

    /**
     * Presses back and idles the main looper so the fragment transaction commits, then returns the
     * sheet's view found by its tag. A missing or wrongly typed fragment fails the cast.
     */
    private fun back(): View {
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        return (activity.supportFragmentManager.findFragmentByTag("CancelTransactionBottomSheetFragment") as CancelTransactionSheet).requireView()
    }

    @Test
    fun leavingAPaymentAsksFirstDismissStaysAndConfirmFinishes() {
        val sheet = back()
        assertEquals("Do you want to cancel this transaction?", sheet.findViewById<TextView>(R.id.txt_cancel_message).text.toString())

        sheet.findViewById<View>(R.id.btn_dismiss_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("CancelTransactionBottomSheetFragment"))
        assertFalse(activity.isFinishing)

        // A second back press must show the sheet again because the first one was dismissed, and
        // confirming finishes without idling.
        back().findViewById<View>(R.id.btn_confirm_cancel).performClick()
        assertTrue(activity.isFinishing)
    }
}
