/*
 * Reads and updates sales-order data in the local SQLite store and exposes the loaded order
 * through static fields. Most lookups call a SQLiteDB query helper, walk the returned Cursor and
 * keep the value from its last row. They fall back to 0, an empty string or false when nothing is
 * found, or when an exception is caught and reported through Function.Msg and Log.e. GetHeader
 * fills the header fields and IsRecord, and the GetDetail overloads fill the line fields and
 * IsRecord2. Both, along with GetOrderType, write the one shared OrderType, so whichever ran last
 * decides its value. The remaining methods build SQL text in the shared cmdtext field, quoting
 * keys through sqlLiteral, and either hand back cursors for the caller to read or report success
 * through the shared result flag.
 */
package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

/**
 * Every member is static, so there is one loaded header and one loaded order line per process, and
 * every caller reads and overwrites the same values. An instance of this class carries no data of
 * its own.
 */
public class Order {
    /**
     * Set true by GetHeader when a header row is found and false when none is. A failed lookup
     * leaves the other header fields from an earlier order in place.
     */
    static public Boolean IsRecord = false;
    /**
     * Assigned from the argument by GetHeader only when a header row is found. Unlike the header
     * strings below, it has no initializer and is null until then.
     */
    static public String OrderNo;
    /**
     * The header strings start empty and the numeric totals start at 0.00, so code that reads them
     * before any GetHeader call sees those defaults rather than null.
     */
    static public String OrderDate = "";
    static public String OrderTime = "";
    static public String ShipDate = "";
    static public String SalesNo = "";
    static public String VanNo = "";
    static public String CustNo = "";
    static public String PONo = "";
    static public String AdvanceNo = "";
    static public String PriceListNo = "";
    static public String VatType = "";
    static public String VDate = "";
    /**
     * GetHeader overwrites each of these totals from the header column of the same name. Fields it
     * does not read keep their defaults or whatever another caller assigned.
     */
    static public Double TotalBeforeDisc = 0.00;
    static public Double CustDisc = 0.00;
    static public Double ShopTypeDisc = 0.00;
    static public Double DiscPer = 0.00;
    static public Double DiscPerAmt = 0.00;
    static public Double DiscBaht = 0.00;
    static public Double TotalAfterDisc = 0.00;
    static public Double VatTotal = 0.00;
    static public Double NetTotal = 0.00;
    static public String OrderStatus = "";
    static public String Note = "";
    static public Double OverCredit = 0.00;
    static public Double CreditLimit = 0.00;
    static public Double CreditBalance = 0.00;
    static public Double SumNetTotal = 0.00;
    static public Double OverCreditAmt = 0.00;
    static public String Latitude = "";
    static public String Longtitude = "";
    static public String SatelliteTime = "";
    static public String ShipAddr = "";
    /**
     * Written by GetOrderType, by GetHeader and by both GetDetail overloads, each from its own
     * query's OrderType column. After loading a header and then a line, it holds the line's value,
     * not the header's.
     */
    static public String OrderType = "";
    static public Short DirectShip = 0;
    static public String BranchNo = "";
    static public Integer TotalPoint = 0;
    static public Short SyncStatus = 0;
    static public Integer TotalSKU = 0;
    static public Integer TotalCS = 0;
    static public Integer TotalPC = 0;
    static public Double TotalCoupon = 0.00;
    static public String CompanyID = "";
    static public String BranchCode = "";
    static public String CaseInsuranceNo = "";
    static public String CaseRefundNo = "";
    static public Boolean OverFOC = false;
    static public Double TotalBeforeDiscOfTax = 0.00;
    static public Double TotalAfterDiscOfTax = 0.00;
    static public Double NetTotalOfTax = 0.00;
    static public Boolean VSCQ_Payment = false;
    static public String OrderNoCopyFrom;
    static public String OrderType2;
    /**
     * Declared with the nested TAX type. Because every member of TAX is static, TAX.id, TAX.amount
     * and the rest refer to the same values whether they are reached through this field or through
     * the class.
     */
    static public TAX Tax;
    /**
     * OrderNo2 and IsRecord2 describe the line most recently requested from GetDetail. They are
     * kept apart from the header's OrderNo and IsRecord, so loading a line does not change the
     * header's found flag.
     */
    static public String OrderNo2;
    static public Boolean IsRecord2;
    /**
     * Seq and ItemCode echo the key passed to GetDetail and are set even when no line matches.
     * After a miss they name the line that was looked for, while the remaining line fields still
     * hold the previous line's values.
     */
    static public Short Seq;
    static public String ItemCode;
    /**
     * Filled from the row's IsFree column by both GetDetail overloads. In the five-argument
     * overload, the Boolean IsFree parameter only filters the query and is never stored here.
     */
    static public Short IsFree;
    static public Integer PackSize;
    static public Integer OrderQty;
    static public Integer OrderQtyCS;
    static public String UnitCode;
    static public Double UnitFactor;
    static public Double Cost;
    static public Double Price;
    static public Double Amount;
    static public Double ItemDisc;
    static public Double DiscLevel1;
    static public Double DiscLevel2;
    static public Double DiscLevel3;
    static public Double ItemDiscPerAmt;
    static public Double ItemDiscBaht;
    static public Double AvgGroupDisc;
    static public Double GroupDiscLevel1;
    static public Double GroupDiscLevel2;
    static public Double GroupDiscLevel3;
    static public Double GroupDiscPerAmt;
    static public Double GroupDiscBaht;
    static public Double AvgCustDisc;
    static public Double AvgShopTypeDisc;
    static public Double AvgDiscPer;
    static public Double AvgDiscBaht;
    static public Double NetAmount;
    static public Double VatAmount;
    static public String FreeBy;
    static public Short Selected;
    static public String WhsCode;
    static public Double ItemPoint;
    static public Double GroupPoint;
    static public String FlagFree;
    static public String FreeByPromType;
    static public String FreeByPromNo;
    static public String FreeByPromCode;
    static public Integer FreeByStepNo;
    static public byte CustSignByte;
    static public String GLAccount;
    static public String PointByPromType;
    static public String PointByPromNo;
    static public String PointByPromCode;
    static public Double FreeItemDisc;
    static public Double FreeDiscLevel1;
    static public Double FreeDiscLevel2;
    static public Double FreeDiscLevel3;
    static public Double FreeItemDiscPerAmt;
    static public Double FreeItemDiscBaht;
    static public Double FreeAvgGroupDisc;
    static public Double FreeGroupDiscLevel1;
    static public Double FreeGroupDiscLevel2;
    static public Double FreeGroupDiscLevel3;
    static public Double FreeGroupDiscPerAmt;
    static public Double FreeGroupDiscBaht;
    static public Double PriceOfTax;
    static public Double AmountOfTax;
    static public Double NetAmountOfTax;

    /**
     * Shared outcome flag. Exist_Detail_TAX, Exist_Detail_IV, Update_Detail_Price and
     * Update_Header_VatType set it and then return it. Update_Diff_AvgCustDisc and the
     * cursor-returning methods also assign it. Its value after a call is whatever the last writer
     * stored.
     */
    private static Boolean result;
    /**
     * Holds the SQL text that a query-building method assembles just before executing it. Every
     * such call overwrites it, so it only ever describes the most recent statement.
     */
    private static String cmdtext;

    /**
     * Turns a value into a quoted SQL string literal with DatabaseUtils.sqlEscapeString. That call
     * wraps the text in single quotes and doubles any quote inside, so SO'12 becomes 'SO''12'.
     * String.valueOf turns a null argument into the four-letter text null, so the result is the
     * string literal 'null' and not SQL NULL.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Static-only holder for the fields of one discount record, so only one such record exists at
     * a time. Its IsRecord flag is separate from Order.IsRecord and Order.IsRecord2.
     */
    static public class Detail_Discount {
        static public String DocNo;
        static public String Code;
        static public String DocType;
        static public String DiscountNo;
        static public String DiscountType;
        static public String DiscountCode;
        static public int DiscountStep;
        static public double QtyActived;
        static public double DiscountAmount;
        static public double DiscountAmountPercent;
        static public double DiscountAmountBaht;
        static public double DiscountLevel1;
        static public double DiscountLevel2;
        static public double DiscountLevel3;
        static public Boolean IsRecord;
    }

    /**
     * Static-only holder for one budget record's codes. Like Detail_Discount, it keeps a single
     * copy with its own IsRecord flag.
     */
    static public class Budget {

        static public String PromNo;
        static public String PromType;
        static public String AccountCode;
        static public String SubAccountCode;
        static public String CostCenterCode;
        static public String BudgetCode;
        static public Boolean IsRecord;
    }
    /**
     * Static-only holder for one tax definition: id, amount_type, price_include and amount. The
     * outer Tax field points at this type.
     */
    static public class TAX {

        static public Integer id;
        static public String amount_type;
        static public String price_include;
        static public Double amount;

    }

