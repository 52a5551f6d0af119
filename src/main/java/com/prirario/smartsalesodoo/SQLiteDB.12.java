package com.prirario.smartsalesodoo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SQLiteDB extends SQLiteOpenHelper {

    private static SQLiteDatabase db;

    /**
     * Builds the item sales report for one period as a union of sales rows and refund rows. Refund
     * quantities and amounts are negated so the two halves share one column layout. The class
     * filter applies to both halves.
     */
    public Cursor Select_SalesReport_TWL_ExcludeFreeItem_(String iClassCode, String iFromDate, String iToDate)
    {
        /**
         *  Bestsellers by Item ยอดขาแยกรายชิ้นสำหรับ OBTWL, VSTWL exclude qty of free item
         *  ยกเว้นสินค้าแถม ทั้งรายการนั้น
         */

        //-------------------------------------- Order Data --------------------------------------------//

        List<String> args = new ArrayList<String>();
        String Fav = "SELECT D.ItemCode as ItemCode,SUM(D.OrderQty) AS OrderQty ,SUM(D.NetAmount - D.AvgCustDisc - D.AvgShopTypeDisc - D.AvgDiscPer - D.AvgDiscBaht) AS NetAmount ,Item.ItemDesc as ItemDesc,Item.ClassCode as ClassCode,Class.ClassName as ClassName,Item.CategoryCode as CategoryCode,Category.CategoryName as CategoryName ,'' AS DisplayQty FROM OrderDetail D INNER JOIN OrderHeader H ON D.OrderNo = H.OrderNo AND H.OrderStatus <> 'C' AND H.OrderDate BETWEEN ? AND ? AND ((H.OrderType LIKE 'VS%' AND H.OrderStatus IN ('P','R')) OR (H.OrderType LIKE 'OB%')) AND D.IsFree = 0 ";
        args.add(iFromDate);
        args.add(iToDate);
        // The codes "-2" and "-1" both mean no class filter. Any other value adds one bound
        // parameter, so args must be appended in the same order as the placeholders appear in the
        // text.
        if (!"-2".equals(iClassCode) && !"-1".equals(iClassCode)) {
            // This condition is appended while the text still ends inside the OrderHeader join, so
            // it becomes part of that ON clause, before the Item join that comes next.
            Fav = Fav + " AND Item.ClassCode = ?";
            args.add(iClassCode);
        }

        // UNION, not UNION ALL, is used. A sales row and a refund row with identical column values
        // would collapse into one.
        Fav = Fav + " INNER JOIN Item ON D.ItemCode = Item.ItemCode INNER JOIN Category ON Item.CategoryCode = Category.CategoryCode AND Item.ClassCode = Category.ClassCode INNER JOIN Class ON Item.ClassCode = Class.ClassCode "
                + " GROUP BY D.ItemCode,Item.ItemDesc,Item.ClassCode,Class.ClassName,Item.CategoryCode,Category.CategoryName "
                + "UNION"

                //------------------------------- Order Data (Refund) ------------------------------------------//

                + " SELECT D.ItemCode as ItemCode,SUM(-D.RefundQty) AS OrderQty,SUM(-D.NetAmount) AS NetAmount ,Item.ItemDesc as ItemDesc,Item.ClassCode as ClassCode,Class.ClassName as ClassName,Item.CategoryCode as CategoryCode,Category.CategoryName as CategoryName ,'' AS DisplayQty FROM RefundDetail D INNER JOIN RefundHeader H ON D.RefundNo = H.RefundNo AND H.RefundDate BETWEEN ? AND ?  AND H.RefundStatus <> 'C'"
                + " INNER JOIN Item ON D.ItemCode = Item.ItemCode INNER JOIN Category ON Item.CategoryCode = Category.CategoryCode AND Item.ClassCode = Category.ClassCode INNER JOIN Class ON Item.ClassCode = Class.ClassCode";
        // These bind the refund half's date range, which comes after the sales half's
        // placeholders.
        args.add(iFromDate);
        args.add(iToDate);
        if (!"-2".equals(iClassCode) && !"-1".equals(iClassCode)) {
            Fav = Fav + " AND Item.ClassCode = ?";
            args.add(iClassCode);
        }

        // refunded items that were also sold in the period are left out of the refund rows
        Fav = Fav + " AND D.ItemCode NOT IN ("
                + " SELECT DISTINCT OD.ItemCode FROM OrderDetail OD INNER JOIN OrderHeader OH ON OD.OrderNo = OH.OrderNo AND OH.OrderStatus <> 'C' AND OH.OrderDate BETWEEN ? AND ? AND ((OH.OrderType LIKE 'VS%' AND OH.OrderStatus IN ('P','R')) OR (OH.OrderType LIKE 'OB%')) AND OD.IsFree = 0 "
                + ") GROUP BY D.ItemCode,Item.ItemDesc,Item.ClassCode,Class.ClassName,Item.CategoryCode,Category.CategoryName";
        // These bind the dates of the NOT IN subquery. They come last because that subquery is the
        // last text appended. An item sold in the period therefore gets no refund row, and its
        // refunds are never subtracted from its sales.
        args.add(iFromDate);
        args.add(iToDate);


        // The full SQL text goes to the log on every call. Bound values are not logged.
        Log.i("byDD", "Select_SalesReport_TWL_ExcludeFreeItem=" + Fav);

        // The caller owns the returned cursor and must close it.
        Cursor c = db.rawQuery(Fav, args.toArray(new String[0]));
        return c;
    }

    /**
     * Builds the transfer report, with one row per item over documents in status F or R within the
     * date range. Category is joined to itself under the alias Class, so the class columns come
     * from a parent Category row rather than a Class table.
     */
    public static Cursor Select_TransferReport_TWL(String iCategoryCode, String iFromDate, String iToDate) {
        // The unit factor is inverted to turn transfer quantities into base units. For example, a
        // factor of 0.1 gives 1/0.1 = 10, and a line of 3 counts as 30. The cast truncates toward
        // zero, so a factor above 1 yields 0, and a factor of 0 yields null, which SUM skips.
        String Fav =	" SELECT D.ItemCode,Item.default_code ,SUM(D.Qty * cast((1/ui.unitfactor) as integer)) AS Qty"
                + " ,Item.ItemDesc,Class.CategoryCode as ClassCode,Class.CategoryName as ClassName,Item.CategoryCode,Category.CategoryName"
                + " ,SUM(D.NetAmount - D.AvgCustDisc - D.AvgShopTypeDisc - D.AvgDiscPer - D.AvgDiscBaht) AS NetAmount"
                + " ,'' AS DisplayQty"
                + " FROM Transac_Detail D INNER JOIN Transac_Header H ON D.DocNo = H.DocNo AND D.TransacType = H.TransacType AND H.DocStatus IN ('F','R') AND H.DocDate BETWEEN ? AND ?"
                + " INNER JOIN Item ON D.ItemCode = Item.ItemCode INNER JOIN unitofitem ui on Item.template_id = ui.itemcode and d.unitcode = ui.unitcode"
                + " INNER JOIN Category ON Item.CategoryCode = Category.CategoryCode INNER JOIN Category as Class ON Category.ClassCode = Class.CategoryCode";
        List<String> args = new ArrayList<String>();
        args.add(iFromDate);
        args.add(iToDate);
        // As in the sales report, the codes "-2" and "-1" mean every category. The filter is
        // appended into the ON clause of the last join.
        if (!"-2".equals(iCategoryCode) && !"-1".equals(iCategoryCode)) {
            Fav = Fav + " AND Item.CategoryCode = ?";
            args.add(iCategoryCode);
        }
        // Columns such as default_code and the parent class names are not grouped. SQLite takes
        // them from an arbitrary row of each group.
        Fav = Fav + " GROUP BY D.ItemCode,Item.ItemDesc ,Item.ClassCode,Item.CategoryCode,Category.CategoryName"
                + " ORDER BY Item.ClassCode,Item.CategoryCode,D.ItemCode";


        Cursor c = db.rawQuery(Fav, args.toArray(new String[0]));
        return c;
    }

    //---------- IMPORT TABLE: UnitOfItem ----------//
    public static Cursor getUnitOfItem(String iItemCode) {
        // UOM_Factor is the reciprocal of UnitFactor, so units sort by UOM_Factor descending, with
        // UnitFactor descending breaking ties.
        String Fav = "\tSELECT UOI.UnitCode,Unit.UnitName,UOI.UnitFactor,UOI.UnitPrice,UOI.UnitCost"
                + " ,(1/UOI.UnitFactor) as UOM_Factor FROM UnitOfItem UOI INNER JOIN Unit ON UOI.UnitCode = Unit.UnitCode"
                + " WHERE UOI.ItemCode =? ORDER BY UOM_Factor DESC, UOI.UnitFactor DESC";

        Cursor c = db.rawQuery(Fav, new String[]{iItemCode});
        return c;

    }

    public static Cursor Get_UnitCode_Default(String iItemCode) {
        // Only rows with status '2' are returned. DISTINCT collapses duplicate unit codes, but
        // more than one code may still come back.
        String Fav = " SELECT DISTINCT UnitCode FROM UnitOfItem WHERE ItemCode =? AND UnitStatus = '2'";

        Cursor c = db.rawQuery(Fav, new String[]{iItemCode});
        return c;

    }

    public static Cursor Get_UnitCode_DefaultBarcode(String iBarcode) {
        String Fav = " SELECT DISTINCT UnitCode FROM UnitOfItem WHERE Barcode =? AND UnitStatus = '2'";

        Cursor c = db.rawQuery(Fav, new String[]{iBarcode});
        return c;

    }

    public static Cursor Get_FreeByPromType(String iOrderNo, String iItemCode, Short iSeq) {
        String Fav = " SELECT FreeByPromType FROM OrderDetail WHERE OrderNo=? AND Seq=? AND ItemCode =?";

        // Seq is bound as text through String.valueOf. A null iSeq is bound as the string "null",
        // so no row matches.
        Cursor c = db.rawQuery(Fav, new String[]{iOrderNo, String.valueOf(iSeq), iItemCode});
        return c;

    }


    public static Cursor Get_UnitCode(String iOrderNo, String iItemCode, Short iSeq) {
        String Fav = " SELECT DISTINCT UnitCode FROM OrderDetail WHERE OrderNo=? AND Seq=? AND ItemCode =?";

        Cursor c = db.rawQuery(Fav, new String[]{iOrderNo, String.valueOf(iSeq), iItemCode});
        return c;

    }

    public static Cursor Get_PromGroupDesc(String _groupcode) {
        String Fav = " SELECT GroupDesc FROM PromGroup WHERE GroupCode=?";

        Cursor c = db.rawQuery(Fav, new String[]{_groupcode});
        return c;

    }


    public static Cursor getUnitName(String iPriceListNo, String iItemCode) {
        // RTRIM on both sides lets codes stored with trailing spaces still match. Because of it,
        // these joins cannot use plain column indexes.
        String Fav = " SELECT UI.ItemCode,UI.UnitCode,UI.UnitFactor"
                + " ,Unit.UnitName"
                + " FROM UnitOfItem UI INNER JOIN Unit ON RTRIM(UI.UnitCode) = RTRIM(Unit.UnitCode)"
                + " LEFT OUTER JOIN GroupPriceList PL ON RTRIM(UI.ItemCode) = RTRIM(PL.ItemCode) AND RTRIM(UI.UnitCode) = RTRIM(PL.UnitCode) AND RTRIM(PL.PriceListNo) = ?"
                + " WHERE RTRIM(UI.ItemCode) = ? AND RTRIM(UI.UnitStatus) IN('1','2')"
                + " ORDER BY UI.ItemCode,UI.UnitFactor DESC,UI.UnitCode";

        Cursor c = db.rawQuery(Fav, new String[]{iPriceListNo, iItemCode});
        return c;
    }

    public static Cursor getUnitNameBarcode(String iPriceListNo, String iBarcode) {
        String Fav = " SELECT UI.ItemCode,UI.UnitCode,UI.UnitFactor"
                + " ,Unit.UnitName"
                + " FROM UnitOfItem UI INNER JOIN Unit ON RTRIM(UI.UnitCode) = RTRIM(Unit.UnitCode)"
                + " LEFT OUTER JOIN GroupPriceList PL ON RTRIM(UI.ItemCode) = RTRIM(PL.ItemCode) AND RTRIM(UI.UnitCode) = RTRIM(PL.UnitCode) AND RTRIM(PL.PriceListNo) = ?"
                + " WHERE RTRIM(UI.Barcode) = ? AND RTRIM(UI.UnitStatus) IN('1','2')"
                + " ORDER BY UI.ItemCode,UI.UnitFactor DESC,UI.UnitCode";

        Cursor c = db.rawQuery(Fav, new String[]{iPriceListNo, iBarcode});
        return c;
    }


    public static Cursor getUnitNameBarcode(String iBarcode) {
        String Fav = " SELECT UI.ItemCode,UI.UnitCode,UI.UnitFactor"
                + " ,Unit.UnitName"
                + " FROM UnitOfItem UI INNER JOIN Unit ON RTRIM(UI.UnitCode) = RTRIM(Unit.UnitCode)"
                + " LEFT OUTER JOIN GroupPriceList PL ON RTRIM(UI.ItemCode) = RTRIM(PL.ItemCode) AND RTRIM(UI.UnitCode) = RTRIM(PL.UnitCode)"
                + " WHERE RTRIM(UI.Barcode) = ? AND RTRIM(UI.UnitStatus) IN('1','2')"
                + " ORDER BY UI.ItemCode,UI.UnitFactor DESC,UI.UnitCode";

        Cursor c = db.rawQuery(Fav, new String[]{iBarcode});
        return c;
    }

    public static Cursor getUnitName_All(String iItemCode) {
        String Fav = " SELECT UI.ItemCode,UI.UnitCode,UI.UnitFactor"
                + " ,Unit.UnitName"
                + " FROM UnitOfItem UI INNER JOIN Unit ON RTRIM(UI.UnitCode) = RTRIM(Unit.UnitCode)"
                + " WHERE RTRIM(UI.ItemCode) = ?"
                + " ORDER BY UI.ItemCode,UI.UnitFactor DESC,UI.UnitCode";

        Cursor c = db.rawQuery(Fav, new String[]{iItemCode});
        return c;
    }

    public static Cursor Select_UnitOfItem_Order(String iPriceListNo, String iItemCode) {
        String Fav = " SELECT UI.ItemCode,UI.UnitCode,UI.UnitFactor"
                + " ,Unit.UnitName"
                + " FROM UnitOfItem UI INNER JOIN Unit ON RTRIM(UI.UnitCode) = RTRIM(Unit.UnitCode)"
                + " LEFT OUTER JOIN GroupPriceList PL ON RTRIM(UI.ItemCode) = RTRIM(PL.ItemCode) AND RTRIM(UI.UnitCode) = RTRIM(PL.UnitCode) AND RTRIM(PL.PriceListNo) = ?"
                + " WHERE RTRIM(UI.ItemCode) = ? AND RTRIM(UI.UnitStatus) IN('1','2')"
                + " ORDER BY UI.ItemCode,UI.UnitFactor DESC,UI.UnitCode";

        Cursor c = db.rawQuery(Fav, new String[]{iPriceListNo, iItemCode});
        return c;
    }


    public static Cursor Select_UnitOfItem_All(String iItemCode) {
        // The unit code is aliased to _id, which Android cursor adapters require.
        // UnitOfItem.ItemCode is matched against Item.template_id, not against Item.ItemCode.
        String Fav = " SELECT UI.UnitCode AS _id ,UI.ItemCode,UI.UnitCode,Unit.UnitName,UI.UnitFactor,UI.UnitPrice,UI.UnitCost"
                + " FROM UnitOfItem UI INNER JOIN Unit ON UI.UnitCode = Unit.UnitCode INNER JOIN Item ON UI.ItemCode = Item.template_id"
                + " WHERE RTRIM(Item.ItemCode) = ? ORDER BY UI.UnitFactor DESC";

        // The item code is trimmed here to match RTRIM on the column. A null argument throws
        // before any query runs.
        Cursor c = db.rawQuery(Fav, new String[]{iItemCode.trim()});
        return c;
    }


    public static Cursor getUnitofItem(String iPriceListNo, String iItemCode, String iUnitCode) {
        String Fav = " SELECT UI.ItemCode,UI.UnitCode,UI.UnitFactor,UI.UnitPrice,UI.UnitCost"
                + " ,Unit.UnitName"
                + " FROM UnitOfItem UI INNER JOIN Unit ON RTRIM(UI.UnitCode) = RTRIM(Unit.UnitCode)"
                + " LEFT OUTER JOIN GroupPriceList PL ON RTRIM(UI.ItemCode) = RTRIM(PL.ItemCode) AND RTRIM(UI.UnitCode) = RTRIM(PL.UnitCode) AND RTRIM(PL.PriceListNo) =?"
                + " WHERE RTRIM(UI.ItemCode) = ? AND RTRIM(UI.UnitCode) = ?";

        Cursor c = db.rawQuery(Fav, new String[]{iPriceListNo, iItemCode, iUnitCode});
        // This logs only after the query has been prepared, so a query that fails to prepare is
        // never logged.
        Log.i("byDD", "getUnitofItem" + Fav);
        return c;
    }

    public static Cursor getUnitofItem(String iItemCode, String iUnitCode) {
        String Fav = " SELECT UI.ItemCode,UI.UnitCode,UI.UnitFactor,UI.UnitPrice,UI.UnitCost"
                + " ,Unit.UnitName"
                + " FROM UnitOfItem UI INNER JOIN Unit ON RTRIM(UI.UnitCode) = RTRIM(Unit.UnitCode)"
                + " LEFT OUTER JOIN GroupPriceList PL ON RTRIM(UI.ItemCode) = RTRIM(PL.ItemCode) AND RTRIM(UI.UnitCode) = RTRIM(PL.UnitCode)"
                + " WHERE RTRIM(UI.ItemCode) = ? AND RTRIM(UI.UnitCode) = ?";

        Cursor c = db.rawQuery(Fav, new String[]{iItemCode, iUnitCode});
        return c;
    }

///---------- IMPORT TABLE: Sales  ----------//

    public static Cursor getSales(String iSalesNo) {
        String Fav =
                " SELECT SalesNo,SalesName,Passwd,CompanyID,PaymentCode,SupNo,VanNo,WhsCode,OrderType"
                        + " ,OrderFormat,OrderNo,RefundFormat,RefundNo,ReqFormat,ReqNo,CountFormat,CountNo"
                        + " ,RewardFormat,RewardNo,PaymentFormat,PaymentNo"
                        + " ,POrderFormat,POrderNo"
                        + " ,BuyBottleFormat,BuyBottleNo"
                        + " ,CaseInsuranceFormat,CaseInsuranceNo,CaseRefundFormat,CaseRefundNo"
                        + " ,TempInvFormat,TempInvNo"
                        + " ,TransferFormat,TransferNo"
                        + " ,CustStockFormat,CustStockNo"
                        + " ,SurveyFormat,SurveyNo"
                        + " ,InvoiceTBFormat,InvoiceTBNo"
                        + " ,InvCRTBFormat,InvCRTBNo"
                        + " ,ItemDisc,GroupDisc,CustDisc,ShopTypeDisc"
                        + " ,UseGPS"
                        + " ,BranchCode,PrefixCode";

        // SalesNo is trimmed on the column side only. A parameter with trailing spaces matches
        // nothing.
        Fav = Fav + " FROM Sales WHERE RTRIM(SalesNo) = ?";

        Cursor c = db.rawQuery(Fav, new String[]{iSalesNo});
        return c;
    }

    public static Cursor getSales() {
        String Fav =
                " SELECT SalesNo,SalesName,Passwd,CompanyID,PaymentCode,SupNo,VanNo,WhsCode,OrderType"
                        + " ,OrderFormat,OrderNo,RefundFormat,RefundNo,ReqFormat,ReqNo,CountFormat,CountNo"
                        + " ,RewardFormat,RewardNo,PaymentFormat,PaymentNo"
                        + " ,POrderFormat,POrderNo"
                        + " ,BuyBottleFormat,BuyBottleNo"
                        + " ,CaseInsuranceFormat,CaseInsuranceNo,CaseRefundFormat,CaseRefundNo"
                        + " ,TempInvFormat,TempInvNo"
                        + " ,TransferFormat,TransferNo"
                        + " ,CustStockFormat,CustStockNo"
                        + " ,SurveyFormat,SurveyNo"
                        + " ,InvoiceTBFormat,InvoiceTBNo"
                        + " ,InvCRTBFormat,InvCRTBNo"
                        + " ,ItemDisc,GroupDisc,CustDisc,ShopTypeDisc"
                        + " ,UseGPS"
                        + " ,BranchCode,PrefixCode";

        Fav = Fav + " FROM Sales";

        // Returns every Sales row. Callers that expect one salesperson read the first row.
        Cursor c = db.rawQuery(Fav, null);
        return c;
    }


///---------- IMPORT TABLE: Sales Plan  ----------//

    public static Cursor GetSalePlan(String iPlanDate, String SalesNo, String CustNo) {
        String Fav = " SELECT * FROM SalesPlan "
                + " WHERE PlanDate = ? AND CustNo = ? AND SalesNo= ?";

        // The bind order is plan date, customer, then salesman, matching the WHERE clause rather
        // than the parameter list. Swapping either argument order breaks the match.
        Cursor c = db.rawQuery(Fav, new String[]{iPlanDate, CustNo, SalesNo});
        return c;
    }

    public static Cursor GetSalePlan(String iPlanDate, String SalesNo, String CustNo, String iVisitDate) {
        String Fav = " SELECT * FROM SalesPlan "
                + " WHERE PlanDate = ? AND CustNo = ? AND SalesNo= ? AND VisitDate= ?";

        Cursor c = db.rawQuery(Fav, new String[]{iPlanDate, CustNo, SalesNo, iVisitDate});
        return c;
    }

    public static Cursor GetSalePlan_NewCustomer(String iPlanDate, String SalesNo, String CustNo, String iVisitDate, String CustOneTime_DocNo) {
        String Fav = " SELECT * FROM SalesPlan "
                + " WHERE PlanDate = ? AND CustNo = ? AND SalesNo= ? AND CustOneTime_DocNo= ? AND VisitDate= ?";

        // CustOneTime_DocNo is bound before the visit date to follow the placeholder order in the
        // text.
        Cursor c = db.rawQuery(Fav, new String[]{iPlanDate, CustNo, SalesNo, CustOneTime_DocNo, iVisitDate});
        return c;
    }


///---------- IMPORT TABLE: Company  ----------//

    public static Cursor Get_Company(String iCompanyID) {
        String Fav = " SELECT CompanyID,CompanyName,Addr1,Addr2,Tel,Fax,Website,TaxID"
                + " FROM Company WHERE RTRIM(CompanyID) = ?";

        Cursor c = db.rawQuery(Fav, new String[]{iCompanyID});
        return c;
    }

///---------- IMPORT TABLE: Branch  ----------//

    public static Cursor Get_Branch(String iBranchCode) {
        String Fav = " SELECT BranchCode,BranchName,Addr1,Addr2,Tel,Fax,Website,TaxID"
                + " FROM Branch WHERE RTRIM(BranchCode) = ?";

        Cursor c = db.rawQuery(Fav, new String[]{iBranchCode});
        return c;
    }

///---------- IMPORT TABLE: RouteSync  ----------//

    public static Cursor GetRouteSync() {
        String Fav = " SELECT RouteSync,Port,IPAddress1,IPAddress2,IPSync"
                + " ,PrinterType,PrinterPort FROM tblRouteSync";

        Cursor c = db.rawQuery(Fav, null);
        return c;
    }

    public static Cursor getProductSKU(String iItemCode, Boolean HasStock, Boolean iFree) {
        String Fav = "";

        // With the stock option, the condition on StockOnVan.OnhandQty drops items that have no
        // StockOnVan row, despite the outer join, because a null quantity fails the comparison.
        if (HasStock) {
            Fav = "  SELECT Item.ItemCode,Item.ItemDesc,Item.Cost,Item.Price,Item.PackSize,Item.ClassCode,Item.CategoryCode"
                    + ",Item.IsCancel,Item.MinStock,Item.MaxStock,Item.VatStatus,Item.UnitName,Item.DiscSeq,Item.Target,Item.Weight,Item.TaxCode"
                    + " ,Item.Factor1,Item.Factor2,Item.Factor3,Item.Factor4,Item.Factor5"
                    + " ,Item.Factor6,Item.Factor7,Item.Factor8,Item.Factor9,Item.Factor10"
                    + " ,ifnull(StockOnVan.OnhandQty,0) AS OnhandQty"
                    + " ,Item.Mix,Item.IsCase,Item.NoDisc"
                    + " FROM Item LEFT OUTER JOIN StockOnVan ON Item.ItemCode = StockOnVan.ItemCode"
                    + " WHERE Item.ItemCode = ? AND Item.IsCancel = 0 AND StockOnVan.OnhandQty <> 0";

            // The free-item option applies only in the stock branch. Without stock it has no
            // effect.
            if (iFree) {
                Fav = Fav + "  AND Item.Factor10 = 1";
            }

            Fav = Fav + " AND Item.Approved = 1 ORDER BY Item.ItemCode";

        } else {
            Fav = "  SELECT Item.ItemCode,Item.ItemDesc,Item.Cost,Item.Price,Item.PackSize,Item.ClassCode,Item.CategoryCode"
                    + ",Item.IsCancel,Item.MinStock,Item.MaxStock,Item.VatStatus,Item.UnitName,Item.DiscSeq,Item.Target,Item.Weight,Item.TaxCode"
                    + " ,Item.Factor1,Item.Factor2,Item.Factor3,Item.Factor4,Item.Factor5"
                    + " ,Item.Factor6,Item.Factor7,Item.Factor8,Item.Factor9,Item.Factor10"
                    + " ,ifnull(StockOnVan.OnhandQty,0) AS OnhandQty"
                    + " ,Item.Mix,Item.IsCase,Item.NoDisc"
                    + " FROM Item LEFT OUTER JOIN StockOnVan ON Item.ItemCode = StockOnVan.ItemCode"
                    + " WHERE Item.ItemCode = ? AND Item.IsCancel = 0 AND Item.Approved = 1 ORDER BY Item.ItemCode";
        }

        // a failed query leaves the cursor null
        Cursor c = null;
        // A failed query is swallowed here, so the caller must test the result for null before
        // reading it.
        try {
            c = db.rawQuery(Fav, new String[]{iItemCode});
        } catch (Exception e) {

        }

        return c;
    }


    public static Cursor getOrderHeaderByOrderNo(String iOrderNo) {
        String Fav = " SELECT * FROM OrderHeader WHERE"
                + " OrderNo = ? ORDER BY OrderNo";

        Cursor c = db.rawQuery(Fav, new String[]{iOrderNo});
        return c;
    }


    public static Cursor GetCountNo() {


        // CountNo values are text, so descending order is lexicographic.
        String Fav = " SELECT DISTINCT(CountNo) FROM CountStkHeader ORDER BY CountNo DESC";

        Cursor c = db.rawQuery(Fav, null);
        return c;
    }


    public static Cursor GetMaxOrderNo(String iUseFormat) {

        // The inner join to Customer leaves out orders whose customer row is absent. MAX compares
        // the order numbers as text. With no match, the query still returns one row, holding null.
        String Fav = " SELECT MAX(H.OrderNo) AS MaxOrderNo"
                + " FROM OrderHeader H"
                + " INNER JOIN Customer C ON H.CustNo = C.CustNo WHERE"
                + " H.OrderType LIKE('VS%')"
                + " AND H.OrderNo LIKE(? || '%')";

        Cursor c = db.rawQuery(Fav, new String[]{iUseFormat});
        return c;
    }
}
