/*
 * Handles the option dialog of the cash payment screen. The positive button finishes that screen
 * with result code 1 and a MAINADDRESP_MSG extra, the negative button keeps the screen and makes
 * its amount field focusable, and any other button does nothing.
 */
package com.prirario.smartsalesodoo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

class MainIssueCollectionPaybyCashOptionListener implements DialogInterface.OnClickListener {
    final MainIssueCollectionPaybyCash paybyCash;

    MainIssueCollectionPaybyCashOptionListener(MainIssueCollectionPaybyCash paybyCash) {
        this.paybyCash = paybyCash;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON1:

                // Finished here
                Intent myIntentload = new Intent();
                Bundle bload = new Bundle();
                bload.putString("MAINADDRESP_MSG", "Finished!!!, add new data");
                myIntentload.putExtras(bload);
                paybyCash.setResult(1, myIntentload);
                paybyCash.finish();

                break;

            // BUTTON2 is the negative button; it leaves the entered amount as it is.
            case DialogInterface.BUTTON2:

                paybyCash.edttext.setFocusable(true);

                break;

            default:
                break;
        }
    }
}
