/*
 * Static helpers for a stock count stored in SQLite. Each query goes through SQLiteDB, and results
 * are copied into the static Header and Detail holders and the outer mirror fields rather than
 * returned. GetDetail loads or zeroes the line for one count and item, and SaveDetail inserts
 * whatever Detail holds as a new CountStkDetail row, so Detail must be filled before saving. Each
 * method catches its own exceptions, shows the message through Function.Msg and logs it, then
 * returns false or "" or leaves the holders as far as they got.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

/**
 * All members are static, so their values last for the whole process and are shared by every
 * caller, not tied to an Activity instance.
 */
public class CountStock extends Activity {

    /**
     * Current count header as loaded by GetHeader. GetHeader does not set CompanyID or BranchCode.
     */
    public static class Header {
        public static Boolean IsRecord;
        public static String CountNo;
        public static String CountDate;
        public static String SalesNo;
        public static Double TotalOnhandAmt;
        public static Double TotalCountAmt;
        public static Double TotalDiffAmt;
        public static String CountStatus;
        public static String SyncStatus;
        public static String VanNo;
        public static String CompanyID;
        public static String BranchCode;
    }

    /**
     * Current count line for one item. Every field except CountQty starts as null until GetDetail
     * sets it, and SaveDetail writes the fields out as they stand.
     */
    public static class Detail {
        public static Boolean IsRecord;
        public static String CountNo;
        public static String ItemCode;
        public static Double Cost;
        public static Double Price;
        public static Double PackSize;
        public static Integer OnhandQty;
        public static Double OnhandAmt;
        public static Integer CountQty = 0;
        public static Double CountAmt;
        public static Integer DiffQty;
        public static Double DiffAmt;
    }

    /**
     * Tells whether the last GetHeader call found a row; Detail.IsRecord does the same for
     * GetDetail.
     */
    public static Boolean IsRecord = false;
    public static String CountNo = "";
    public static String CountStatus = "";
    public static String SyncStatus = "";
    public static String ItemCode = "";

    /**
     * Returns true when the cursor from SQLiteDB.CheckCountStock holds at least one row. On an
     * error it shows the message and returns false, so a failure reads the same as no rows.
     */
    public static boolean CheckCountStock(Context context) {

        boolean Result = false;

        try {
            Cursor cCheckCountStock = SQLiteDB.CheckCountStock();
            cCheckCountStock.moveToFirst();

            if (cCheckCountStock.getCount()>0){
                Result = true;
            } else {
                Result = false;
            }

        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(cCheckCountStock)(CountStock): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(cCheckCountStock)(CountStock): " + e.toString());
            e.printStackTrace();
            Result = false;
        }

        return Result;
    }