    /**
     * Loads only the OrderType column for the order and leaves the other header fields untouched.
     * With several rows the last one wins. With no rows, or when the query throws, OrderType keeps
     * the value it held before the call.
     */
    public static void GetOrderType(Context context, String iOrderNo) {
        try {
            Cursor cOrder = SQLiteDB.getOrderHeaderByOrderNo(iOrderNo);
            // This moveToFirst result is ignored. The count test and the second moveToFirst decide
            // whether the loop runs.
            cOrder.moveToFirst();
            if (cOrder.getCount() > 0) {
                if (cOrder.moveToFirst()) {
                    do {
                        OrderType = cOrder.getString(cOrder.getColumnIndex("OrderType"));
                    } while (cOrder.moveToNext());
                }
            } //count
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Order.GetOrderType)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Order.GetOrderType)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Returns the BillDiscount column of the row SQLiteDB.Get_Header_BillDiscount yields, taking
     * the last row if there are several. It returns 0.00 both when no row comes back and when an
     * exception is caught and reported, so a zero return can mean either.
     */
    public static Double Get_Header_BillDiscount(Context context, String iOrderNo) {
        Cursor cBillDiscount;
        Double BillDiscount = 0.00;
        try {
            cBillDiscount = SQLiteDB.Get_Header_BillDiscount(iOrderNo);
            cBillDiscount.moveToFirst();
            if (cBillDiscount.getCount() > 0) {
                if (cBillDiscount.moveToFirst()) {
                    do {
                        BillDiscount = cBillDiscount.getDouble(cBillDiscount.getColumnIndex("BillDiscount"));
                    } while (cBillDiscount.moveToNext());
                }
            } //count
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Get_Header_BillDiscount)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Get_Header_BillDiscount)" + "(" + "Order" + "): " + e.toString());
            BillDiscount = 0.00;
        }
        return BillDiscount;
    }

    /**
     * Returns the SUMNetAmount column from SQLiteDB.GetDetailNetAmount_IV, last row winning.
     * GetDetailNetAmount_EV below reads the same column name from its own helper, so which lines
     * go into each sum is decided entirely by those two SQLiteDB queries.
     */
    public static Double GetDetailNetAmount_IV(Context context, String iOrderNo) {
        Cursor cNetAmount_IV;
        Double NetAmount_IV = 0.00;
        try {
            cNetAmount_IV = SQLiteDB.GetDetailNetAmount_IV(iOrderNo);
            cNetAmount_IV.moveToFirst();
            if (cNetAmount_IV.getCount() > 0) {
                if (cNetAmount_IV.moveToFirst()) {
                    do {
                        NetAmount_IV = cNetAmount_IV.getDouble(cNetAmount_IV.getColumnIndex("SUMNetAmount"));
                    } while (cNetAmount_IV.moveToNext());
                }
            } //count
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetDetailNetAmount_IV)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetDetailNetAmount_IV)" + "(" + "Order" + "): " + e.toString());
            NetAmount_IV = 0.00;
        }
        return NetAmount_IV;
    }

    /**
     * The local TotalAfterDisc shadows the static header field of the same name, so this lookup
     * returns the value without changing Order.TotalAfterDisc. The result is 0.00 when no row is
     * found or the query fails.
     */
    public static Double GetHeaderTotalAfterDisc(Context context, String iOrderNo) {
        Cursor cTotalAfterDisc;
        Double TotalAfterDisc = 0.00;
        try {
            cTotalAfterDisc = SQLiteDB.GetHeaderTotalAfterDisc(iOrderNo);
            cTotalAfterDisc.moveToFirst();
            if (cTotalAfterDisc.getCount() > 0) {
                if (cTotalAfterDisc.moveToFirst()) {
                    do {
                        TotalAfterDisc = cTotalAfterDisc.getDouble(cTotalAfterDisc.getColumnIndex("TotalAfterDisc"));
                    } while (cTotalAfterDisc.moveToNext());
                }
            } //count
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetHeaderTotalAfterDisc)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetHeaderTotalAfterDisc)" + "(" + "Order" + "): " + e.toString());
            TotalAfterDisc = 0.00;
        }
        return TotalAfterDisc;

    }

    /**
     * Returns the DocNo column of the last row from SQLiteDB.GetCaseInsuranceNo, or an empty
     * string when there is no row or an exception is caught. The local variable shadows the static
     * CaseInsuranceNo, which this method never assigns.
     */
    public static String GetCaseInsuranceNo(Context context, String iOrderNo) {
        String CaseInsuranceNo = "";
        try {
            Cursor cCaseInsuranceNo;
            cCaseInsuranceNo = SQLiteDB.GetCaseInsuranceNo(iOrderNo);
            cCaseInsuranceNo.moveToFirst();
            if (cCaseInsuranceNo.getCount() > 0) {
                if (cCaseInsuranceNo.moveToFirst()) {
                    do {
                        CaseInsuranceNo = cCaseInsuranceNo.getString(cCaseInsuranceNo.getColumnIndex("DocNo"));
                    } while (cCaseInsuranceNo.moveToNext());
                }
            } //count
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetCaseInsuranceNo)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetCaseInsuranceNo)" + "(" + "Order" + "): " + e.toString());
            CaseInsuranceNo = "";
        } //try
        return CaseInsuranceNo;
    } //GetCaseInsuranceNo

    /**
     * Same pattern as GetCaseInsuranceNo, but over SQLiteDB.GetCaseRefundNo. It returns the last
     * row's DocNo or an empty string, and leaves the static CaseRefundNo untouched because the
     * local variable shadows it.
     */
    public static String GetCaseRefundNo(Context context, String iOrderNo) {
        String CaseRefundNo = "";
        try {
            Cursor cCaseRefundNo;
            cCaseRefundNo = SQLiteDB.GetCaseRefundNo(iOrderNo);
            cCaseRefundNo.moveToFirst();
            if (cCaseRefundNo.getCount() > 0) {
                if (cCaseRefundNo.moveToFirst()) {
                    do {
                        CaseRefundNo = cCaseRefundNo.getString(cCaseRefundNo.getColumnIndex("DocNo"));
                    } while (cCaseRefundNo.moveToNext());
                }
            } //count
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetCaseRefundNo)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetCaseRefundNo)" + "(" + "Order" + "): " + e.toString());
            CaseRefundNo = "";
        } //try
        return CaseRefundNo;
    } //GetCaseRefundNo

    /**
     * Counterpart of GetDetailNetAmount_IV. It reads SUMNetAmount from
     * SQLiteDB.GetDetailNetAmount_EV and returns 0.00 on an empty result or a caught exception.
     */
    public static Double GetDetailNetAmount_EV(Context context, String iOrderNo) {
        Cursor cNetAmount_EV;
        Double NetAmount_EV = 0.00;
        try {
            cNetAmount_EV = SQLiteDB.GetDetailNetAmount_EV(iOrderNo);
            cNetAmount_EV.moveToFirst();
            if (cNetAmount_EV.getCount() > 0) {
                if (cNetAmount_EV.moveToFirst()) {
                    do {
                        NetAmount_EV = cNetAmount_EV.getDouble(cNetAmount_EV.getColumnIndex("SUMNetAmount"));
                    } while (cNetAmount_EV.moveToNext());
                }
            } //count
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetDetailNetAmount_EV)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetDetailNetAmount_EV)" + "(" + "Order" + "): " + e.toString());
            NetAmount_EV = 0.00;
        }
        return NetAmount_EV;
    }

    /**
     * Returns the SQ column of the last row SQLiteDB.GetMaxSeqOrder yields. It returns 0 when the
     * result is empty or the query fails, so a returned 0 covers an order with no rows as well as
     * an error.
     */
    public static Integer GetMaxSeqOrder(Context context, String iOrderNo) {
        Cursor cSeq;
        Integer Seq = 0;
        try {
            cSeq = SQLiteDB.GetMaxSeqOrder(iOrderNo);
            cSeq.moveToFirst();
            if (cSeq.getCount() > 0) {
                if (cSeq.moveToFirst()) {

                    do {
                        // Each pass overwrites Seq, so with a multi-row cursor only the final
                        // row's SQ survives the loop.
                        Seq = cSeq.getInt(cSeq.getColumnIndex("SQ"));

                    } while (cSeq.moveToNext());
                }
            } //count
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetMaxSeqOrder)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetMaxSeqOrder)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            Seq = 0;

        }
        return Seq;
    }

    /**
     * Reads SQ from the first row only, unlike GetMaxSeqOrder, which walks to the last row. The
     * cursor is closed in the finally block whether or not the read succeeded.
     */
    public static Integer GetCountSeqOrder(Context context, String iOrderNo) {
        // Starting at null lets the finally block tell whether the query ever returned a cursor.
        Cursor cSeq = null;
        Integer Seq = 0;
        try {
            cSeq = SQLiteDB.GetCountSeqOrder(iOrderNo);
            if (cSeq.getCount() > 0) {
                if (cSeq.moveToFirst()) {
                    Seq = (cSeq.getInt(cSeq.getColumnIndex("SQ")));
                }

            } //count

        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetCountSeqOrder)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetCountSeqOrder)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            Seq = 0;

        } finally {
            // Runs on success and on failure. The null check skips closing when the query threw
            // before a cursor was assigned.
            if (cSeq != null) {
                cSeq.close();
            }
        }
        return Seq;
    }

    /**
     * True when SQLiteDB.HasDetail returns at least one row for this order, item and unit. Only
     * the row count is examined. Any exception, including one from the query, yields false after
     * being reported, and the cursor is closed in finally.
     */
    public static boolean HasDetail(Context context, String iOrderNo, String iItemCode, String iUnitCode) {
        Cursor cHasDetail = null;
        boolean Result = false;
        try {
            try {
                // Pauses the calling thread for 200 ms before the query on every call. An
                // interruption is only printed, and the lookup carries on.
                Thread.sleep(200);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }


            cHasDetail = SQLiteDB.HasDetail(iOrderNo, iItemCode, iUnitCode);
            if (cHasDetail.getCount() > 0) {
                Result = true;
            } else {
                Result = false;
            }
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(HasDetail)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(HasDetail)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            Result = false;
        } finally {
            if (cHasDetail != null) {
                cHasDetail.close();
            }
        }
        return Result;
    } //HasDetail

    /**
     * True when the order already has a row for the item and unit whose free flag matches
     * iFlagFree, as selected by SQLiteDB.HasDetailFree. The cursor is always closed before
     * returning, and a failure reads as false.
     */
    public static boolean HasDetailFree(Context context, String iOrderNo, String iItemCode, String iUnitCode, String iFlagFree) {
        Cursor cHasDetailFree = null;
        boolean Result = false;
        try {
            cHasDetailFree = SQLiteDB.HasDetailFree(iOrderNo, iItemCode, iUnitCode, iFlagFree);
            if (cHasDetailFree.getCount() > 0) {
                Result = true;
            } else {
                Result = false;
            }
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(HasDetailFree)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(HasDetailFree)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            Result = false;
        } finally {
            if (cHasDetailFree != null) {
                cHasDetailFree.close();
            }
        }
        return Result;
    } //HasDetailFree

    /**
     * Reports whether SQLiteDB.CheckDetailNoDisc returns any row for the order. Only getCount is
     * checked, and none of the row contents are read. Result has no initializer, so both branches
     * and the catch must assign it.
     */
    public static boolean CheckDetailNoDisc(Context context, String iOrderNo) {
        boolean Result;
        Cursor cCheckDetailNoDisc;
        try {
            cCheckDetailNoDisc = SQLiteDB.CheckDetailNoDisc(iOrderNo);
            cCheckDetailNoDisc.moveToFirst();
            if (cCheckDetailNoDisc.getCount() > 0) {
                Result = true;
            } else {
                Result = false;
            }
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(" + "cCheckDetailNoDisc" + ")" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(" + "cCheckDetailNoDisc" + ")" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            Result = false;
        }
        return Result;
    } //CheckDetailNoDisc

    /**
     * Order-level overload: true when SQLiteDB.HasDetail(iOrderNo) returns any row, regardless of
     * item or unit. It closes the cursor in finally, like the four-argument version.
     */
    public static boolean HasDetail(Context context, String iOrderNo) {
        Cursor cHasDetail = null;
        boolean Result = false;
        try {
            cHasDetail = SQLiteDB.HasDetail(iOrderNo);
            if (cHasDetail.getCount() > 0) {
                Result = true;
            } else {
                Result = false;
            }
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(HasDetail)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(HasDetail(Order)): " + e.toString());
            e.printStackTrace();
            Result = false;
        } finally {
            if (cHasDetail != null) {
                cHasDetail.close();
            }
        }
        return Result;
    } //HasDetail

    /**
     * True when SQLiteDB.HasSurveyTransDetail returns at least one row for the survey number.
     * Errors are reported and turned into false. Although it sits with the order methods, it
     * touches no Order field.
     */
    public static boolean HasSurveyTransDetail(Context context, String iSurveyNo) {
        boolean Result;
        Cursor cHasDetail;
        try {
            cHasDetail = SQLiteDB.HasSurveyTransDetail(iSurveyNo);
            cHasDetail.moveToFirst();
            if (cHasDetail.getCount() > 0) {
                Result = true;
            } else {
                Result = false;
            }
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(HasSurveyTransDetail)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(HasSurveyTransDetail(Order)): " + e.toString());
            e.printStackTrace();
            Result = false;
        }
        return Result;
    } //HasSurveyTransDetail


    /**
     * Same row-count test as HasSurveyTransDetail, applied to SQLiteDB.HasCallCardTransDetail for
     * a call-card number. No static field is read or written.
     */
    public static boolean HasCallCardTransDetail(Context context, String iCallCardNo) {
        boolean Result;
        Cursor cHasDetail;
        try {
            cHasDetail = SQLiteDB.HasCallCardTransDetail(iCallCardNo);
            cHasDetail.moveToFirst();
            if (cHasDetail.getCount() > 0) {
                Result = true;
            } else {
                Result = false;
            }
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(HasCallCardTransDetail)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(HasCallCardTransDetail(Order)): " + e.toString());
            e.printStackTrace();
            Result = false;
        }
        return Result;
    } //HasCallCardTransDetail

    /**
     * Copies the header into the static fields. With several rows the last one wins; with none,
     * IsRecord is set false and every other field keeps its previous value.
     */
    public static void GetHeader(Context context, String iOrderNo) {
        try {
            Cursor cHeader;
            cHeader = SQLiteDB.GetHeader(iOrderNo);
            cHeader.moveToFirst();
            if (cHeader.getCount() > 0) {
                if (cHeader.moveToFirst()) {
                    do {
                        // IsRecord is set before any column is read. If a column read throws
                        // partway through, IsRecord is already true while the later fields still
                        // hold the previous order's values.
                        IsRecord = true;
                        // OrderNo comes from the argument, not from a column, so it always equals
                        // the number that was asked for when a row is found.
                        OrderNo = iOrderNo;
                        OrderDate = cHeader.getString(cHeader.getColumnIndex("OrderDate"));
                        OrderTime = cHeader.getString(cHeader.getColumnIndex("OrderTime"));
                        ShipDate = cHeader.getString(cHeader.getColumnIndex("ShipDate"));
                        SalesNo = cHeader.getString(cHeader.getColumnIndex("SalesNo"));
                        VanNo = cHeader.getString(cHeader.getColumnIndex("VanNo"));
                        CustNo = cHeader.getString(cHeader.getColumnIndex("CustNo"));
                        PONo = cHeader.getString(cHeader.getColumnIndex("PONo"));
                        PriceListNo = cHeader.getString(cHeader.getColumnIndex("PriceListNo"));
                        VatType = cHeader.getString(cHeader.getColumnIndex("VatType"));
                        VDate = cHeader.getString(cHeader.getColumnIndex("VDate"));
                        TotalBeforeDisc = cHeader.getDouble(cHeader.getColumnIndex("TotalBeforeDisc"));
                        CustDisc = cHeader.getDouble(cHeader.getColumnIndex("CustDisc"));
                        ShopTypeDisc = cHeader.getDouble(cHeader.getColumnIndex("ShopTypeDisc"));
                        DiscPer = cHeader.getDouble(cHeader.getColumnIndex("DiscPer"));
                        DiscPerAmt = cHeader.getDouble(cHeader.getColumnIndex("DiscPerAmt"));
                        DiscBaht = cHeader.getDouble(cHeader.getColumnIndex("DiscBaht"));
                        TotalAfterDisc = cHeader.getDouble(cHeader.getColumnIndex("TotalAfterDisc"));
                        VatTotal = cHeader.getDouble(cHeader.getColumnIndex("VatTotal"));
                        NetTotal = cHeader.getDouble(cHeader.getColumnIndex("NetTotal"));
                        OrderStatus = cHeader.getString(cHeader.getColumnIndex("OrderStatus"));
                        Note = cHeader.getString(cHeader.getColumnIndex("Note"));
                        OverCredit = cHeader.getDouble(cHeader.getColumnIndex("OverCredit"));
                        CreditLimit = cHeader.getDouble(cHeader.getColumnIndex("CreditLimit"));
                        CreditBalance = cHeader.getDouble(cHeader.getColumnIndex("CreditBalance"));
                        SumNetTotal = cHeader.getDouble(cHeader.getColumnIndex("SumNetTotal"));
                        OverCreditAmt = cHeader.getDouble(cHeader.getColumnIndex("OverCreditAmt"));
                        Latitude = cHeader.getString(cHeader.getColumnIndex("Latitude"));
                        Longtitude = cHeader.getString(cHeader.getColumnIndex("Longtitude"));
                        SatelliteTime = cHeader.getString(cHeader.getColumnIndex("SatelliteTime"));
                        ShipAddr = cHeader.getString(cHeader.getColumnIndex("ShipAddr"));
                        OrderType = cHeader.getString(cHeader.getColumnIndex("OrderType"));
                        TotalPoint = cHeader.getInt(cHeader.getColumnIndex("TotalPoint"));
                        // DirectShip and SyncStatus are read with getShort to match their Short
                        // fields. TotalPoint is read with getInt.
                        DirectShip = cHeader.getShort(cHeader.getColumnIndex("DirectShip"));
                        TotalCoupon = cHeader.getDouble(cHeader.getColumnIndex("TotalCoupon"));
                        SyncStatus = cHeader.getShort(cHeader.getColumnIndex("SyncStatus"));
                        TotalBeforeDiscOfTax = cHeader.getDouble(cHeader.getColumnIndex("TotalBeforeDiscOfTax"));
                        TotalAfterDiscOfTax = cHeader.getDouble(cHeader.getColumnIndex("TotalAfterDiscOfTax"));
                        NetTotalOfTax = cHeader.getDouble(cHeader.getColumnIndex("NetTotalOfTax"));
                        BranchNo = cHeader.getString(cHeader.getColumnIndex("BranchNo"));
                    } while (cHeader.moveToNext());
                }
            } //count
            else {
                // Only the flag changes on a miss. Callers must test IsRecord before trusting any
                // other header field.
                IsRecord = false;
            } //else
        } //try
        catch (Exception e) {
            // Nothing is reset here, so after a failure the fields may mix the new order's values,
            // up to the failing column, with the previous order's values.
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetHeader)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetHeader)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
        }

    } //GetHeader

    /**
     * Loads one order line, chosen by order number, Seq and ItemCode, into the static line fields
     * and sets IsRecord2 to true. With several matching rows the last one wins. The Seq and
     * ItemCode parameters shadow the static fields of the same name.
     */
    public static void GetDetail(Context context, String iOrderNo, Short Seq, String ItemCode) {
        Cursor cDetail;
        try {
            cDetail = SQLiteDB.GetDetail(iOrderNo, Seq, ItemCode);
            cDetail.moveToFirst();
            if (cDetail.getCount() > 0) {
                if (cDetail.moveToFirst()) {

                    do {

                        IsRecord2 = true;
                        OrderNo2 = iOrderNo;
                        // Qualified with Order. because the parameter hides the field. An
                        // unqualified Seq = Seq would assign the parameter to itself and leave the
                        // field unchanged.
                        Order.Seq = Seq;
                        Order.ItemCode = ItemCode;
                        IsFree = cDetail.getShort(cDetail.getColumnIndex("IsFree"));
                        PackSize = cDetail.getInt(cDetail.getColumnIndex("PackSize"));
                        OrderQty = cDetail.getInt(cDetail.getColumnIndex("OrderQty"));
                        UnitCode = cDetail.getString(cDetail.getColumnIndex("UnitCode"));
                        UnitFactor = cDetail.getDouble(cDetail.getColumnIndex("UnitFactor"));
                        Cost = cDetail.getDouble(cDetail.getColumnIndex("Cost"));
                        Price = cDetail.getDouble(cDetail.getColumnIndex("Price"));
                        Amount = cDetail.getDouble(cDetail.getColumnIndex("Amount"));
                        ItemDisc = cDetail.getDouble(cDetail.getColumnIndex("ItemDisc"));
                        DiscLevel1 = cDetail.getDouble(cDetail.getColumnIndex("DiscLevel1"));
                        DiscLevel2 = cDetail.getDouble(cDetail.getColumnIndex("DiscLevel2"));
                        DiscLevel3 = cDetail.getDouble(cDetail.getColumnIndex("DiscLevel3"));
                        ItemDiscPerAmt = cDetail.getDouble(cDetail.getColumnIndex("ItemDiscPerAmt"));
                        ItemDiscBaht = cDetail.getDouble(cDetail.getColumnIndex("ItemDiscBaht"));
                        AvgGroupDisc = cDetail.getDouble(cDetail.getColumnIndex("AvgGroupDisc"));
                        GroupDiscLevel1 = cDetail.getDouble(cDetail.getColumnIndex("GroupDiscLevel1"));
                        GroupDiscLevel2 = cDetail.getDouble(cDetail.getColumnIndex("GroupDiscLevel2"));
                        GroupDiscLevel3 = cDetail.getDouble(cDetail.getColumnIndex("GroupDiscLevel3"));
                        GroupDiscPerAmt = cDetail.getDouble(cDetail.getColumnIndex("GroupDiscPerAmt"));
                        GroupDiscBaht = cDetail.getDouble(cDetail.getColumnIndex("GroupDiscBaht"));
                        AvgCustDisc = cDetail.getDouble(cDetail.getColumnIndex("AvgCustDisc"));
                        AvgShopTypeDisc = cDetail.getDouble(cDetail.getColumnIndex("AvgShopTypeDisc"));
                        AvgDiscPer = cDetail.getDouble(cDetail.getColumnIndex("AvgDiscPer"));
                        AvgDiscBaht = cDetail.getDouble(cDetail.getColumnIndex("AvgDiscBaht"));
                        NetAmount = cDetail.getDouble(cDetail.getColumnIndex("NetAmount"));
                        VatAmount = cDetail.getDouble(cDetail.getColumnIndex("VatAmount"));
                        FreeBy = cDetail.getString(cDetail.getColumnIndex("FreeBy"));
                        Selected = cDetail.getShort(cDetail.getColumnIndex("Selected"));
                        WhsCode = cDetail.getString(cDetail.getColumnIndex("WhsCode"));
                        ItemPoint = cDetail.getDouble(cDetail.getColumnIndex("ItemPoint"));
                        GroupPoint = cDetail.getDouble(cDetail.getColumnIndex("GroupPoint"));
                        FlagFree = cDetail.getString(cDetail.getColumnIndex("FlagFree"));
                        FreeByPromType = cDetail.getString(cDetail.getColumnIndex("FreeByPromType"));
                        FreeByPromNo = cDetail.getString(cDetail.getColumnIndex("FreeByPromNo"));
                        FreeByPromCode = cDetail.getString(cDetail.getColumnIndex("FreeByPromCode"));
                        FreeByStepNo = cDetail.getInt(cDetail.getColumnIndex("FreeByStepNo"));
                        GLAccount = cDetail.getString(cDetail.getColumnIndex("GLAccount"));
                        // Overwrites the OrderType that GetHeader or GetOrderType loaded,
                        // replacing it with this line's value.
                        OrderType = cDetail.getString(cDetail.getColumnIndex("OrderType"));
                        PointByPromType = cDetail.getString(cDetail.getColumnIndex("PointByPromType"));
                        PointByPromNo = cDetail.getString(cDetail.getColumnIndex("PointByPromNo"));
                        PointByPromCode = cDetail.getString(cDetail.getColumnIndex("PointByPromCode"));
                        FreeItemDisc = cDetail.getDouble(cDetail.getColumnIndex("FreeItemDisc"));
                        FreeDiscLevel1 = cDetail.getDouble(cDetail.getColumnIndex("FreeDiscLevel1"));
                        FreeDiscLevel2 = cDetail.getDouble(cDetail.getColumnIndex("FreeDiscLevel2"));
                        FreeDiscLevel3 = cDetail.getDouble(cDetail.getColumnIndex("FreeDiscLevel3"));
                        FreeItemDiscPerAmt = cDetail.getDouble(cDetail.getColumnIndex("FreeItemDiscPerAmt"));
                        FreeItemDiscBaht = cDetail.getDouble(cDetail.getColumnIndex("FreeItemDiscBaht"));
                        FreeAvgGroupDisc = cDetail.getDouble(cDetail.getColumnIndex("FreeAvgGroupDisc"));
                        FreeGroupDiscLevel1 = cDetail.getDouble(cDetail.getColumnIndex("FreeGroupDiscLevel1"));
                        FreeGroupDiscLevel2 = cDetail.getDouble(cDetail.getColumnIndex("FreeGroupDiscLevel2"));
                        FreeGroupDiscLevel3 = cDetail.getDouble(cDetail.getColumnIndex("FreeGroupDiscLevel3"));
                        FreeGroupDiscPerAmt = cDetail.getDouble(cDetail.getColumnIndex("FreeGroupDiscPerAmt"));
                        FreeGroupDiscBaht = cDetail.getDouble(cDetail.getColumnIndex("FreeGroupDiscBaht"));
                        PriceOfTax = cDetail.getDouble(cDetail.getColumnIndex("PriceOfTax"));
                        AmountOfTax = cDetail.getDouble(cDetail.getColumnIndex("AmountOfTax"));
                        NetAmountOfTax = cDetail.getDouble(cDetail.getColumnIndex("NetAmountOfTax"));
                    } while (cDetail.moveToNext());
                }
            } //count
            else {

                // On a miss only the flag and the three key fields change. Every other line field
                // keeps the previous line's value, so callers should check IsRecord2 first.
                IsRecord2 = false;
                OrderNo2 = iOrderNo;
                Order.Seq = Seq;
                Order.ItemCode = ItemCode;
            } //else
        } //try
        catch (Exception e) {
            // As in GetHeader, a failure leaves the fields partly updated, and IsRecord2 may
            // already be true.
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetDetail)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetDetail)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();

        }

    } //GetDetail

    /**
     * Overload that adds IsFree to the lookup key passed to SQLiteDB.GetDetail. The Boolean
     * parameter only narrows the query, and the stored IsFree is the Short read from the row.
     * Unlike the four-argument version, it never calls moveToFirst before checking the count,
     * which does not change the outcome.
     */
    public static void GetDetail(Context context, String iOrderNo, Short Seq, String ItemCode, Boolean IsFree) {
        Cursor cDetail;
        try {
            cDetail = SQLiteDB.GetDetail(iOrderNo, Seq, ItemCode, IsFree);
            if (cDetail.getCount() > 0) {
                if (cDetail.moveToFirst()) {

                    do {
                        IsRecord2 = true;
                        OrderNo2 = iOrderNo;
                        Order.Seq = Seq;
                        Order.ItemCode = ItemCode;
                        // Qualified because the Boolean parameter IsFree hides the Short field.
                        // Without the qualifier this assignment would not compile.
                        Order.IsFree = cDetail.getShort(cDetail.getColumnIndex("IsFree"));
                        PackSize = cDetail.getInt(cDetail.getColumnIndex("PackSize"));
                        OrderQty = cDetail.getInt(cDetail.getColumnIndex("OrderQty"));
                        UnitCode = cDetail.getString(cDetail.getColumnIndex("UnitCode"));
                        UnitFactor = cDetail.getDouble(cDetail.getColumnIndex("UnitFactor"));
                        Cost = cDetail.getDouble(cDetail.getColumnIndex("Cost"));
                        Price = cDetail.getDouble(cDetail.getColumnIndex("Price"));
                        Amount = cDetail.getDouble(cDetail.getColumnIndex("Amount"));
                        ItemDisc = cDetail.getDouble(cDetail.getColumnIndex("ItemDisc"));
                        DiscLevel1 = cDetail.getDouble(cDetail.getColumnIndex("DiscLevel1"));
                        DiscLevel2 = cDetail.getDouble(cDetail.getColumnIndex("DiscLevel2"));
                        DiscLevel3 = cDetail.getDouble(cDetail.getColumnIndex("DiscLevel3"));
                        ItemDiscPerAmt = cDetail.getDouble(cDetail.getColumnIndex("ItemDiscPerAmt"));
                        ItemDiscBaht = cDetail.getDouble(cDetail.getColumnIndex("ItemDiscBaht"));
                        AvgGroupDisc = cDetail.getDouble(cDetail.getColumnIndex("AvgGroupDisc"));
                        GroupDiscLevel1 = cDetail.getDouble(cDetail.getColumnIndex("GroupDiscLevel1"));
                        GroupDiscLevel2 = cDetail.getDouble(cDetail.getColumnIndex("GroupDiscLevel2"));
                        GroupDiscLevel3 = cDetail.getDouble(cDetail.getColumnIndex("GroupDiscLevel3"));
                        GroupDiscPerAmt = cDetail.getDouble(cDetail.getColumnIndex("GroupDiscPerAmt"));
                        GroupDiscBaht = cDetail.getDouble(cDetail.getColumnIndex("GroupDiscBaht"));
                        AvgCustDisc = cDetail.getDouble(cDetail.getColumnIndex("AvgCustDisc"));
                        AvgShopTypeDisc = cDetail.getDouble(cDetail.getColumnIndex("AvgShopTypeDisc"));
                        AvgDiscPer = cDetail.getDouble(cDetail.getColumnIndex("AvgDiscPer"));
                        AvgDiscBaht = cDetail.getDouble(cDetail.getColumnIndex("AvgDiscBaht"));
                        NetAmount = cDetail.getDouble(cDetail.getColumnIndex("NetAmount"));
                        VatAmount = cDetail.getDouble(cDetail.getColumnIndex("VatAmount"));
                        FreeBy = cDetail.getString(cDetail.getColumnIndex("FreeBy"));
                        Selected = cDetail.getShort(cDetail.getColumnIndex("Selected"));
                        WhsCode = cDetail.getString(cDetail.getColumnIndex("WhsCode"));
                        ItemPoint = cDetail.getDouble(cDetail.getColumnIndex("ItemPoint"));
                        GroupPoint = cDetail.getDouble(cDetail.getColumnIndex("GroupPoint"));
                        FlagFree = cDetail.getString(cDetail.getColumnIndex("FlagFree"));
                        FreeByPromType = cDetail.getString(cDetail.getColumnIndex("FreeByPromType"));
                        FreeByPromNo = cDetail.getString(cDetail.getColumnIndex("FreeByPromNo"));
                        FreeByPromCode = cDetail.getString(cDetail.getColumnIndex("FreeByPromCode"));
                        FreeByStepNo = cDetail.getInt(cDetail.getColumnIndex("FreeByStepNo"));
                        GLAccount = cDetail.getString(cDetail.getColumnIndex("GLAccount"));
                        OrderType = cDetail.getString(cDetail.getColumnIndex("OrderType"));
                        PointByPromType = cDetail.getString(cDetail.getColumnIndex("PointByPromType"));
                        PointByPromNo = cDetail.getString(cDetail.getColumnIndex("PointByPromNo"));
                        PointByPromCode = cDetail.getString(cDetail.getColumnIndex("PointByPromCode"));
                        FreeItemDisc = cDetail.getDouble(cDetail.getColumnIndex("FreeItemDisc"));
                        FreeDiscLevel1 = cDetail.getDouble(cDetail.getColumnIndex("FreeDiscLevel1"));
                        FreeDiscLevel2 = cDetail.getDouble(cDetail.getColumnIndex("FreeDiscLevel2"));
                        FreeDiscLevel3 = cDetail.getDouble(cDetail.getColumnIndex("FreeDiscLevel3"));
                        FreeItemDiscPerAmt = cDetail.getDouble(cDetail.getColumnIndex("FreeItemDiscPerAmt"));
                        FreeItemDiscBaht = cDetail.getDouble(cDetail.getColumnIndex("FreeItemDiscBaht"));
                        FreeAvgGroupDisc = cDetail.getDouble(cDetail.getColumnIndex("FreeAvgGroupDisc"));
                        FreeGroupDiscLevel1 = cDetail.getDouble(cDetail.getColumnIndex("FreeGroupDiscLevel1"));
                        FreeGroupDiscLevel2 = cDetail.getDouble(cDetail.getColumnIndex("FreeGroupDiscLevel2"));
                        FreeGroupDiscLevel3 = cDetail.getDouble(cDetail.getColumnIndex("FreeGroupDiscLevel3"));
                        FreeGroupDiscPerAmt = cDetail.getDouble(cDetail.getColumnIndex("FreeGroupDiscPerAmt"));
                        FreeGroupDiscBaht = cDetail.getDouble(cDetail.getColumnIndex("FreeGroupDiscBaht"));
                        PriceOfTax = cDetail.getDouble(cDetail.getColumnIndex("PriceOfTax"));
                        AmountOfTax = cDetail.getDouble(cDetail.getColumnIndex("AmountOfTax"));
                        NetAmountOfTax = cDetail.getDouble(cDetail.getColumnIndex("NetAmountOfTax"));

                    } while (cDetail.moveToNext());
                }
            } //count
            else {

                // Same partial reset on a miss as the four-argument overload: flag and key fields
                // only.
                IsRecord2 = false;
                OrderNo2 = iOrderNo;
                Order.Seq = Seq;
                Order.ItemCode = ItemCode;
            } //else
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetDetail)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetDetail)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();

        }

    } //GetDetail

    /**
     * Returns SUMAmount from SQLiteDB.GetDetailAmount, last row winning. The local is named
     * SumNetAmount, but it holds whatever that column carries. It returns 0.00 when no row comes
     * back or on a caught exception.
     */
    public static Double GetDetailAmount(Context context, String iOrderNo) {
        Cursor cDetail;
        Double SumNetAmount = 0.00;
        try {

            cDetail = SQLiteDB.GetDetailAmount(iOrderNo);
            cDetail.moveToFirst();
            if (cDetail.getCount() > 0) {
                if (cDetail.moveToFirst()) {

                    do {
                        SumNetAmount = cDetail.getDouble(cDetail.getColumnIndex("SUMAmount"));
                    } while (cDetail.moveToNext());
                }
            } //count
            else {
                SumNetAmount = 0.00;
            } //else

        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetDetailAmount)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetDetailAmount)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            SumNetAmount = 0.00;

        }
        return SumNetAmount;
    } //GetDetailAmount

    /**
     * Same shape as GetDetailAmount, but reads the SUMAmountOfTax column from
     * SQLiteDB.GetDetailAmountOfTax. Errors are reported under the GetDetailAmount label.
     */
    public static Double GetDetailAmountOfTax(Context context, String iOrderNo) {
        Cursor cDetail;
        Double SumNetAmount = 0.00;
        try {

            cDetail = SQLiteDB.GetDetailAmountOfTax(iOrderNo);
            cDetail.moveToFirst();
            if (cDetail.getCount() > 0) {
                if (cDetail.moveToFirst()) {

                    do {
                        SumNetAmount = cDetail.getDouble(cDetail.getColumnIndex("SUMAmountOfTax"));
                    } while (cDetail.moveToNext());
                }
            } //count
            else {
                SumNetAmount = 0.00;
            } //else

        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetDetailAmount)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetDetailAmount)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            SumNetAmount = 0.00;

        }
        return SumNetAmount;
    } //GetDetailAmountOfTax

    /**
     * Reads SUMAmount from SQLiteDB.GetDetailAmount_UseItemDisc. The column name matches
     * GetDetailAmount, so the only difference between the two is the helper's query.
     */
    public static Double GetDetailAmount_UseItemDisc(Context context, String iOrderNo) {
        Cursor cDetail;
        Double SumNetAmount = 0.00;
        try {

            cDetail = SQLiteDB.GetDetailAmount_UseItemDisc(iOrderNo);
            cDetail.moveToFirst();
            if (cDetail.getCount() > 0) {
                if (cDetail.moveToFirst()) {

                    do {
                        SumNetAmount = cDetail.getDouble(cDetail.getColumnIndex("SUMAmount"));
                    } while (cDetail.moveToNext());
                }
            } //count
            else {
                SumNetAmount = 0.00;
            } //else

        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetDetailAmount)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetDetailAmount)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            SumNetAmount = 0.00;

        }
        return SumNetAmount;
    } //GetDetailAmount_UseItemDisc

    /**
     * Returns the FOCAmount column for the order from SQLiteDB.GetFOCAmount, taking the last row
     * when several come back. It returns 0.00 for an empty result or after a reported exception.
     */
    public static Double GetFOCAmount(Context context, String iOrderNo) {
        Cursor cFOCAmount;
        Double FOCAmount = 0.00;
        try {
            cFOCAmount = SQLiteDB.GetFOCAmount(iOrderNo);
            cFOCAmount.moveToFirst();
            if (cFOCAmount.getCount() > 0) {
                if (cFOCAmount.moveToFirst()) {
                    do {
                        FOCAmount = cFOCAmount.getDouble(cFOCAmount.getColumnIndex("FOCAmount"));
                    } while (cFOCAmount.moveToNext());
                }
            } //count
            else {
                FOCAmount = 0.00;
            } //else
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetFocAmount)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetFOCAmount)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            FOCAmount = 0.00;

        }
        return FOCAmount;
    }

    /**
     * The local Amount shadows the static line field Amount, so this lookup does not disturb a
     * line loaded by GetDetail. It returns the query's Amount column, or 0.00.
     */
    public static Double GetAmount(Context context, String iOrderNo) {
        Cursor cAmount;
        Double Amount = 0.00;
        try {
            cAmount = SQLiteDB.GetAmount(iOrderNo);
            cAmount.moveToFirst();
            if (cAmount.getCount() > 0) {
                if (cAmount.moveToFirst()) {
                    do {
                        Amount = cAmount.getDouble(cAmount.getColumnIndex("Amount"));
                    } while (cAmount.moveToNext());
                }
            } //count
            else {
                Amount = 0.00;
            } //else

        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetAmount)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetAmount)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            Amount = 0.00;

        }
        return Amount;
    } //GetAmount

    /**
     * All three parameters shadow static fields (OrderNo, Seq, ItemCode). They are only passed to
     * the query, and none of the statics is changed. It returns the last row's OrderQty, or 0 when
     * nothing matches or the query fails.
     */
    public static Integer GetOrderQty(Context context, String OrderNo, Short Seq, String ItemCode) {
        Cursor cQty;
        Integer Qty = 0;
        try {
            cQty = SQLiteDB.GetOrderQty(OrderNo, Seq, ItemCode);
            cQty.moveToFirst();
            if (cQty.getCount() > 0) {
                if (cQty.moveToFirst()) {
                    do {
                        Qty = cQty.getInt(cQty.getColumnIndex("OrderQty"));
                    } while (cQty.moveToNext());
                }
            } //count
            else {
                Qty = 0;
            } //else

        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetOrderQty)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetOrderQty)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            Qty = 0;

        }
        return Qty;
    } //GetOrderQty

    /**
     * Reads NetTotal from SQLiteDB.GetHeaderNetTotal into a local that shadows the static header
     * NetTotal. The stored header total is left as it was.
     */
    public static Double GetHeaderNetTotal(Context context, String iOrderNo) {
        Cursor cNetTotal;
        Double NetTotal = 0.00;
        try {
            cNetTotal = SQLiteDB.GetHeaderNetTotal(iOrderNo);
            cNetTotal.moveToFirst();
            if (cNetTotal.getCount() > 0) {
                if (cNetTotal.moveToFirst()) {
                    do {
                        NetTotal = cNetTotal.getDouble(cNetTotal.getColumnIndex("NetTotal"));
                    } while (cNetTotal.moveToNext());
                }
            } //count
            else {
                NetTotal = 0.00;
            } //else

        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetHeaderNetTotal)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetHeaderNetTotal)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            NetTotal = 0.00;

        }
        return NetTotal;
    } //GetHeaderNetTotal

    /**
     * Looks up by document number rather than order number and returns the TotalAmount column. It
     * returns 0.00 when no row matches or an exception is reported. GetCaseInsuranceNo supplies a
     * DocNo of the kind this expects.
     */
    public static Double GetCaseInsuranceTotalAmount(Context context, String DocNo) {
        Cursor cTotalAmount;
        Double TotalAmount = 0.00;
        try {
            cTotalAmount = SQLiteDB.GetCaseInsuranceTotalAmount(DocNo);
            cTotalAmount.moveToFirst();
            if (cTotalAmount.getCount() > 0) {
                if (cTotalAmount.moveToFirst()) {
                    do {
                        TotalAmount = cTotalAmount.getDouble(cTotalAmount.getColumnIndex("TotalAmount"));
                    } while (cTotalAmount.moveToNext());
                }
            } //count
            else {
                TotalAmount = 0.00;
            } //else

        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetCaseInsuranceTotalAmount)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetCaseInsuranceTotalAmount)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            TotalAmount = 0.00;

        }
        return TotalAmount;
    } //GetCaseInsuranceTotalAmount

    /**
     * Refund counterpart of GetCaseInsuranceTotalAmount. It returns TotalAmount for the document,
     * or 0.00.
     */
    public static Double GetCaseRefundTotalAmount(Context context, String DocNo) {
        Cursor cTotalAmount;
        Double TotalAmount = 0.00;
        try {
            cTotalAmount = SQLiteDB.GetCaseRefundTotalAmount(DocNo);
            cTotalAmount.moveToFirst();
            if (cTotalAmount.getCount() > 0) {
                if (cTotalAmount.moveToFirst()) {
                    do {
                        TotalAmount = cTotalAmount.getDouble(cTotalAmount.getColumnIndex("TotalAmount"));
                    } while (cTotalAmount.moveToNext());
                }
            } //count
            else {
                TotalAmount = 0.00;
            } //else
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetCaseRefundTotalAmount)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetCaseRefundTotalAmount)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            TotalAmount = 0.00;
        }
        return TotalAmount;
    } //GetCaseRefundTotalAmount

    /**
     * Returns the SumQty column from SQLiteDB.GetDetailOrderQty, with NoDisc passed through to
     * that query. The Integer local is unboxed into the primitive int return type, and it is never
     * null because every path assigns a number.
     */
    public static int GetDetailOrderQty(Context context, String iOrderNo, Boolean NoDisc) {
        Cursor cDetailOrderQty;
        Integer Qty = 0;
        try {
            cDetailOrderQty = SQLiteDB.GetDetailOrderQty(iOrderNo, NoDisc);
            cDetailOrderQty.moveToFirst();
            if (cDetailOrderQty.getCount() > 0) {
                if (cDetailOrderQty.moveToFirst()) {
                    do {
                        Qty = cDetailOrderQty.getInt(cDetailOrderQty.getColumnIndex("SumQty"));
                    } while (cDetailOrderQty.moveToNext());
                }
            } //count
            else {
                Qty = 0;
            } //else
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetDetailOrderQty)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetDetailOrderQty)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            Qty = 0;
        }
        return Qty;
    } //GetDetailOrderQty

    /**
     * Order-wide overload without the NoDisc filter. It reads the same SumQty column and falls
     * back to 0 in the same way.
     */
    public static int GetDetailOrderQty(Context context, String iOrderNo) {
        Cursor cDetailOrderQty;
        Integer Qty = 0;
        try {
            cDetailOrderQty = SQLiteDB.GetDetailOrderQty(iOrderNo);
            cDetailOrderQty.moveToFirst();
            if (cDetailOrderQty.getCount() > 0) {
                if (cDetailOrderQty.moveToFirst()) {
                    do {
                        Qty = cDetailOrderQty.getInt(cDetailOrderQty.getColumnIndex("SumQty"));
                    } while (cDetailOrderQty.moveToNext());
                }
            } //count
            else {
                Qty = 0;
            } //else
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetDetailOrderQty)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetDetailOrderQty)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            Qty = 0;
        }
        return Qty;
    } //GetDetailOrderQty

    /**
     * Returns sumNetAmount from SQLiteDB.GetNetAmountForShopTypeDiscount, last row winning, or
     * 0.00 for no row or a reported error. The lower-case s in the column name must match the
     * alias in the helper's SQL.
     */
    public static Double GetNetAmountForShopTypeDiscount(Context context, String iOrderNo) {
        Cursor cNetAmount;
        Double NetAmount = 0.00;
        try {
            cNetAmount = SQLiteDB.GetNetAmountForShopTypeDiscount(iOrderNo);
            cNetAmount.moveToFirst();
            if (cNetAmount.getCount() > 0) {
                if (cNetAmount.moveToFirst()) {
                    do {
                        NetAmount = cNetAmount.getDouble(cNetAmount.getColumnIndex("sumNetAmount"));
                    } while (cNetAmount.moveToNext());
                }
            } //count
            else {
                NetAmount = 0.00;
            } //else
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetNetAmountForShopTypeDiscount)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetNetAmountForShopTypeDiscount)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            NetAmount = 0.00;
        }
        return NetAmount;
    } //GetNetAmountForShopTypeDiscount

    /**
     * Reads sumVatAmount from SQLiteDB.Get_VatAmount_AX and returns 0.00 when nothing comes back
     * or an exception is caught. The local VatAmount shadows the static line field.
     */
    public static Double Get_VatAmount_AX(Context context, String iOrderNo) {
        Cursor cVatAmount;
        Double VatAmount = 0.00;
        try {
            cVatAmount = SQLiteDB.Get_VatAmount_AX(iOrderNo);
            cVatAmount.moveToFirst();
            if (cVatAmount.getCount() > 0) {
                if (cVatAmount.moveToFirst()) {
                    do {
                        VatAmount = cVatAmount.getDouble(cVatAmount.getColumnIndex("sumVatAmount"));
                    } while (cVatAmount.moveToNext());
                }
            } //count
            else {
                VatAmount = 0.00;
            } //else
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetNetAmountForShopTypeDiscount)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetNetAmountForShopTypeDiscount)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            VatAmount = 0.00;
        }
        return VatAmount;
    } //Get_VatAmount_AX

    /**
     * Builds its own query rather than calling a SQLiteDB helper. It returns the order's VAT sum
     * over non-free lines whose item has VatStatus '1', or 0.00 after a reported error.
     */
    public static Double Get_Detail_VatAmount(Context context, String xOrderNo) {
        Cursor cVatAmount;
        Double dVatAmount = 0.00;
        try {
            // Each line is rounded to four places before summing. For example, lines of 1.23456
            // and 2.00004 give 1.2346 + 2.0000 = 3.2346, not the rounded total of the raw values.
            // The inner join drops lines whose ItemCode has no Item row.
            cmdtext = " SELECT sum(round(D.VatAmount,4)) AS sumVATAmount FROM OrderDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode " +
                    "WHERE D.OrderNo = " + sqlLiteral(xOrderNo) + " AND D.IsFree = 0 AND Item.VatStatus = '1'";
            // An aggregate with no GROUP BY always yields exactly one row, so the count check
            // passes even for an order with no matching lines. In that case the summed column is
            // NULL.
            cVatAmount = SQLiteDB.ExecuteQuery(cmdtext);
            if (cVatAmount.getCount() > 0) {
                if (cVatAmount.moveToFirst()) {
                    do {
                        dVatAmount = cVatAmount.getDouble(cVatAmount.getColumnIndex("sumVATAmount"));

                    } while (cVatAmount.moveToNext());
                }
            } else {
                dVatAmount = 0.00;

            }

        } catch (Exception e) {
            Function.Msg(context, "BB", "Order.Get_Detail_VatAmount : " + e.toString());
            Log.e("BB", "Order.Get_Detail_VatAmount : " + e.toString());
            e.printStackTrace();
            dVatAmount = 0.00;

        }
        return dVatAmount;
    }

    /**
     * Same filter and per-line rounding as Get_Detail_VatAmount, applied to NetAmount. The result
     * is the rounded net of non-free lines whose item has VatStatus '1'.
     */
    public static Double Get_Detail_NetAmount(Context context, String xOrderNo) {
        Cursor cNetAmount;
        Double dNetAmount = 0.00;
        try {
            cmdtext = " SELECT sum(round(D.NetAmount,4)) AS sumNetAmount FROM OrderDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode" +
                    " WHERE D.OrderNo = " + sqlLiteral(xOrderNo) + " AND D.IsFree = 0 AND Item.VatStatus = '1'";
            cNetAmount = SQLiteDB.ExecuteQuery(cmdtext);
            if (cNetAmount.getCount() > 0) {
                if (cNetAmount.moveToFirst()) {
                    do {
                        dNetAmount = cNetAmount.getDouble(cNetAmount.getColumnIndex("sumNetAmount"));

                    } while (cNetAmount.moveToNext());
                }
            } else {
                dNetAmount = 0.00;

            }

        } catch (Exception e) {
            Function.Msg(context, "BB", "Order.Get_Detail_NetAmount : " + e.toString());
            Log.e("BB", "Order.Get_Detail_NetAmount : " + e.toString());
            e.printStackTrace();
            dNetAmount = 0.00;

        }
        return dNetAmount;
    }

    /**
     * Same query as Get_Detail_NetAmount but over NetAmountOfTax. The alias stays sumNetAmount, so
     * the column read below uses that name.
     */
    public static Double Get_Detail_NetAmountOfTax(Context context, String xOrderNo) {
        Cursor cNetAmount;
        Double dNetAmount = 0.00;
        try {
            cmdtext = " SELECT sum(round(D.NetAmountOfTax,4)) AS sumNetAmount FROM OrderDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode" +
                    " WHERE D.OrderNo = " + sqlLiteral(xOrderNo) + " AND D.IsFree = 0 AND Item.VatStatus = '1'";
            cNetAmount = SQLiteDB.ExecuteQuery(cmdtext);
            if (cNetAmount.getCount() > 0) {
                if (cNetAmount.moveToFirst()) {
                    do {
                        dNetAmount = cNetAmount.getDouble(cNetAmount.getColumnIndex("sumNetAmount"));

                    } while (cNetAmount.moveToNext());
                }
            } else {
                dNetAmount = 0.00;

            }

        } catch (Exception e) {
            Function.Msg(context, "BB", "Order.Get_Detail_NetAmount : " + e.toString());
            Log.e("BB", "Order.Get_Detail_NetAmount : " + e.toString());
            e.printStackTrace();
            dNetAmount = 0.00;

        }
        return dNetAmount;
    }


    /**
     * Returns sumNetAmount from SQLiteDB.GetNetAmountForCustomerDiscount, last row winning, or
     * 0.00. Errors are reported with the shop-type method's label.
     */
    public static Double GetNetAmountForCustomerDiscount(Context context, String iOrderNo) {
        Cursor cNetAmount;
        Double NetAmount = 0.00;
        try {
            cNetAmount = SQLiteDB.GetNetAmountForCustomerDiscount(iOrderNo);
            cNetAmount.moveToFirst();
            if (cNetAmount.getCount() > 0) {
                if (cNetAmount.moveToFirst()) {
                    do {
                        NetAmount = cNetAmount.getDouble(cNetAmount.getColumnIndex("sumNetAmount"));
                    } while (cNetAmount.moveToNext());
                }
            } //count
            else {
                NetAmount = 0.00;
            } //else
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetNetAmountForShopTypeDiscount)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetNetAmountForShopTypeDiscount)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            NetAmount = 0.00;
        }
        return NetAmount;
    } //GetNetAmountForCustomerDiscount

    /**
     * Returns the sumNetAmount produced by SQLiteDB.GetNetAmountForBillDiscPer. The method
     * defaults to 0.00 on an empty cursor or a reported exception.
     */
    public static Double GetNetAmountForBillDiscPer(Context context, String iOrderNo) {
        Cursor cNetAmount;
        Double NetAmount = 0.00;
        try {
            cNetAmount = SQLiteDB.GetNetAmountForBillDiscPer(iOrderNo);
            cNetAmount.moveToFirst();
            if (cNetAmount.getCount() > 0) {
                if (cNetAmount.moveToFirst()) {
                    do {
                        NetAmount = cNetAmount.getDouble(cNetAmount.getColumnIndex("sumNetAmount"));
                    } while (cNetAmount.moveToNext());
                }
            } //count
            else {
                NetAmount = 0.00;
            } //else
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetNetAmountForBillDiscPer)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetNetAmountForBillDiscPer)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            NetAmount = 0.00;
        }
        return NetAmount;
    } //GetNetAmountForBillDiscPer

    /**
     * Same as GetNetAmountForBillDiscPer but over SQLiteDB.GetNetAmountForBillDiscBaht. It reads
     * the same sumNetAmount alias.
     */
    public static Double GetNetAmountForBillDiscBaht(Context context, String iOrderNo) {
        Cursor cNetAmount;
        Double NetAmount = 0.00;
        try {
            cNetAmount = SQLiteDB.GetNetAmountForBillDiscBaht(iOrderNo);
            cNetAmount.moveToFirst();
            if (cNetAmount.getCount() > 0) {
                if (cNetAmount.moveToFirst()) {
                    do {
                        NetAmount = cNetAmount.getDouble(cNetAmount.getColumnIndex("sumNetAmount"));
                    } while (cNetAmount.moveToNext());
                }
            } //count
            else {
                NetAmount = 0.00;
            } //else
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetNetAmountForBillDiscPer)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetNetAmountForBillDiscPer)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            NetAmount = 0.00;
        }
        return NetAmount;
    } //GetNetAmountForBillDiscBaht

    /**
     * Reads sumNetAmount from SQLiteDB.GetNetAmountNonVat. Which lines count is set by that
     * helper. Zero is returned for an empty result or an error.
     */
    public static Double GetNetAmountNonVat(Context context, String iOrderNo) {
        Cursor cNetAmount;
        Double NetAmount = 0.00;
        try {
            cNetAmount = SQLiteDB.GetNetAmountNonVat(iOrderNo);
            cNetAmount.moveToFirst();
            if (cNetAmount.getCount() > 0) {
                if (cNetAmount.moveToFirst()) {
                    do {
                        NetAmount = cNetAmount.getDouble(cNetAmount.getColumnIndex("sumNetAmount"));
                    } while (cNetAmount.moveToNext());
                }
            } //count
            else {
                NetAmount = 0.00;
            } //else
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetNetAmountNonVat)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetNetAmountNonVat)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            NetAmount = 0.00;
        }
        return NetAmount;
    } //GetNetAmountNonVat

    /**
     * Returns sumNetAmount from SQLiteDB.GetNetAmount. The local shadows the static line field
     * NetAmount, which stays unchanged.
     */
    public static Double GetNetAmount(Context context, String iOrderNo) {
        Cursor cNetAmount;
        Double NetAmount = 0.00;
        try {
            cNetAmount = SQLiteDB.GetNetAmount(iOrderNo);
            cNetAmount.moveToFirst();
            if (cNetAmount.getCount() > 0) {
                if (cNetAmount.moveToFirst()) {
                    do {
                        NetAmount = cNetAmount.getDouble(cNetAmount.getColumnIndex("sumNetAmount"));
                    } while (cNetAmount.moveToNext());
                }
            } //count
            else {
                NetAmount = 0.00;
            } //else
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetNetAmount)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetNetAmount)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            NetAmount = 0.00;
        }
        return NetAmount;
    } //GetNetAmount


    /**
     * Reads TotalAfterDisc through SQLiteDB.GetTotalAfterDisc, a different helper from the one
     * GetHeaderTotalAfterDisc uses. Like that method, it returns a local copy and leaves the
     * static field alone.
     */
    public static Double GetTotalAfterDisc(Context context, String iOrderNo) {
        Cursor cTotalAfterDisc;
        Double TotalAfterDisc = 0.00;
        try {
            cTotalAfterDisc = SQLiteDB.GetTotalAfterDisc(iOrderNo);
            cTotalAfterDisc.moveToFirst();
            if (cTotalAfterDisc.getCount() > 0) {
                if (cTotalAfterDisc.moveToFirst()) {
                    do {
                        TotalAfterDisc = cTotalAfterDisc.getDouble(cTotalAfterDisc.getColumnIndex("TotalAfterDisc"));
                    } while (cTotalAfterDisc.moveToNext());
                }
            } //count
            else {
                TotalAfterDisc = 0.00;
            } //else
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetTotalAfterDisc)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetTotalAfterDisc)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            TotalAfterDisc = 0.00;
        }
        return TotalAfterDisc;
    } //GetTotalAfterDisc

    /**
     * Returns the sumAvgCoupon column from SQLiteDB.Get_AvgDiscBaht_Coupon, last row winning. It
     * returns 0.00 when nothing is found or the query fails.
     */
    public static Double Get_AvgDiscBaht_Coupon(Context context, String iOrderNo) {
        Cursor cAvg_Coupon;
        Double Avg_Coupon = 0.00;
        try {
            cAvg_Coupon = SQLiteDB.Get_AvgDiscBaht_Coupon(iOrderNo);
            cAvg_Coupon.moveToFirst();
            if (cAvg_Coupon.getCount() > 0) {
                if (cAvg_Coupon.moveToFirst()) {
                    do {
                        Avg_Coupon = cAvg_Coupon.getDouble(cAvg_Coupon.getColumnIndex("sumAvgCoupon"));
                    } while (cAvg_Coupon.moveToNext());
                }
            } //count
            else {
                Avg_Coupon = 0.00;
            } //else
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Get_AvgDiscBaht_Coupon)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Get_AvgDiscBaht_Coupon)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            Avg_Coupon = 0.00;
        }
        return Avg_Coupon;
    } //Get_AvgDiscBaht_Coupon


    /**
     * Takes Seq as an Integer, unlike GetOrderQty's Short. It returns the FreeByColumn value of
     * the last row for that order line, or 0 on a miss or a reported failure.
     */
    public static Integer GetFreeRound(Context context, String iOrderNo, Integer iSeq, String iItemCode) {
        Cursor cFreeRound;
        Integer iFreeRound = 0;

        try {
            cFreeRound = SQLiteDB.GetFreeRound(iOrderNo, iSeq, iItemCode);
            cFreeRound.moveToFirst();
            if (cFreeRound.getCount() > 0) {
                if (cFreeRound.moveToFirst()) {
                    do {
                        iFreeRound = cFreeRound.getInt(cFreeRound.getColumnIndex("FreeByColumn"));
                    } while (cFreeRound.moveToNext());
                }
            } //count
            else {
                iFreeRound = 0;
            } //else
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetFreeRound)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetFreeRound)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            iFreeRound = 0;
        }
        return iFreeRound;

    } //GetFreeRound


    /**
     * Passes the deletion to SQLiteDB.DeleteDetailFreeByPromotion and returns its result
     * unchanged. If that call throws, the error is reported and false is returned.
     */
    public static boolean DeleteDetailFreeByPromotion(Context context, String iOrderNo) {
        boolean Result = false;
        try {
            Result = SQLiteDB.DeleteDetailFreeByPromotion(iOrderNo);

        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(DeleteDetailFreeByPromotion)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(DeleteDetailFreeByPromotion(Order))" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            Result = false;
        }
        return Result;
    } //DeleteDetailFreeByPromotion

    /**
     * Removes one order line through SQLiteDB.DeleteDetail, keyed by order, Seq and ItemCode. It
     * returns what that call reports, or false after a caught exception.
     */
    public static boolean DeleteDetail(Context context, String iOrderNo, Integer delSeq, String ItemCode) {
        boolean Result = false;
        try {
            Result = SQLiteDB.DeleteDetail(iOrderNo, delSeq, ItemCode);

        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(DeleteDetail)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(DeleteDetail(Order))" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            Result = false;
        }
        return Result;
    } //DeleteDetail

    /**
     * Forwards the line key and the three recomputed amounts, together with the context, to
     * SQLiteDB.UpdateDetailBeforePromotion. The result is passed back as is, or false after a
     * reported exception. The parameters shadow the static line fields but do not change them.
     */
    public static boolean UpdateDetailBeforePromotion(Context context, String iOrderNo, Short Seq, String ItemCode, Boolean IsFree, Double NetAmount, Double VatAmount, Double NetAmountOfTax) {
        boolean Result = false;
        try {
            Result = SQLiteDB.UpdateDetailBeforePromotion(context, iOrderNo, Seq, ItemCode, IsFree, NetAmount, VatAmount, NetAmountOfTax);

        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateDetailBeforePromotion)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(UpdateDetailBeforePromotion(Order))" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            Result = false;
        }
        return Result;
    } //UpdateDetailBeforePromotion



    /**
     * Returns the UnitCode of the first row for the given order line. Unlike the summing lookups
     * it does not walk to the last row. It returns an empty string on a miss or an error.
     */
    public static String Get_UnitCode(Context context, String iOrderNo, String iItemCode, Short iSeq) {
        Cursor cDefault;
        String iDefault = "";
        try {
            cDefault = SQLiteDB.Get_UnitCode(iOrderNo, iItemCode, iSeq);
            cDefault.moveToFirst();
            if (cDefault.getCount() > 0) {
                if (cDefault.moveToFirst()) {
                    iDefault = cDefault.getString(cDefault.getColumnIndex("UnitCode"));
                }
            } else {
                iDefault = "";

            }
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Get_UnitCode)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Get_UnitCode)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            iDefault = "";
        }
        return iDefault;

    }

    /**
     * Returns the GroupDesc of the first row SQLiteDB.Get_PromGroupDesc yields for the group code,
     * or an empty string on a miss or a reported error.
     */
    public static String Get_PromGroupDesc(Context context, String _groupcode) {
        Cursor cDefault;
        String iDefault = "";
        try {
            cDefault = SQLiteDB.Get_PromGroupDesc(_groupcode);
            cDefault.moveToFirst();
            if (cDefault.getCount() > 0) {
                if (cDefault.moveToFirst()) {
                    iDefault = cDefault.getString(cDefault.getColumnIndex("GroupDesc"));
                }
            } else {
                iDefault = "";

            }
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Get_PromGroupDesc)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Get_PromGroupDesc)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            iDefault = "";
        }
        return iDefault;

    }

    /**
     * True when SQLiteDB.HasOrder returns any row for the order number. Only the count is checked,
     * and any exception counts as false.
     */
    public static boolean HasOrder(Context context, String iOrderNo) {
        Cursor cHasDetailFree;
        boolean Result = false;
        try {
            cHasDetailFree = SQLiteDB.HasOrder(iOrderNo);
            cHasDetailFree.moveToFirst();
            if (cHasDetailFree.getCount() > 0) {
                Result = true;
            } else {
                Result = false;
            }
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(HasOrder)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(HasOrder)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            Result = false;
        }
        return Result;
    }

    // Adds the averaging difference to the non-free line with the largest AvgCustDisc
    public static boolean Update_Diff_AvgCustDisc(Context context, String iOrderNo, Double xAvgDiff) {
        boolean Result = true;

        try {
            // Example: non-free lines with AvgCustDisc 3.20, 5.10 and 4.00 and xAvgDiff 0.01. The
            // subquery picks the Seq of the 5.10 line, which becomes 5.11. The amount is spliced
            // in as Double text, so -0.02 yields AvgCustDisc + -0.02, and 0.0001 appears as
            // 1.0E-4, which SQLite reads as a number.
            cmdtext = " UPDATE OrderDetail SET AvgCustDisc = AvgCustDisc + " + xAvgDiff +
                    " WHERE OrderNo = " + sqlLiteral(iOrderNo) + " AND Seq = (SELECT Seq FROM OrderDetail" +
                    " WHERE OrderNo = " + sqlLiteral(iOrderNo) + " AND IsFree = 0 ORDER BY AvgCustDisc DESC LIMIT 1)";
            // The statement's outcome goes into the shared result field.
            result = SQLiteDB.ExecuteSQL(context, cmdtext);
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "Order.Update_Diff_AvgCustDisc" + e.toString());
            Log.e("ERROR", "Order.Update_Diff_AvgCustDisc" + e.toString());
            e.printStackTrace();
            Result = false;
        }

        return Result;
    }

    /**
     * True when SQLiteDB.Exist_Detail_NoDisc returns any row for the order, judged by count alone.
     * An exception yields false after being reported.
     */
    public static boolean Exist_Detail_NoDisc(Context context, String iOrderNo) {
        boolean Result;
        Cursor cHasDetail;
        try {
            cHasDetail = SQLiteDB.Exist_Detail_NoDisc(iOrderNo);
            cHasDetail.moveToFirst();
            if (cHasDetail.getCount() > 0) {
                Result = true;
            } else {
                Result = false;
            }
        } //try
        catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Exist_Detail_NoDisc)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Exist_Detail_NoDisc(Order)): " + e.toString());
            e.printStackTrace();
            Result = false;
        }
        return Result;
    }

    public static boolean Exist_Detail_TAX(Context context, String xOrderNo) {
        Cursor cHasDetail;
        try {

            // Selects non-free lines whose item has Factor6 = 1. The method only needs to know
            // whether at least one such row exists, so every column is fetched but none is read.
            cmdtext = "SELECT * " +
                    " FROM OrderDetail D INNER JOIN Item I ON D.ItemCode = I.ItemCode " +
                    "WHERE D.OrderNo = " + sqlLiteral(xOrderNo) + " AND D.IsFree = 0 AND I.Factor6 = 1";
            cHasDetail = SQLiteDB.ExecuteQuery(cmdtext);
            if (cHasDetail.getCount() > 0) {
                result = true;
            } else {
                result = false;
            }
        }catch (Exception e) {
            Function.Msg(context, "ERROR", "Order.Exist_Detail_TAX : " + e.toString());
            Log.e("ERROR", "Order.Exist_Detail_TAX : " + e.toString());
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public static String Get_FreeByPromType(Context context, String iOrderNo, String iItemCode, Short iSeq) {
        Cursor cDefault;
        String iDefault = "";
        try {
            // Seq is written inside quotes as text, such as '5', while OrderNo and ItemCode go
            // through sqlLiteral. Only the first row's FreeByPromType is read, and an empty string
            // is returned on a miss or a reported error.
            cmdtext = " SELECT FreeByPromType FROM OrderDetail WHERE OrderNo=" + sqlLiteral(iOrderNo) + " AND Seq='" + iSeq + "' AND ItemCode =" + sqlLiteral(iItemCode);
            cDefault =  SQLiteDB.ExecuteQuery(cmdtext);
            if (cDefault.getCount() > 0) {
                if (cDefault.moveToFirst()) {
                    iDefault = cDefault.getString(cDefault.getColumnIndex("FreeByPromType"));
                }
            } else {
                iDefault = "";

            }
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Get_FreeByPromType)" + "(" + "Order" + "): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Get_FreeByPromType)" + "(" + "Order" + "): " + e.toString());
            e.printStackTrace();
            iDefault = "";
        }
        return iDefault;

    }

    public static boolean Exist_Detail_IV(Context context, String xOrderNo) {
        Cursor cHasDetail;
        try {

            // DISTINCT with LIMIT 1 returns at most one row. The method therefore returns true
            // exactly when some non-free line of the order has tax_price_include equal to '1'.
            cmdtext = " SELECT DISTINCT tax_price_include FROM OrderDetail  WHERE OrderNo = "+sqlLiteral(xOrderNo)+" AND IsFree = 0 AND tax_price_include = '1' LIMIT 1";
            cHasDetail = SQLiteDB.ExecuteQuery(cmdtext);
            if (cHasDetail.getCount() > 0) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            // The failure is reported through RBS.MessageBox, and result is forced to false so the
            // method returns a definite answer.
            RBS.MessageBox(context, "ERROR", "Order.Exist_Detail_IV_EV : " + e.toString());
            Log.e("ERROR", "Order.Exist_Detail_IV_EV : " + e.toString());
            e.printStackTrace();
            result = false;
        }
        return result;
    }


    /**
     * Returns an open cursor with one row per ItemCode among the order's non-free lines. CountItem
     * is how many lines carry the item and SumOrderQty adds their quantities: lines of 2 and 3 for
     * one item give 2 and 5. The caller must close it, and null comes back if the query threw.
     */
    public static Cursor Select_Detail_byItem(Context context, String xOrderNo) {
        Cursor cDetail = null;
        try {
            cmdtext = " SELECT DISTINCT ItemCode, COUNT(ItemCode) AS CountItem, SUM(OrderQty) AS SumOrderQty" +
                    " FROM OrderDetail" +
                    " WHERE OrderNo = " + sqlLiteral(xOrderNo) + " AND IsFree = 0 GROUP BY ItemCode";
            cDetail =  SQLiteDB.ExecuteQuery(cmdtext);
        } catch (Exception e) {
            RBS.MessageBox(context, "ERROR", "Order.Select_Detail_byItem : " + e.toString());
            Log.e("ERROR", "Order.Select_Detail_byItem : " + e.toString());
            e.printStackTrace();
            result = false;
        }
        return cDetail;

    }

    /**
     * Returns every column of both OrderDetail and Item for the order's non-free lines of one
     * item, possibly several rows. On failure the error is reported and null is returned. Closing
     * the cursor is left to the caller.
     */
    public static Cursor Select_Detail(Context context, String xOrderNo, String xItemCode) {
        Cursor cDetail = null;
        try {
            cmdtext = " SELECT D.*, Item.* FROM OrderDetail D" +
                    " INNER JOIN Item ON D.ItemCode = Item.ItemCode" +
                    " WHERE D.OrderNo = " + sqlLiteral(xOrderNo) + " AND D.ItemCode = " + sqlLiteral(xItemCode) +
                    " AND D.IsFree = 0";
            cDetail =  SQLiteDB.ExecuteQuery(cmdtext);
        } catch (Exception e) {
            RBS.MessageBox(context, "ERROR", "Order.Select_Detail : " + e.toString());
            Log.e("ERROR", "Order.Select_Detail : " + e.toString());
            e.printStackTrace();
            result = false;
        }
        return cDetail;

    }

    /**
     * Rewrites the price-related amounts of one non-free order line and stamps last_modified. The
     * outcome of ExecuteNonQuery_Update is returned through the shared result field.
     */
    public static boolean Update_Detail_Price(Context context, String xOrderNo, Short xSeq, String xItemCode,
                                              Double xPrice, Double xAmount, Double xNetAmount, Double xVatAmount, Double xNetAmountOfTax) {
        // Obtained before the try block, so an exception thrown here reaches the caller instead of
        // the catch below.
        String lastmodified = RBS.LastModifiled (context);
        try {
            ContentValues cvHeader = new ContentValues();
            cvHeader.put("Price", xPrice);
            cvHeader.put("Amount", xAmount);
            cvHeader.put("NetAmount", xNetAmount);
            cvHeader.put("VatAmount", xVatAmount);
            cvHeader.put("NetAmountOfTax", xNetAmountOfTax);
            cvHeader.put("last_modified", lastmodified);
            // IsFree = 0 keeps a free row that shares this Seq and ItemCode from receiving the new
            // price.
            String xWhereClause = " OrderNo = " + sqlLiteral(xOrderNo) + " AND Seq = " + xSeq + " AND ItemCode = " + sqlLiteral(xItemCode) +
                    " AND IsFree = 0";
            result = SQLiteDB.ExecuteNonQuery_Update(context, "OrderDetail", xWhereClause, cvHeader);
        } catch (Exception e) {
            RBS.MessageBox(context, "ERROR", "Order.Update_Detail_Price : " + e.toString());
            Log.e("ERROR", "Order.Update_Detail_Price : " + e.toString());
            e.printStackTrace();
            result = false;
        }
        return result;

    }

    /**
     * Sets VatType on the order's header row and refreshes last_modified in the same update. The
     * update's outcome is returned through the shared result field. As in Update_Detail_Price, the
     * timestamp is fetched outside the try.
     */
    public static boolean Update_Header_VatType(Context context, String xOrderNo, String xVatType) {
        String lastmodified = RBS.LastModifiled (context);
        try {
            ContentValues cvHeader = new ContentValues();
            cvHeader.put("VatType", xVatType);
            cvHeader.put("last_modified", lastmodified);
            String xWhereClause = " OrderNo = " + sqlLiteral(xOrderNo);
            result = SQLiteDB.ExecuteNonQuery_Update(context, "OrderHeader", xWhereClause, cvHeader);

        } //try
        catch (Exception e) {
            RBS.MessageBox(context, "ERROR", "Order.Update_Header_VatType : " + e.toString());
            Log.e("ERROR", "Order.Update_Header_VatType : " + e.toString());
            e.printStackTrace();
            result = false;
        }
        return result;

    }

    /**
     * Returns a cursor of per-item totals over non-free lines, grouped and ordered by ItemCode.
     * Each flag that is set drops lines with a particular FreeBy value. Returns null after a
     * reported error, and the caller closes the cursor.
     */
    public static Cursor Select_for_DCI(Context context, String xOrderNo, Boolean DiscGroup, Boolean FreeItem, Boolean FreeGroup) {
        Cursor cDetail = null;
        try {
            // Amount here subtracts AvgGroupDisc, FreeItemDisc and FreeAvgGroupDisc but keeps
            // ItemDisc. For Amount 1000, ItemDisc 50, AvgGroupDisc 20, FreeItemDisc 10 and
            // FreeAvgGroupDisc 5 it gives 965.
            cmdtext = " SELECT DISTINCT D.ItemCode, D.ItemCode AS SuperSKU ,SUM(D.OrderQty) AS OrderQty" +
                    " ,SUM(D.Amount-D.AvgGroupDisc-D.FreeItemDisc-D.FreeAvgGroupDisc) AS Amount";
            cmdtext = cmdtext + " ,Item.VatStatus,Item.NoDisc, Item.Factor6 FROM OrderDetail D" +
                    " INNER JOIN Item ON D.ItemCode = Item.ItemCode AND D.OrderNo = " + sqlLiteral(xOrderNo) +
                    " AND D.IsFree = 0";
            // Under SQL comparison rules, a line whose FreeBy is NULL fails a <> test, so once any
            // filter is added such lines drop out of the totals.
            if (DiscGroup) {
                cmdtext = cmdtext + " AND D.FreeBy <> 'DCG'";
            }
            // Both flags together produce one NOT IN test, which excludes the same rows as the two
            // separate <> tests in the else branch.
            if (FreeItem && FreeGroup) {
                cmdtext = cmdtext + " AND D.FreeBy NOT IN ('FRI','FRG')";
            } else {
                if (FreeItem) {
                    cmdtext = cmdtext + " AND D.FreeBy <> 'FRI'";
                }
                if (FreeGroup) {
                    cmdtext = cmdtext + " AND D.FreeBy <> 'FRG'";
                }

            }
            cmdtext = cmdtext + " GROUP BY D.ItemCode";
            cmdtext = cmdtext + " ORDER BY D.ItemCode";
            cDetail =  SQLiteDB.ExecuteQuery(cmdtext);

        } catch (Exception e) {
            RBS.MessageBox(context, "ERROR", "Order.Select_for_DCI : " + e.toString());
            Log.e("ERROR", "Order.Select_for_DCI : " + e.toString());
            e.printStackTrace();
            result = false;
        }
        return cDetail;

    }

    /**
     * Per-item totals for FRI work, with the same grouping and cursor ownership as Select_for_DCI.
     * Amount subtracts ItemDisc, AvgGroupDisc and FreeAvgGroupDisc but keeps FreeItemDisc. With
     * the figures used for Select_for_DCI (1000, 50, 20, 10, 5) it gives 925. Each set flag adds
     * its own exclusion, and a NULL FreeBy fails them all.
     */
    public static Cursor Select_for_FRI(Context context, String xOrderNo, Boolean DiscItem, Boolean DiscGroup, Boolean FreeGroup) {
        Cursor cDetail = null;
        try {
            cmdtext = " SELECT DISTINCT D.ItemCode, D.ItemCode AS SuperSKU ,SUM(D.OrderQty) AS OrderQty" +
                    " ,SUM(D.Amount-D.ItemDisc-D.AvgGroupDisc-D.FreeAvgGroupDisc) AS Amount" +
                    " ,Item.VatStatus,Item.NoDisc, Item.Factor6 FROM OrderDetail D" +
                    " INNER JOIN Item ON D.ItemCode = Item.ItemCode AND D.OrderNo = " + sqlLiteral(xOrderNo) +
                    " AND D.IsFree = 0";
            if (DiscItem) {
                cmdtext = cmdtext + " AND D.FreeBy <> 'DCI'";
            }

            if (DiscGroup) {
                cmdtext = cmdtext + " AND D.FreeBy <> 'DCG'";
            }
            if (FreeGroup) {
                cmdtext = cmdtext + " AND D.FreeBy <> 'FRG'";
            }

            cmdtext = cmdtext + " GROUP BY D.ItemCode";
            cmdtext = cmdtext + " ORDER BY D.ItemCode";
            cDetail =  SQLiteDB.ExecuteQuery(cmdtext);


        } catch (Exception e) {
            RBS.MessageBox(context, "ERROR", "Order.Select_for_FRI : " + e.toString());
            Log.e("ERROR", "Order.Select_for_FRI : " + e.toString());
            e.printStackTrace();
            result = false;
        }
        return cDetail;
    }

    /**
     * Starts from the promotion group's item list rather than from the order. Each item of group
     * xPromCode gets one row with its MinimumOrder and the summed quantity and amount of matching
     * non-free lines. Amount subtracts ItemDisc, FreeItemDisc and FreeAvgGroupDisc but keeps
     * AvgGroupDisc, giving 935 for the Select_for_DCI figures.
     */
    public static Cursor Select_for_DCG(Context context, String xOrderNo, String xPromCode, Boolean DiscItem, Boolean FreeItem, Boolean FreeGroup) {
        Cursor cDetail = null;
        try {
            // Because of the LEFT OUTER JOIN, a group item that is not on the order still appears,
            // with NULL sums. The order-number, IsFree and FreeBy tests sit in the ON clause, so
            // they only remove detail rows and never remove group items.
            cmdtext = " SELECT PGI.GroupCode,PGI.ItemCode, PGI.ItemCode AS PGISuperSKU,PGI.MinimumOrder ,SUM(D.OrderQty) AS SumOrderQty" +
                    " ,SUM(D.Amount-D.ItemDisc-D.FreeItemDisc-D.FreeAvgGroupDisc) AS SumAmount" +
                    " FROM PromGroupItem PGI LEFT OUTER JOIN OrderDetail D" +
                    " ON PGI.ItemCode = D.ItemCode AND D.OrderNo = " + sqlLiteral(xOrderNo) +
                    " AND D.IsFree = 0";
            if (DiscItem) {
                cmdtext = cmdtext + " AND D.FreeBy <> 'DCI'";

            }
            if (FreeItem && FreeGroup) {
                cmdtext = cmdtext + " AND D.FreeBy NOT IN ('FRI','FRG')";
            } else {
                if (FreeItem) {
                    cmdtext = cmdtext + " AND D.FreeBy <> 'FRI'";

                }

                if (FreeGroup) {
                    cmdtext = cmdtext + " AND D.FreeBy <> 'FRG'";

                }
            }
            // GroupCode is one of the grouping columns, so filtering it in HAVING keeps the same
            // rows a WHERE test would. Example: a group of three items, two of them ordered, gives
            // three rows, one with NULL sums.
            cmdtext = cmdtext + " GROUP BY PGI.GroupCode,PGI.ItemCode,PGI.MinimumOrder HAVING PGI.GroupCode =" + sqlLiteral(xPromCode) +
                    " ORDER BY PGI.GroupCode,PGI.ItemCode";
            cDetail = SQLiteDB.ExecuteQuery(cmdtext);
        } catch (Exception e) {
            RBS.MessageBox(context, "ERROR", "Order.Select_for_DCG : " + e.toString());
            Log.e("ERROR", "Order.Select_for_DCG : " + e.toString());
            e.printStackTrace();
            result = false;
        }
        return cDetail;
    }

    /**
     * Returns the order's aggregate totals cursor, or null after a reported error. Unlike the
     * other cursor methods, it leaves the shared result flag alone on failure. The caller reads
     * and closes the cursor.
     */
    public static Cursor Get_Detail_Total(Context context, String xOrderNo){
        Cursor cDetail = null;
        try {
            // One aggregate row per order, free lines excluded. A line's net is its NetAmount less
            // its shares of the shop-type, customer and bill discounts (as the sales report takes
            // it). NetTotal_IV covers taxed lines (tax_amount > 0). When tax_price_include is '1',
            // the net already holds the tax and is taken as is; otherwise VatAmount is added. For
            // example, a net of 100 with VatAmount 7 gives 100 when included and 107 when not.
            // NetTotal_NV covers lines with tax_amount exactly 0. A line whose tax_amount is NULL or
            // negative falls into neither total.
            String net = "(NetAmount-AvgShopTypeDisc-AvgCustDisc-AvgDiscPer-AvgDiscBaht)";
            // There is no GROUP BY, so exactly one row comes back even for an order with no
            // non-free lines, and then every sum is NULL. AmountTotal_Detail subtracts all four
            // line-level discounts, so Amount 1000 less 50, 20, 10 and 5 gives 915.
            cmdtext = " SELECT OrderNo, SUM(Amount) AS Amount, SUM(Amount-ItemDisc-AvgGroupDisc-FreeItemDisc-FreeAvgGroupDisc) AS AmountTotal_Detail, SUM(VatAmount) AS VatTotal, SUM(NetAmount) AS NetAmount," +
                    " SUM(case when tax_amount>0 then (case tax_price_include when '1' then " + net + " else " + net + "+VatAmount end) else 0 end) AS NetTotal_IV," +
                    " SUM(case when tax_amount=0 then " + net + " else 0 end) AS NetTotal_NV" +
                    " FROM OrderDetail WHERE OrderNo = " + sqlLiteral(xOrderNo) + " AND IsFree = 0";
            cDetail = SQLiteDB.ExecuteQuery(cmdtext);
        } catch (Exception e) {
            RBS.MessageBox(context, "BB", "Order.Get_Detail_Total : " + e.toString());
            Log.e("BB", "Order.Get_Detail_Total : " + e.toString());
            e.printStackTrace();
        }
        return cDetail;
    }

    /**
     * Returns every line of the order, free and non-free, joined to Item. Rows are ordered by Seq
     * and then IsFree, so under one Seq the IsFree 0 row comes before rows with a larger IsFree.
     * Lines without an Item row are left out by the inner join, null is returned after a reported
     * error, and the caller closes the cursor.
     */
    public static Cursor Select_Detail(Context context, String xOrderNo) {
        Cursor cDetail = null;
        try {
            cmdtext = " SELECT D.*, Item.* FROM OrderDetail D " +
                    "INNER JOIN Item ON D.ItemCode = Item.ItemCode " +
                    "WHERE D.OrderNo = " + sqlLiteral(xOrderNo) + " ORDER BY D.OrderNo,D.Seq,D.IsFree";
            cDetail =  SQLiteDB.ExecuteQuery(cmdtext);
        } catch (Exception e) {
            RBS.MessageBox(context, "ERROR", "Order.Select_Detail : " + e.toString());
            Log.e("ERROR", "Order.Select_Detail : " + e.toString());
            e.printStackTrace();
            result = false;
        }
        return cDetail;

    }

} //Order
