package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Static query and update helpers over the shared SQLite database held in db. Every Cursor
 * returned here belongs to the caller, who must close it.
 */
public class SQLiteDB extends SQLiteOpenHelper {
    private static SQLiteDatabase db;

    public static Cursor SelectDetailByFreeProm(String iOrderNo
            , String iFreeByPromType
            , String iFreeByPromNo
            , String iFreeByPromCode
            , Integer iFreeByStepNo) {
        // The step number is concatenated into the SQL rather than bound. The four bound values
        // must stay in the same order as the four ? marks: order, promotion type, promotion
        // number, promotion code.
        String Fav = " SELECT D.Seq,D.ItemCode,D.IsFree,D.PackSize,D.OrderQty,D.UnitCode,D.UnitFactor"
                + " ,D.FreeByPromType,D.FreeByPromNo,D.FreeByPromCode,D.FreeByStepNo"
                + " ,Item.ItemDesc,Item.VatStatus"
                + " ,Unit.UnitName"
                + " FROM OrderDetail D"
                + " INNER JOIN Item ON D.ItemCode = Item.ItemCode"
                + " LEFT OUTER JOIN Unit ON D.UnitCode = Unit.UnitCode"
                + " WHERE D.OrderNo = ?"
                + " AND IsFree = 1"
                + " AND D.FreeByPromType = ?"
                + " AND D.FreeByPromNo = ?"
                + " AND D.FreeByPromCode = ?"
                + " AND D.FreeByStepNo = " + iFreeByStepNo
                + " ORDER BY D.Seq,D.ItemCode";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo), String.valueOf(iFreeByPromType),
                String.valueOf(iFreeByPromNo), String.valueOf(iFreeByPromCode)});
        return c;
    }

    public static Cursor Select_DiscSeqDetail(String Promotion1, Integer Qty, Double Amount) {

        String Fav = " SELECT Promotion,Step,BreakAmt,BreakQty,DiscAmt,DiscPer"
                + " ,FreeQty,FreeItemCode,FreeUnitCode,FreeUnitFactor"
                + " FROM DiscSeqDetail"
                + " WHERE DiscSeq = ?"
                + " And Promotion = ?";

        // The break rule comes from the shared Promotion.DiscSeqHeader, so it must be set before
        // this call. Q filters on quantity and A on amount, in either case. Any other value adds
        // no break filter, so every step of the sequence is returned.
        if ("Q".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) {
            Fav += " AND BreakQty <= " + Qty;
        } else if ("A".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) {
            Fav += " AND BreakAmt <= " + Amount;
        }
        // Highest step first, so the first row is the highest step the quantity or amount reaches.
        Fav += " ORDER BY Step DESC";

        // Bind order is DiscSeq, then Promotion, matching the two ? marks.
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(Promotion.DiscSeqHeader.DiscSeq),
                String.valueOf(Promotion1)});
        return c;
    }

    public static Cursor Select_DiscSeqDetail_New(Integer Qty, Double Amount) {

        String Fav = " SELECT Promotion,Step,BreakAmt,BreakQty,DiscAmt,DiscPer"
                + " ,FreeQty,FreeItemCode,FreeUnitCode,FreeUnitFactor"
                + " FROM DiscSeqDetail"
                + " WHERE DiscSeq = ?";

        // Same break rule as Select_DiscSeqDetail, but without the Promotion filter, so steps from
        // every promotion in the sequence can qualify.
        if ("Q".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) {
            Fav += " AND BreakQty <= " + Qty;
        } else if ("A".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) {
            Fav += " AND BreakAmt <= " + Amount;
        }
        Fav += " ORDER BY Step DESC";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(Promotion.DiscSeqHeader.DiscSeq)});
        return c;
    }

    public static Cursor SelectDetailForShopTypeDisc(String OrderNo) {
        // NetAmount removes every line-level discount before the shop-type discount is applied.
        // Free lines and items marked NoDisc are excluded.
        String Fav = " SELECT D.Seq,D.ItemCode,D.Amount,D.OrderQty,Item.VatStatus"
                + " ,(D.Amount - D.ItemDisc - D.AvgGroupDisc - D.FreeItemDisc - D.FreeAvgGroupDisc) as NetAmount"
                + " FROM OrderDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode"
                + " WHERE D.OrderNo = ? AND D.IsFree = 0 AND Item.NoDisc = 0";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(OrderNo)});

        return c;

    }

    public static Cursor SelectDetailForCustomerDisc(String OrderNo) {
        // Reads the stored NetAmount column instead of deriving it, and adds Cost and Factor6 for
        // the customer-discount calculation.
        String Fav = " SELECT D.Seq,D.ItemCode,D.Amount,D.OrderQty,Item.VatStatus"
                + " ,D.NetAmount ,D.Cost,Item.Factor6"
                + " FROM OrderDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode"
                + " WHERE D.OrderNo = ? AND D.IsFree = 0 AND Item.NoDisc = 0";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(OrderNo)});

        return c;

    }

    public static Cursor SelectPromGroupItemForDisc(String PromCode,
                                                    String OrderNo,
                                                    Boolean DiscItem,
                                                    Boolean FreeItem,
                                                    Boolean FreeGroup) {
        String Fav = " SELECT PGI.GroupCode,PGI.ItemCode, PGI.ItemCode AS PGISuperSKU,PGI.MinimumOrder"
                + " ,SUM(D.OrderQty) AS SumOrderQty"
                + " ,SUM(D.Amount-D.ItemDisc-D.FreeItemDisc-D.FreeAvgGroupDisc) AS SumAmount";

        // The order and FreeBy conditions sit in the LEFT JOIN's ON clause, not in WHERE. That way
        // every PromGroupItem row of the group is kept even when the order has no matching line,
        // and its sums then come back NULL.
        Fav += " FROM PromGroupItem PGI"
                + " LEFT OUTER JOIN OrderDetail D ON PGI.ItemCode = D.ItemCode"
                + " AND D.OrderNo = ? AND D.IsFree = 0";
        // Under SQL comparison rules, a detail line whose FreeBy is NULL fails <> and is left out
        // of the join whenever any of these flags is set.
        if (DiscItem) {
            Fav += " AND D.FreeBy <> 'DCI'";
        }

        // With both flags set, NOT IN excludes the same lines as the two separate <> tests would.
        if ((FreeItem) && (FreeGroup)) {
            Fav += " AND D.FreeBy NOT IN ('FRI','FRG')";
        } else {
            if (FreeItem)
                Fav += " AND D.FreeBy <> 'FRI'";
            if (FreeGroup)
                Fav += " AND D.FreeBy <> 'FRG'";
        }
        // The group filter is applied in HAVING, after grouping. The bound values must stay in the
        // order OrderNo, then PromCode.
        Fav += " GROUP BY PGI.GroupCode,PGI.ItemCode,PGI.MinimumOrder"
                + " HAVING PGI.GroupCode = ?"
                + " ORDER BY PGI.GroupCode,PGI.ItemCode";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(OrderNo), String.valueOf(PromCode)});

        return c;
    }

    public static Cursor SelectPromGroupItemForFree(String PromCode,
                                                    String OrderNo,
                                                    Boolean DiscItem,
                                                    Boolean DiscGroup,
                                                    Boolean FreeItem) {
        // Unlike the discount variant, SumAmount here subtracts AvgGroupDisc but not
        // FreeAvgGroupDisc.
        String Fav = " SELECT PGI.GroupCode,PGI.ItemCode, PGI.ItemCode AS PGISuperSKU,PGI.MinimumOrder"
                + " ,SUM(D.OrderQty) AS SumOrderQty "
                + " ,SUM(D.Amount-D.ItemDisc-D.AvgGroupDisc-D.FreeItemDisc) AS SumAmount";

        // As in SelectPromGroupItemForDisc, the filters sit in the ON clause so group items with
        // no order lines still appear, with NULL sums.
        Fav += " FROM PromGroupItem PGI"
                + " LEFT OUTER JOIN OrderDetail D ON PGI.ItemCode = D.ItemCode "
                + " AND D.OrderNo = ? AND D.IsFree = 0";

        if (DiscItem)
            Fav += " AND D.FreeBy <> 'DCI'";
        if (DiscGroup)
            Fav += " AND D.FreeBy <> 'DCG'";
        if (FreeItem)
            Fav += " AND D.FreeBy <> 'FRI'";

        Fav += " GROUP BY PGI.GroupCode,PGI.ItemCode,PGI.MinimumOrder"
                + " HAVING PGI.GroupCode = ?"
                + " ORDER BY PGI.GroupCode,PGI.ItemCode";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(OrderNo), String.valueOf(PromCode)});

        return c;
    }

    public static Cursor SelectForFreeGroup(String OrderNo,
                                            String ItemCode,
                                            Boolean DiscItem,
                                            Boolean DiscGroup,
                                            Boolean FreeItem) {

        // Amount is returned already net of item, group and free-item discounts, under the plain
        // column name Amount.
        String Fav = " SELECT D.Seq,D.ItemCode,D.IsFree,D.OrderQty,D.UnitCode,D.UnitFactor"
                + " ,(D.Amount-D.ItemDisc-D.AvgGroupDisc-D.FreeItemDisc) AS Amount"
                + " ,D.FreeBy,D.FreeByPromType"
                + " ,Item.VatStatus,Item.NoDisc, Item.Factor6"
                + " ,D.tax_id,D.tax_price_include,D.tax_amount_type,D.tax_amount"
                + " FROM OrderDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode"
                + " WHERE D.OrderNo = ?"
                + " AND D.ItemCode = ?"
                + " AND D.IsFree = 0";

        // Each set flag excludes lines already claimed by that promotion kind. Lines with a NULL
        // FreeBy are also excluded once any flag is set.
        if (DiscItem)
            Fav += " AND D.FreeBy <> 'DCI'";
        if (DiscGroup)
            Fav += " AND D.FreeBy <> 'DCG'";
        if (FreeItem)
            Fav += " AND D.FreeBy <> 'FRI'";

        Fav += " ORDER BY D.Seq,D.ItemCode";
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(OrderNo), String.valueOf(ItemCode)});

        return c;
    }

    public static boolean UpdateStockOnVanOLD(Context context
            , Boolean InCrease
            , String VanNo
            , String ItemCode
            , Integer Qty) {
        Boolean Record = false;
        String lastmodifile = RBS.LastModifiled(context);
        try {

            ContentValues cv = new ContentValues();

            if (InCrease)
                cv.put("OnhandQty", (cv.getAsInteger("OnhandQty") + Qty));
            else
                cv.put("OnhandQty", (cv.getAsInteger("OnhandQty") - Qty));

            cv.put("last_modified", lastmodifile);

            int i = db.update("StockOnVan", cv, "VanNo = ?"
                    + " AND ItemCode = ?", new String[]{String.valueOf(VanNo), String.valueOf(ItemCode)});

            // Any exception is logged and reported as false, the same result as updating no rows.
            if (i <= 0)
                Record = false;
            else
                Record = true;

        } catch (Exception ee) {
            Log.e("ERROR", "ERROR IN CODE(UpdateStockOnVan): " + ee.toString());
            Record = false;
        }
        return Record;
    }

    /**
     * The new OnhandQty is computed from iOnhandQty supplied by the caller, not read from the
     * table. A stale value overwrites whatever is currently stored. Returns true only when at
     * least one StockOnVan row matched VanNo and ItemCode.
     */
    public static boolean UpdateStockOnVan(Context context
            , Boolean InCrease
            , String VanNo
            , String ItemCode
            , Integer iOnhandQty
            , Integer Qty) {
        Boolean Record = false;
        String lastmodifile = RBS.LastModifiled(context);
        try {

            ContentValues cv = new ContentValues();

            // InCrease adds Qty and otherwise subtracts it. No lower bound is applied, so the
            // result can go negative.
            if (InCrease)
                cv.put("OnhandQty", (iOnhandQty + Qty));
            else
                cv.put("OnhandQty", (iOnhandQty - Qty));

            cv.put("last_modified", lastmodifile);

            int i = db.update("StockOnVan", cv, "VanNo = ?"
                    + " AND ItemCode = ?", new String[]{String.valueOf(VanNo), String.valueOf(ItemCode)});

            if (i <= 0)
                Record = false;
            else
                Record = true;

        } catch (Exception ee) {
            Log.e("ERROR", "ERROR IN CODE(UpdateStockOnVan): " + ee.toString());
            Record = false;
        }
        Log.i("byDD", "Record=" + Record);
        return Record;
    }

    /**
     * The new quantity is based on the shared Products.OnhandQty, which must hold the current
     * value for this item before the call. Rows are matched by CustNo and ItemCode.
     */
    public static boolean UpdateCaseStock(Context context
            , Boolean InCrease
            , String CustNo
            , String ItemCode
            , Integer CaseQty) {
        Boolean Record = false;
        String lastmodifile = RBS.LastModifiled(context);
        try {

            ContentValues cv = new ContentValues();

            if (InCrease)
                cv.put("OnhandQty", (Products.OnhandQty + CaseQty));
            else
                cv.put("OnhandQty", (Products.OnhandQty - CaseQty));

            cv.put("last_modified", lastmodifile);

            int i = db.update("StockOnVan", cv, "CustNo = ?"
                    + " AND ItemCode = ?", new String[]{String.valueOf(CustNo), String.valueOf(ItemCode)});

            if (i <= 0)
                Record = false;
            else
                Record = true;

        } catch (Exception ee) {
            Log.e("ERROR", "ERROR IN CODE(UpdateCaseStock): " + ee.toString());
            Record = false;
        }
        return Record;
    }

    /**
     * RTRIM lets stored numbers padded with trailing spaces match the unpadded argument.
     */
    public static Cursor GetHeader(String iOrderNo) {
        String Fav = "  SELECT OrderNo,OrderDate,OrderTime,ShipDate,SalesNo,VanNo,CustNo,PONo,PriceListNo,VatType"
                + " ,VDate,TotalBeforeDisc,CustDisc,ShopTypeDisc,DiscPer,DiscPerAmt,DiscBaht,TotalAfterDisc"
                + " ,VatTotal,NetTotal,OrderStatus,Note,OverCredit,CreditLimit,CreditBalance,SumNetTotal"
                + " ,OverCreditAmt,Latitude,Longtitude,SatelliteTime,ShipAddr,OrderType,TotalPoint ,DirectShip"
                + " ,TotalCoupon ,SyncStatus"
                + " ,TotalBeforeDiscOfTax,TotalAfterDiscOfTax,NetTotalOfTax,BranchNo"
                + " FROM OrderHeader WHERE RTRIM(OrderNo) = ?";


        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo)});
        // OrderNo,OrderDate,OrderTime,SalesNo,CustNo,PONo,PriceListNo,VDate
        // TotalBeforeDisc,DiscPerAmt,DiscBaht,VatTotal,NetTotal,OrderStatus,Note
        // SumNetTotal,OverCreditAmt,OverCredit,SyncStatus,CreditLimit,CreditBalance
        // SatelliteTime,Longtitude,Latitude,ShipAddr,DirectShip,OrderType,TotalPoint,TotalCoupon
        return c;
    }

    public static Cursor GetCountStockHeader(String iCountNo) {
        String Fav = " SELECT CountNo,CountDate,VanNo,SalesNo"
                + " ,TotalOnhandAmt,TotalCountAmt,TotalDiffAmt,CountStatus,SyncStatus"
                + " FROM CountStkHeader WHERE RTRIM(CountNo) = ?";
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iCountNo)});
        // CountNo,CountDate,TotalOnhandAmt,TotalCountAmt
        // ,TotalDiffAmt,CountStatus,SyncStatus,SalesNo

        return c;
    }

    /**
     * Both the count number and the item code are compared after trimming trailing spaces.
     */
    public static Cursor GetCountStockDetail(String iCountNo, String iItemNo) {
        String Fav = " SELECT CountNo,ItemCode,Cost,Price,PackSize"
                + " ,OnhandQty,OnhandAmt,CountQty,CountAmt,DiffQty,DiffAmt"
                + " FROM CountStkDetail WHERE RTRIM(CountNo) = ?"
                + " AND RTRIM(ItemCode) = ?";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iCountNo), String.valueOf(iItemNo)});
        // CountNo,ItemCode,Cost,Price,PackSize
        // ,OnhandQty,OnhandAmt,CountQty,CountAmt,DiffQty,DiffAmt

        return c;
    }

    public static Cursor GetOutStanding(String iCustNo, String iInvNumber) {
        // TransferAmt is returned as 0 rather than NULL when it has not been set.
        String Fav = "  SELECT CustNo,InvNumber,InvDate,Balance,PayTotal,Completely"
                + " ,IFNULL(TransferAmt,0) AS TransferAmt"
                + " FROM OutStanding WHERE RTRIM(CustNo) = ?"
                + " AND RTRIM(InvNumber) = ?";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iCustNo), String.valueOf(iInvNumber)});
        // CustNo,InvNumber,InvDate,Balance,PayTotal,Completely,TransferAmt

        return c;
    }

    public static Cursor GetPaymentDetail(String iPaymentNo, String iInvNo, String iPaymentType) {
        String Fav = "  SELECT PaymentNo,InvNo,PaymentType,CheqNo,CheqDate,BankCode"
                + ",PaymentAmt"
                + " FROM PaymentDetail WHERE RTRIM(PaymentNo) = ?"
                + " AND RTRIM(InvNo) = ?"
                + " AND RTRIM(PaymentType) = ?";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iPaymentNo), String.valueOf(iInvNo),
                String.valueOf(iPaymentType)});
        // PaymentNo,InvNo,PaymentType,CheqNo,CheqDate,BankCode
        // ,PaymentAmt

        return c;
    }

    public static Cursor GetPaymentDetail(String iPaymentNo) {
        String Fav = "  SELECT PaymentNo,InvNo,PaymentType,CheqNo,CheqDate,BankCode"
                + ",PaymentAmt"
                + " FROM PaymentDetail WHERE RTRIM(PaymentNo) = ?";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iPaymentNo)});
        // PaymentNo,InvNo,PaymentType,CheqNo,CheqDate,BankCode
        // ,PaymentAmt

        return c;
    }

    public static Cursor GetPaymentHeader(String iPaymentNo) {
        String Fav = "  SELECT PaymentNo,PaymentDate,SalesNo,CustNo,TotalCash,TotalCheq"
                + ",TotalDraff,TotalTransfer"
                + " ,TotalCoupon,TotalDiscNote,TotalOther,TotalDisc"
                + " ,PaymentStatus,PaymentCode,SyncStatus"
                + " FROM PaymentHeader WHERE RTRIM(PaymentNo) = ?";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iPaymentNo)});
        // PaymentNo,PaymentDate,SalesNo,CustNo,TotalCash,TotalCheq,TotalDraff
        // ,TotalTransfer,TotalCoupon,TotalDiscNote,TotalOther,TotalDisc,PaymentStatus
        // PaymentCode,SyncStatus

        return c;
    }

    /**
     * Rows are grouped per invoice, cheque and bank before the HAVING filter. Each row is
     * therefore the summed amount of one such combination within the payment and type.
     */
    public static Cursor GetPaymentDetailByPaymentType(String iPaymentNo, String iPaymentType) {
        String Fav = " SELECT PaymentNo,PaymentType,CheqNo,CheqDate,BankCode"
                + " ,SUM(PaymentAmt) AS PaymentAmt"
                + " FROM PaymentDetail GROUP BY PaymentNo,InvNo,PaymentType,CheqNo,CheqDate,BankCode"
                + " HAVING RTRIM(PaymentNo) = ?"
                + " AND RTRIM(PaymentType) = ?";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iPaymentNo), String.valueOf(iPaymentType)});
        // PaymentNo,PaymentType,CheqNo,CheqDate,BankCode,PaymentAmt

        return c;
    }

    public static Cursor GetDetailAmount(String iOrderNo) {
        // Only paid lines count toward the total; free lines (IsFree = 1) are excluded.
        String Fav = "  SELECT SUM(Amount) as SUMAmount FROM OrderDetail WHERE RTRIM(OrderNo) = ? AND IsFree = 0";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo)});
        // SUMAmount

        return c;
    }

    public static Cursor GetDetailAmountOfTax(String iOrderNo) {
        String Fav = "  SELECT SUM(AmountOfTax) as SUMAmountOfTax FROM OrderDetail WHERE RTRIM(OrderNo) = ? AND IsFree = 0";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo)});


        return c;
    }

    public static Cursor GetDetailAmount_UseItemDisc(String iOrderNo) {
        // The sum is net of item and average group discounts, but not of free-item discounts.
        String Fav = "  SELECT SUM(Amount-ItemDisc-AvgGroupDisc) as SUMAmount"
                + " FROM OrderDetail WHERE RTRIM(OrderNo) = ? AND IsFree = 0";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo)});
        // SUMAmount

        return c;
    }

    public static Cursor GetFOCAmount(String iOrderNo) {
        // Free lines are valued as OrderQty / PackSize units at Price.
        String Fav = " SELECT SUM((OrderQty / PackSize) * Price) AS FOCAmount"
                + " FROM OrderDetail WHERE RTRIM(OrderNo) = ? AND IsFree = 1";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo)});
        // FOCAmount

        return c;
    }

    public static Cursor GetAmount(String iOrderNo) {
        String Fav = " SELECT SUM(Amount) AS Amount"
                + " FROM OrderDetail WHERE RTRIM(OrderNo) = ? AND IsFree = 0";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo)});

        return c;
    }

    /**
     * Seq is concatenated into the SQL, while the order number and item code are bound in that
     * order.
     */
    public static Cursor GetOrderQty(String OrderNo, Short Seq, String ItemCode) {
        String Fav = " SELECT OrderQty"
                + " FROM OrderDetail WHERE RTRIM(OrderNo) = ?"
                + " AND Seq =" + Seq + " AND ItemCode  = ?";
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(OrderNo), String.valueOf(ItemCode)});
        //OrderQty

        return c;
    }

    public static Cursor GetHeaderNetTotal(String iOrderNo) {
        String Fav = " SELECT NetTotal FROM OrderHeader WHERE RTRIM(OrderNo) = ?";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo)});
        // NetTotal

        return c;
    }

    public static Cursor GetBalance(String iOrderNo) {
        String Fav = " SELECT (Balance - PayTotal) AS myBalance FROM Outstanding WHERE myBalance > 0"
                + " AND InvNumber = ?";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo)});
        // myBalance

        return c;
    }

    public static Cursor CheckPayment_Status_N() {
        String Fav = " SELECT * from PaymentHeader  WHERE PaymentStatus='N' order by PaymentDate Desc,PaymentNo Desc";

        Cursor c = db.rawQuery(Fav, null);

        return c;
    }

    public static Cursor Get_PaymentTotal(String iPaymentNo) {
        // Adds every payment method column, excluding TotalDisc. A NULL in any of these columns
        // makes the whole sum NULL.
        String Fav = " SELECT (TotalCash + TotalCheq + TotalDraff + TotalTransfer + TotalCoupon + TotalDiscNote + TotalOther) AS PaymentTotal"
                + " FROM PaymentHeader WHERE PaymentNo = ?";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iPaymentNo)});

        return c;
    }

    public static Cursor GetTotalDiscNote(String iPaymentNo) {
        // A missing TotalDiscNote is read as 0.
        String Fav = " select ifnull(TotalDiscNote,0) FROM PaymentHeader WHERE PaymentNo = ?";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iPaymentNo)});

        return c;
    }

    public static Cursor GetOldBalance(String iCustNo) {
        String Fav = " SELECT Balance FROM Customer WHERE CustNo = ?";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iCustNo)});
        // Balance

        return c;
    }

    public static Cursor GetTotalOutStanding(String iInvNumber) {
        String[] invNumbers = splitInvNumbers(iInvNumber);
        // Each invoice number is bound through its own placeholder, in split order, instead of
        // being pasted into the SQL.
        String Fav = " SELECT SUM(Balance) AS SUMBalance FROM Outstanding WHERE InvNumber IN(" + placeholders(invNumbers.length) + ") ";

        Cursor c = db.rawQuery(Fav, invNumbers);
        // SUMBalance

        return c;
    }

    public static Cursor GetCountQues(String iSetNo) {
        String Fav = " SELECT QuesNo FROM SurveyMasterDetail WHERE SetNo = ?";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iSetNo)});

        return c;
    }

    public static Cursor Get_CountInvoice(String iInvNumber) {
        String[] invNumbers = splitInvNumbers(iInvNumber);
        // COUNT(DISTINCT) counts each invoice once even if Outstanding holds several rows for it.
        // The alias SUMBalance is only the column name the callers read.
        String Fav = " SELECT COUNT(DISTINCT(InvNumber)) AS SUMBalance FROM Outstanding WHERE InvNumber IN(" + placeholders(invNumbers.length) + ") ";

        Cursor c = db.rawQuery(Fav, invNumbers);
        // SUMBalance

        return c;
    }

    public static Cursor CheckPaymentDetail(String iInvNumber) {
        String Fav = " SELECT COUNT(*) AS SUMBalance FROM PaymentDetail WHERE PaymentNo = ?";
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iInvNumber)});
        // SUMBalance

        return c;
    }

    public static Cursor Get_CountDeduction(String iInvNumber) {
        // Counts each invoice once among the DN and CN lines of the payment.
        String Fav = " SELECT COUNT(DISTINCT(InvNo)) AS SUMBalance FROM PaymentDetail WHERE PaymentNo = ? AND PaymentType IN ('DN','CN')";
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iInvNumber)});
        // SUMBalance

        return c;
    }

    public static Cursor Get_CountPayment(String iInvNumber, String iType) {
        String Fav = " SELECT COUNT(*) AS SUMBalance FROM PaymentDetail WHERE PaymentNo = ? AND PaymentType = ?";
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iInvNumber), String.valueOf(iType)});
        // SUMBalance

        return c;
    }

    private static String[] splitInvNumbers(String iInvNumber) {
        // The list arrives as values joined by ',' (quote, comma, quote). For example, A','B
        // splits into {"A","B"}. The limit of -1 keeps trailing empty entries, so the array length
        // always matches the number of separators plus one.
        return String.valueOf(iInvNumber).split("','", -1);
    }

    /**
     * Builds one ? per value, joined by commas. For example, a count of 3 gives ?,?,?. The count
     * must equal the length of the bound array, or rawQuery rejects the argument count.
     */
    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0)
                sb.append(",");
            sb.append("?");
        }
        return sb.toString();
    }

    public static Cursor GetTotalInvoice(String iInvNumber) {
        // Sums only invoices that appear in this payment's detail lines and still have a positive
        // balance.
        String Fav = " SELECT SUM(Balance) AS SUMBalance FROM Outstanding "
                + "WHERE InvNumber IN(SELECT DISTINCT(InvNo) FROM PaymentDetail WHERE PaymentNo = ?) "
                + "AND Balance > 0";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iInvNumber)});
        // SUMBalance

        return c;
    }


}
