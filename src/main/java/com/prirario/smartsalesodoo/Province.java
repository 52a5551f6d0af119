/*
 * Builds the province choice list from the local Province table, with a placeholder row ahead of
 * the real entries.
 */
package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class Province {

    private static String cmdtext;
    private static Boolean result;

    /**
     * Returns a cursor of _id, ProvCode and ProvDesc, or null after showing a message if the query
     * throws.
     */
    public static Cursor Select_Province_List(Context context)
    {
        Cursor cProvince = null;
        try {
            // Placeholder row first, then all provinces
            cmdtext = " SELECT "
                    + "'-2' as _id, "
                    + "'-2' as ProvCode, "
                    + "'-Select Province-' as ProvDesc"
                    + " UNION SELECT "
                    + "ProvCode AS _id, "
                    + "ProvCode, "
                    + "ProvDesc "
                    + " FROM Province"
                    + " ORDER BY ProvDesc ASC";
            // ORDER BY sorts the whole UNION, and the leading '-' of the placeholder's description
            // sorts before digits and letters; UNION also drops duplicate rows.
            cProvince = SQLiteDB.ExecuteQuery(cmdtext);
        } catch (Exception e) {
            Function.Msg(context,"ERROR","ERROR IN CODE(Select_Province_List)(Province): " + e.toString());
            Log.e("ERROR","ERROR IN CODE(Select_Province_List)(Province): " + e.toString());
            e.printStackTrace();
        }
        return cProvince;
    }
}
