/*
 * Posts open transfer transactions to the van's stock inside one database transaction. For each
 * item from Transac.Select_Transfer_Item, it loads the van stock record for Sales.VanNo into
 * StockOnVan.StockOnVanRecord. It then applies each grouped quantity from
 * Transac.Select_Transfer_Detail to the on-hand or damage count and saves the record, and
 * afterwards it sets the processed headers to 'B'. The shared static result field carries success
 * across these steps and decides whether the transaction is committed.
 */
package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class TransferBL {

    /**
     * Public and static, so its value after a call can be read by other code;
     * Reduce_Stock_Transfer resets it to true at the start of each run.
     */
    public static Boolean result;

    /**
     * Applies all open transfer quantities to the van stock, one item at a time, and then marks
     * those transactions 'B' so they are not applied again. The status update runs only after the
     * whole item loop has finished, and only when every save succeeded.
     */
    public static Boolean Reduce_Stock_Transfer(Context context) {

        Log.d("BB", "Reduce_Stock_Transfer");

        try {

            result = true;
            SQLiteDB.Database().beginTransaction();
            Cursor cItem = Transac.Select_Transfer_Item(context);
            // If the item query failed and returned null, getCount throws and the catch marks the
            // run as failed.
            if (cItem.getCount() > 0 &&cItem.moveToFirst()) {
                do {
                    String ItemCode = cItem.getString(cItem.getColumnIndex("ItemCode"));
                    Cursor cDetail = Transac.Select_Transfer_Detail(context, ItemCode);
                    if (cDetail.getCount() > 0 && cDetail.moveToFirst()) {
                        // Loads the record that the switch below edits in place. It runs once per
                        // item, before that item's rows, so all of the item's grouped sums
                        // accumulate on one record before the single save.
                        StockOnVan.Get_StockOnVan(context, Sales.VanNo, ItemCode);
                        String xTranType;
                        Integer xQty;
                        String xRTypeCode;
                        do {
                            xTranType = cDetail.getString(cDetail.getColumnIndex("TransacType"));
                            xQty = cDetail.getInt(cDetail.getColumnIndex("SUMQty"));
                            xRTypeCode = cDetail.getString(cDetail.getColumnIndex("RTypeCode"));

                            // adjust the van stock according to the transaction type
                            switch (xTranType) {
                                case "1":
                                    StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - xQty;
                                    break;

                                case "2":
                                    if (xRTypeCode.equals("B")) {
                                        StockOnVan.StockOnVanRecord.DamageQty = StockOnVan.StockOnVanRecord.DamageQty + xQty;
                                    } else {
                                        StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty + xQty;
                                    }
                                    break;

                                case "5":
                                    if (xRTypeCode.equals("B")) {
                                        StockOnVan.StockOnVanRecord.DamageQty = StockOnVan.StockOnVanRecord.DamageQty - xQty;
                                    } else {
                                        StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - xQty;
                                    }
                                    break;

                                case "7":
                                    StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - xQty;
                                    break;

                            }


                        } while (cDetail.moveToNext());
                        // A failed save keeps result false, so nothing of the run is committed.
                        result = SQLiteDB.Save_StockOnVan(context) && result;
                        // After the loop these locals hold only the last grouped row, so the log
                        // shows that row rather than every change made to the item.
                        Log.d("BB", "Update Stock : " + ItemCode + " : " + xTranType + " : " + xQty + " : " + xRTypeCode);
                    }
                    if (cDetail != null) {
                        cDetail.close();
                    }
                } while (cItem.moveToNext());
                // When no items are found, this line is skipped and result stays true.
                result = result && Transac.Update_Transfer_Status(context, "B");
            }
            if (cItem != null) {
                cItem.close();
            }
            // Without setTransactionSuccessful, endTransaction in the finally block discards the
            // writes made in this transaction, so a false result or any exception commits nothing.
            if (result) SQLiteDB.Database().setTransactionSuccessful();
        } catch (Exception ex) {
            result= false;
            RBS.MessageBox(context, "ERROR", "TransferBL.Update_Stock_Transfer : " + ex.toString());
            Log.e("ERROR", "TransferBL.Update_Stock_Transfer : " + ex.toString());
            ex.printStackTrace();
        } finally {
            SQLiteDB.Database().endTransaction();
        }

        return result;
    }

}
