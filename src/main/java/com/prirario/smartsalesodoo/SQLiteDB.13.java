package com.prirario.smartsalesodoo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteDB extends SQLiteOpenHelper {

    /**
     * Shared by every static query below. It must be opened before any of them is called, or
     * rawQuery throws NullPointerException. Each returned cursor belongs to the caller, who must
     * close it.
     */
    private static SQLiteDatabase db;

    /**
     * Each GetMax method returns a one-row cursor. Its value is NULL when no row matches, so a
     * caller building the next number must treat NULL as the start of the series. MAX on text
     * compares as strings, so numbers must be the same width to sort correctly.
     */
    public static Cursor GetMaxTempInvNo() {
        String Fav = "";

        // Only orders whose OrderType starts with "VS" and whose customer has PayType 'CR' count
        // here. Other VS orders do not raise this maximum, so they are numbered from a separate
        // series.
        Fav = " SELECT MAX(H.OrderNo) AS MaxOrderNo FROM OrderHeader H INNER JOIN Customer C ON H.CustNo = C.CustNo "
                + "WHERE H.OrderType LIKE('VS%') AND C.PayType ='CR'";

        Cursor c = db.rawQuery(Fav, null);

        return c;
    }

    public static Cursor GetMaxPreOrderNo() {
        String Fav = "";

        Fav = " SELECT MAX(OrderNo) AS MaxOrderNo FROM OrderHeader WHERE OrderType = 'OB'";

        return db.rawQuery(Fav, null);
    }

    public static Cursor GetMaxPaymentNo() {
        String Fav = "";

        Fav = " SELECT MAX(PaymentNo) AS MaxOrderNo FROM PaymentHeader";

        Cursor c = db.rawQuery(Fav, null);

        return c;
    }

    public static Cursor GetMaxReturnNo() {
        String Fav = "";

        Fav = " SELECT MAX(RefundNo) AS MaxRefundNo FROM RefundHeader";

        Cursor c = db.rawQuery(Fav, null);

        return c;
    }

    public static Cursor GetMaxReqNo() {
        String Fav = "";

        Fav = " SELECT MAX(ReqNo) AS MaxOrderNo FROM ReqHeader";

        Cursor c = db.rawQuery(Fav, null);

        return c;
    }

    public static Cursor GetMaxCountNo() {
        String Fav = "";

        Fav = " SELECT MAX(CountNo) AS MaxOrderNo FROM CountStkHeader";

        Cursor c = db.rawQuery(Fav, null);

        return c;
    }

    public static Cursor GetMaxBuyBottleNo() {
        String Fav = "";

        Fav = " SELECT MAX(DocNo) AS MaxOrderNo FROM BottleHeader";

        Cursor c = db.rawQuery(Fav, null);

        return c;
    }

    public static Cursor GetMaxCaseInsuranceNo() {
        String Fav = "";

        Fav = " SELECT MAX(DocNo) AS MaxOrderNo FROM CaseInsuranceHeader";

        Cursor c = db.rawQuery(Fav, null);

        return c;
    }

    public static Cursor GetMaxCaseRefundNo() {
        String Fav = "";

        Fav = " SELECT MAX(DocNo) AS MaxOrderNo FROM CaseRefundHeader";

        Cursor c = db.rawQuery(Fav, null);

        return c;
    }

    public static Cursor HasDetail(String iOrderNo, String iItemCode, String iUnitCode) {
        String Fav = "";

        // Matches only paid lines (IsFree '0'). HasDetailFree looks up the free lines of the same
        // item and unit.
        Fav = " SELECT * FROM OrderDetail WHERE OrderNo = ? AND ItemCode = ? AND UnitCode = ? AND IsFree = '0'";

        // String.valueOf on a null String gives the text "null", not SQL NULL, so a null key
        // searches for that literal text.
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo), String.valueOf(iItemCode), String.valueOf(iUnitCode)});

        return c;
    }

    public static Cursor HasVisitDate(String iSalesNo) {
        String Fav = "";

        Fav = " SELECT * FROM TripSchedule WHERE SalesNo = ?";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iSalesNo)});

        return c;
    }

    public static Cursor HasDetailFree(String iOrderNo, String iItemCode, String iUnitCode, String iFlagFree) {
        String Fav = "";

        Fav = " SELECT * FROM OrderDetail WHERE OrderNo = ? AND ItemCode = ? AND UnitCode = ? AND FlagFree = ? AND IsFree = '1'";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo), String.valueOf(iItemCode), String.valueOf(iUnitCode), String.valueOf(iFlagFree)});

        return c;
    }

    public static Cursor HasOrder(String iOrderNo) {
        String Fav = "";

        // PaymentDetail.InvNo is matched against OrderHeader here and against RefundHeader in
        // HasReturn, so one payment can list both invoices and refunds.
        Fav = " SELECT * FROM OrderHeader WHERE OrderNo IN(SELECT DISTINCT(InvNo) FROM PaymentDetail WHERE PaymentNo = ?)";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo)});

        return c;
    }

    public static Cursor HasReturn(String iOrderNo) {
        String Fav = "";

        Fav = " SELECT * FROM RefundHeader WHERE RefundNo IN(SELECT DISTINCT(InvNo) FROM PaymentDetail WHERE PaymentNo = ?)";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo)});

        return c;
    }

    public static Cursor CheckDetailNoDisc(String iOrderNo) {
        String Fav = "";

        Fav = " SELECT * FROM OrderDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode WHERE D.OrderNo = ? AND D.IsFree = 0 AND Item.NoDisc = 1";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo)});

        return c;
    }

    public static Cursor CheckCountStock() {
        String Fav = "";

        Fav = " SELECT * FROM CountStkHeader";

        Cursor c = db.rawQuery(Fav, null);

        return c;
    }

    public static Cursor HasDetail(String iOrderNo) {
        String Fav = "";

        Fav = " SELECT * FROM OrderDetail WHERE OrderNo = ?";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo)});

        return c;
    }

    public static Cursor Exist_Detail_NoDisc(String iOrderNo) {
        String Fav = "";

        // The result always has exactly one row holding the count, so callers read the count
        // itself and not the row count. The unqualified OrderNo refers to OrderDetail.
        Fav = " SELECT COUNT(D.ItemCode) FROM OrderDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode WHERE OrderNo = ? AND D.IsFree = 0 AND Item.NoDisc = 1";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo)});

        return c;
    }

    public static Cursor Get_PromGroup_AllItem(String iGroupCode) {
        String Fav = "";

        Fav = " SELECT * FROM PromGroup WHERE GroupCode = ?";

        return db.rawQuery(Fav, new String[]{String.valueOf(iGroupCode)});
    }

    public static Cursor ReqHasDetail(String iReqNo) {
        String Fav = "";

        Fav = " SELECT * FROM ReqDetail WHERE ReqNo = ?";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iReqNo)});

        return c;
    }

    public static Cursor ReqHasDetail(String iReqNo, String iItemCode, String iUnitCode) {
        String Fav = "";

        Fav = " SELECT * FROM ReqDetail WHERE ReqNo = ? AND ItemCode = ? AND RequestUnitCode = ?";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iReqNo), String.valueOf(iItemCode), String.valueOf(iUnitCode)});

        return c;
    }

    public static Cursor CountStockHasDetail(String iCountNo) {
        String Fav = "";

        Fav = " SELECT * FROM CountStkDetail WHERE CountNo = ?";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iCountNo)});

        return c;
    }

    public static Cursor HasSurveyTransDetail(String iSurveyNo) {
        String Fav = "";

        Fav = " SELECT * FROM SurveyTransDetail WHERE SurveyNo = ?";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iSurveyNo)});

        return c;
    }

    public static Cursor HasCallCardTransDetail(String iCallCardNo) {
        String Fav = "";

        // Call cards are stored in CustStockDetail, keyed by CountNo.
        Fav = " SELECT * FROM CustStockDetail WHERE CountNo = ?";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iCallCardNo)});

        return c;
    }

    public static Cursor GetMaxSeqOrder(String iOrderNo) {
        String Fav = "";

        Fav = " SELECT MAX(Seq) AS SQ FROM OrderDetail WHERE OrderNo = ?";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo)});
        return c;
    }

    public static Cursor GetCountSeqOrder(String iOrderNo) {
        String Fav = "";

        // Counts the lines of the order, which is not the same as MAX(Seq) in GetMaxSeqOrder once
        // a line has been deleted.
        Fav = " SELECT Count(*) AS SQ FROM OrderDetail WHERE OrderNo = ?";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo)});
        return c;
    }

    public static Cursor GetCountSeqReq(String iReqNo) {
        String Fav = "";

        Fav = " SELECT Count(*) AS SQ FROM ReqDetail WHERE ReqNo = ?";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iReqNo)});
        return c;
    }

    /**
     * ORDER BY DESC LIMIT 1 gives the same value as MAX(DocNo), but returns no rows at all on an
     * empty table where MAX would return a NULL row. Callers must check moveToFirst.
     */
    public static Cursor GetLastCaseInsuranceNo() {
        String Fav = "";

        Fav = " SELECT DocNo FROM CaseInsuranceHeader ORDER BY DocNo DESC LIMIT 1";

        return db.rawQuery(Fav, null);
    }

    public static Cursor GetLastCaseRefundNo() {
        String Fav = "";

        Fav = " SELECT DocNo FROM CaseRefundHeader ORDER BY DocNo DESC LIMIT 1";

        return db.rawQuery(Fav, null);
    }

    public static Cursor Get_Header_BillDiscount(String iOrderNo) {
        String Fav = "";

        // If any one of the five discount columns is NULL, the whole sum is NULL, not a partial
        // total.
        Fav = " SELECT (ShopTypeDisc + CustDisc + DiscPerAmt + DiscBaht + TotalCoupon) AS BillDiscount FROM OrderHeader WHERE OrderNo = ?";

        return db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo)});

    }

    public static Cursor SelectCaseInsuranceDetail(String iOrderNo) {
        String Fav = "";

        Fav = " SELECT D.DocNo,D.Seq,D.ItemCode,D.CaseQty,D.UnitCode,D.UnitFactor,D.Price,D.Amount "
                + ",Item.ItemDesc "
                + ",Unit.UnitName "
                + "FROM CaseInsuranceDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode "
                + "LEFT OUTER JOIN Unit ON D.UnitCode = Unit.UnitCode "
                + "WHERE D.DocNo = ? ORDER BY D.DocNo,D.Seq";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo)});

        return c;
    }

    public static Cursor SelectCaseRefundDetail(String iOrderNo) {
        String Fav = "";

        Fav = " SELECT D.DocNo,D.Seq,D.ItemCode,D.CaseQty,D.UnitCode,D.UnitFactor,D.Price,D.Amount "
                + ",Item.ItemDesc "
                + ",Unit.UnitName "
                + "FROM CaseRefundDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode "
                + "LEFT OUTER JOIN Unit ON D.UnitCode = Unit.UnitCode "
                + "WHERE D.DocNo = ? ORDER BY D.DocNo,D.Seq";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo)});

        return c;
    }

    public static Cursor GetDetailNetAmount_IV(String iOrderNo) {
        String Fav = "";

        // SUM returns NULL, not 0, when the order has no non-free lines.
        Fav = " SELECT SUM(NetAmount) AS SUMNetAmount FROM OrderDetail WHERE OrderNo = ? AND IsFree = 0";

        return db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo)});
    }

    public static Cursor GetHeaderTotalAfterDisc(String iOrderNo) {
        String Fav = "";

        Fav = " SELECT TotalAfterDisc FROM OrderHeader WHERE OrderNo = ?";

        return db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo)});
    }

    public static Cursor GetDetailNetAmount_EV(String iOrderNo) {
        String Fav = "";

        // Net amount after subtracting the header discounts spread over each line. For example, a
        // line of 100 with shares of 5, 3, 2 and 0 gives 90. Any NULL share makes that line drop
        // out of the SUM.
        Fav = " SELECT SUM(NetAmount - AvgShopTypeDisc - AvgCustDisc - AvgDiscPer - AvgDiscBaht) AS SUMNetAmount FROM OrderDetail WHERE OrderNo = ? AND IsFree = 0";

        return db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo)});
    }

    public static Cursor GetCaseInsuranceNo(String iOrderNo) {
        String Fav = "";

        Fav = " SELECT DISTINCT(DocNo) FROM CaseInsuranceHeader WHERE RefNo = ? ORDER BY DocNo DESC";

        return db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo)});
    }

    public static Cursor GetCaseRefundNo(String iOrderNo) {
        String Fav = "";

        Fav = " SELECT DISTINCT(DocNo) FROM CaseRefundHeader WHERE RefNo = ? ORDER BY DocNo DESC";

        return db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo)});
    }

    public static Cursor SelectInvoice(String iPaymentNo) {
        String Fav = "";
        Cursor c;

        Fav = " SELECT DISTINCT(InvNo) FROM PaymentDetail WHERE PaymentNo = ?";

        c = db.rawQuery(Fav, new String[]{String.valueOf(iPaymentNo)});

        return c;
    }

    public static Cursor SelectInvNo(String iPaymentNo) {
        String Fav = "";

        Fav = " SELECT DISTINCT(InvNo) FROM PaymentDetail WHERE PaymentNo = ? ORDER BY InvNo";

        return db.rawQuery(Fav, new String[]{String.valueOf(iPaymentNo)});
    }

    public static Cursor GetSysConf() {
        String Fav = "";

        Fav = " SELECT * FROM SysConf";

        return db.rawQuery(Fav, null);
    }

    public static Cursor GetCustomer(String iCustNo) {
        String Fav = "";
        Cursor c;

        Fav = " SELECT * FROM Customer WHERE CustNo = ?";

        c = db.rawQuery(Fav, new String[]{String.valueOf(iCustNo)});

        return c;

    }

    public static Cursor GetCustomerPromotion(String iCustNo, String iType) {
        String Fav = "";
        Cursor c = null;

        // Besides the customer, this also filters on DiscPromByItem1 = iType. Rows where that
        // column differs are left out even if the customer matches.
        Fav = " SELECT CustNo,DiscSeq,PriceListNo "
                + ",DiscPromByItem1,DiscPromByItem2,DiscPromByItem3,DiscPromByGroup1,DiscPromByGroup2,DiscPromByGroup3 "
                + ",FreeItemPromByItem1,FreeItemPromByItem2,FreeItemPromByItem3,FreeItemPromByGroup1,FreeItemPromByGroup2,FreeItemPromByGroup3 "
                + ",DirectShipPromByItem1,DirectShipPromByItem2,DirectShipPromByItem3,DirectShipPromByGroup1,DirectShipPromByGroup2,DirectShipPromByGroup3 "
                + "FROM CustomerPromotion WHERE RTRIM(CustNo) = ? and DiscPromByItem1 = ?";

        c = db.rawQuery(Fav, new String[]{String.valueOf(iCustNo), String.valueOf(iType)});

        return c;
    }

    public static Cursor GetReqHeader(String iReqNo) {
        String Fav = "";
        Cursor c;

        Fav = " SELECT * FROM ReqHeader WHERE ReqNo = ?";

        c = db.rawQuery(Fav, new String[]{String.valueOf(iReqNo)});

        return c;

    }

    public static Cursor GetSurveyD(String iSetNo, Integer QuesNo) {
        String Fav = "";
        Cursor c;

        // QuesNo is added to the SQL text, not bound. A null Integer becomes "QuesNo=null", which
        // matches no row.
        Fav = " SELECT * FROM SurveyMasterDetail WHERE SetNo = ? and QuesNo=" + QuesNo;

        c = db.rawQuery(Fav, new String[]{String.valueOf(iSetNo)});

        return c;

    }

    public static Cursor GetSurveyTran(String SalesNo, String SurveyDate, String CustNo, String SetNo, Integer QuesNo) {
        String Fav = "";
        Cursor c;

        // Same as above: a null QuesNo gives a query that returns no rows.
        Fav = " SELECT * FROM SurveyTransac WHERE SalesNo = ? and SurveyDate = ? and CustNo = ? and SetNo = ? and QuesNo=" + QuesNo;

        c = db.rawQuery(Fav, new String[]{String.valueOf(SalesNo), String.valueOf(SurveyDate), String.valueOf(CustNo), String.valueOf(SetNo)});

        return c;

    }

    public static Cursor GetSurveyTran(String SurveyNo, String SetNo, Integer QuesNo) {
        String Fav = "";
        Cursor c;

        Fav = " SELECT * FROM SurveyTransDetail WHERE SurveyNo = ? and SetNo = ? and QuesNo=" + QuesNo;

        c = db.rawQuery(Fav, new String[]{String.valueOf(SurveyNo), String.valueOf(SetNo)});

        return c;

    }

    public static Cursor GetSurveyTranH(String SurveyNo) {
        String Fav = "";
        Cursor c;

        Fav = " SELECT * FROM SurveyTransHeader WHERE SurveyNo = ?";

        c = db.rawQuery(Fav, new String[]{String.valueOf(SurveyNo)});

        return c;

    }


    public static Cursor GetCustStockH(String CountNo) {
        String Fav = "";
        Cursor c;

        Fav = " SELECT * FROM CustStockHeader WHERE CountNo = ?";

        c = db.rawQuery(Fav, new String[]{String.valueOf(CountNo)});

        return c;

    }

    public static Cursor GetCustomerPromotion(String iCustNo) {
        String Fav = "";
        Cursor c;

        Fav = " SELECT CustNo,DiscSeq,PriceListNo "
                + ",DiscPromByItem1,DiscPromByItem2,DiscPromByItem3,DiscPromByGroup1,DiscPromByGroup2,DiscPromByGroup3 "
                + ",FreeItemPromByItem1,FreeItemPromByItem2,FreeItemPromByItem3,FreeItemPromByGroup1,FreeItemPromByGroup2,FreeItemPromByGroup3 "
                + ",DirectShipPromByItem1,DirectShipPromByItem2,DirectShipPromByItem3,DirectShipPromByGroup1,DirectShipPromByGroup2,DirectShipPromByGroup3 "
                + "FROM CustomerPromotion WHERE RTRIM(CustNo) = ?";

        c = db.rawQuery(Fav, new String[]{String.valueOf(iCustNo)});

        return c;
    }

    public static Cursor GetShopTypeDiscSeq(String ShopTypeCode) {

        String Fav = " SELECT DiscSeq FROM ShopType WHERE ShopTypeCode = ?";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(ShopTypeCode)});

        return c;
    }

    public static Cursor GetPromotionByShopType(String iShopType) {
        String Fav = "";

        Fav = " SELECT DiscSeq,DiscPromByItem1,DiscPromByItem2,DiscPromByItem3 "
                + ",DiscPromByGroup1,DiscPromByGroup2,DiscPromByGroup3 "
                + ",FreeItemPromByItem1,FreeItemPromByItem2,FreeItemPromByItem3 "
                + ",FreeItemPromByGroup1,FreeItemPromByGroup2,FreeItemPromByGroup3 "
                + ",DirectShipPromByItem1,DirectShipPromByItem2,DirectShipPromByItem3 "
                + ",DirectShipPromByGroup1,DirectShipPromByGroup2,DirectShipPromByGroup3 "
                + "FROM ShopType WHERE ShopTypeCode = ?";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iShopType)});

        return c;
    }

    public static Cursor GetCustomerDiscount(String iCustNo) {
        String Fav = "";
        Cursor c = null;

        Fav = " SELECT CustNo,DiscSeq,PriceListNo FROM CustomerPromotion WHERE RTRIM(CustNo) = ?";

        c = db.rawQuery(Fav, new String[]{String.valueOf(iCustNo)});

        return c;
    }

    public static Cursor GetPromotionHeader(String PromType, String PromNo, String strToday) {
        String Fav = "";

        Fav = " SELECT PromType,PromNo,PromDesc,StartDate,EndDate,Alway,Priority FROM PromHeader "
                + "WHERE PromType = ? AND PromNo = ? AND (? BETWEEN StartDate AND EndDate OR Alway = 1) "
                + "AND Approved = 1";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(PromType), String.valueOf(PromNo), String.valueOf(strToday)});

        return c;
    }

    public static Cursor GetPromotionItem(String PromType, String PromNo, String PromCode) {
        String Fav = "";

        Fav = " SELECT PromType,PromNo,PromCode,BreakBy,DiscFor,PerPC FROM PromItem "
                + "WHERE PromType = ? AND PromNo = ? AND PromCode = ?";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(PromType), String.valueOf(PromNo), String.valueOf(PromCode)});

        return c;
    }

    public static Cursor GetDiscSeqHeader(String DiscSeq, String DiscType) {
        String Fav = "";


        Fav = " SELECT BreakBy,DiscFor,FreeItemCode,IsPromotion,PromoStartDate,PromoEndDate FROM DiscSeqHeader "
                + "WHERE DiscSeq = ? AND DiscType = ? AND Approved = 1";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(DiscSeq), String.valueOf(DiscType)});

        return c;
    }

    public static Cursor GetDiscSeqDetail(String Promotion1, Integer Qty, Double Amount) {
        String Fav = "";

        Fav = " SELECT DiscSeq,Promotion,Step,BreakAmt,BreakQty,DiscAmt,DiscPer "
                + ",FreeQty,FreeItemCode,FreeUnitCode,FreeUnitFactor FROM DiscSeqDetail "
                + "WHERE DiscSeq = ? AND Promotion = ?";

        // BreakBy comes from the shared Promotion.DiscSeqHeader, not from a parameter, so the
        // caller must load that header for the same DiscSeq first. A null BreakBy throws here, and
        // a value other than "Q" or "A" adds no break filter, so every step is returned.
        if ("Q".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) {
            // Qty is added to the SQL text, not bound. With Qty = 12, steps with BreakQty 0, 5 and
            // 10 match and 20 does not. A null Qty makes the text "<= null", which matches no row.
            Fav += " AND BreakQty <= " + Qty;
        } else if ("A".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) {
            Fav += " AND BreakAmt <= " + Amount;
        }
        // Highest step first, so the first row read is the largest break the quantity or amount
        // reaches. Callers that take only the first row depend on this order.
        Fav += " ORDER BY Step DESC ";
        // The first bound value is the DiscSeq held in Promotion.DiscSeqHeader, not a parameter,
        // so it must match the header BreakBy was read from.
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(Promotion.DiscSeqHeader.DiscSeq), String.valueOf(Promotion1)});

        return c;
    }

    public static Cursor GetDiscSeqHeader_New(String DiscSeq) {
        String Fav = "";


        Fav = " SELECT BreakBy,DiscFor,FreeItemCode,IsPromotion,PromoStartDate,PromoEndDate,DiscType FROM DiscSeqHeader "
                + "WHERE DiscSeq = ? AND Approved = 1";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(DiscSeq)});

        return c;
    }

    /**
     * Like GetDiscSeqDetail but not limited to one Promotion value, so rows for every promotion
     * under the DiscSeq come back together, sorted only by Step.
     */
    public static Cursor GetDiscSeqDetail_New(Integer Qty, Double Amount) {
        String Fav = "";

        Fav = " SELECT DiscSeq,Promotion,Step,BreakAmt,BreakQty,DiscAmt,DiscPer "
                + ",FreeQty,FreeItemCode,FreeUnitCode,FreeUnitFactor FROM DiscSeqDetail "
                + "WHERE DiscSeq = ?";

        // Same shared-header rule as GetDiscSeqDetail: Promotion.DiscSeqHeader must be loaded
        // first, BreakBy must not be null, and any value other than "Q" or "A" returns every step
        // of the sequence.
        if ("Q".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) {
            Fav += " AND BreakQty <= " + Qty;
        } else if ("A".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) {
            Fav += " AND BreakAmt <= " + Amount;
        }
        // Descending step order puts the best step the break reaches on the first row.
        Fav += " ORDER BY Step DESC ";
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(Promotion.DiscSeqHeader.DiscSeq)});

        return c;
    }

}
