package com.prirario.smartsalesodoo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SQLiteDB extends SQLiteOpenHelper {
    /**
     * Every query method reads this one shared handle, so it must be open before any of them is
     * called, including the static ones.
     */
    private static SQLiteDatabase db;

    /**
     * Returns rows for one sales number, month and target type, sorted by target code within that
     * key. The caller owns the cursor and must close it.
     */
    public static  Cursor SelectSalesTarget(String ByYearMonth,String ByType,String iSalesNo){
        String Fav = "SELECT SalesNo,YearMonth,TargetType,TargetCode,TargetQty,TargetUnit,TargetUnitFactor "
                + ",ActualQty,ActualUnit,ActualUnitFactor,TargetAmt,ActualAmt,TargetPoint,ActualPoint "
                + "FROM Target "
                + "WHERE SalesNo = ? AND YearMonth = ? AND TargetType = ? "
                + "ORDER BY YearMonth,TargetType,TargetCode";
        // String.valueOf binds a null argument as the text "null"
        Cursor c = db.rawQuery(Fav,new String[]{String.valueOf(iSalesNo),String.valueOf(ByYearMonth),String.valueOf(ByType)});
        return c;
    }
    /**
     * The first argument is bound to T.TargetCode, not to a year-month column. Items with no Item
     * row still come back, with a null ItemDesc, because of the outer join.
     */
    public static  Cursor Select_PromTargetSales(String ByYearMonth,String iSalesNo){
        String Fav = " SELECT T.ItemCode,T.ActualAmt ,Item.ItemDesc "
                + "FROM PromTargetSales T "
                + "LEFT OUTER JOIN Item ON T.ItemCode = Item.ItemCode "
                + "WHERE T.TargetCode = ? AND T.SalesNo = ? "
                + "ORDER BY T.TargetCode,T.SalesNo,T.ItemCode";
        Cursor c = db.rawQuery(Fav,new String[]{String.valueOf(ByYearMonth),String.valueOf(iSalesNo)});
        return c;
    }
    // Report
    public Cursor Select_SalesReport_TWL_IncludeFreeItem_(String iClassCode,String iFromDate,String iToDate){
        List<String> args = new ArrayList<>();

        String Fav = " SELECT D.ItemCode as ItemCode,SUM(D.OrderQty) AS OrderQty "
                + ",SUM(D.NetAmount - D.AvgCustDisc - D.AvgShopTypeDisc - D.AvgDiscPer - D.AvgDiscBaht) AS NetAmount "
                + ",Item.ItemDesc as ItemDesc,Item.ClassCode as ClassCode,Class.ClassName as ClassName"
                + ",Item.CategoryCode as CategoryCode,Category.CategoryName as CategoryName "
                + ",'' AS DisplayQty "
                + "FROM OrderDetail D "
                + "INNER JOIN OrderHeader H ON D.OrderNo = H.OrderNo AND H.OrderStatus <> 'C' AND H.OrderDate BETWEEN ? AND ? AND ((H.OrderType LIKE 'VS%' AND H.OrderStatus IN ('P','R')) OR (H.OrderType LIKE 'OB%'))";
        // These two dates fill the BETWEEN in the OrderHeader join above. They are compared as
        // text, so both bounds need the same format as OrderDate.
        args.add(String.valueOf(iFromDate));
        args.add(String.valueOf(iToDate));

        // "-1" and "-2" both mean no class filter, so nothing is appended and no argument is
        // bound.
        if(!"-2".equals(iClassCode)&&!"-1".equals(iClassCode)){
            Fav+= " AND Item.ClassCode = ?";
            args.add(iClassCode);
        }

        // Refund quantities and amounts are negated so that they read as reductions beside the
        // sales rows. UNION also drops any rows that are exact duplicates across the two branches.
        Fav+= " INNER JOIN Item ON D.ItemCode = Item.ItemCode "
                + "INNER JOIN Category ON Item.CategoryCode = Category.CategoryCode AND Item.ClassCode = Category.ClassCode "
                + "INNER JOIN Class ON Item.ClassCode = Class.ClassCode "
                + "GROUP BY D.ItemCode,Item.ItemDesc,Item.ClassCode,Class.ClassName,Item.CategoryCode,Category.CategoryName "
                + "UNION "
                + "SELECT D.ItemCode as ItemCode,SUM(-D.RefundQty) AS OrderQty,SUM(-D.NetAmount) AS NetAmount "
                + ",Item.ItemDesc as ItemDesc,Item.ClassCode as ClassCode,Class.ClassName as ClassName"
                + ",Item.CategoryCode as CategoryCode,Category.CategoryName as CategoryName "
                + ",'' AS DisplayQty "
                + "FROM RefundDetail D "
                + "INNER JOIN RefundHeader H ON D.RefundNo = H.RefundNo AND H.RefundDate BETWEEN ? AND ?  "
                + "AND H.RefundStatus <> 'C' INNER JOIN Item ON D.ItemCode = Item.ItemCode "
                + "INNER JOIN Category ON Item.CategoryCode = Category.CategoryCode AND Item.ClassCode = Category.ClassCode "
                + "INNER JOIN Class ON Item.ClassCode = Class.ClassCode";
        args.add(String.valueOf(iFromDate));
        args.add(String.valueOf(iToDate));
        if(!"-2".equals(iClassCode)&&!"-1".equals(iClassCode)){
            Fav+= " AND Item.ClassCode = ?";
            args.add(iClassCode);
        }
        // A refunded item that also sold in the same range is left out of this branch, so each
        // item appears in only one branch. Its refunds are then not netted against its sales.
        Fav+= " AND D.ItemCode NOT IN ( "
                + "SELECT DISTINCT OD.ItemCode FROM OrderDetail OD "
                + "INNER JOIN OrderHeader OH ON OD.OrderNo = OH.OrderNo AND OH.OrderStatus <> 'C' AND OH.OrderDate BETWEEN ? AND ? AND ((OH.OrderType LIKE 'VS%' AND OH.OrderStatus IN ('P','R')) OR (OH.OrderType LIKE 'OB%')) "
                + ") "
                + "GROUP BY D.ItemCode,Item.ItemDesc,Item.ClassCode,Class.ClassName,Item.CategoryCode,Category.CategoryName";
        // This third date pair binds to the OrderHeader range inside the NOT IN subquery.
        args.add(String.valueOf(iFromDate));
        args.add(String.valueOf(iToDate));
        // Logs the full SQL text only. The bound values are not part of it.
        Log.i("byDD","Select_SalesReport_TWL_IncludeFreeItem="+Fav);

        Cursor c = db.rawQuery(Fav,args.toArray(new String[0]));

        return c;
    }

    /**
     * Returns one row per item sold or refunded by this sales number in the range. Each item's
     * totals come from correlated subqueries, so OrderQty or RefundQty is null when there are no
     * matching lines of that kind.
     */
    public static Cursor Select_SalesReport_TWL_IncludeFreeItem(String iCategoryCode,String iFromDate,String iToDate,String iSalesNo){

        // Class is Category joined to itself through Category.ClassCode, so ClassCode and
        // ClassName come from the parent category row. When tax_price_include is '1', NetAmount is
        // used as it is; otherwise VatAmount is added per line.
        String Fav = " SELECT i.ItemCode as ItemCode,i.default_code,i.ItemDesc  "
                + ",Class.CategoryCode as ClassCode,Class.CategoryName as ClassName,i.CategoryCode as CategoryCode,Category.CategoryName as CategoryName  "
                + ",(select sum(OrderQty) from OrderDetail D INNER JOIN OrderHeader H ON D.OrderNo = H.OrderNo AND H.OrderStatus <> 'C' AND H.OrderType like 'VS%' AND H.OrderDate BETWEEN ? AND ? AND H.OrderStatus IN ('P','R','T') AND H.SalesNo =? where D.ItemCode = i.ItemCode) AS OrderQty  "
                + ",(select sum(RefundQty) from RefundDetail D INNER JOIN RefundHeader H ON D.RefundNo = H.RefundNo AND H.RefundStatus <> 'C' AND H.RefundDate BETWEEN ? AND ? AND H.Refundstatus IN ('P','R','T') AND H.SalesNo =? where D.ItemCode = i.ItemCode) AS RefundQty  "
                + ",(select case i.tax_price_include when '1' then SUM(D.NetAmount - D.AvgCustDisc - D.AvgShopTypeDisc - D.AvgDiscPer - D.AvgDiscBaht) else SUM(D.NetAmount - D.AvgCustDisc - D.AvgShopTypeDisc - D.AvgDiscPer - D.AvgDiscBaht + D.VatAmount) end from OrderDetail D INNER JOIN OrderHeader H ON D.OrderNo = H.OrderNo AND H.OrderStatus <> 'C' AND H.OrderType like 'VS%' AND H.OrderDate BETWEEN ? AND ? AND H.OrderStatus IN ('P','R','T') AND H.SalesNo =? where D.ItemCode = i.ItemCode) AS OrderNet  "
                + ",(select case i.tax_price_include when '1' then SUM(D.NetAmount) else SUM(D.NetAmount + D.VatAmount) end from RefundDetail D INNER JOIN RefundHeader H ON D.RefundNo = H.RefundNo AND H.RefundStatus <> 'C' AND H.RefundDate BETWEEN ? AND ? AND H.Refundstatus IN ('P','R','T') AND H.SalesNo =? where D.ItemCode = i.ItemCode) AS RefundNet  "
                + "FROM Item i INNER JOIN Category ON i.CategoryCode = Category.CategoryCode INNER JOIN Category as Class ON Category.ClassCode = Class.CategoryCode "
                + "WHERE (i.ItemCode IN "
                + "(  select Distinct(ItemCode) from OrderDetail D INNER JOIN OrderHeader H ON D.OrderNo = H.OrderNo AND H.OrderStatus <> 'C' AND H.OrderType like 'VS%' AND H.OrderDate BETWEEN ? AND ? AND H.OrderStatus IN ('P','R','T') AND H.SalesNo =? ) "
                + "  OR i.ItemCode IN "
                + "(  select Distinct(ItemCode) from RefundDetail D INNER JOIN RefundHeader H ON D.RefundNo = H.RefundNo AND H.RefundStatus <> 'C' AND H.RefundDate BETWEEN ? AND ? AND H.Refundstatus IN ('P','R','T') AND H.SalesNo =? )) ";
        // Six subqueries each take from, to and sales number in that order, which gives 18
        // arguments, or 19 when a category filter is added. Changing how many ? markers a subquery
        // has, or their order, means changing this loop.
        List<String> args = new ArrayList<>();
        // six subqueries, each bound to the date range and sales number
        for (int k = 0; k < 6; k++) {
            args.add(String.valueOf(iFromDate));
            args.add(String.valueOf(iToDate));
            args.add(String.valueOf(iSalesNo));
        }
        // The filter is appended after the closing bracket of the IN/OR group, so it narrows both
        // the sold and the refunded item sets. Its value is bound last, matching its position in
        // the text.
        if(!"-2".equals(iCategoryCode)&&!"-1".equals(iCategoryCode)){
            Fav+= " AND i.CategoryCode = ?";
            args.add(iCategoryCode);
        }
        Log.i("byDD","Select_SalesReport_TWL_IncludeFreeItem="+Fav);

        Cursor c = db.rawQuery(Fav,args.toArray(new String[0]));

        return c;
    }

    /**
     * Same shape as the method above, but it has no sales-number filter, groups by Item.ClassCode
     * and the Class table, and accepts status only in 'P' and 'R'. Refund net subtracts
     * AvgDiscPerAmt and AvgDiscbaht, and no VAT is added.
     */
    public Cursor Select_SalesReport_TWL_IncludeFreeItem_20170704(String iClassCode,String iFromDate,String iToDate){

        String Fav = " SELECT i.ItemCode as ItemCode,i.ItemDesc  "
                + ",i.ClassCode as ClassCode,Class.ClassName as ClassName,i.CategoryCode as CategoryCode,Category.CategoryName as CategoryName  "
                + ",(select sum(OrderQty) from OrderDetail D INNER JOIN OrderHeader H ON D.OrderNo = H.OrderNo AND H.OrderStatus <> 'C' AND H.OrderDate BETWEEN ? AND ? AND H.OrderStatus IN ('P','R') where D.ItemCode = i.ItemCode) AS OrderQty  "
                + ",(select sum(RefundQty) from RefundDetail D INNER JOIN RefundHeader H ON D.RefundNo = H.RefundNo AND H.RefundStatus <> 'C' AND H.RefundDate BETWEEN ? AND ? AND H.Refundstatus IN ('P','R') where D.ItemCode = i.ItemCode) AS RefundQty  "
                + ",(select SUM(D.NetAmount - D.AvgCustDisc - D.AvgShopTypeDisc - D.AvgDiscPer - D.AvgDiscBaht) from OrderDetail D INNER JOIN OrderHeader H ON D.OrderNo = H.OrderNo AND H.OrderStatus <> 'C' AND H.OrderDate BETWEEN ? AND ? AND H.OrderStatus IN ('P','R') where D.ItemCode = i.ItemCode) AS OrderNet  "
                + ",(select SUM(D.NetAmount - D.AvgDiscPerAmt - D.AvgDiscbaht) from RefundDetail D INNER JOIN RefundHeader H ON D.RefundNo = H.RefundNo AND H.RefundStatus <> 'C' AND H.RefundDate BETWEEN ? AND ? AND H.Refundstatus IN ('P','R') where D.ItemCode = i.ItemCode) AS RefundNet  "
                + "FROM Item i INNER JOIN Category ON i.CategoryCode = Category.CategoryCode AND i.ClassCode = Category.ClassCode INNER JOIN Class ON i.ClassCode = Class.ClassCode  "
                + "WHERE (i.ItemCode IN "
                + "(  select Distinct(ItemCode) from OrderDetail D INNER JOIN OrderHeader H ON D.OrderNo = H.OrderNo AND H.OrderStatus <> 'C' AND H.OrderDate BETWEEN ? AND ? AND H.OrderStatus IN ('P','R')  ) "
                + "  OR i.ItemCode IN "
                + "(  select Distinct(ItemCode) from RefundDetail D INNER JOIN RefundHeader H ON D.RefundNo = H.RefundNo AND H.RefundStatus <> 'C' AND H.RefundDate BETWEEN ? AND ? AND H.Refundstatus IN ('P','R')  )) ";
        // Two values for each of the six subqueries gives 12 arguments, or 13 with a class filter.
        List<String> args = new ArrayList<>();
        // six subqueries, each bound to the date range
        for (int k = 0; k < 6; k++) {
            args.add(String.valueOf(iFromDate));
            args.add(String.valueOf(iToDate));
        }
        if(!"-2".equals(iClassCode)&&!"-1".equals(iClassCode)){
            Fav+= " AND i.ClassCode = ?";
            args.add(iClassCode);
        }
        Log.i("byDD","Select_SalesReport_TWL_IncludeFreeItem="+Fav);

        Cursor c = db.rawQuery(Fav,args.toArray(new String[0]));

        return c;
    }
    /**
     * Like the include variant, but order lines need IsFree <> 1 and refund lines need Amount > 0.
     * In SQL, a line whose IsFree is null fails IsFree <> 1 and is left out too. The same
     * conditions appear in the IN subqueries, so an item whose only lines are free ones gives no
     * row.
     */
    public static Cursor Select_SalesReport_TWL_ExcludeFreeItem(String iClassCode,String iFromDate,String iToDate,String iSalesNo){

        String Fav = " SELECT i.ItemCode as ItemCode,i.default_code,i.ItemDesc  "
                + ",Class.CategoryCode as ClassCode,Class.CategoryName as ClassName,i.CategoryCode as CategoryCode,Category.CategoryName as CategoryName  "
                + ",(select sum(OrderQty) from OrderDetail D INNER JOIN OrderHeader H ON D.OrderNo = H.OrderNo AND H.OrderStatus <> 'C' AND H.OrderType like 'VS%' AND H.OrderDate BETWEEN ? AND ? AND H.OrderStatus IN ('P','R','T') AND H.SalesNo =? where D.ItemCode = i.ItemCode and D.IsFree <> 1) AS OrderQty  "
                + ",(select sum(RefundQty) from RefundDetail D INNER JOIN RefundHeader H ON D.RefundNo = H.RefundNo AND H.RefundStatus <> 'C' AND H.RefundDate BETWEEN ? AND ? AND H.Refundstatus IN ('P','R','T') AND H.SalesNo =? where D.ItemCode = i.ItemCode  and D.Amount > 0) AS RefundQty  "
                + ",(select case i.tax_price_include when '1' then SUM(D.NetAmount - D.AvgCustDisc - D.AvgShopTypeDisc - D.AvgDiscPer - D.AvgDiscBaht) else SUM(D.NetAmount - D.AvgCustDisc - D.AvgShopTypeDisc - D.AvgDiscPer - D.AvgDiscBaht + D.VatAmount) end from OrderDetail D INNER JOIN OrderHeader H ON D.OrderNo = H.OrderNo AND H.OrderStatus <> 'C' AND H.OrderType like 'VS%' AND H.OrderDate BETWEEN ? AND ? AND H.OrderStatus IN ('P','R','T') AND H.SalesNo =? where D.ItemCode = i.ItemCode and D.IsFree <> 1) AS OrderNet  "
                + ",(select case i.tax_price_include when '1' then SUM(D.NetAmount) else SUM(D.NetAmount + D.VatAmount) end from RefundDetail D INNER JOIN RefundHeader H ON D.RefundNo = H.RefundNo AND H.RefundStatus <> 'C' AND H.RefundDate BETWEEN ? AND ? AND H.Refundstatus IN ('P','R','T') AND H.SalesNo =? where D.ItemCode = i.ItemCode and D.Amount > 0) AS RefundNet  "
                + "FROM Item i INNER JOIN Category ON i.CategoryCode = Category.CategoryCode INNER JOIN Category as Class ON Category.ClassCode = Class.CategoryCode "
                + "WHERE (i.ItemCode IN "
                + "(  select Distinct(ItemCode) from OrderDetail D INNER JOIN OrderHeader H ON D.OrderNo = H.OrderNo AND H.OrderStatus <> 'C' AND H.OrderType like 'VS%' AND H.OrderDate BETWEEN ? AND ? AND H.OrderStatus IN ('P','R','T') AND H.SalesNo =? and D.IsFree <> 1  ) "
                + "  OR i.ItemCode IN "
                + "(  select Distinct(ItemCode) from RefundDetail D INNER JOIN RefundHeader H ON D.RefundNo = H.RefundNo AND H.RefundStatus <> 'C' AND H.RefundDate BETWEEN ? AND ? AND H.Refundstatus IN ('P','R','T') AND H.SalesNo =? and D.Amount > 0  )) ";
        // 18 arguments, from, to and sales number for each subquery, with the class code as the
        // 19th when it is given.
        List<String> args = new ArrayList<>();
        // six subqueries, each bound to the date range and sales number
        for (int k = 0; k < 6; k++) {
            args.add(String.valueOf(iFromDate));
            args.add(String.valueOf(iToDate));
            args.add(String.valueOf(iSalesNo));
        }
                // This filters on i.ClassCode even though the ClassCode column in the result comes
                // from the parent category. An item whose ClassCode differs from that parent can
                // show one class but be filtered by the other.
                if(!"-2".equals(iClassCode)&&!"-1".equals(iClassCode)){
                    Fav+= " AND i.ClassCode = ?";
                    args.add(iClassCode);
                }

        Cursor c = db.rawQuery(Fav,args.toArray(new String[0]));
        return c;
    }

    /**
     * Older form of the exclude report. It matches IsFree = 0 only, so null and non-zero flags are
     * both left out. Refunds are not filtered by free status or amount.
     */
    public Cursor Select_SalesReport_TWL_ExcludeFreeItem_20170704(String iClassCode,String iFromDate,String iToDate){

        String Fav = " SELECT i.ItemCode as ItemCode,i.ItemDesc  "
                + ",i.ClassCode as ClassCode,Class.ClassName as ClassName,i.CategoryCode as CategoryCode,Category.CategoryName as CategoryName  "
                + ",(select sum(OrderQty) from OrderDetail D INNER JOIN OrderHeader H ON D.OrderNo = H.OrderNo AND H.OrderStatus <> 'C' AND H.OrderDate BETWEEN ? AND ? AND H.OrderStatus IN ('P','R') where D.ItemCode = i.ItemCode and D.IsFree = 0) AS OrderQty  "
                + ",(select sum(RefundQty) from RefundDetail D INNER JOIN RefundHeader H ON D.RefundNo = H.RefundNo AND H.RefundStatus <> 'C' AND H.RefundDate BETWEEN ? AND ? AND H.Refundstatus IN ('P','R') where D.ItemCode = i.ItemCode) AS RefundQty  "
                + ",(select SUM(D.NetAmount - D.AvgCustDisc - D.AvgShopTypeDisc - D.AvgDiscPer - D.AvgDiscBaht) from OrderDetail D INNER JOIN OrderHeader H ON D.OrderNo = H.OrderNo AND H.OrderStatus <> 'C' AND H.OrderDate BETWEEN ? AND ? AND H.OrderStatus IN ('P','R') where D.ItemCode = i.ItemCode and D.IsFree = 0) AS OrderNet  "
                + ",(select SUM(D.NetAmount - D.AvgDiscPerAmt - D.AvgDiscbaht) from RefundDetail D INNER JOIN RefundHeader H ON D.RefundNo = H.RefundNo AND H.RefundStatus <> 'C' AND H.RefundDate BETWEEN ? AND ? AND H.Refundstatus IN ('P','R') where D.ItemCode = i.ItemCode) AS RefundNet  "
                + "FROM Item i INNER JOIN Category ON i.CategoryCode = Category.CategoryCode AND i.ClassCode = Category.ClassCode INNER JOIN Class ON i.ClassCode = Class.ClassCode  "
                + "WHERE (i.ItemCode IN "
                + "(  select Distinct(ItemCode) from OrderDetail D INNER JOIN OrderHeader H ON D.OrderNo = H.OrderNo AND H.OrderStatus <> 'C' AND H.OrderDate BETWEEN ? AND ? AND H.OrderStatus IN ('P','R') and D.IsFree = 0  ) "
                + "  OR i.ItemCode IN "
                + "(  select Distinct(ItemCode) from RefundDetail D INNER JOIN RefundHeader H ON D.RefundNo = H.RefundNo AND H.RefundStatus <> 'C' AND H.RefundDate BETWEEN ? AND ? AND H.Refundstatus IN ('P','R')  )) ";
        // 12 arguments, one date pair for each subquery, plus the class code when one is given.
        List<String> args = new ArrayList<>();
        // six subqueries, each bound to the date range
        for (int k = 0; k < 6; k++) {
            args.add(String.valueOf(iFromDate));
            args.add(String.valueOf(iToDate));
        }
        if(!"-2".equals(iClassCode)&&!"-1".equals(iClassCode)){
            Fav+= " AND i.ClassCode = ?";
            args.add(iClassCode);
        }

        Cursor c = db.rawQuery(Fav,args.toArray(new String[0]));
        return c;
    }
}
