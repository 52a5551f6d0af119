package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Static data-access helpers for the local SQLite store. Every method uses the shared static db
 * handle, which must be opened before any call here, or the first query or insert throws a
 * NullPointerException.
 */
public class SQLiteDB extends SQLiteOpenHelper {


    /**
     * One connection shared by all static methods. Nothing here opens or closes it, so its
     * lifetime belongs to the caller that assigns it.
     */
    private static SQLiteDatabase db;
    /**
     * Only SaveReqDetail writes this, and it holds the outcome of the last ReqDetail update. It is
     * shared static state, so a later call overwrites it.
     */
    private static Boolean result = false;

    /**
     * Get Order Detail line of an order by sequence and item.
     *
     * @param iOrderNo : Order No.
     * @param iSeq     : Sequence of the line.
     * @param ItemCode : Item Code.
     * @return Cursor of the matching Order Detail rows.
     */
    public static Cursor GetDetail(String iOrderNo, Short iSeq, String ItemCode) {


        // Seq is concatenated into the SQL text rather than bound, while OrderNo and ItemCode are
        // bound parameters. If iSeq is null, String.valueOf gives the text "null" and the clause
        // becomes "Seq = null", which matches no row in SQLite.
        String Fav = " SELECT OrderNo,Seq,ItemCode,IsFree,PackSize,OrderQty,UnitCode,UnitFactor,Cost,Price,Amount " +
                ",ItemDisc,DiscLevel1,DiscLevel2,DiscLevel3,ItemDiscPerAmt,ItemDiscBaht " +
                ",AvgGroupDisc,GroupDiscLevel1,GroupDiscLevel2,GroupDiscLevel3,GroupDiscPerAmt,GroupDiscBaht " +
                ",AvgCustDisc,AvgShopTypeDisc,AvgDiscPer,AvgDiscBaht " +
                ",NetAmount,VatAmount,FreeBy,Selected,WhsCode,ItemPoint,GroupPoint,FlagFree " +
                ",FreeByPromType,FreeByPromNo,FreeByPromCode,FreeByStepNo,GLAccount,OrderType " +
                ",PointByPromType,PointByPromNo,PointByPromCode " +
                ",FreeItemDisc,FreeDiscLevel1,FreeDiscLevel2,FreeDiscLevel3,FreeItemDiscPerAmt,FreeItemDiscBaht " +
                ",FreeAvgGroupDisc,FreeGroupDiscLevel1,FreeGroupDiscLevel2,FreeGroupDiscLevel3,FreeGroupDiscPerAmt,FreeGroupDiscBaht " +
                ",PriceOfTax,AmountOfTax,NetAmountOfTax " +
                " FROM OrderDetail " +
                "WHERE OrderNo = ? AND Seq = " + String.valueOf(iSeq) + " AND ItemCode = ?";

        // OrderNo, Seq and ItemCode are all fixed by the WHERE clause, so this ordering only
        // matters if several rows share the same key.
        Fav += " ORDER BY Seq,ItemCode";

        // If iOrderNo or ItemCode is null, String.valueOf binds the literal text "null", so no
        // real row matches. The caller owns the returned cursor and must close it.
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo), String.valueOf(ItemCode)});
        return c;
    }

    /**
     * Save Order Header.
     *
     * @return Result of Save Order
     */
    public static boolean SaveHeader(Context context) {
        String lastmodifile = RBS.LastModifiled(context);
        try {
            ContentValues initialValues = new ContentValues();

            initialValues.put("OrderNo", Order.OrderNo);
            initialValues.put("OrderDate", Order.OrderDate);
            initialValues.put("OrderTime", Order.OrderTime);
            initialValues.put("SalesNo", Order.SalesNo);
            initialValues.put("CustNo", Order.CustNo);
            initialValues.put("VatType", Order.VatType);
            initialValues.put("TotalBeforeDisc", Order.TotalBeforeDisc);
            initialValues.put("CustDisc", Order.CustDisc);
            initialValues.put("ShopTypeDisc", Order.ShopTypeDisc);
            initialValues.put("TotalAfterDisc", Order.TotalAfterDisc);
            initialValues.put("VatTotal", Order.VatTotal);
            initialValues.put("NetTotal", Order.NetTotal);
            initialValues.put("OrderStatus", Order.OrderStatus);
            initialValues.put("VanNo", Order.VanNo);
            initialValues.put("OrderType", Order.OrderType);
            initialValues.put("CompanyID", Order.CompanyID);
            initialValues.put("BranchCode", Order.BranchCode);

            initialValues.put("Latitude", Order.Latitude);
            initialValues.put("Longtitude", Order.Longtitude);
            initialValues.put("SatelliteTime", Order.SatelliteTime);
            initialValues.put("last_modified", lastmodifile);
            initialValues.put("BranchNo", Order.BranchNo);

            // SQLiteDatabase.insert reports a failed insert by returning -1 rather than throwing,
            // and that value is ignored. So true means only that no SQLException escaped, not that
            // a row was written.
            db.insert("OrderHeader", null, initialValues);
            return true;
        } catch (SQLException sqlerror) {
            // Shows the error to the user first and then logs it. Log.v throws on a null message,
            // which would happen if getMessage() returns null.
            Function.Msg(context, "ERROR", "ERROR IN CODE(SaveHeader)(DBAdapter): " + sqlerror.toString());
            Log.v("SaveHeader(DBAdapter)", sqlerror.getMessage());
            return false;
        }
    }

    /**
     * Save Customer GPS position.
     *
     * @return Result of Save Customer GPS
     */
    public static boolean SaveCustomerGPS(Context context, String iTime, double xDiscrepancy) {
        // The timestamp is taken before the try block, so an exception from RBS.LastModifiled is
        // not caught here and reaches the caller.
        String lastmodifile = RBS.LastModifiled(context);

        try {
            ContentValues initialValues = new ContentValues();

            initialValues.put("Date", RBS.CurrentDate);
            initialValues.put("Time", iTime);
            initialValues.put("CustNo", Customer.CustNo);
            // BranchNo is always stored as an empty string for GPS rows. It is not taken from any
            // customer field.
            initialValues.put("BranchNo", "");
            initialValues.put("Latitude", RBS.Latitude);
            initialValues.put("Longtitude", RBS.Longitude);
            // Remind is always written as 1 for a new GPS record.
            initialValues.put("Remind", 1);
            initialValues.put("SalesNo", Sales.sales_id);
            // Stored as passed in. This method applies no range check or unit conversion to
            // xDiscrepancy.
            initialValues.put("Discrepancy", xDiscrepancy);
            initialValues.put("LastModified", lastmodifile);

            db.insert("CustomerGPS", null, initialValues);

            return true;
        } catch (SQLException sqlerror) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(SaveCustomerGPS)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "SaveCustomerGPS : " + sqlerror.getMessage());
            return false;
        }
    }

    /**
     * Saves the survey header from the static MarketSurvey.SurveyTransH fields. It returns true on
     * the same insert-ignored terms as SaveHeader.
     */
    public static boolean SaveSurveyHeader(Context context) {
        String lastmodifile = RBS.LastModifiled(context);
        try {
            ContentValues initialValues = new ContentValues();
            initialValues.put("SurveyNo", MarketSurvey.SurveyTransH.SurveyNo);
            initialValues.put("SurveyDate", MarketSurvey.SurveyTransH.SurveyDate);
            initialValues.put("SurveyTime", MarketSurvey.SurveyTransH.SurveyTime);
            initialValues.put("SalesNo", MarketSurvey.SurveyTransH.SalesNo);
            initialValues.put("CustNo", MarketSurvey.SurveyTransH.CustNo);
            initialValues.put("SurveyStatus", MarketSurvey.SurveyTransH.SurveyStatus);
            initialValues.put("CompanyID", MarketSurvey.SurveyTransH.CompanyID);
            initialValues.put("BranchCode", MarketSurvey.SurveyTransH.BranchCode);
            initialValues.put("Export", MarketSurvey.SurveyTransH.Export);
            initialValues.put("Latitude", MarketSurvey.SurveyTransH.Latitude);
            // This table spells the column "Longitude", while OrderHeader and CustomerGPS use
            // "Longtitude". Each key must match the column name in its own table.
            initialValues.put("Longitude", MarketSurvey.SurveyTransH.Longitude);
            initialValues.put("SatelliteTime", MarketSurvey.SurveyTransH.SatelliteTime);
            initialValues.put("last_modified", lastmodifile);

            db.insert("SurveyTransHeader", null, initialValues);
            return true;
        } catch (SQLException sqlerror) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(SaveSurveyHeader)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "SaveSurveyHeader : " + sqlerror.getMessage());
            return false;
        }
    }

    /**
     * Save Customer Stock Count Header.
     *
     * @return boolean
     */
    public static boolean SaveCustStockHeader(Context context) {
        String lastmodifile = RBS.LastModifiled(context);
        try {
            ContentValues initialValues = new ContentValues();
            // All values come from the static Callcard.HEADER, so it must be filled in before this
            // call.
            initialValues.put("CountNo", Callcard.HEADER.CountNo);
            initialValues.put("CountDate", Callcard.HEADER.CountDate);
            initialValues.put("CountTime", Callcard.HEADER.CountTime);
            initialValues.put("SalesNo", Callcard.HEADER.SalesNo);
            initialValues.put("CustNo", Callcard.HEADER.CustNo);
            initialValues.put("CountStatus", Callcard.HEADER.CountStatus);
            initialValues.put("Export", Callcard.HEADER.Export);
            initialValues.put("Latitude", Callcard.HEADER.Latitude);
            initialValues.put("Longitude", Callcard.HEADER.Longitude);
            initialValues.put("SatelliteTime", Callcard.HEADER.SatelliteTime);
            initialValues.put("last_modified", lastmodifile);

            db.insert("CustStockHeader", null, initialValues);
            return true;
        } catch (SQLException sqlerror) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(SaveCustStockHeader)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "SaveCustStockHeader : " + sqlerror.getMessage());
            return false;
        }
    }

    /**
     * Save Count Stock Header.
     *
     * @return Result of Save Stock Count Header
     */
    public static boolean SaveCountStockHeader(Context context) {
        String lastmodifile = RBS.LastModifiled(context);

        try {
            ContentValues initialValues = new ContentValues();

            initialValues.put("CountNo", CountStock.Header.CountNo);
            initialValues.put("CountDate", CountStock.Header.CountDate);
            initialValues.put("VanNo", CountStock.Header.VanNo);
            initialValues.put("SalesNo", CountStock.Header.SalesNo);
            initialValues.put("TotalOnhandAmt", CountStock.Header.TotalOnhandAmt);
            initialValues.put("TotalCountAmt", CountStock.Header.TotalCountAmt);
            initialValues.put("TotalDiffAmt", CountStock.Header.TotalDiffAmt);
            initialValues.put("CountStatus", CountStock.Header.CountStatus);
            initialValues.put("CompanyID", CountStock.Header.CompanyID);
            initialValues.put("BranchCode", CountStock.Header.BranchCode);
            initialValues.put("SyncStatus", CountStock.Header.SyncStatus);
            initialValues.put("last_modified", lastmodifile);


            // The table is named CountStkHeader, not CountStockHeader.
            db.insert("CountStkHeader", null, initialValues);

            return true;
        } catch (SQLException sqlerror) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(SaveCountStockHeader)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "SaveCountStockHeader : " + sqlerror.getMessage());
            return false;
        }
    }

    /**
     * Save Stock Requisition Header.
     *
     * @return Result of Save Stock Requisition Header
     */
    public static boolean SaveReqHeader(Context context) {
        String lastmodifile = RBS.LastModifiled(context);

        try {
            ContentValues initialValues = new ContentValues();
            initialValues.put("ReqNo", Req.HEADER.ReqNo);
            initialValues.put("ReqDate", Req.HEADER.ReqDate);
            initialValues.put("SalesNo", Req.HEADER.SalesNo);
            initialValues.put("VanNo", Req.HEADER.VanNo);
            initialValues.put("ShipDate", Req.HEADER.ShipDate);
            initialValues.put("ShipTo", Req.HEADER.ShipTo);
            initialValues.put("ReqStatus", Req.HEADER.ReqStatus);
            initialValues.put("CompanyID", Req.HEADER.CompanyID);
            initialValues.put("BranchCode", Req.HEADER.BranchCode);
            initialValues.put("SyncStatus", Req.HEADER.SyncStatus);
            initialValues.put("last_modified", lastmodifile);

            db.insert("ReqHeader", null, initialValues);

            return true;
        } catch (SQLException sqlerror) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(SaveReqHeader)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "SaveReqHeader : " + sqlerror.getMessage());
            return false;
        }
    }

    /**
     * Inserts a new tblRouteSync row on every call and never updates an existing one, so repeated
     * saves add more rows. Unlike the other savers, it writes no last_modified column.
     */
    public static boolean SaveRouteSync(Context context) {
        try {
            ContentValues initialValues = new ContentValues();
            initialValues.put("RouteSync", RouteSync.RouteSync);
            initialValues.put("Port", RouteSync.Port);
            initialValues.put("IPAddress1", RouteSync.IPAddress1);
            initialValues.put("IPAddress2", RouteSync.IPAddress2);
            initialValues.put("IPSync", RouteSync.IPSync);
            initialValues.put("PrinterType", RouteSync.PrinterType);
            initialValues.put("PrinterPort", RouteSync.PrinterPort);
            db.insert("tblRouteSync", null, initialValues);
            return true;
        } catch (SQLException sqlerror) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(SaveRouteSync)(DBAdapter): " + sqlerror.toString());
            // The log tag text reads "SaveHeader" even though this is SaveRouteSync. Search the
            // logs for that text.
            Log.v("SQLiteDB", "SaveHeader : " + sqlerror.getMessage());
            return false;
        }
    }

    /**
     * Writes one discount record from the static Order.Detail_Discount fields. Here the timestamp
     * is fetched inside the try block, but only SQLException is caught, so other exceptions still
     * reach the caller.
     */
    public static boolean SaveDetailDiscount(Context context) {

        try {
            String lastmodified = RBS.LastModifiled(context);
            ContentValues initialValues = new ContentValues();
            initialValues.put("DocNo", Order.Detail_Discount.DocNo);
            initialValues.put("DocType", Order.Detail_Discount.DocType);
            initialValues.put("DiscountType", Order.Detail_Discount.DiscountType);
            initialValues.put("DiscountNo", Order.Detail_Discount.DiscountNo);
            initialValues.put("DiscountCode", Order.Detail_Discount.DiscountCode);
            initialValues.put("DiscountStep", Order.Detail_Discount.DiscountStep);
            initialValues.put("Code", Order.Detail_Discount.Code);
            initialValues.put("QtyActived", Order.Detail_Discount.QtyActived);
            initialValues.put("DiscountAmount", Order.Detail_Discount.DiscountAmount);
            initialValues.put("DiscountAmountBaht", Order.Detail_Discount.DiscountAmountBaht);
            initialValues.put("DiscountAmountPercent", Order.Detail_Discount.DiscountAmountPercent);
            initialValues.put("DiscountLevel1", Order.Detail_Discount.DiscountLevel1);
            initialValues.put("DiscountLevel2", Order.Detail_Discount.DiscountLevel2);
            initialValues.put("DiscountLevel3", Order.Detail_Discount.DiscountLevel3);
            // If LastModifiled returned null, calling toString() here would throw a
            // NullPointerException, which this catch block does not handle.
            initialValues.put("last_modified", lastmodified.toString());

            db.insert("transac_detail_discount", null, initialValues);
            return true;
        } catch (SQLException sqlerror) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(SaveDetailDiscount)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "SaveDetail : " + sqlerror.getMessage());
            return false;
        }

    }

    /**
     * Save Order Detail.
     *
     * @return Result of Save Order
     */

    public static boolean SaveDetail(Context context) {

        String lastmodifile = RBS.LastModifiled(context);
        try {
            // When Order.IsRecord2 is set, nothing is written and the method still returns true.
            // The caller cannot tell "skipped" apart from "inserted".
            if (!Order.IsRecord2) {
                ContentValues initialValues = new ContentValues();

                initialValues.put("OrderNo", Order.OrderNo);
                initialValues.put("Seq", Order.Seq);
                initialValues.put("ItemCode", Order.ItemCode);
                initialValues.put("IsFree", Order.IsFree);
                initialValues.put("PackSize", Order.PackSize);
                initialValues.put("OrderQty", Order.OrderQty);
                initialValues.put("UnitCode", Order.UnitCode);
                initialValues.put("UnitFactor", Order.UnitFactor);
                initialValues.put("Cost", Order.Cost);
                initialValues.put("Price", Order.Price);
                initialValues.put("Amount", Order.Amount);
                initialValues.put("ItemDisc", Order.ItemDisc);
                initialValues.put("DiscLevel1", Order.DiscLevel1);
                initialValues.put("DiscLevel2", Order.DiscLevel2);
                initialValues.put("DiscLevel3", Order.DiscLevel3);
                initialValues.put("ItemDiscPerAmt", Order.ItemDiscPerAmt);
                initialValues.put("ItemDiscBaht", Order.ItemDiscBaht);
                initialValues.put("AvgGroupDisc", Order.AvgGroupDisc);

                initialValues.put("GroupDiscLevel1", Order.GroupDiscLevel1);
                initialValues.put("GroupDiscLevel2", Order.GroupDiscLevel2);
                initialValues.put("GroupDiscLevel3", Order.GroupDiscLevel3);
                initialValues.put("GroupDiscPerAmt", Order.GroupDiscPerAmt);
                initialValues.put("GroupDiscBaht", Order.GroupDiscBaht);

                initialValues.put("AvgCustDisc", Order.AvgCustDisc);
                initialValues.put("AvgShopTypeDisc", Order.AvgShopTypeDisc);
                initialValues.put("AvgDiscPer", Order.AvgDiscPer);
                initialValues.put("AvgDiscBaht", Order.AvgDiscBaht);

                initialValues.put("NetAmount", Order.NetAmount);
                initialValues.put("VatAmount", Order.VatAmount);
                initialValues.put("FreeBy", Order.FreeBy);
                initialValues.put("Selected", Order.Selected);
                initialValues.put("WhsCode", Order.WhsCode);
                initialValues.put("ItemPoint", Order.ItemPoint);
                initialValues.put("GroupPoint", Order.GroupPoint);
                initialValues.put("FlagFree", Order.FlagFree);
                initialValues.put("FreeByPromType", Order.FreeByPromType);
                initialValues.put("FreeByPromNo", Order.FreeByPromNo);
                initialValues.put("FreeByPromCode", Order.FreeByPromCode);
                initialValues.put("FreeByStepNo", Order.FreeByStepNo);
                initialValues.put("GLAccount", Order.GLAccount);
                initialValues.put("OrderType", Order.OrderType);
                initialValues.put("PointByPromType", Order.PointByPromType);
                initialValues.put("PointByPromNo", Order.PointByPromNo);
                initialValues.put("PointByPromCode", Order.PointByPromCode);

                initialValues.put("FreeItemDisc", Order.FreeItemDisc);

                initialValues.put("FreeDiscLevel1", Order.FreeDiscLevel1);
                initialValues.put("FreeDiscLevel2", Order.FreeDiscLevel2);
                initialValues.put("FreeDiscLevel3", Order.FreeDiscLevel3);

                initialValues.put("FreeItemDiscPerAmt", Order.FreeItemDiscPerAmt);
                initialValues.put("FreeItemDiscBaht", Order.FreeItemDiscBaht);
                initialValues.put("FreeAvgGroupDisc", Order.FreeAvgGroupDisc);

                initialValues.put("FreeGroupDiscLevel1", Order.FreeGroupDiscLevel1);
                initialValues.put("FreeGroupDiscLevel2", Order.FreeGroupDiscLevel2);
                initialValues.put("FreeGroupDiscLevel3", Order.FreeGroupDiscLevel3);
                initialValues.put("FreeGroupDiscPerAmt", Order.FreeGroupDiscPerAmt);

                initialValues.put("FreeGroupDiscBaht", Order.FreeGroupDiscBaht);
                initialValues.put("last_modified", lastmodifile);
                // Order.Budget must not be null at this point, or the insert throws a
                // NullPointerException that the SQLException catch does not handle.
                initialValues.put("BudgetCode", Order.Budget.BudgetCode);
                initialValues.put("AccountCode", Order.Budget.AccountCode);
                initialValues.put("SubAccountCode", Order.Budget.SubAccountCode);
                initialValues.put("CostCenterCode", Order.Budget.CostCenterCode);

                initialValues.put("PriceOfTax", Order.PriceOfTax);
                initialValues.put("AmountOfTax", Order.AmountOfTax);
                initialValues.put("NetAmountOfTax", Order.NetAmountOfTax);

                // Order.Tax must not be null, for the same reason as Order.Budget above.
                initialValues.put("tax_id", Order.Tax.id);
                initialValues.put("tax_price_include",Order.Tax.price_include);
                initialValues.put("tax_amount_type",Order.Tax.amount_type);
                initialValues.put("tax_amount",Order.Tax.amount);

                db.insert("OrderDetail", null, initialValues);

            }
            return true;
        } catch (SQLException sqlerror) {
            Function.Msg(context, "ERROR", "DBAdapter.SaveDetail : " + sqlerror.toString());
            Log.v("ERROR", "DBAdapter.SaveDetail : " + sqlerror.getMessage());
            return false;
        }
    }

    /**
     * Save Request Detail.
     * Updates the existing line when it is already recorded, otherwise inserts a new one.
     *
     * @return Result of Save Request Detail
     */

    public static boolean SaveReqDetail(Context context) {

        String lastmodifile = RBS.LastModifiled(context);
        try {
            // If the line already exists, only the quantity, pack and unit columns and the
            // timestamp are updated. OnhandQty keeps its stored value.
            if (Req.DETAIL.IsRecord) {
                ContentValues initialValues = new ContentValues();

                initialValues.put("RequestQty", Req.DETAIL.RequestQty);
                initialValues.put("PackSize", Req.DETAIL.PackSize);
                initialValues.put("RequestUnitCode", Req.DETAIL.RequestUnitCode);
                initialValues.put("RequestUnitFactor", Req.DETAIL.RequestUnitFactor);
                initialValues.put("last_modified", lastmodifile);

                // The row is matched on Req._ReqNo, while the insert branch uses Req.DETAIL.ReqNo.
                // The two must hold the same order number, or the update matches nothing.
                result = db.update("ReqDetail", initialValues, "ReqNo = ? AND ItemCode = ? AND Seq = ?",
                        new String[]{String.valueOf(Req._ReqNo), String.valueOf(Req.DETAIL.ItemCode), String.valueOf(Req.DETAIL.Seq)}) > 0;

            } else {
                ContentValues initialValues = new ContentValues();

                initialValues.put("ReqNo", Req.DETAIL.ReqNo);
                initialValues.put("Seq", Req.DETAIL.Seq);
                initialValues.put("ItemCode", Req.DETAIL.ItemCode);
                initialValues.put("OnhandQty", Req.DETAIL.OnhandQty);
                initialValues.put("RequestQty", Req.DETAIL.RequestQty);
                initialValues.put("PackSize", Req.DETAIL.PackSize);
                initialValues.put("RequestUnitCode", Req.DETAIL.RequestUnitCode);
                initialValues.put("RequestUnitFactor", Req.DETAIL.RequestUnitFactor);
                initialValues.put("last_modified", lastmodifile);

                // The insert result is ignored, so a -1 return still ends in true.
                db.insert("ReqDetail", null, initialValues);
            }
            return true;
        } catch (SQLException sqlerror) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(SaveReqDetail)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "SaveDetail : " + sqlerror.getMessage());
            return false;
        }
    }

}
