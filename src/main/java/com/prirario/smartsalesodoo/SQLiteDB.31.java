package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class SQLiteDB extends SQLiteOpenHelper {

    /**
     * Shared by every static and instance query here; each method assumes it is already open, and
     * only Query reopens it.
     */
    private static SQLiteDatabase db;
    private static Boolean result = false;

	public static Cursor Get_FreeGroup_QtyTotal(String _promtype,String _promno,String _promcode,Integer _promstepno,String _OrderNo) {
        String Fav = "";
        Fav = " SELECT FreeGroupDiscLevel1 FROM OrderDetail ";
        // The step number is concatenated into the SQL, not bound; a null Integer becomes the text
        // null, which matches no row.
        Fav = Fav + " WHERE  FreeByPromType = ? AND FreeByPromNo = ? AND FreeByPromCode = ? AND FreeByStepNo = " + _promstepno +
                " AND OrderNo = ? AND IsFree = 1";
        String[] args = new String[]{String.valueOf(_promtype), String.valueOf(_promno), String.valueOf(_promcode), String.valueOf(_OrderNo)};

        Cursor c = db.rawQuery(Fav, args);
        return c;
    }

    public static Cursor Select_FreeByProm(String iOrderNo, String _freegroupcode,String _promno,String _promcode,Integer _promstepno) {
        String Fav = "";
        Fav = " SELECT PGI.ItemCode,Item.ItemDesc,ifnull(S.OnhandQty,0) as OnhandQty,ifnull(D.OrderQty,0) as OrderQty";
        Fav = Fav + " FROM  PromGroupItem PGI INNER JOIN Item ON PGI.ItemCode = Item.ItemCode";

        Fav = Fav + " LEFT JOIN StockOnVan S ON PGI.ItemCode = S.ItemCode";
        // Van sales read the van stock, other order types the warehouse stock
        String iStockNo;
        if (Order.OrderType.toUpperCase().startsWith("VS")) {
            Fav = Fav + " AND (S.VanNo = ? OR S.whid = ?)";
            iStockNo = Sales.VanNo;
        } else {
            Fav = Fav + " AND (S.VanNo = ? OR S.whid = ?)";
            iStockNo = Sales.WhsCode;
        }
        // The step number is concatenated rather than bound, so the args array holds only the
        // string parameters.
        Fav = Fav + " LEFT OUTER JOIN OrderDetail D ON PGI.ItemCode = D.ItemCode AND D.IsFree=1 AND D.OrderNo = ?" +
                " AND D.FreeByPromNo = ? AND D.FreeByPromCode = ? AND D.FreeByStepNo = " + _promstepno;
        Fav = Fav + " WHERE PGI.GroupCode = ?";
        if (Order.OrderType.toUpperCase().startsWith("VS")) {
            // For van sales, items are listed only if the van has stock or some quantity is
            // already ordered free for this promotion step.
            Fav = Fav + " AND (S.OnhandQty > 0 OR D.OrderQty > 0)";
        }

        Fav = Fav +" ORDER BY Item.ItemCode";
        // The order of arguments must follow the placeholders: stock number twice for the join,
        // then order, promotion number, promotion code, and finally the group code in the WHERE.
        String[] args = new String[]{String.valueOf(iStockNo), String.valueOf(iStockNo), String.valueOf(iOrderNo),
                String.valueOf(_promno), String.valueOf(_promcode), String.valueOf(_freegroupcode)};

        Cursor c = db.rawQuery(Fav, args);
        return c;
    }

    public static Cursor Select_Detail_FreeGroup(String iOrderNo, String _freegroupcode,String _promno,Integer _promstepno) {
        String Fav = "";
        Fav = " SELECT OrderNo,Seq,ItemCode,IsFree,OrderQty FROM  OrderDetail WHERE OrderNo = ?" +
                " AND FreeBy = ? AND FreeByPromNo = ? AND FreeByStepNo = " + _promstepno +
                " AND IsFree = 1 AND FlagFree = 'FG'";
        Fav = Fav +" ORDER BY OrderNo,Seq,ItemCode";
        // Three placeholders bound in order: order number, free-group code matched against FreeBy,
        // promotion number.
        String[] args = new String[]{String.valueOf(iOrderNo), String.valueOf(_freegroupcode), String.valueOf(_promno)};

        Cursor c = db.rawQuery(Fav, args);
        return c;
    }

    public static Cursor Get_Last_PlanDate(String CustNo, String CurrentDate) {
        String Fav = "";
        Fav = " select t.visitdate AS iVisitdate from tripschedule t" +
                " inner join tripgroup tg ON t.groupcode = tg.groupcode" +
                " inner join customer c ON t.groupcode = c.groupcode" +
                " WHERE c.custno = ? and t.visitdate <= ? order by t.visitdate desc,c.custno LIMIT 1";
        String[] args = new String[]{String.valueOf(CustNo), String.valueOf(CurrentDate)};

        Cursor c = db.rawQuery(Fav, args);
        return c;
    }

    public static Cursor Get_Last_PlanDate_NewCustomer(String CustNo, String CurrentDate,String CustOneTime_DocNo) {
        String Fav = "";
        Fav = " select t.visitdate AS iVisitdate from tripschedule t" +
                " inner join tripgroup tg ON t.groupcode = tg.groupcode" +
                " inner join customer c ON t.groupcode = c.groupcode" +
                " WHERE c.custno = ? and t.visitdate <= ?" +
                " and t.CustOneTime_DocNo <= ?" +
                " order by t.visitdate desc,c.custno LIMIT 1";
        String[] args = new String[]{String.valueOf(CustNo), String.valueOf(CurrentDate), String.valueOf(CustOneTime_DocNo)};

        Cursor c = db.rawQuery(Fav, args);
        return c;
    }

    public Cursor getCategorybyMing(String iClassCode) {
        // UNION removes duplicates and sorts the result, so the -2 and -1 placeholder rows come
        // first only because of the ORDER BY on the code.
        String Fav = "SELECT '-2' as CategoryCode, '-All Category-' as CategoryName " +
                "UNION " + "SELECT '-1' as CategoryCode, '--Select Category--' as CategoryName " +
                " UNION SELECT CategoryCode, CategoryName  FROM Category WHERE CategoryCode=? ORDER BY CategoryCode ASC";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iClassCode)});
        return c;
    }

    public Cursor getClassName(String iClassCode) {
        // The placeholder rows -2 (all) and -1 (select) sort ahead of real class codes only
        // because of the ORDER BY on the code.
        String Fav = "SELECT '-2' as ClassCode, '-All Class-' as ClassName " +
                "UNION " +
                "SELECT '-1' as ClassCode, '--Select Class--' as ClassName " +
                " UNION " +
                "SELECT ClassCode, ClassName  FROM Class WHERE ClassCode=? ORDER BY ClassCode ASC";
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iClassCode)});
        return c;
    }

    public Cursor getCheckReportSales(String iFromDate,String iToDate,int iIntCheck) {
        String Fav = " SELECT H.OrderNo,H.OrderDate,H.CustNo,H.DiscPer,H.DiscPerAmt,H.DiscBaht ";
        Fav = Fav + ",H.TotalAfterDisc,H.VatTotal,H.NetTotal ,H.OrderType,H.OrderStatus,H.SyncStatus ";
        Fav = Fav + ",H.OrderDate  AS DisplayDate ";
        Fav = Fav + ",C.CustName ";
        Fav = Fav + "FROM OrderHeader H INNER JOIN Customer C ON H.CustNo = C.CustNo";
        // 0 = van sales orders, otherwise order-booking orders
        if (iIntCheck == 0) {
            Fav = Fav + " WHERE H.OrderType IN('VSCA','VSCR','VSCQ')";
        }else {
            Fav = Fav + " WHERE H.OrderType IN('OBCA','OBCR','OBCQ')";
        }
        // Both dates are inclusive and compared as text; orders with status N are left out.
        Fav = Fav + " AND (OrderDate >= ? AND OrderDate <=?) AND H.OrderStatus <>'N'" +
                " ORDER BY H.OrderDate,H.OrderNo";
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iFromDate), String.valueOf(iToDate)});
        return c;

    }

    public Cursor getStockOnVan(String ByClass,String ByCategory,String iVanNo) {
        // "-2" means all, "-1" means nothing selected
        ArrayList<String> args = new ArrayList<String>();
        // The van filter uses Sales.VanNo; the iVanNo parameter is not read.
        String Fav = "SELECT S.VanNo,S.ItemCode,S.OnhandQty,S.DamageQty ,0.00 AS OnhandAmount,0.00 AS DamageAmount ,Item.ClassCode,Item.CategoryCode FROM StockOnVan S INNER JOIN Item ON S.ItemCode = Item.ItemCode INNER JOIN Class ON Item.ClassCode=Class.ClassCode INNER JOIN Category ON Item.CategoryCode=Category.CategoryCode WHERE S.VanNo = ?";
        args.add(String.valueOf(Sales.VanNo));
        // ByClass -2 with a real category filters on category only; with -2 or -1 as the category
        // no extra filter is added.
        if("-2".equals(ByClass)){
            if(!"-2".equals(ByCategory) && !"-1".equals(ByCategory)){
                Fav = Fav + " AND Item.CategoryCode = ?";
                args.add(String.valueOf(ByCategory));
            }
        }else{
            // Each added placeholder is matched by an args entry in the same order, which keeps
            // the bind count equal to the ? count.
            if("-2".equals(ByCategory)){
                Fav = Fav + " AND Item.ClassCode = ?";
                args.add(String.valueOf(ByClass));
           }else{
                if("-1".equals(RBS.rCategory)){
                    Fav = Fav + " AND Item.ClassCode = ? AND Item.CategoryCode = ?";
                    args.add(String.valueOf(ByClass));
                    args.add(String.valueOf(ByCategory));
                }else{
                    Fav = Fav + " AND Item.ClassCode = ? AND Item.CategoryCode = ?";
                    args.add(String.valueOf(ByClass));
                    args.add(String.valueOf(ByCategory));
                }
            }

        }
        Fav = Fav + " AND (S.OnhandQty > 0 OR S.DamageQty > 0) ORDER BY Item.ClassCode,Item.CategoryCode,S.VanNo,S.ItemCode";

        Log.e("Debug Query = ",Fav);
        Cursor c = db.rawQuery(Fav, args.toArray(new String[0]));
        return c;
    }

    public static Cursor getStockOnVan_DamageQty(String ByClass,String ByCategory,String iVanNo) {
        ArrayList<String> args = new ArrayList<String>();
        String Fav = "SELECT S.VanNo,S.ItemCode,S.DamageQty,I.ItemDesc,I.CategoryCode,CA.CategoryName,";
        // QtyOfUnit: quantity in the largest unit, plus the remainder in the smallest unit
        Fav = Fav + "ifnull((SELECT";
        Fav = Fav + " group_concat(distinct ";
        Fav = Fav + " case ";
        // A unit row contributes text only when its UnitFactor is the item's largest, so
        // group_concat yields a single string; integer division and % give whole big units and
        // leftover. Example: DamageQty 25, largest factor 12 gives "2 <big unit> 1 <smallest
        // unit>"; 24 gives "2 <big unit>" alone.
        Fav = Fav + " when ui.UnitFactor=(select max(uoi.UnitFactor) from UnitOfItem uoi where uoi.ItemCode=ui.ItemCode) then case when (S.DamageQty % ui.UnitFactor) =0 then (S.DamageQty / ui.UnitFactor) || ' ' || u.UnitName else ((S.DamageQty / ui.UnitFactor)||' '||u.UnitName)||' '||(S.DamageQty % ui.UnitFactor)||' '|| (select UnitName from unit uu where uu.UnitCode=(select uoi.UnitCode from UnitOfItem uoi where uoi.ItemCode=ui.ItemCode order by uoi.UnitFactor) ) end ";
        Fav = Fav + "end)";
        Fav = Fav + "\tFROM UnitOfItem ui INNER JOIN Unit u ON ui.UnitCode = u.UnitCode WHERE ui.ItemCode =S.ItemCode GROUP BY ui.ItemCode";
        // Items with no UnitOfItem rows get 0 instead of NULL in QtyOfUnit.
        Fav = Fav + "),0 ) as QtyOfUnit ";
        Fav = Fav + "FROM StockOnVan S INNER JOIN Item I ON S.ItemCode = I.ItemCode INNER JOIN Category CA ON I.CategoryCode=CA.CategoryCode WHERE S.VanNo = ?";
        args.add(String.valueOf(Sales.VanNo));

        if("-2".equals(ByClass)){
            if(!"-2".equals(ByCategory) && !"-1".equals(ByCategory)){
                Fav = Fav + " AND I.CategoryCode = ?";
                args.add(String.valueOf(ByCategory));
            }
        }else{
            // An empty class code filters on category only, unless the category is -1.
            if("".equals(ByClass)){
                if(!"-1".equals(ByCategory)){
                    Fav = Fav + " AND I.CategoryCode = ?";
                    args.add(String.valueOf(ByCategory));
                }
            }else{
                if("-2".equals(ByCategory)){
                    Fav = Fav + " AND I.ClassCode = ?";
                    args.add(String.valueOf(ByClass));
                }else{
                    if("-1".equals(ByCategory)){
                        Fav = Fav + " AND I.ClassCode = ? AND I.CategoryCode = ?";
                        args.add(String.valueOf(ByClass));
                        args.add(String.valueOf(ByCategory));
                    }else{
                        Fav = Fav + " AND I.ClassCode = ? AND I.CategoryCode = ?";
                        args.add(String.valueOf(ByClass));
                        args.add(String.valueOf(ByCategory));
                    }
                }
            }
        }
        // Only items with damaged stock are listed.
        Fav = Fav + " AND ( S.DamageQty > 0) ORDER BY S.VanNo,S.ItemCode";
		Log.e("Debug Query = ",Fav);
        Cursor c = db.rawQuery(Fav, args.toArray(new String[0]));
        return c;
    }

    public static Cursor getStockOnVan_OnhandQty(String ByClass,String ByCategory,String iVanNo) {
        ArrayList<String> args = new ArrayList<String>();
        String Fav = "SELECT S.VanNo,S.ItemCode,S.OnhandQty,I.ItemDesc,I.CategoryCode,CA.CategoryName,";
        // QtyOfUnit: quantity in the largest unit, plus the remainder in the smallest unit
        Fav = Fav + "ifnull((SELECT";
        Fav = Fav + " group_concat(distinct";
        Fav = Fav + " case";
        // Same split as the damage query but on OnhandQty: with largest factor 6, OnhandQty 14
        // reads "2 <big unit> 2 <smallest unit>". The remainder's unit name comes from the first
        // UnitOfItem row ordered by UnitFactor ascending.
        Fav = Fav + " when ui.UnitFactor=(select max(uoi.UnitFactor) from UnitOfItem uoi where uoi.ItemCode=ui.ItemCode) then case when (S.OnhandQty % ui.UnitFactor) =0 then (S.OnhandQty / ui.UnitFactor) || ' ' || u.UnitName else ((S.OnhandQty / ui.UnitFactor)||' '||u.UnitName)||' '||(S.OnhandQty % ui.UnitFactor)||' '|| (select UnitName from unit uu where uu.UnitCode=(select uoi.UnitCode from UnitOfItem uoi where uoi.ItemCode=ui.ItemCode order by uoi.UnitFactor) ) end ";
        Fav = Fav + "end)";
        Fav = Fav + "\tFROM UnitOfItem ui INNER JOIN Unit u ON ui.UnitCode = u.UnitCode WHERE ui.ItemCode =S.ItemCode GROUP BY ui.ItemCode";
        // Items with no UnitOfItem rows get 0 instead of NULL in QtyOfUnit.
        Fav = Fav + "),0 ) as QtyOfUnit ";
        Fav = Fav + "FROM StockOnVan S INNER JOIN Item I ON S.ItemCode = I.ItemCode INNER JOIN Category CA ON I.CategoryCode=CA.CategoryCode WHERE S.VanNo = ?";
        args.add(String.valueOf(Sales.VanNo));

        if("-2".equals(ByClass)){
            if(!"-2".equals(ByCategory) && !"-1".equals(ByCategory)){
                Fav = Fav + " AND I.CategoryCode = ?";
                args.add(String.valueOf(ByCategory));
            }
        }else{
            if("".equals(ByClass)){
                if(!"-1".equals(ByCategory)){
                    Fav = Fav + " AND I.CategoryCode = ?";
                    args.add(String.valueOf(ByCategory));
                }
            }else{
                if("-2".equals(ByCategory)){
                    Fav = Fav + " AND I.ClassCode = ?";
                    args.add(String.valueOf(ByClass));
                }else{
                    if("-1".equals(ByCategory)){
                        Fav = Fav + " AND I.ClassCode = ? AND I.CategoryCode = ?";
                        args.add(String.valueOf(ByClass));
                        args.add(String.valueOf(ByCategory));
                    }else{
                        Fav = Fav + " AND I.ClassCode = ? AND I.CategoryCode = ?";
                        args.add(String.valueOf(ByClass));
                        args.add(String.valueOf(ByCategory));
                    }
                }
            }
        }
        // Only items with stock on hand are listed.
        Fav = Fav + " AND (S.OnhandQty > 0) ORDER BY S.VanNo,S.ItemCode";
        Log.e("Debug Query = ",Fav);
        Cursor c = db.rawQuery(Fav, args.toArray(new String[0]));
        return c;
    }

    public static Boolean Update_Order_Status(Context context, String xOrderNo, String xStatus) {
        String lastmodified = RBS.LastModifiled(context);

        try {
            ContentValues dbvalues = new ContentValues();
            dbvalues.put("OrderStatus", xStatus);
            dbvalues.put("last_modified", lastmodified.toString());
            String whereClause = "OrderNo = ?";
            // Splitting on commas turns "A,B" into two bind arguments while the where clause has
            // one placeholder, so the order number must not contain a comma. A null order number
            // becomes the text "null".
            String[] argssa = ("" + xOrderNo).split(",");
            // The shared static result flag is overwritten; true only when at least one
            // OrderHeader row changed.
            result = db.update("OrderHeader", dbvalues, whereClause, argssa) > 0;
        } catch (SQLException sqlerror) {
            Function.Msg(context, "ERROR", "ERROR : DBAdapter.Update_Order_Status : " + sqlerror.toString());
            Log.e("ERROR", "ERROR : DBAdapter.Update_Order_Status : " + sqlerror.getMessage());
            result = false;
        }
        return result;
    }


    public static Boolean Update_Payment_Status(Context context, String xPaymentNo,String xStatus) {
        String lastmodified = RBS.LastModifiled(context);
        try {
            ContentValues dbvalues = new ContentValues();
            dbvalues.put("PaymentStatus", xStatus);
            dbvalues.put("last_modified", lastmodified.toString());
            String whereClause = "PaymentNo = ?";
            // The payment number must not contain a comma, since each piece becomes a separate
            // bind argument for the single placeholder.
            String[] argssa = ("" + xPaymentNo).split(",");
            result = db.update("PaymentHeader", dbvalues, whereClause, argssa) > 0;
        } catch (SQLException sqlerror) {
            Function.Msg(context, "ERROR", "ERROR : DBAdapter.Update_Payment_Status : " + sqlerror.toString());
            Log.e("ERROR", "ERROR : DBAdapter.Update_Payment_Status : " + sqlerror.getMessage());
            result = false;
        }
        return result;
    }

    public static Boolean Update_Return_Status(Context context, String xReturnNo,String xStatus) {
        String lastmodified = RBS.LastModifiled(context);
        try {
            ContentValues dbvalues = new ContentValues();
            dbvalues.put("RefundStatus", xStatus);
            dbvalues.put("last_modified", lastmodified.toString());
            String whereClause = "RefundNo = ?";
            // The refund number must not contain a comma, since each piece becomes a separate bind
            // argument for the single placeholder.
            String[] argssa = ("" + xReturnNo).split(",");
            result = db.update("RefundHeader", dbvalues, whereClause, argssa) > 0;
        } catch (SQLException sqlerror) {
            Function.Msg(context, "ERROR", "ERROR : DBAdapter.Update_Return_Status : " + sqlerror.toString());
            Log.e("ERROR", "ERROR : DBAdapter.Update_Return_Status : " + sqlerror.getMessage());
            result = false;
        }
        return result;
    }

    public static Cursor getCustomerPhoto(String SalesNo, String CustNo) {
        String sql = " SELECT CustNo, SalesNo, Seq FROM CustomerPhoto WHERE CustNo=? AND SalesNo=? ORDER BY Seq";

        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(CustNo), String.valueOf(SalesNo)});
        return c;
    }

    public static Boolean Insert_CustomerPhoto(Context context, String xsalesno, String xcustno, String xdate, String xtime, int xseq, String xname, String xnote, byte[] imagedata,String xBase64EncodingImage) {
        String lastmodified = RBS.LastModifiled(context);
        try {

            ContentValues dbvalues = new ContentValues();
            dbvalues.put("SalesNo", xsalesno);
            dbvalues.put("CustNo", xcustno);
            dbvalues.put("PhotoDate", xdate);
            dbvalues.put("PhotoTime", xtime);
            dbvalues.put("Seq", xseq);
            dbvalues.put("PhotoName", xname);
            dbvalues.put("PhotoComment", xnote);
            dbvalues.put("PhotoImage", imagedata);
            dbvalues.put("last_modified", lastmodified.toString());
            // New photos are stored as unsynced ("0").
            dbvalues.put("SyncStatus", "0");
            dbvalues.put("Latitude",RBS.Latitude);
            dbvalues.put("Longitude",RBS.Longitude);
            // The return value of insert is not checked, so result is true even when insert
            // reports -1 instead of throwing.
            db.insert("CustomerPhoto", null, dbvalues);
            result = true;
        } catch (SQLException sqlerror) {
            Function.Msg(context, "ERROR", "ERROR : DBAdapter.Insert_CustomerPhoto : " + sqlerror.toString());
            Log.e("ERROR", "ERROR : DBAdapter.Insert_CustomerPhoto : " + sqlerror.getMessage());
            result = false;
        }
        return result;
    }

    /**
     * The conditions string is passed as a raw selection with no bind arguments, so any values
     * must already be embedded in it.
     */
    public static Cursor Query(String tablename,String [] columns,String conditions){
            // Reopens the shared database if it was closed before this query.
            if (!db.isOpen()) {Open_Database();}
            Cursor cursor ;
            cursor = db.query(tablename,columns ,conditions ,null,null,null, null);
            return cursor;
    }

}
