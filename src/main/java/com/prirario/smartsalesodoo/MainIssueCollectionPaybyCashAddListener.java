/*
 * Handles the add dialog of the cash payment screen. The positive button finishes that screen with
 * result code 1 and a MAINADDRESP_MSG extra; other buttons do nothing.
 */
package com.prirario.smartsalesodoo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

class MainIssueCollectionPaybyCashAddListener implements DialogInterface.OnClickListener {
    final MainIssueCollectionPaybyCash paybyCash;

    MainIssueCollectionPaybyCashAddListener(MainIssueCollectionPaybyCash paybyCash) {
        this.paybyCash = paybyCash;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON1) {

            // Finished here
            Intent myIntentload = new Intent();
            Bundle bload = new Bundle();
            bload.putString("MAINADDRESP_MSG", "Finished!!!, add new data");
            myIntentload.putExtras(bload);
            // Result code 1 with this extra is what the caller gets back in onActivityResult.
            paybyCash.setResult(1, myIntentload);
            paybyCash.finish();
        }
    }
}
