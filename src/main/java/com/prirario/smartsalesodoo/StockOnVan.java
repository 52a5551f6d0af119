package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

/**
 * Holds one StockOnVan row (stock of one item on one van) in static fields. Get_StockOnVan loads
 * it through SQLiteDB.Get_StockOnVan, the callers change the quantities, and Save_StockOnVan
 * writes it back through SQLiteDB.Save_StockOnVan (insert when IsRecord is false, else update).
 */
public class StockOnVan {

    /**
     * Every field is static, so the app holds one stock record. Loading another van or item
     * overwrites the one being changed, so each get, change and save must run without another load
     * in between.
     */
    public static class StockOnVanRecord {
        public static Boolean IsRecord = false;
        public static String VanNo;
        public static String ItemCode;
        public static Integer PackSize;
        public static Integer OnhandQty;
        public static Double OnhandAmt;
        public static Integer BFQty;
        public static Double BFAmt;
        public static Double NetCost;
        public static Integer MinStock;
        public static Integer MaxStock;
        public static Integer DamageQty;
    }

    /**
     * Loads the row for the van and item. With no row, IsRecord is false, the key holds the
     * arguments and the figures start at 0, so callers can add to them and save a new row.
     */
    public static void Get_StockOnVan(Context context, String vanNo, String itemCode) {
        StockOnVanRecord.IsRecord = false;
        StockOnVanRecord.VanNo = vanNo;
        StockOnVanRecord.ItemCode = itemCode;
        // A new row starts with pack size 1 rather than 0; all the other figures start at 0.
        StockOnVanRecord.PackSize = 1;
        StockOnVanRecord.OnhandQty = 0;
        StockOnVanRecord.OnhandAmt = 0.00;
        StockOnVanRecord.BFQty = 0;
        StockOnVanRecord.BFAmt = 0.00;
        StockOnVanRecord.NetCost = 0.00;
        StockOnVanRecord.MinStock = 0;
        StockOnVanRecord.MaxStock = 0;
        StockOnVanRecord.DamageQty = 0;
        Cursor cStock = null;
        try {
            cStock = SQLiteDB.Get_StockOnVan(vanNo, itemCode);
            if (cStock.moveToFirst()) {
                // IsRecord is set before the columns are read. An error on any later column leaves
                // it true, with the fields after that column at their defaults.
                StockOnVanRecord.IsRecord = true;
                // On a match, the key is taken from the row rather than from the arguments.
                StockOnVanRecord.VanNo = cStock.getString(cStock.getColumnIndex("VanNo"));
                StockOnVanRecord.ItemCode = cStock.getString(cStock.getColumnIndex("ItemCode"));
                StockOnVanRecord.PackSize = cStock.getInt(cStock.getColumnIndex("PackSize"));
                StockOnVanRecord.OnhandQty = cStock.getInt(cStock.getColumnIndex("OnhandQty"));
                StockOnVanRecord.OnhandAmt = cStock.getDouble(cStock.getColumnIndex("OnhandAmt"));
                StockOnVanRecord.BFQty = cStock.getInt(cStock.getColumnIndex("BFQty"));
                StockOnVanRecord.BFAmt = cStock.getDouble(cStock.getColumnIndex("BFAmt"));
                StockOnVanRecord.NetCost = cStock.getDouble(cStock.getColumnIndex("NetCost"));
                StockOnVanRecord.MinStock = cStock.getInt(cStock.getColumnIndex("MinStock"));
                StockOnVanRecord.MaxStock = cStock.getInt(cStock.getColumnIndex("MaxStock"));
                StockOnVanRecord.DamageQty = cStock.getInt(cStock.getColumnIndex("DamageQty"));
            }
        } catch (Exception ex) {
            Function.Msg(context, "ERROR", "StockOnVan.Get_StockOnVan : " + ex.toString());
            Log.e("ERROR", "StockOnVan.Get_StockOnVan : " + ex.toString());
            ex.printStackTrace();
        } finally {
            // cStock is still null when the query itself threw.
            if (cStock != null) {
                cStock.close();
            }
        }
    }

    /**
     * Saves whatever the static record holds now. Call Get_StockOnVan first so IsRecord and the
     * key match the row to insert or update.
     */
    public static Boolean Save_StockOnVan(Context context) {
        return SQLiteDB.Save_StockOnVan(context);
    }
}
