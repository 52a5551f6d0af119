package com.prirario.smartsalesodoo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLiteDB extends SQLiteOpenHelper {
    private static SQLiteDatabase db;


    /**
     * Visit 0 keeps customers with no WorkingTime row for the planned date, 1 keeps those with
     * one; any other value adds no WHERE, so the optional " AND T.GroupCode = ?" would follow FROM
     * with no WHERE and the SQL would fail to parse. TripGroup "-2" means every group and must not
     * be null.
     */
    public static Cursor SelectBySalesPlan(Short Visit,String TripGroup){
        String Fav = "SELECT T.SalesNo,T.GroupCode,T.VisitDate,TG.GroupName ,C.*,"
                + " C.CustNo as _id ,W.PlanDate,W.WorkDate AS S_VisitDate ,MAX(W.Task1) as Task1,MAX(W.Task2) as Task2,MAX(W.Task3) as Task3,MAX(W.Task4) as Task4,MAX(W.Task5) as Task5 ,MAX(W.Task6) as Task6,MAX(W.Task7) as Task7,MAX(W.Task8) as Task8,MAX(W.Task9) as Task9,MAX(W.Task10) as Task10 ,W.ReasonCode,W.ReasonDesc ,T.VisitDate AS DisplayPlanDate ,W.WorkDate AS DisplayVisitDate FROM TripSchedule T INNER JOIN TripGroup TG ON T.GroupCode = TG.GroupCode INNER JOIN Customer C ON T.GroupCode = C.GroupCode LEFT JOIN WorkingTime W ON C.CustNo = W.CustNo AND T.VisitDate = W.PlanDate";

        // A LEFT JOIN miss leaves W.PlanDate NULL, while an empty string is also treated as
        // unvisited, so both are tested.
        if(Visit==0) {  //WORKTIME
            Fav += " WHERE (W.PlanDate = '' OR W.PlanDate IS NULL)";
        }
        else if(Visit==1) {
            Fav+=" WHERE (W.PlanDate <> '')";
        }

        String[] args = null;
        // The placeholder and its argument are added together so the count of '?' always matches
        // args; with "-2" args stays null and rawQuery gets no bindings.
        if(!TripGroup.equals("-2"))
        {
            Fav = Fav+" AND T.GroupCode = ?";
            args = new String[]{TripGroup};
        }
        // Grouping by customer per trip date collapses several WorkingTime rows into one, and the
        // MAX on each Task column reports a task as done if any of those rows has it set.
        Fav+= " GROUP BY T.SalesNo,T.GroupCode,T.VisitDate,TG.GroupName,C.CustNo ORDER BY T.VisitDate,C.CustNo";

        Log.i("byDD","TripSchedule>>"+Fav);
        // Uses the static db handle, so every static query here needs it opened before the first
        // call. The caller owns the returned Cursor and must close it.
        Cursor c = db.rawQuery(Fav, args);
        return c;
    }
    // Only customers tagged (directly or via parent category) as 'Casual Customer'
    public static Cursor SelectBySalesPlanOnetime(Short Visit, String TripGroup) {
        String Fav = " SELECT T.SalesNo,T.GroupCode,T.VisitDate,TG.GroupName ,C.*," +
                " C.CustNo as _id ,W.PlanDate,W.WorkDate AS S_VisitDate ,MAX(W.Task1) as Task1," +
                "MAX(W.Task2) as Task2,MAX(W.Task3) as Task3,MAX(W.Task4) as Task4," +
                "MAX(W.Task5) as Task5 ,MAX(W.Task6) as Task6,MAX(W.Task7) as Task7,MAX(W.Task8) as Task8,MAX(W.Task9) as Task9,MAX(W.Task10) as Task10 " +
                ",W.ReasonCode,W.ReasonDesc ,T.VisitDate AS DisplayPlanDate ," +
                "W.WorkDate AS DisplayVisitDate FROM TripSchedule T INNER JOIN TripGroup " +
                "TG ON T.GroupCode = TG.GroupCode INNER JOIN Customer C ON T.GroupCode = C.GroupCode AND C.CustNo IN (" +
                "   select t.partner_id" +
                "   from customer_tag t" +
                "   inner join customer_category c on t.category_id = c.id" +
                "   left join customer_category cp on c.parent_id = cp.id" +
                "   where t.partner_id = C.CustNo" +
                "   and (cp.name = 'Casual Customer'  or c.name = 'Casual Customer')" +
                "   order by c.id" +
                "   limit 1) LEFT JOIN WorkingTime W ON C.CustNo = W.CustNo AND T.VisitDate = W.PlanDate";

        Fav += " GROUP BY T.SalesNo,T.GroupCode,T.VisitDate,TG.GroupName,C.CustNo ORDER BY T.VisitDate,C.CustNo";

        Cursor c = db.rawQuery(Fav, null);
        return c;
    }

    /**
     * Unlike the overloads above, this reads SalesPlan and requires TripGroupMember membership, so
     * customers not listed as members of the group are dropped, and rows are ordered by the member
     * SeqNo.
     */
    public static Cursor SelectBySalesPlan(String TripGroup,Short Visit) {
        String Fav = " SELECT T.SalesNo,T.GroupCode,T.VisitDate,TG.GroupName ,TM.SeqNo ,C.CustNo,C.CustName,C.PayType ,S.PlanDate,S.Visit,S.VisitDate AS S_VisitDate ,S.VisitReason1,S.VisitReason2,S.VisitReason3,S.VisitReason4,S.VisitReason5 ,S.VisitReason6,S.VisitReason7,S.VisitReason8,S.VisitReason9,S.VisitReason10,S.ReasonCode ,T.VisitDate AS DisplayPlanDate ,S.VisitDate AS DisplayVisitDate FROM TripSchedule T INNER JOIN TripGroup TG ON T.GroupCode = TG.GroupCode INNER JOIN Customer C ON T.GroupCode = C.GroupCode INNER JOIN TripGroupMember TM ON T.GroupCode = TM.GroupCode AND C.CustNo = TM.CustNo LEFT OUTER JOIN SalesPlan S ON C.CustNo = S.CustNo AND T.VisitDate = S.PlanDate WHERE T.GroupCode = ?";

        // Visit is a Short compared numerically and concatenated as its number, so only 0 or 1
        // ever reaches the SQL text; other values add no Visit filter.
        if (Visit == 0)
        {
            Fav+= " AND (S.Visit = "+Visit+" OR S.Visit IS NULL)";
        }
        else if(Visit==1)
        {
            Fav+= " AND S.Visit = "+Visit;
        }

        Fav+= " ORDER BY T.VisitDate,TM.SeqNo,C.CustNo";

        Cursor c = db.rawQuery(Fav, new String[]{TripGroup});
        return c;
    }

    /**
     * Same as the first SelectBySalesPlan but limited to one TripDate. The base query already has
     * a WHERE, so every added clause starts with AND and any Visit value yields valid SQL.
     */
    public static Cursor SelectBySalesPlan(String TripDate,String TripGroup,Short Visit) {
        String Fav = " SELECT T.SalesNo,T.GroupCode,T.VisitDate,TG.GroupName ,C.*," +
                " C.CustNo as _id ,W.PlanDate,W.WorkDate AS S_VisitDate ,MAX(W.Task1) as Task1," +
                "MAX(W.Task2) as Task2,MAX(W.Task3) as Task3,MAX(W.Task4) as Task4," +
                "MAX(W.Task5) as Task5 ,MAX(W.Task6) as Task6,MAX(W.Task7) as Task7," +
                "MAX(W.Task8) as Task8,MAX(W.Task9) as Task9,MAX(W.Task10) as Task10 " +
                ",W.ReasonCode,W.ReasonDesc ,T.VisitDate AS DisplayPlanDate ," +
                "W.WorkDate AS DisplayVisitDate FROM TripSchedule T INNER JOIN TripGroup TG ON " +
                "T.GroupCode = TG.GroupCode INNER JOIN Customer C ON T.GroupCode = C.GroupCode " +
                "LEFT JOIN WorkingTime W ON C.CustNo = W.CustNo AND T.VisitDate = W.PlanDate " +
                "WHERE T.VisitDate = ?";

        if(Visit==0) {  //WORKTIME
            Fav+= " AND (W.PlanDate = ''"+ " OR W.PlanDate IS NULL)";
        }else if(Visit==1) {
            Fav+= " AND (W.PlanDate <> '')";
        }

        String[] args = new String[]{TripDate};
        // args is rebuilt in placeholder order, date first then group, to match the two '?' marks.
        if(!TripGroup.equals("-2"))
        {
            Fav = Fav+" AND T.GroupCode = ?";
            args = new String[]{TripDate, TripGroup};
        }
        Fav+= " GROUP BY T.SalesNo,T.GroupCode,T.VisitDate,TG.GroupName,C.CustNo ORDER BY T.VisitDate,C.CustNo";


        Cursor c = db.rawQuery(Fav, args);
        return c;
    }
    // Only customers tagged (directly or via parent category) as 'Casual Customer'
    public static Cursor SelectBySalesPlanOnetime(String TripDate, String TripGroup, Short Visit) {
        String Fav = " SELECT T.SalesNo,T.GroupCode,T.VisitDate,TG.GroupName ,C.*," +
                " C.CustNo as _id ,W.PlanDate,W.WorkDate AS S_VisitDate ,MAX(W.Task1) as Task1," +
                "MAX(W.Task2) as Task2,MAX(W.Task3) as Task3,MAX(W.Task4) as Task4," +
                "MAX(W.Task5) as Task5 ,MAX(W.Task6) as Task6,MAX(W.Task7) as Task7," +
                "MAX(W.Task8) as Task8,MAX(W.Task9) as Task9,MAX(W.Task10) as Task10 " +
                ",W.ReasonCode,W.ReasonDesc ,T.VisitDate AS DisplayPlanDate ," +
                "W.WorkDate AS DisplayVisitDate FROM TripSchedule T INNER JOIN TripGroup TG ON " +
                "T.GroupCode = TG.GroupCode INNER JOIN Customer C ON T.GroupCode = C.GroupCode AND C.CustNo IN (" +
                "   select t.partner_id" +
                "   from customer_tag t" +
                "   inner join customer_category c on t.category_id = c.id" +
                "   left join customer_category cp on c.parent_id = cp.id" +
                "   where t.partner_id = C.CustNo" +
                "   and (cp.name = 'Casual Customer'  or c.name = 'Casual Customer')" +
                "   order by c.id" +
                "   limit 1) LEFT JOIN WorkingTime W ON C.CustNo = W.CustNo AND T.VisitDate = W.PlanDate " +
                "WHERE T.VisitDate = ?";

        if (Visit == 0) {  //WORKTIME
            Fav += " AND (W.PlanDate = ''" + " OR W.PlanDate IS NULL)";
        } else if (Visit == 1) {
            Fav += " AND (W.PlanDate <> '')";
        }

        String[] args = new String[]{TripDate};
        if (!TripGroup.equals("-2")) {
            Fav = Fav + " AND T.GroupCode = ?";
            args = new String[]{TripDate, TripGroup};
        }
        Fav += " GROUP BY T.SalesNo,T.GroupCode,T.VisitDate,TG.GroupName,C.CustNo ORDER BY T.VisitDate,C.CustNo";

        Cursor c = db.rawQuery(Fav, args);
        return c;
    }

    //******************** CATEGORY ************************
    public  Cursor getCategory() {
        // The '-2' row stands for all categories and matches the "-2" meaning the trip queries use
        // for all groups. UNION drops duplicate rows, and ORDER BY sorts the whole union, so where
        // it lands depends on how '-2' sorts against the real codes.
        String Fav = "SELECT '-2' as CategoryCode, 'All Category' as CategoryName UNION SELECT CategoryCode, CategoryName  FROM Category ORDER BY CategoryCode ASC";
        Cursor c = db.rawQuery(Fav, null);
        return c;
    }

    public static Cursor getCategory2() {
        String Fav = "SELECT '-2' as CategoryCode, '-All Category-' as CategoryName UNION SELECT CategoryCode, CategoryName  FROM Category  ORDER BY CategoryCode ASC";
        Cursor c = db.rawQuery(Fav, null);
        return c;
    }

    /**
     * Adds a '-1' prompt row beside the '-2' all row; both come back whatever iClassCode is, so
     * the cursor is never empty.
     */
    public static Cursor getCategory3(String iClassCode) {
        String Fav = "SELECT '-2' as CategoryCode, '-All Category-' as CategoryName UNION SELECT '-1' as CategoryCode, '--Select Category--' as CategoryName " +
                " UNION SELECT CategoryCode, CategoryName  FROM Category WHERE ClassCode=? ORDER BY CategoryCode ASC";
        Cursor c = db.rawQuery(Fav, new String[]{iClassCode});
        return c;
    }

    //************** REPORT***********************
    public static Cursor getReportSales(String iFromDate, String iToDate, String iSalesNo) {

        String Fav = " SELECT H.OrderNo,H.OrderDate,H.CustNo,H.DiscPer,H.DiscPerAmt,H.DiscBaht ,H.TotalAfterDisc,H.VatTotal,H.NetTotal ,H.OrderType,H.OrderStatus,H.SyncStatus ,H.OrderDate  AS DisplayDate ,C.CustName FROM OrderHeader H INNER JOIN Customer C ON H.CustNo = C.CustNo WHERE (OrderDate >= ? AND OrderDate <=?) AND H.OrderStatus IN ('R','P','C','F') AND H.SalesNo =? ";
        // The order type set depends on the global RBS.ReportSalsechooseType: "VS" picks the VS
        // types and any other value, including an unset one, picks the OB types. A null value
        // there throws.
        if(RBS.ReportSalsechooseType.equals("VS")){
            Fav=Fav+ " AND H.OrderType IN('VSCA','VSCR','VSCQ')";
        }else{
            Fav=Fav+ " AND H.OrderType IN('OBCA','OBCR','OBCQ')";
        }

        Fav=Fav+ " ORDER BY H.OrderDate,H.OrderNo";

        Cursor c = db.rawQuery(Fav, new String[]{iFromDate, iToDate, iSalesNo});
        return c;
    }
    public Cursor getReportSales(String iFromDate, String iToDate) {

        // Unlike the three-argument form, this has no salesperson filter and leaves out statuses
        // 'C' and 'F'.
        String Fav = " SELECT H.OrderNo,H.OrderDate,H.CustNo,H.DiscPer,H.DiscPerAmt,H.DiscBaht ,H.TotalAfterDisc,H.VatTotal,H.NetTotal ,H.OrderType,H.OrderStatus,H.SyncStatus ,H.OrderDate  AS DisplayDate ,C.CustName FROM OrderHeader H INNER JOIN Customer C ON H.CustNo = C.CustNo WHERE (OrderDate >= ? AND OrderDate <=?) AND H.OrderStatus IN ('R','P') ";
        if(RBS.ReportSalsechooseType.equals("VS")) {
                Fav=Fav+ " AND H.OrderType IN('VSCA','VSCR','VSCQ')";
            }else{
                Fav=Fav+ " AND H.OrderType IN('OBCA','OBCR','OBCQ')";
            }

        Fav=Fav+ " ORDER BY H.OrderDate,H.OrderNo";

        Cursor c = db.rawQuery(Fav, new String[]{iFromDate, iToDate});
        return c;
    }

    public static Cursor getReportRefund(String iFromDate, String iToDate) {

        // RTRIM on both sides lets customer numbers match despite trailing spaces, and RTRIM on
        // RefundDate keeps padded dates inside BETWEEN.
        String Fav = " SELECT H.RefundNo,H.RefundDate,H.CustNo,H.InvNumber,H.TotalAmount,H.VatTotal,H.NetTotal ,H.RefundStatus,H.SyncStatus ,C.CustName ," +
                "H.RefundDate  AS DisplayDate ,C.CustName FROM RefundHeader H INNER JOIN Customer C ON RTRIM(H.CustNo) = RTRIM(C.CustNo) " +
                "WHERE H.RefundStatus <> 'N' AND RTRIM(H.RefundDate) BETWEEN ? AND ?"+
                " ORDER BY H.RefundDate,H.RefundNo";

        Cursor c = db.rawQuery(Fav, new String[]{iFromDate, iToDate});
        return c;
    }

    public static Cursor SelectBottleReport(String iFromDate, String iToDate) {
        String Fav = " SELECT H.DocNo,H.DocDate,H.SalesNo,H.CustNo,H.TotalAmount,H.DocStatus ,H.DocDate AS DisplayDate ,C.CustName FROM BottleHeader H INNER JOIN Customer C ON H.CustNo = C.CustNo WHERE H.DocStatus <> 'C' AND RTRIM(H.DocDate) BETWEEN ? AND ? ORDER BY H.DocDate,H.DocNo";
        Cursor c = db.rawQuery(Fav, new String[]{iFromDate, iToDate});
        return c;
    }

    /**
     * Rows are per salesperson and work day, and HAVING keeps only Sales.sales_id. On a query
     * error the exception is logged and null is returned, so callers must check for a null cursor.
     */
    public static Cursor getReportCall(String iFromDate, String iToDate){

        Cursor c = null;
        String Fav = null;
        try{
             // NotVisit subtracts a literal 0, so it always equals Target. Effective, Effective1,
             // CountTransac and NetTotal count every order or work row for that date, not only
             // those of this salesperson. SUM gives NULL on a day with no orders.
             Fav = " SELECT SalesNo,WorkDate,WorkDate AS DisplayDate" +
                    " ,(SELECT COUNT(*) FROM Customer WHERE Customer.Status <> 0 AND GroupCode " +
                    "IN(SELECT DISTINCT(GroupCode) FROM TripSchedule WHERE VisitDate = w.WorkDate)) AS Target" +
                    " ,((SELECT COUNT(*) FROM Customer WHERE Customer.Status <> 0 AND " +
                    "GroupCode IN(SELECT DISTINCT(GroupCode) FROM TripSchedule WHERE " +
                    "VisitDate = w.WorkDate)) - 0) AS NotVisit ,(SELECT COUNT(*) " +
                    "FROM WorkingTime WHERE Task3 = 1 AND WorkDate = w.WorkDate) AS Effective " +
                    ",(ifnull((SELECT COUNT(DISTINCT H.CustNo) FROM OrderHeader H INNER JOIN Customer " +
                    "C ON H.CustNo = C.CustNo WHERE H.OrderDate = w.WorkDate AND Not H.OrderStatus " +
                    "IN ('C','N') ),0) ) AS Effective1 ," +
                    "(SELECT COUNT(*) FROM OrderDetail WHERE OrderNo IN " +
                    "(SELECT OrderNo FROM OrderHeader H WHERE OrderDate = w.WorkDate AND Not H.OrderStatus IN ('C','N')) AND IsFree = 0) AS CountTransac " +
                    ",(SELECT SUM(NetTotal) FROM OrderHeader H WHERE OrderDate = w.WorkDate AND Not H.OrderStatus IN ('C','N')) AS NetTotal" +
                    " FROM WorkingTime w" +
                    " WHERE RTRIM(WorkDate) BETWEEN ? and ?" +
                    " GROUP BY SalesNo,WorkDate " +
                    " HAVING RTRIM(SalesNo) = ? ORDER BY WorkDate";
            c = db.rawQuery(Fav, new String[]{iFromDate, iToDate, String.valueOf(Sales.sales_id)});
        }catch(Exception e){
            Log.e("byDD","getReportCall>Fav:"+Fav+"/n,error:"+e.getMessage());
        }

        return c;
    }

    public static Cursor getReportShopType(String iFromDate, String iToDate){
        String Fav ;

        // One row per category whose parent is named 'ShopType'. The nine '?' marks are salesNo,
        // from and to three times over, in the order of the args array below. A schedule date of
        // 'NONE' or empty counts as always in range for TotalCustomer.
        Fav = " select m.id as ShopTypeCode,m.name as ShopTypeName" +
                " ,(select count(distinct c.custno) " +
                " from customer c" +
                " inner join customer_tag t on c.custno=t.partner_id" +
                " inner join customer_category cc on t.category_id = cc.id and cc.id = m.id" +
                " inner join TripSchedule ts ON c.groupcode = ts.groupcode and ts.salesno = ?" +
                " and ((ts.visitdate between ? and ?)"+
                " or (ts.VisitDate = 'NONE') or (ts.VisitDate = ''))" +
                " ) AS TotalCustomer" +

                " ,(select count(distinct h.orderno) " +
                " from orderheader h " +
                " inner join customer c on h.custno = c.custno" +
                " inner join customer_tag t on c.custno=t.partner_id" +
                " inner join customer_category cc on t.category_id = cc.id and cc.id = m.id" +
                " and h.orderstatus in ('P','R')" +
                " and h.salesno = ?" +
                " and (h.orderdate between ? and ?)" +
                " ) AS TotalOrder " +
                " ,0 AS PerShopType" +
                " ,(select sum(h.nettotal) " +
                " from orderheader h " +
                " inner join customer c on h.custno = c.custno" +
                " inner join customer_tag t on c.custno=t.partner_id" +
                " inner join customer_category cc on t.category_id = cc.id and cc.id = m.id" +
                " and h.orderstatus in ('P','R') and h.salesno = ?" +
                " and (h.orderdate between ? and ?)" +
                " ) AS TotalNetTotal" +
                " ,0 AS AvgOrder" +
                " from customer_category m" +
                " where m.parent_id in (select id from customer_category where name ='ShopType')" +
                " order by m.id,m.name";

        String salesNo = String.valueOf(Sales.sales_id);
        Cursor c = db.rawQuery(Fav, new String[]{salesNo, iFromDate, iToDate, salesNo, iFromDate, iToDate, salesNo, iFromDate, iToDate});
        return c;
    }

    /**
     * Older shape of the shop type report based on ShopType and TripGroupMember. It binds the same
     * nine arguments in the same order as getReportShopType.
     */
    public Cursor getReportShopType_(String iFromDate, String iToDate){
        String Fav ;
        Fav = "  SELECT ST.ShopTypeCode,ST.ShopTypeName ,(SELECT COUNT(DISTINCT C.CustNo) " +
                "FROM Customer C INNER JOIN TripGroupMember TG ON C.CustNo = TG.CustNo INNER JOIN " +
                "TripSchedule TS ON TG.GroupCode = TS.GroupCode WHERE TS.SalesNo = ?"
                + " AND C.ShopTypeCode = ST.ShopTypeCode AND ((TS.VisitDate BETWEEN ? "+
                "AND ?) OR (TS.VisitDate = 'NONE')) ) AS TotalCustomer" +
                " ,(SELECT COUNT(DISTINCT H.OrderNo) FROM OrderHeader H INNER JOIN Customer C ON H.CustNo = C.CustNo" +
                " WHERE H.OrderStatus IN ('P','R') AND H.SalesNo = ?"
                + " AND C.ShopTypeCode = ST.ShopTypeCode AND H.OrderDate BETWEEN ? AND ?" +
                " ) AS TotalOrder ,0 AS PerShopType ,(SELECT SUM(NetTotal) FROM OrderHeader H INNER JOIN Customer " +
                "C ON H.CustNo = C.CustNo WHERE H.OrderStatus IN ('P','R') AND H.SalesNo = ? AND" +
                " C.ShopTypeCode = ST.ShopTypeCode AND H.OrderDate BETWEEN ? AND ? ) AS" +
                " TotalNetTotal ,0 AS AvgOrder FROM ShopType ST ORDER BY ST.ShopTypeCode";
        String salesNo = String.valueOf(Sales.sales_id);
        Cursor c = db.rawQuery(Fav, new String[]{salesNo, iFromDate, iToDate, salesNo, iFromDate, iToDate, salesNo, iFromDate, iToDate});
        return c;
    }


    public static Cursor getReportDistribution(String iFromDate,String iToDate){
        String Fav ;

        // The date range and status filter appear twice, once in the correlated subquery and once
        // in HAVING, so four arguments are bound: from, to, from, to. ActualCustomer counts
        // distinct customers per item across the whole range, but because the GROUP BY includes
        // OrderDate, DISTINCT is what removes the repeated item rows that result.
        Fav = "  SELECT DISTINCT(D.ItemCode) AS Code ,Item.ItemDesc,Item.default_code,Category.ClassCode,Item.CategoryCode ,(SELECT" +
                " COUNT(DISTINCT(H.CustNo)) FROM OrderHeader H INNER JOIN OrderDetail O ON " +
                "H.OrderNo = O.OrderNo WHERE O.ItemCode = Item.ItemCode AND (H.OrderDate BETWEEN ? AND ?)" +
                " AND H.OrderStatus <> 'C' )" +
                " AS ActualCustomer FROM OrderDetail D INNER JOIN OrderHeader H ON D.OrderNo = H.OrderNo " +
                "INNER JOIN Item ON D.ItemCode = Item.ItemCode inner join Category on Item.CategoryCode = Category.CategoryCode GROUP" +
                " BY H.OrderDate,H.OrderStatus,D.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,D.IsFree HAVING" +
                " D.IsFree = 0 AND (H.OrderDate BETWEEN ? AND ?) AND H.OrderStatus <> 'C' ORDER BY " +
                "Item.ClassCode,Item.CategoryCode,D.ItemCode";


        Cursor c = db.rawQuery(Fav, new String[]{iFromDate, iToDate, iFromDate, iToDate});
        return c;
    }




}
