/*
 * Handles the close dialog of the invoice detail screen. On the positive button it calls
 * Payment.PaymentN_NoStatus with that screen, then finishes the screen with result code 1 and a
 * MAINADDRESP_MSG extra.
 */
package com.prirario.smartsalesodoo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

class MainIssueCollectionInvoiceDetailCloseListener implements DialogInterface.OnClickListener {
    final MainIssueCollectionInvoiceDetail invoiceDetail;

    MainIssueCollectionInvoiceDetailCloseListener(MainIssueCollectionInvoiceDetail invoiceDetail) {
        this.invoiceDetail = invoiceDetail;
    }

    public void onClick(DialogInterface dialog, int which) {
        AlertDialog alert = (AlertDialog) dialog;
        Button cls = alert.getButton(which);
        // The clicked button is disabled before any work, so a second tap cannot run the close
        // steps twice while the dialog is still on screen.
        cls.setEnabled(false);
        // BUTTON1 is the positive button; any other button only stays disabled.
        if (which == DialogInterface.BUTTON1) {

            Payment.PaymentN_NoStatus(invoiceDetail);

            // Finished here
            Intent myIntentload = new Intent();
            Bundle bload = new Bundle();
            bload.putString("MAINADDRESP_MSG", "Finished!!!, Close");
            myIntentload.putExtras(bload);
            invoiceDetail.setResult(1, myIntentload);
            invoiceDetail.finish();
        }
    }
}
