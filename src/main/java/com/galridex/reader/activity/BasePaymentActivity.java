/*
 * Makes back on payment screens ask first: instead of closing, it shows a cancel-transaction
 * sheet. Dismissing the sheet only closes it, while confirming closes the sheet and finishes the
 * activity. Subclasses inherit this behaviour.
 */
package com.galridex.reader.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.galridex.applicationlevel.ApplicationLevel;
import com.galridex.reader.fragments.CancelTransactionSheet;

import resources.StringResources;

public class BasePaymentActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        final CancelTransactionSheet cancelTransactionSheet = CancelTransactionSheet.Companion.newInstance(ApplicationLevel.getInstance().getLabel(StringResources.cancel_transaction_msg, "cancel_transaction_msg"));
        cancelTransactionSheet.show(getSupportFragmentManager(), "CancelTransactionBottomSheetFragment");
        cancelTransactionSheet.setOnDismissAction(() -> {
            cancelTransactionSheet.dismiss();
            return null;
        });
        cancelTransactionSheet.setOnConfirmAction(() -> {
            cancelTransactionSheet.dismiss();
            finish();
            return null;
        });
    }
}
