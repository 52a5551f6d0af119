/*
 * On the positive button, resets the cash screen's amount field to "0" and makes it focusable;
 * other buttons do nothing.
 */
package com.prirario.smartsalesodoo;

import android.content.DialogInterface;

class MainIssueCollectionPaybyCashClearListener implements DialogInterface.OnClickListener {
    final MainIssueCollectionPaybyCash paybyCash;

    MainIssueCollectionPaybyCashClearListener(MainIssueCollectionPaybyCash paybyCash) {
        this.paybyCash = paybyCash;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON1) {

            paybyCash.edttext.setText("0");
            paybyCash.edttext.setFocusable(true);
        }
    }
}
