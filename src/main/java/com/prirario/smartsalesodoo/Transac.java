/*
 * Builds and runs the SQL that reads and closes out open transfer-type transactions, meaning those
 * with TransacType 1, 2, 5 or 7 and DocStatus 'N'. Select_Transfer_Item lists the item codes
 * involved, Select_Transfer_Detail totals quantities for one item, and Update_Transfer_Status
 * moves every such header to a new status. The three share that filter and keep their working SQL
 * and outcome in the static cmdtext and result fields. Two nested classes hold one transfer header
 * and one detail record in static fields.
 */
package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class Transac {

    private static String cmdtext;
    private static Boolean result;

    public static String TransNo;
    public static String TransStatus;

    /**
     * Returns one row per distinct item code, sorted. The inner join with Item drops detail lines
     * whose code has no Item row. On an exception a message is shown and null is returned, so
     * callers must handle a null cursor.
     */
    public static Cursor Select_Transfer_Item(Context context) {

        Cursor cDetail = null;

        try {
            cmdtext = " SELECT DISTINCT d.ItemCode FROM Transac_Header h INNER JOIN Transac_Detail d ON h.DocNo = d.DocNo AND h.TransacType = d.TransacType INNER JOIN Item ON d.ItemCode = Item.ItemCode " +
                    "WHERE h.TransacType IN ('1','2','5','7') AND h.DocStatus IN ('N') ORDER BY d.ItemCode";

            cDetail = SQLiteDB.ExecuteQuery(cmdtext);
        } catch (Exception ex) {
            RBS.MessageBox(context, "ERROR", "Transac.Select_Transfer_Item : " + ex.toString());
            Log.e("ERROR", "Transac.Select_Transfer_Item : " + ex.toString());
            ex.printStackTrace();
        }

        return cDetail;
    }

    /**
     * Groups one item's open lines by TransacType and RTypeCode, so each row carries the summed
     * Qty as SUMQty; for example, two type 2 lines of 3 and 4 with the same RTypeCode give one row
     * with SUMQty 7. A null item code is concatenated as the text null.
     */
    public static Cursor Select_Transfer_Detail(Context context, String xItemCode) {

        Cursor cDetail = null;

        try {
            // escape quotes so the item code cannot break out of the SQL literal
            String xSafeItemCode = xItemCode == null ? null : xItemCode.replace("'", "''");
            cmdtext = " SELECT h.TransacType, d.ItemCode, SUM(d.Qty) AS SUMQty, d.RTypeCode FROM Transac_Header h INNER JOIN Transac_Detail d ON h.DocNo = d.DocNo AND h.TransacType = d.TransacType INNER JOIN Item ON d.ItemCode = Item.ItemCode " +
                    "WHERE h.TransacType IN ('1','2','5','7') AND h.DocStatus IN ('N') AND d.ItemCode = '" + xSafeItemCode +"' " +
                    "GROUP BY h.TransacType, d.ItemCode, d.RTypeCode ORDER BY h.TransacType, d.ItemCode";

            cDetail = SQLiteDB.ExecuteQuery(cmdtext);
        } catch (Exception ex) {
            RBS.MessageBox(context, "ERROR", "Transac.Select_Transfer_Detail : " + ex.toString());
            Log.e("ERROR", "Transac.Select_Transfer_Detail : " + ex.toString());
            ex.printStackTrace();
        }

        return cDetail;
    }

    /**
     * Sets DocStatus and last_modified on every header matching the same type and 'N' filter as
     * the queries, including headers that had no detail lines to read. The timestamp is fetched
     * before the try, so an exception from RBS.LastModifiled reaches the caller instead of
     * returning false.
     */
    public static boolean Update_Transfer_Status(Context context, String xTransferStatus) {

        String lastmodified = "";
        lastmodified = RBS.LastModifiled(context);

        try {
            ContentValues cvHeader = new ContentValues();
            cvHeader.put("DocStatus", xTransferStatus);
            cvHeader.put("last_modified", lastmodified);

            String xWhereClause = " TransacType IN ('1','2','5','7') AND DocStatus = 'N'";
            result = SQLiteDB.ExecuteNonQuery_Update(context, "Transac_Header",  xWhereClause, cvHeader);

        } catch (Exception ex) {
            RBS.MessageBox(context, "ERROR", "Transac.Update_Transfer_Status : " + ex.toString());
            Log.e("ERROR", "Transac.Update_Transfer_Status : " + ex.toString());
            ex.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Static holders: every field is shared across the process, so only one header and one detail
     * record can be held at a time.
     */
    public static class Transfer_HEADER {
        public static Boolean IsRecord = false;
        public static String TranNo = "";
        public static String TranDate = "";
        public static String ReqNo = "";
        public static String ReqDate = "";
        public static String SalesNo = "";
        public static String VanNo = "";
        public static String TranStatus = "";
        public static String SyncStatus = "";

    }

    @SuppressWarnings("WeakerAccess")
    public static class Transfer_DETAIL {

        public static Boolean IsRecord = false;
        public static String TranNo = "";
        public static Short Seq;
        public static String ItemCode = "";
        public static String ReqUnitCode = "";
        public static String TranUnitCode = "";
        public static Integer PackSize;
        public static Integer RequestQty;
        public static Integer TranQty;
        public static Double ReqUnitFactor;
        public static Double TranUnitFactor;
        public static String TranNote = "";

    }

}
