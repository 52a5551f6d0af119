/*
 * New_WorkingTime does nothing beyond logging: it sets the static result to false, logs it and
 * returns it.
 */
package com.prirario.smartsalesodoo;

import android.content.Context;
import android.util.Log;

public class WTLogic {
    private static String cmdtext = "";
    private static Boolean result = false;



    public static Boolean New_WorkingTime(final Context context)
    {
        Log.d("BB","New_WorkingTime");

        result = false;
        Log.d("BB","result : " + result );
        return result;
    }

}
