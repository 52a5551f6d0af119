/*
 * Returns the trip-group list as a cursor, or null after reporting the error if the query throws.
 */
package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class TripGroup
{
    private static String cmdtext;
    private static Boolean result;


    public static Cursor Select_TripGroup_List(Context context)
    {
        Cursor cTripGroup = null;
        try {
            // The UNION adds a '-Select TripGroup-' row keyed '-2' to the real groups, and ORDER
            // BY sorts all rows together by name. _id is the column name Android's CursorAdapter
            // requires.
            cmdtext = " SELECT '-2' as _id, '-2' as GroupCode, '-Select TripGroup-' as GroupName UNION SELECT GroupCode as _id, GroupCode, GroupName FROM TripGroup ORDER BY GroupName ASC";
            cTripGroup = SQLiteDB.ExecuteQuery(cmdtext);
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Select_TripGroup_List)(TripGroup): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Select_TripGroup_List)(TripGroup): " + e.toString());
            e.printStackTrace();
        }
        return cTripGroup;
    }


}
