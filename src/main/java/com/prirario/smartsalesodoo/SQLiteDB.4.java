package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Data-access helpers that copy the app's static record holders into SQLite tables. Every method
 * goes through the shared static db handle, which must already be open before any of them is
 * called.
 */
public class SQLiteDB extends SQLiteOpenHelper {
    private static SQLiteDatabase db;
    /**
     * Shared success flag that some methods write as a side effect; the methods that declare their
     * own local result never touch it.
     */
    private static Boolean result = false;

    public static boolean UpdateCountStockDetail(Context Class1) {

        // The same timestamp string goes into last_modified for whichever branch runs, so it is
        // read once before the write.
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues initialValues = new ContentValues();

            // IsRecord selects update versus insert. When it is true, the row is found by CountNo
            // and ItemCode, and those two key columns are left out of the update values.
            if (CountStock.Detail.IsRecord) {

                initialValues.put("Cost", CountStock.Detail.Cost);
                initialValues.put("Price", CountStock.Detail.Price);
                initialValues.put("PackSize", CountStock.Detail.PackSize);
                initialValues.put("OnhandQty", CountStock.Detail.OnhandQty);
                initialValues.put("OnhandAmt", CountStock.Detail.OnhandAmt);
                initialValues.put("CountQty", CountStock.Detail.CountQty);
                initialValues.put("CountAmt", CountStock.Detail.CountAmt);
                initialValues.put("DiffQty", CountStock.Detail.DiffQty);
                initialValues.put("DiffAmt", CountStock.Detail.DiffAmt);
                initialValues.put("last_modified", lastmodifile);

                // An update that matches no row still leads to a return of true. The match count
                // only reaches the shared result field.
                result = db.update("CountStkDetail", initialValues, "CountNo = ? AND ItemCode = ?",
                        new String[]{String.valueOf(CountStock.Detail.CountNo),
                                String.valueOf(CountStock.Detail.ItemCode)}) > 0;

            } else {

                initialValues.put("CountNo", CountStock.Detail.CountNo);
                initialValues.put("ItemCode", CountStock.Detail.ItemCode);
                initialValues.put("Cost", CountStock.Detail.Cost);
                initialValues.put("Price", CountStock.Detail.Price);
                initialValues.put("PackSize", CountStock.Detail.PackSize);
                initialValues.put("OnhandQty", CountStock.Detail.OnhandQty);
                initialValues.put("OnhandAmt", CountStock.Detail.OnhandAmt);
                initialValues.put("CountQty", CountStock.Detail.CountQty);
                initialValues.put("CountAmt", CountStock.Detail.CountAmt);
                initialValues.put("DiffQty", CountStock.Detail.DiffQty);
                initialValues.put("DiffAmt", CountStock.Detail.DiffAmt);
                initialValues.put("last_modified", lastmodifile);

                // The return value of insert is not checked. Android's insert reports failure as
                // -1 instead of throwing, so this path also returns true when nothing was written.
                db.insert("CountStkDetail", null, initialValues);

            }

            // True means only that no SQLException was thrown, not that a row changed.
            return true;

        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdateCountStockDetail)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "SaveDetail : " + sqlerror.getMessage());
            return false;
        }
    }

    /**
     * Writes ShipDate and ShipTo onto the request header whose ReqNo equals Req._ReqNo.
     */
    public static boolean UpdateRequestHeader(Context Class1) {
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues initialValues = new ContentValues();

            // Slashes in ShipDate become dashes before storage, so "2024/01/05" is stored as
            // "2024-01-05". ShipDate must not be null here, or replace throws a
            // NullPointerException, which the SQLException handler does not catch.
            initialValues.put("ShipDate", Req.HEADER.ShipDate.replace("/",
                    "-"));
            initialValues.put("ShipTo", Req.HEADER.ShipTo);
            initialValues.put("last_modified", lastmodifile);

            // As in UpdateCountStockDetail, the method returns true whether or not a row matched,
            // and the match count only reaches the shared result field.
            result = db.update("ReqHeader", initialValues, "ReqNo = ?",
                    new String[]{String.valueOf(Req._ReqNo)}) > 0;

            return true;

        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdateRequestHeader)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdateRequestHeader : " + sqlerror.getMessage());
            return false;
        }
    }

    /**
     * Inserts one PaymentHeader row from Payment.HEADER, keeping the caller's SyncStatus. The
     * local result shadows the shared static field.
     */
    public static boolean SavePaymentHeader(Context Class1) {

        boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {

            ContentValues initialValues = new ContentValues();

            initialValues.put("PaymentNo", Payment.HEADER.PaymentNo);
            initialValues.put("PaymentDate", Payment.HEADER.PaymentDate);
            initialValues.put("SalesNo", Payment.HEADER.SalesNo);
            initialValues.put("CustNo", Payment.HEADER.CustNo);

            initialValues.put("TotalCash", Payment.HEADER.TotalCash);
            initialValues.put("TotalCheq", Payment.HEADER.TotalCheq);
            initialValues.put("TotalDraff", Payment.HEADER.TotalDraff);
            initialValues.put("TotalTransfer", Payment.HEADER.TotalTransfer);
            initialValues.put("TotalCoupon", Payment.HEADER.TotalCoupon);
            initialValues.put("TotalDiscNote", Payment.HEADER.TotalDiscNote);
            initialValues.put("TotalOther", Payment.HEADER.TotalOther);
            initialValues.put("TotalDisc", Payment.HEADER.TotalDisc);
            initialValues.put("PaymentStatus", Payment.HEADER.PaymentStatus);
            initialValues.put("PaymentCode", Payment.HEADER.PaymentCode);
            initialValues.put("CompanyID", Payment.HEADER.CompanyID);
            initialValues.put("BranchCode", Payment.HEADER.BranchCode);
            initialValues.put("SyncStatus", Payment.HEADER.SyncStatus);
            initialValues.put("last_modified", lastmodifile);
            initialValues.put("Latitude", Payment.HEADER.Latitude);
            initialValues.put("Longitude", Payment.HEADER.Longitude);

            // insert reports failure as -1, not as an exception, so result becomes true even when
            // no row is written.
            db.insert("PaymentHeader", null, initialValues);

            result = true;

        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(SavePaymentHeader)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "SavePaymentHeader : " + sqlerror.getMessage());
        }

        return result;

    }

    /**
     * Inserts one PaymentDetail row from Payment.DETAIL. UpdatePaymentDetail later finds this row
     * by PaymentNo, InvNo, PaymentType and CheqNo together.
     */
    public static boolean SavePaymentDetail(Context Class1) {

        boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {

            ContentValues initialValues = new ContentValues();

            initialValues.put("PaymentNo", Payment.DETAIL.PaymentNo);
            initialValues.put("InvNo", Payment.DETAIL.InvNo);
            initialValues.put("PaymentType", Payment.DETAIL.PaymentType);
            initialValues.put("CheqNo", Payment.DETAIL.CheqNo);
            initialValues.put("CheqDate", Payment.DETAIL.CheqDate);
            initialValues.put("BankCode", Payment.DETAIL.BankCode);
            initialValues.put("PayInBank", Payment.DETAIL.PayInBank);
            initialValues.put("PaymentAmt", Payment.DETAIL.PaymentAmt);
            initialValues.put("last_modified", lastmodifile);

            // A failed insert returns -1 without throwing, so true here means only that no
            // SQLException was thrown.
            db.insert("PaymentDetail", null, initialValues);

            result = true;

        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(SavePaymentDetail)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "SavePaymentDetail : " + sqlerror.getMessage());
        }

        return result;

    }

    /**
     * Inserts one Outstanding row for a customer invoice from Payment.OutStanding. The update
     * methods further down address the table as "OutStanding"; SQLite matches table names
     * case-insensitively, so both spellings refer to the same table.
     */
    public static boolean SaveOutStanding(Context Class1) {

        boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {

            ContentValues initialValues = new ContentValues();

            initialValues.put("CustNo", Payment.OutStanding.CustNo);

            initialValues.put("InvNumber", Payment.OutStanding.InvNumber);
            initialValues.put("InvDate", Payment.OutStanding.InvDate);
            initialValues.put("Balance", Payment.OutStanding.Balance);
            initialValues.put("PayTotal", Payment.OutStanding.PayTotal);
            initialValues.put("Completely", Payment.OutStanding.Completely);
            initialValues.put("TransferAmt", Payment.OutStanding.TransferAmt);
            initialValues.put("CompanyID", Payment.OutStanding.CompanyID);
            initialValues.put("BranchCode", Payment.OutStanding.BranchCode);
            initialValues.put("last_modified", lastmodifile);

            db.insert("Outstanding", null, initialValues);

            result = true;

        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(SaveOutStanding)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "SaveOutStanding : " + sqlerror.getMessage());
        }

        return result;

    }

    /**
     * Inserts a new van stock row when IsRecord is false. Otherwise it updates only OnhandQty and
     * DamageQty on the row matching VanNo and ItemCode.
     */
    public static boolean Save_StockOnVan(Context Class1) {
        Boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues initialValues, cv;
            if (!StockOnVan.StockOnVanRecord.IsRecord) {

                initialValues = new ContentValues();
                initialValues.put("VanNo", StockOnVan.StockOnVanRecord.VanNo);
                initialValues.put("ItemCode",
                        StockOnVan.StockOnVanRecord.ItemCode);
                initialValues.put("PackSize",
                        StockOnVan.StockOnVanRecord.PackSize);
                initialValues.put("OnhandQty",
                        StockOnVan.StockOnVanRecord.OnhandQty);
                initialValues.put("OnhandAmt",
                        StockOnVan.StockOnVanRecord.OnhandAmt);
                initialValues.put("BFQty", StockOnVan.StockOnVanRecord.BFQty);
                initialValues.put("BFAmt", StockOnVan.StockOnVanRecord.BFAmt);
                initialValues.put("NetCost",
                        StockOnVan.StockOnVanRecord.NetCost);
                initialValues.put("MinStock",
                        StockOnVan.StockOnVanRecord.MinStock);
                initialValues.put("MaxStock",
                        StockOnVan.StockOnVanRecord.MaxStock);
                initialValues.put("DamageQty",
                        StockOnVan.StockOnVanRecord.DamageQty);
                initialValues.put("last_modified", lastmodifile);
                db.insert("StockOnVan", null, initialValues);
                // On the insert path result is set to true regardless of the insert's return
                // value.
                result = true;

            } else {

                // The update path leaves PackSize, costs, BF figures and the min/max stock values
                // unchanged. Only the quantities and the timestamp are written.
                cv = new ContentValues();
                cv.put("OnhandQty", StockOnVan.StockOnVanRecord.OnhandQty);
                cv.put("DamageQty", StockOnVan.StockOnVanRecord.DamageQty);
                cv.put("last_modified", lastmodifile);
                // Here the method returns false when no row matches the van and item.
                result = db.update(
                        "StockOnVan",
                        cv,
                        "VanNo = ? AND ItemCode = ?",
                        new String[]{String.valueOf(StockOnVan.StockOnVanRecord.VanNo),
                                String.valueOf(StockOnVan.StockOnVanRecord.ItemCode)}) > 0;

            }

        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(Save_StockOnVan)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "Save_StockOnVan : " + sqlerror.getMessage());
            result = false;
        }

        return result;
    }

    /**
     * The *NoBySales methods below all follow one pattern: set one link column on the Sales row
     * with the given SalesNo, stamp last_modified, and return true only if at least one row was
     * updated.
     */
    public static boolean UpdateOrderNoBySales(Context Class1, String iSalesNo,
                                               String iNewOrderNo) {
        Boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues cv;

            cv = new ContentValues();
            cv.put("OrderNo", iNewOrderNo);
            cv.put("last_modified", lastmodifile);
            // String.valueOf on a null iSalesNo yields the text "null", so a null argument matches
            // no row and the method returns false; it does not throw.
            result = db.update("Sales", cv, "SalesNo = ?",
                    new String[]{String.valueOf(iSalesNo)}) > 0;

        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdateOrderNoBySales)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdateOrderNoBySales : " + sqlerror.getMessage());
            result = false;
        }

        return result;
    }

    public static boolean UpdateSurveyNoBySales(Context Class1, String iSalesNo,
                                                String iNewSurveyNo) {
        Boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues cv;

            cv = new ContentValues();
            cv.put("SurveyNo", iNewSurveyNo);
            cv.put("last_modified", lastmodifile);
            result = db.update("Sales", cv, "SalesNo = ?",
                    new String[]{String.valueOf(iSalesNo)}) > 0;
        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdateSurveyNoBySales)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdateSurveyNoBySales : " + sqlerror.getMessage());
            result = false;
        }

        return result;
    }

    public static boolean UpdateCountStockNoBySales(Context Class1, String iSalesNo,
                                                    String iNewCountNo) {
        Boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues cv;

            cv = new ContentValues();
            cv.put("CountNo", iNewCountNo);
            cv.put("last_modified", lastmodifile);
            result = db.update("Sales", cv, "SalesNo = ?",
                    new String[]{String.valueOf(iSalesNo)}) > 0;
        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdateCountStockNoBySales)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdateCountStockNoBySales : " + sqlerror.getMessage());
            result = false;
        }

        return result;
    }

    public static boolean UpdateReqNoBySales(Context Class1, String iSalesNo, String iNewReqNo) {
        Boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues cv;

            cv = new ContentValues();
            cv.put("ReqNo", iNewReqNo);
            cv.put("last_modified", lastmodifile);
            result = db.update("Sales", cv, "SalesNo = ?",
                    new String[]{String.valueOf(iSalesNo)}) > 0;
        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdateReqNoBySales)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdateReqNoBySales : " + sqlerror.getMessage());
            result = false;
        }

        return result;
    }

    /**
     * The parameter iNewCountNo is stored in CustStockNo, not CountNo; UpdateCountStockNoBySales
     * is the method that writes CountNo.
     */
    public static boolean UpdateCustStockNoBySales(Context Class1, String iSalesNo,
                                                   String iNewCountNo) {
        Boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues cv;

            cv = new ContentValues();
            cv.put("CustStockNo", iNewCountNo);
            cv.put("last_modified", lastmodifile);
            result = db.update("Sales", cv, "SalesNo = ?",
                    new String[]{String.valueOf(iSalesNo)}) > 0;
        } catch (SQLException sqlerror) {
            // The log and message text name UpdateCountNoBySales, so search for that label when
            // tracing failures from this method.
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdateCountNoBySales)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdateCountNoBySales : " + sqlerror.getMessage());
            result = false;
        }

        return result;
    }

    public static boolean UpdatePaymentNoBySales(Context Class1, String iSalesNo,
                                                 String NewPaymentNo) {
        Boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues cv;

            cv = new ContentValues();
            cv.put("PaymentNo", NewPaymentNo);
            cv.put("last_modified", lastmodifile);
            result = db.update("Sales", cv, "SalesNo = ?",
                    new String[]{String.valueOf(iSalesNo)}) > 0;
        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdatePaymentNoBySales)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdatePaymentNoBySales : " + sqlerror.getMessage());
            result = false;
        }

        return result;
    }

    /**
     * Only CheqDate, BankCode and PaymentAmt change. The four key columns must match the row
     * exactly as SavePaymentDetail stored them, including CheqNo.
     */
    public static boolean UpdatePaymentDetail(Context Class1) {
        Boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues cv;

            cv = new ContentValues();
            cv.put("CheqDate", Payment.DETAIL.CheqDate);
            cv.put("BankCode", Payment.DETAIL.BankCode);
            cv.put("PaymentAmt", Payment.DETAIL.PaymentAmt);
            cv.put("last_modified", lastmodifile);

            // The trailing space inside the where clause is harmless; the statement matches on all
            // four key columns.
            result = db.update("PaymentDetail", cv,
                    "PaymentNo = ? and InvNo = ? and PaymentType = ? and CheqNo = ? ",
                    new String[]{String.valueOf(Payment.DETAIL.PaymentNo),
                            String.valueOf(Payment.DETAIL.InvNo),
                            String.valueOf(Payment.DETAIL.PaymentType),
                            String.valueOf(Payment.DETAIL.CheqNo)}) > 0;

        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdatePaymentDetail)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdatePaymentDetail : " + sqlerror.getMessage());
            result = false;
        }

        return result;
    }

    /**
     * Rewrites the payment totals, status and position for Payment.HEADER.PaymentNo. SyncStatus is
     * forced to 0 on every edit, whatever value Payment.HEADER holds.
     */
    public static boolean UpdatePaymentHeader(Context Class1) {
        Boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues cv;

            cv = new ContentValues();
            cv.put("TotalCash", Payment.HEADER.TotalCash);
            cv.put("TotalCheq", Payment.HEADER.TotalCheq);
            cv.put("TotalDraff", Payment.HEADER.TotalDraff);
            cv.put("TotalTransfer", Payment.HEADER.TotalTransfer);
            cv.put("TotalCoupon", Payment.HEADER.TotalCoupon);
            cv.put("TotalDiscNote", Payment.HEADER.TotalDiscNote);
            cv.put("TotalOther", Payment.HEADER.TotalOther);
            cv.put("TotalDisc", Payment.HEADER.TotalDisc);
            cv.put("PaymentStatus", Payment.HEADER.PaymentStatus);
            cv.put("PaymentCode", Payment.HEADER.PaymentCode);
            cv.put("SyncStatus", 0);
            cv.put("last_modified", lastmodifile);
            cv.put("Latitude", Payment.HEADER.Latitude);
            cv.put("Longitude", Payment.HEADER.Longitude);

            result = db.update("PaymentHeader", cv,
                    "PaymentNo = ?",
                    new String[]{String.valueOf(Payment.HEADER.PaymentNo)}) > 0;

        } catch (SQLException sqlerror) {
            // The error text and log tag here say UpdatePaymentDetail, so a failure from this
            // method is reported under that name.
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdatePaymentDetail)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdatePaymentDetail : " + sqlerror.getMessage());
            result = false;
        }

        return result;
    }

    /**
     * Sets PayTotal and clears Completely to 0 on every outstanding invoice that has a
     * PaymentDetail line under iPaymentNo. Any number of rows may change, and the same iPayTotal
     * is written to each one.
     */
    public static boolean UpdateOutStanding(Context Class1, String iPaymentNo,
                                            Integer iPayTotal) {
        Boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues cv;

            cv = new ContentValues();
            cv.put("PayTotal", iPayTotal);
            cv.put("Completely", 0);
            cv.put("last_modified", lastmodifile);

            // The subquery is evaluated when the update runs, so the PaymentDetail rows for this
            // payment must already be saved. If none exist, nothing changes and the method returns
            // false.
            result = db.update(
                    "OutStanding",
                    cv,
                    "InvNumber IN(SELECT InvNo FROM PaymentDetail WHERE PaymentNo = ?)",
                    new String[]{String.valueOf(iPaymentNo)}) > 0;

        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdateOutStanding)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdateOutStanding : " + sqlerror.getMessage());
            result = false;
        }

        return result;
    }

    /**
     * Updates the shipping fields on the OrderHeader row for Order.OrderNo, taking every value
     * from the static Order fields.
     */
    public static boolean UpdatePO_Shipping(Context Class1) {
        Boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues cv;
            cv = new ContentValues();

            cv.put("PONo", Order.PONo);
            cv.put("ShipDate", Order.ShipDate);
            cv.put("ShipAddr", Order.ShipAddr);
            cv.put("BranchNo", Order.BranchNo);
            cv.put("Note", Order.Note);
            cv.put("last_modified", lastmodifile);

            result = db.update("OrderHeader", cv,
                    "OrderNo = ?", new String[]{String.valueOf(Order.OrderNo)}) > 0;

        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdatePO_Shipping)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdatePO_Shipping : " + sqlerror.getMessage());
            result = false;
        }

        return result;
    }

    /**
     * Overload that updates one invoice, keyed by CustNo and InvNumber, with the balance, paid
     * total, completion flag and transfer amount from Payment.OutStanding.
     */
    public static boolean UpdateOutStanding(Context Class1) {
        Boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues cv;

            cv = new ContentValues();
            cv.put("Balance", Payment.OutStanding.Balance);
            cv.put("PayTotal", Payment.OutStanding.PayTotal);
            cv.put("Completely", Payment.OutStanding.Completely);
            cv.put("TransferAmt", Payment.OutStanding.TransferAmt);
            cv.put("last_modified", lastmodifile);


            result = db.update("OutStanding", cv, "CustNo = ? AND InvNumber = ?",
                    new String[]{String.valueOf(Payment.OutStanding.CustNo),
                            String.valueOf(Payment.OutStanding.InvNumber)}) > 0;

        } catch (SQLException sqlerror) {
            // The message text here says UpdatePO_Shipping, while the log tag says
            // UpdateOutStanding.
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdatePO_Shipping)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdateOutStanding : " + sqlerror.getMessage());
            result = false;
        }

        return result;
    }

    /**
     * Sets POrderNo on the Sales row; the column name differs from the OrderNo column used by
     * UpdateOrderNoBySales.
     */
    public static boolean UpdatePreOrderNoBySales(Context Class1, String iSalesNo, String iPreOrderNo) {
        Boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues cv;

            cv = new ContentValues();
            cv.put("POrderNo", iPreOrderNo);
            cv.put("last_modified", lastmodifile);
            result = db.update("Sales", cv, "SalesNo = ?", new String[]{String.valueOf(iSalesNo)}) > 0;

        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdatePreOrderNoBySales)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdatePreOrderNoBySales : " + sqlerror.getMessage());
            result = false;
        }

        return result;
    }

}
