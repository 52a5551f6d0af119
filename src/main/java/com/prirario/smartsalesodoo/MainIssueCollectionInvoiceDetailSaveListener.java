/*
 * Handles the save dialog of the invoice detail screen. On the positive button it reloads Sales,
 * writes Sales.PaymentNo back to the sales record for Sales.sales_id, then finishes the screen
 * with result code 1 and a MAINADDRESP_MSG extra.
 */
package com.prirario.smartsalesodoo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

class MainIssueCollectionInvoiceDetailSaveListener implements DialogInterface.OnClickListener {
    final MainIssueCollectionInvoiceDetail invoiceDetail;

    MainIssueCollectionInvoiceDetailSaveListener(MainIssueCollectionInvoiceDetail invoiceDetail) {
        this.invoiceDetail = invoiceDetail;
    }

    public void onClick(DialogInterface dialog, int which) {
        AlertDialog alert = (AlertDialog) dialog;
        Button nex = alert.getButton(which);
        // Disabling the tapped button first keeps a quick double tap from saving twice.
        nex.setEnabled(false);
        if (which == DialogInterface.BUTTON1) {

            //Update paymentno by sales
            Sales.GetSales(invoiceDetail);
            // The static Sales.sales_id and Sales.PaymentNo are read only after GetSales has run,
            // so these two calls must stay in this order.
            SQLiteDB.UpdatePaymentNoBySales(invoiceDetail, Sales.sales_id, Sales.PaymentNo);

            //finished here
            Intent myIntentload = new Intent();
            Bundle bload = new Bundle();
            bload.putString("MAINADDRESP_MSG", "Finished!!!, Close");
            myIntentload.putExtras(bload);
            invoiceDetail.setResult(1, myIntentload);

            invoiceDetail.finish();
        }
    }
}