    /**
     * Returns the CountNo column of the last row in the SQLiteDB.GetCountNo cursor, or "" when
     * there are no rows or the query fails.
     */
    public static String GetCountNo(Context context) {

        String iCountNo = "";

        try {
            Cursor cCountNo = SQLiteDB.GetCountNo();
            cCountNo.moveToFirst();

            if (cCountNo.getCount()>0) {
                if (cCountNo.moveToFirst()) {
                    do {
                        iCountNo = cCountNo.getString(cCountNo.getColumnIndex("CountNo"));
                    } while (cCountNo.moveToNext());
                }
            }

        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetCountNo)(GetCountNo): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetCountNo)(GetCountNo): " + e.toString());
            e.printStackTrace();
            iCountNo = "";
        }

        return iCountNo;
    }

    /**
     * Inserts one CountStkDetail row from the current Detail values plus a last_modified stamp.
     * Returns the result of SQLiteDB.ExecuteNonQuery_Insert, or false on an error.
     */
    public static Boolean SaveDetail(Context context) {

        boolean result = false;
        // Called outside the try, so an exception from RBS.LastModifiled is not caught here and
        // reaches the caller.
        String lastmodified = RBS.LastModifiled(context);

        try {
            ContentValues cvStock = new ContentValues();
            cvStock.put("CountNo", Detail.CountNo);
            cvStock.put("ItemCode", Detail.ItemCode);
            cvStock.put("Cost", Detail.Cost);
            cvStock.put("Price", Detail.Price);
            cvStock.put("PackSize", Detail.PackSize);
            cvStock.put("OnhandQty", Detail.OnhandQty);
            cvStock.put("OnhandAmt", Detail.OnhandAmt);
            cvStock.put("CountQty", Detail.CountQty);
            cvStock.put("CountAmt", Detail.CountAmt);
            cvStock.put("DiffQty", Detail.DiffQty);
            cvStock.put("DiffAmt", Detail.DiffAmt);
            cvStock.put("last_modified", lastmodified);
            result = SQLiteDB.ExecuteNonQuery_Insert(context, "CountStkDetail", cvStock);
        } catch (Exception ex) {
            result = false;
            Function.Msg(context, "ERROR", "ERROR IN CODE(SaveDetail)(CountStock): " + ex.toString());
            Log.e("ERROR", "ERROR IN CODE(SaveDetail)(CountStock): " + ex.toString());
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Loads the header for iCountNo into Header and the mirrors above. When no row exists, only
     * the outer IsRecord is set to false. This sets the outer IsRecord, not Header.IsRecord.
     */
    public static void GetHeader(Context context, String iCountNo) {

        try {

            Cursor cHeader = SQLiteDB.GetCountStockHeader(iCountNo);
            cHeader.moveToFirst();

            // With several rows, the last row's values are the ones kept.
            if (cHeader.getCount()>0) {
                if (cHeader.moveToFirst()) {
                    do {
                        IsRecord = true;
                        Header.CountNo = iCountNo;
                        Header.CountDate = cHeader.getString(cHeader.getColumnIndex("CountDate"));
                        Header.VanNo = cHeader.getString(cHeader.getColumnIndex("VanNo"));
                        Header.SalesNo = cHeader.getString(cHeader.getColumnIndex("SalesNo"));
                        // getDouble gives primitives that are boxed into these Double fields, so
                        // the totals are not null after a row is found.
                        Header.TotalOnhandAmt = cHeader.getDouble(cHeader.getColumnIndex("TotalOnhandAmt"));
                        Header.TotalCountAmt = cHeader.getDouble(cHeader.getColumnIndex("TotalCountAmt"));
                        Header.TotalDiffAmt = cHeader.getDouble(cHeader.getColumnIndex("TotalDiffAmt"));
                        Header.CountStatus = cHeader.getString(cHeader.getColumnIndex("CountStatus"));
                        Header.SyncStatus = cHeader.getString(cHeader.getColumnIndex("SyncStatus"));
                        // Because these are written only here, after a miss CountNo, CountStatus
                        // and SyncStatus still describe the previously loaded count.
                        CountNo = iCountNo;
                        CountStatus = Header.CountStatus;
                        SyncStatus = Header.SyncStatus;
                    } while (cHeader.moveToNext());
                }
            } else {
                IsRecord = false;
            }

        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetCountStockHeader)(CountStock): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetCountStockHeader)(CountStock): " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * True when SQLiteDB.CountStockHasDetail returns any row for iCountNo, and false when it
     * returns none or throws.
     */
    public static boolean HasDetail(Context context, String iCountNo) {

        boolean Result = false;

        try {
            Cursor cHasDetail = SQLiteDB.CountStockHasDetail(iCountNo);
            cHasDetail.moveToFirst();

            if (cHasDetail.getCount()>0){
                Result = true;
            } else {
                Result = false;
            }

        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CountStockHasDetail)(CountStock): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CountStockHasDetail(CountStock)): " + e.toString());
            e.printStackTrace();
            Result = false;
        }

        return Result;
    }

    /**
     * Loads the line for iCountNo and iItemNo into Detail. Both branches set the keys to the
     * arguments, so SaveDetail after a miss writes a zeroed line for that item.
     */
    public static void GetDetail(Context context, String iCountNo, String iItemNo) {
        try {

            Cursor cDetail = SQLiteDB.GetCountStockDetail(iCountNo, iItemNo);
            cDetail.moveToFirst();

            if (cDetail.getCount()>0) {
                if (cDetail.moveToFirst()) {
                    do {
                        Detail.IsRecord = true;
                        Detail.CountNo = iCountNo;
                        Detail.ItemCode = iItemNo;
                        Detail.Cost = cDetail.getDouble(cDetail.getColumnIndex("Cost"));
                        Detail.Price = cDetail.getDouble(cDetail.getColumnIndex("Price"));
                        Detail.PackSize = cDetail.getDouble(cDetail.getColumnIndex("PackSize"));
                        Detail.OnhandQty = cDetail.getInt(cDetail.getColumnIndex("OnhandQty"));
                        Detail.OnhandAmt = cDetail.getDouble(cDetail.getColumnIndex("OnhandAmt"));
                        Detail.CountQty = cDetail.getInt(cDetail.getColumnIndex("CountQty"));
                        Detail.CountAmt = cDetail.getDouble(cDetail.getColumnIndex("CountAmt"));
                        Detail.DiffQty = cDetail.getInt(cDetail.getColumnIndex("DiffQty"));
                        Detail.DiffAmt = cDetail.getDouble(cDetail.getColumnIndex("DiffAmt"));
                    } while (cDetail.moveToNext());
                }
            } else {
                // Without a row, the flag and keys are set and cost, quantities and amounts start
                // at 0, so nothing is kept from the previous item.
                Detail.IsRecord = false;
                Detail.CountNo = iCountNo;
                Detail.ItemCode = iItemNo;
                Detail.Cost = 0.00;
                Detail.Price = 0.00;
                Detail.PackSize = 0.00;
                Detail.OnhandQty = 0;
                Detail.OnhandAmt = 0.00;
                Detail.CountQty = 0;
                Detail.CountAmt = 0.00;
                Detail.DiffQty = 0;
                Detail.DiffAmt = 0.00;
            }

        } catch (Exception e) {
            // On an error, Detail keeps whatever was assigned before the failure, which may mix in
            // values from the previous item.
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetCountStockDetail)(CountStock): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetCountStockDetail)(CountStock): " + e.toString());
            e.printStackTrace();
        }
    }

}
