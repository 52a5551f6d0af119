/*
 * Static helpers for rounding and message dialogs. CRound passes a value repeatedly through
 * NumberFormat.format and reports any failure with Msg. Msg builds an AlertDialog.Builder for the
 * given context and hands it to DialogClass.alertbox with a title and a text or boolean message.
 */
package com.prirario.smartsalesodoo;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class Function {

    /**
     * Each pass feeds the previous result back in, at digit counts from digits_Start down to
     * digits inclusive. With a start of 4 and a target of 2 the calls use 4, 3 and 2. If
     * digits_Start is below digits, no call is made and Value comes back unchanged.
     */
    public static double CRound(Context myContext, Double Value, Short digits, Integer digits_Start) {
        Double NewValue = Value;

        try {
            // Round step by step from digits_Start down to digits
            for (; digits_Start >= digits; --digits_Start) {
                NewValue = NumberFormat.format(NewValue, digits_Start);
            }

        } catch (Exception ex) {
            Function.Msg(myContext, "ERROR", "ERROR IN CODE(CRound)(Function): " + ex.toString());
            android.util.Log.e("ERROR", "CRound(Function): " + ex.toString());
            ex.printStackTrace();
            // After reporting, the original Value is formatted once at whatever digit count the
            // loop had reached when it failed.
            NewValue = NumberFormat.format(Value, digits_Start);
        }

        return NewValue;
    }

    public static void Msg(String Title, Boolean MyMessage) {

    }

    /**
     * Failures while building or showing the dialog are logged and not rethrown, so callers such
     * as CRound carry on.
     */
    public static void Msg(Context myContext, String Title, String MyMessage) {

        try {
            AlertDialog.Builder alertbox = new AlertDialog.Builder(myContext);
            DialogClass.alertbox(alertbox, Title, MyMessage);
        } catch (Exception ex) {
            android.util.Log.e("ERROR", "Msg(Function): " + ex.toString());
            ex.printStackTrace();
        }
    }

    public static void Msg(Context myContext, String Title, Boolean MyMessage) {

        try {
            AlertDialog.Builder alertbox = new AlertDialog.Builder(myContext);
            DialogClass.alertbox(alertbox, Title, MyMessage);
        } catch (Exception ex) {
            android.util.Log.e("ERROR", "Msg(Function): " + ex.toString());
            ex.printStackTrace();
        }
    }
}
