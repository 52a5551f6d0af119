package com.prirario.smartsalesodoo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

/**
 * The app's message box: a titled AlertDialog with one OK button that only closes it.
 * alertbox shows it through RBS.MessageBox, or fills a Builder the caller made (Function.Msg).
 */
public class DialogClass {

    public static void alertbox(String title, String message, Context context) {
        RBS.MessageBox(context, title, message);
    }

    /**
     * A null Boolean is shown as "null", otherwise as "true" or "false".
     */
    public static void alertbox(String title, Boolean message, Context context) {
        RBS.MessageBox(context, title, String.valueOf(message));
    }

    public static void alertbox(AlertDialog.Builder alertbox, String title, String message) {
        // The dialog cannot be cancelled, so only OK closes it. The button needs no action of its
        // own, because AlertDialog dismisses itself on a button click.
        alertbox.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Log.i("BB", "OK");
                    }
                })
                .show();
    }

    public static void alertbox(AlertDialog.Builder alertbox, String title, Boolean message) {
        alertbox(alertbox, title, String.valueOf(message));
    }
}
