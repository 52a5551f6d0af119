/*
 * Tells whether the local database has any visit-date row for a sales number, judged by the
 * query's row count; on an exception the error is shown and logged and the answer is false.
 */
package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class Trip
{


    public static boolean HasVisitDate(Context context, String salesNo){
        boolean Result;
        try{

            Cursor cHasVisitDate = SQLiteDB.HasVisitDate(salesNo);
            cHasVisitDate.moveToFirst();
            Result = (cHasVisitDate.getCount() > 0);

        }catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(cHasVisitDate)(TRip): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(cHasVisitDate)(TRip): " + e.toString());
            e.printStackTrace();
            Result = false;

        }
        return  Result;
    }


}
