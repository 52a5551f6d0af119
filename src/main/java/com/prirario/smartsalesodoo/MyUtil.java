package com.prirario.smartsalesodoo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Small helpers for the menus: reads the message a finished screen hands back in its result
 * Intent, and shows a message box with the message first and the title last.
 */
public class MyUtil {

    /**
     * The text under key in the result's extras, or "" when the screen was left without a result
     * (data is null on cancel) or gave no such text.
     */
    public static String extractMsg(Intent data, String key) {
        if (data == null) {
            return "";
        }
        Bundle extras = data.getExtras();
        if (extras == null || extras.getString(key) == null) {
            return "";
        }
        return extras.getString(key);
    }

    public static void showDlg(String message, Context context, String title) {
        RBS.MessageBox(context, title, message);
    }

    /** The app's OK box (DialogClass.alertbox), with the warning icon. */
    public static void showDlgAlert(String message, Context context, String title) {
        DialogClass.alertbox(new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert), title, message);
    }
}
