package com.prirario.smartsalesodoo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static query helpers that build SQL strings for orders, surveys, customer stock counts,
 * transactions, requests and order details, and run them against the shared database handle.
 */
public class SQLiteDB extends SQLiteOpenHelper {
    /**
     * Shared handle read by every static query below; it must be opened and assigned before any
     * method here runs. Each returned Cursor belongs to the caller, who must close it.
     */
    private static SQLiteDatabase db;

    public static Cursor getDateOrderByCust(String iCustNo){
        String Fav = " SELECT DISTINCT(OrderDate) FROM OrderHeader " +
                "where CustNo=? " +
                "ORDER BY OrderDate DESC" ;
        // String.valueOf on a null String yields the text "null", so a null customer number is
        // sent as that literal and normally matches no row.
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iCustNo)});
        return  c;
    }

    public static Cursor getDateSurvey(){
        String Fav = " SELECT DISTINCT(SurveyDate) FROM SurveyTransHeader " +
                "ORDER BY SurveyDate DESC" ;
        Cursor c = db.rawQuery(Fav, null);
        return  c;
    }

    public static Cursor getDateSurveyByCust(String iCustNo){
        String Fav = " SELECT DISTINCT(SurveyDate) FROM SurveyTransHeader " +
                "where CustNo=? " +
                "ORDER BY SurveyDate DESC" ;
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iCustNo)});
        return  c;
    }

    public static Cursor getDateCustStockHeader(){
        // Uses the device's local date in four-digit-year, two-digit-month, two-digit-day form.
        // CountDate must be stored as text in the same form to match.
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
        String now = dateTimeFormat.format(new Date());
        // Filtering on one date under DISTINCT gives at most one row. An empty cursor means no
        // count exists for today.
        String Fav = " SELECT DISTINCT(CountDate) FROM CustStockHeader  " +
               "where CountDate='" + now + "'";

        Cursor c = db.rawQuery(Fav, null);
        return  c;
    }

    public static Cursor getDateCustStockHeaderByCust(String iCustNo){
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
        String now = dateTimeFormat.format(new Date());
        String Fav = " SELECT DISTINCT(CountDate) FROM CustStockHeader " +
                "where CustNo=? " +
                "and CountDate='" + now + "'";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iCustNo)});
        return  c;
    }


    public static Cursor getOrderHeader_SelectAllDate(String iOrderType){
        String Fav = " SELECT O.OrderNo,O.OrderDate,O.CustNo,O.OrderStatus,O.Export,O.NetTotal,O.OrderType,O.SyncStatus " +
                ",C.CustName ,S.PayTotal,S.Completely FROM OrderHeader O INNER JOIN Customer C ON O.CustNo = C.CustNo " +
                "LEFT OUTER JOIN OutStanding S ON O.CustNo = S.CustNo AND O.OrderNo = S.InvNumber" ;
        String[] args = null;

        // "All" is matched exactly and case-sensitively, and any other value filters. A null
        // iOrderType throws NullPointerException here, before any query runs.
        if(iOrderType.equals("All") == false){
            // Prefix match: "?" || '%' turns a type of "S" into the pattern S%, so every OrderType
            // starting with S is returned. LIKE in SQLite ignores ASCII case, and % or _ inside
            // iOrderType act as wildcards.
            Fav = Fav + " WHERE O.OrderType like(? || '%')";
            args = new String[]{iOrderType};
        }
        // Newest date first; within one date, the highest OrderNo comes first.
        Fav= Fav +" ORDER BY O.OrderDate DESC,O.OrderNo DESC";
        Cursor c = db.rawQuery(Fav, args);
        return  c;
    }

    public static Cursor GetCountOrderDetail_Groupby_ItemCode(String iOrderNo){
        // One row per item in the order; a count above 1 means the item appears on several lines,
        // for example as a paid line and a free line.
        String Fav = " select count(*),ItemCode from orderdetail " +
                " WHERE OrderNo = ?" +
                " group by ItemCode ";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo)});
        return  c;
    }

    /**
     * Same grouping as above, applied to refund lines.
     */
    public static Cursor GetCountReturnDetail_Groupby_ItemCode(String iRefundNo){
        String Fav = " select count(*),ItemCode from refunddetail " +
                " WHERE RefundNo = ?" +
                " group by ItemCode ";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iRefundNo)});
        return  c;
    }

    public static Cursor getOrderHeader(String iOrderDate){
        String Fav = " SELECT O.OrderNo,O.OrderDate,O.CustNo,O.OrderStatus,O.Export,O.NetTotal,O.OrderType,O.SyncStatus " +
                ",C.CustName ,S.PayTotal,S.Completely FROM OrderHeader O INNER JOIN Customer C ON O.CustNo = C.CustNo " +
                "LEFT OUTER JOIN OutStanding S ON O.CustNo = S.CustNo AND O.OrderNo = S.InvNumber " +
                "WHERE  O.OrderDate = ? " +
                "ORDER BY O.OrderNo" ;
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderDate)});
        return  c;
    }

    public static Cursor getOrderHeader(String iOrderDate,String iOrderType){
        String Fav = " SELECT O.OrderNo,O.OrderDate,O.CustNo,O.OrderStatus,O.Export,O.NetTotal,O.OrderType,O.SyncStatus " +
                ",C.CustName ,S.PayTotal,S.Completely FROM OrderHeader O INNER JOIN Customer C ON O.CustNo = C.CustNo " +
                "LEFT OUTER JOIN OutStanding S ON O.CustNo = S.CustNo AND O.OrderNo = S.InvNumber " +
                "WHERE  O.OrderDate = ?" ;
        String[] args = {String.valueOf(iOrderDate)};

        if(iOrderType.equals("All") == false){
            Fav = Fav + " AND O.OrderType like(? || '%')";
            // The args array is rebuilt in placeholder order, date then type. Adding a placeholder
            // means keeping this array in the same order.
            args = new String[]{String.valueOf(iOrderDate), iOrderType};
        }
        Fav= Fav +" ORDER BY O.OrderNo DESC" ;
        Cursor c = db.rawQuery(Fav, args);
        return  c;
    }

    public static Cursor getOrderHeaderP(String iOrderDate,String iOrderType){
        String Fav = " SELECT O.OrderNo,O.OrderDate,O.CustNo,O.OrderStatus,O.Export,O.NetTotal,O.OrderType,O.SyncStatus " +
                ",C.CustName ,S.PayTotal,S.Completely FROM OrderHeader O INNER JOIN Customer C ON O.CustNo = C.CustNo " +
                "LEFT OUTER JOIN OutStanding S ON O.CustNo = S.CustNo AND O.OrderNo = S.InvNumber " +
                "WHERE  O.OrderDate = ?" +
                " AND O.SyncStatus IN('1','2')" +
                " AND O.OrderStatus = 'P' AND S.Completely ='1'";
        String[] args = {String.valueOf(iOrderDate)};

        if(iOrderType.equals("All") == false){
            Fav = Fav + " AND O.OrderType like(? || '%')";
            args = new String[]{String.valueOf(iOrderDate), iOrderType};
        }
        Fav= Fav +" ORDER BY O.OrderNo DESC" ;
        Cursor c = db.rawQuery(Fav, args);
        return  c;
    }

    public static Cursor getTransHeader(String iOrderDate){
        String Fav = " select DocNo, DocDate, TransacType,DocStatus,RefNo,Note,Export ," +
                "DocDate AS DisplayDocDate FROM transac_header O " +
                "WHERE  TransacType in ('1','2','5','7') AND  DocDate = ?";
        Fav= Fav +" ORDER BY DocNo DESC" ;
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderDate)});
        return  c;
    }

    public static Cursor getTransHeader(){
        String Fav = " select DocNo, DocDate, TransacType,DocStatus,RefNo,Note,Export ," +
                "DocDate AS DisplayDocDate FROM transac_header O";
        // DESC applies only to DocNo: dates run oldest first, and documents within a date run
        // newest number first.
        Fav= Fav +" ORDER BY DocDate,DocNo DESC" ;
        Cursor c = db.rawQuery(Fav, null);
        return  c;
    }



    public static Cursor getReqHeader(String iReqDate){
        String Fav = " SELECT ReqNo,ReqDate,SalesNo,VanNo,ShipDate,ShipTo,ReqStatus,SyncStatus " +
                "FROM ReqHeader WHERE  ReqDate = ? " +
                "ORDER BY ReqNo" ;
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iReqDate)});
        return  c;
    }

    public static Cursor getOrderHeaderByCust_AllDate(String iOrderType,String iCustNo){
        String Fav = " SELECT O.OrderNo,O.OrderDate,O.CustNo,O.OrderStatus,O.Export,O.NetTotal,O.OrderType,O.SyncStatus " +
                ",C.CustName ,S.PayTotal,S.Completely FROM OrderHeader O INNER JOIN Customer C ON O.CustNo = C.CustNo " +
                "LEFT OUTER JOIN OutStanding S ON O.CustNo = S.CustNo AND O.OrderNo = S.InvNumber " +
                "WHERE O.CustNo=?" ;
        String[] args = {String.valueOf(iCustNo)};

        if(iOrderType.equals("All") == false){
            Fav = Fav + " AND O.OrderType like(? || '%')";
            args = new String[]{String.valueOf(iCustNo), iOrderType};
        }
        Fav= Fav +" ORDER BY O.OrderNo DESC";
        Cursor c = db.rawQuery(Fav, args);
        return  c;
    }

    public static Cursor getOrderHeaderByCust(String iOrderDate,String iOrderType,String iCustNo){
        String Fav = " SELECT O.OrderNo,O.OrderDate,O.CustNo,O.OrderStatus,O.Export,O.NetTotal,O.OrderType,O.SyncStatus " +
                ",C.CustName ,S.PayTotal,S.Completely FROM OrderHeader O INNER JOIN Customer C ON O.CustNo = C.CustNo " +
                "LEFT OUTER JOIN OutStanding S ON O.CustNo = S.CustNo AND O.OrderNo = S.InvNumber " +
                "WHERE  O.OrderDate = ? and O.CustNo=?" ;
        String[] args = {String.valueOf(iOrderDate), String.valueOf(iCustNo)};

        if(iOrderType.equals("All") == false){
            Fav = Fav + " AND O.OrderType like(? || '%')";
            // Three placeholders in order: date, customer, then type prefix.
            args = new String[]{String.valueOf(iOrderDate), String.valueOf(iCustNo), iOrderType};
        }
        Fav= Fav +" ORDER BY O.OrderNo DESC";
        Cursor c = db.rawQuery(Fav, args);
        return  c;
    }

    public static Cursor getSurveyHeader(String iSurveyDate){

        String Fav = " SELECT O.SurveyNo,O.SurveyDate,O.SurveyTime,O.SalesNo,O.CustNo" +
                ",O.SurveyStatus,O.CompanyID,O.SyncStatus,O.Export ,O.BranchCode,C.CustName" +
                " FROM SurveyTransHeader O INNER JOIN Customer C ON O.CustNo = C.CustNo " +
                "WHERE  O.SurveyDate = ? ORDER BY O.SurveyNo DESC" ;
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iSurveyDate)});
        return  c;
    }

    public static Cursor getSurveyHeaderByCust(String iSurveyDate,String iCustNo){

        String Fav = " SELECT O.SurveyNo,O.SurveyDate,O.SurveyTime,O.SalesNo,O.CustNo" +
                ",O.SurveyStatus,O.CompanyID,O.SyncStatus,O.Export ,O.BranchCode,C.CustName" +
                " FROM SurveyTransHeader O INNER JOIN Customer C ON O.CustNo = C.CustNo " +
                "WHERE  O.SurveyDate = ? and O.CustNo=? " +
                "ORDER BY O.SurveyNo DESC" ;
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iSurveyDate), String.valueOf(iCustNo)});
        return  c;
    }

    public static Cursor getCustStockHeader(String iCountDate){

        String Fav = " SELECT O.CountNo,O.SalesNo,O.CustNo,O.CountDate,O.CountTime,O.CountStatus,O.SyncStatus,O.Export" +
                " ,C.CustName FROM CustStockHeader O INNER JOIN Customer C ON O.CustNo = C.CustNo " +
                "WHERE  O.CountDate = ?" +
                 " ORDER BY O.CountNo DESC";
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iCountDate)});
        return  c;
    }

    public static Cursor getCustStockHeaderByCust(String iCountDate,String iCustNo){
        String Fav = " SELECT O.CountNo,O.SalesNo,O.CustNo,O.CountDate,O.CountTime,O.CountStatus,O.SyncStatus,O.Export" +
                " ,C.CustName FROM CustStockHeader O INNER JOIN Customer C ON O.CustNo = C.CustNo " +
                "WHERE  O.CountDate = ? AND O.CustNo=?" +
                " ORDER BY O.CountNo DESC";
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iCountDate), String.valueOf(iCustNo)});
        return  c;
    }

    public static Cursor getOrderDetail(String iOrderNo){
        String Fav = "  SELECT D.Seq,D.ItemCode,D.IsFree,D.PackSize,D.OrderQty,D.UnitCode,D.UnitFactor,D.Cost,D.Price,D.Amount" +
                ",D.ItemDisc,D.DiscLevel1,D.DiscLevel2,D.DiscLevel3,D.ItemDiscPerAmt,D.ItemDiscBaht" +
                ",D.AvgGroupDisc,D.GroupDiscLevel1,D.GroupDiscLevel2,D.GroupDiscLevel3,D.GroupDiscPerAmt,D.GroupDiscBaht" +
                ",D.AvgCustDisc,D.AvgShopTypeDisc,D.AvgDiscPer,D.AvgDiscBaht" +
                ",D.NetAmount,D.VatAmount,D.FreeBy,D.Selected,D.WhsCode,D.ItemPoint,D.GroupPoint" +
                ",D.FlagFree,D.FreeByPromType,D.FreeByPromNo,D.FreeByPromCode,D.FreeByStepNo,D.GLAccount,D.OrderType" +
                ",D.PointByPromType,D.PointByPromNo,D.PointByPromCode" +
                ",D.FreeItemDisc,D.FreeDiscLevel1,D.FreeDiscLevel2,D.FreeDiscLevel3,D.FreeItemDiscPerAmt,D.FreeItemDiscBaht" +
                ",D.FreeAvgGroupDisc,D.FreeGroupDiscLevel1,D.FreeGroupDiscLevel2,D.FreeGroupDiscLevel3,D.FreeGroupDiscPerAmt,D.FreeGroupDiscBaht" +
                ",Item.ItemDesc,Unit.UnitName,D.AvgDiscComboSet,Item.tax_id,Item.tax_price_include,Item.tax_amount_type,Item.tax_amount,Item.default_code" +
                " FROM OrderDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode " +
                "LEFT OUTER JOIN Unit ON D.UnitCode = Unit.UnitCode " +
                "WHERE D.OrderNo = ? " +
                "ORDER BY D.Seq,D.ItemCode,D.IsFree,D.GLAccount" ;
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo)});
        return  c;
    }

    /**
     * Same columns as getOrderDetail, but free-goods lines (IsFree = 1) are excluded.
     */
    public static Cursor getOrderDetail_No_Free(String iOrderNo){
        String Fav = "  SELECT D.Seq,D.ItemCode,D.IsFree,D.PackSize,D.OrderQty,D.UnitCode,D.UnitFactor,D.Cost,D.Price,D.Amount" +
                ",D.ItemDisc,D.DiscLevel1,D.DiscLevel2,D.DiscLevel3,D.ItemDiscPerAmt,D.ItemDiscBaht" +
                ",D.AvgGroupDisc,D.GroupDiscLevel1,D.GroupDiscLevel2,D.GroupDiscLevel3,D.GroupDiscPerAmt,D.GroupDiscBaht" +
                ",D.AvgCustDisc,D.AvgShopTypeDisc,D.AvgDiscPer,D.AvgDiscBaht" +
                ",D.NetAmount,D.VatAmount,D.FreeBy,D.Selected,D.WhsCode,D.ItemPoint,D.GroupPoint" +
                ",D.FlagFree,D.FreeByPromType,D.FreeByPromNo,D.FreeByPromCode,D.FreeByStepNo,D.GLAccount,D.OrderType" +
                ",D.PointByPromType,D.PointByPromNo,D.PointByPromCode" +
                ",D.FreeItemDisc,D.FreeDiscLevel1,D.FreeDiscLevel2,D.FreeDiscLevel3,D.FreeItemDiscPerAmt,D.FreeItemDiscBaht" +
                ",D.FreeAvgGroupDisc,D.FreeGroupDiscLevel1,D.FreeGroupDiscLevel2,D.FreeGroupDiscLevel3,D.FreeGroupDiscPerAmt,D.FreeGroupDiscBaht" +
                ",Item.ItemDesc,Unit.UnitName,D.AvgDiscComboSet,Item.tax_id,Item.tax_price_include,Item.tax_amount_type,Item.tax_amount,Item.default_code" +
                " FROM OrderDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode " +
                "LEFT OUTER JOIN Unit ON D.UnitCode = Unit.UnitCode " +
                "WHERE D.IsFree = 0 AND D.OrderNo = ? " +
                "ORDER BY D.IsFree,D.GLAccount,D.Seq,D.ItemCode" ;
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo)});
        return  c;
    }

    public static Cursor getOrderSuggest(String iCallDate,String iCustNo){
        // UNION merges the items counted today for this customer with the items in their order
        // history, removing duplicates. Counted items are kept only if their unit is defined for
        // that item in UnitOfItem.
        String Fav = "  SELECT DISTINCT(d.ItemCode) as ItemCode FROM CustStockHeader h INNER JOIN CustStockDetail d ON h.CountNo = d.CountNo " +
                "INNER JOIN Unit u ON d.UnitCode = u.UnitCode " +
                "INNER JOIN UnitOfItem uf ON d.ItemCode = uf.ItemCode and u.UnitCode = uf.UnitCode " +
                "INNER JOIN Item i ON d.ItemCode = i.ItemCode " +
                "WHERE h.CountDate = ? and h.CustNo=? and h.CountStatus='N' "+
                "UNION " +
                "SELECT DISTINCT(o.ItemCode) as ItemCode FROM OrderHistory o INNER JOIN Item i ON o.ItemCode = i.ItemCode " +
                "WHERE o.CustNo=?";
        // The customer number is bound twice, once for each half of the UNION, after the call
        // date.
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iCallDate), String.valueOf(iCustNo), String.valueOf(iCustNo)});
        return  c;
    }

    public static Cursor getOrderSuggestByItem(String iCallDate,String iCustNo,String iItemNo){
        String Fav = "  SELECT h.CountNo,h.CountDate,d.ItemCode,i.ItemDesc,d.Qty,d.UnitCode,u.UnitName,uf.UnitFactor " +
                " FROM CustStockHeader h INNER JOIN CustStockDetail d ON h.CountNo = d.CountNo " +
                "INNER JOIN Unit u ON d.UnitCode = u.UnitCode " +
                "INNER JOIN UnitOfItem uf ON d.ItemCode = uf.ItemCode and u.UnitCode = uf.UnitCode " +
                "INNER JOIN Item i ON d.ItemCode = i.ItemCode " +
                "WHERE h.CountDate = ? and h.CustNo=? and h.CountStatus='N' " +
                "and d.ItemCode=?" ;
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iCallDate), String.valueOf(iCustNo), String.valueOf(iItemNo)});
        return  c;
    }

    public static Cursor getOrderSuggestByItem(String iCustNo,String iItemNo){
        String Fav = "  SELECT *  FROM OrderHistory h INNER JOIN Item i ON h.ItemCode = i.ItemCode " +
                "WHERE h.CustNo=? and h.ItemCode=? " +
                "order by h.InvDate ASC" ;
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iCustNo), String.valueOf(iItemNo)});
        return  c;
    }

    public static Cursor getItemDetail(String iItemNo){
        String Fav = "  SELECT *  FROM Item WHERE ItemCode=?";
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iItemNo)});
        return  c;
    }

    public static Cursor getSyscof(){
        String Fav = "  SELECT *  FROM SysConf";
        Cursor c = db.rawQuery(Fav, null);
        return  c;
    }

    public static Cursor getTransDetail(String iOrderNo){
        String Fav = " SELECT T.DocNo,T.TransacType,T.Seq,T.ItemCode,I.default_code,I.ItemDesc" +
                ",T.PackSize,T.Qty,T.UnitCode,T.UnitFactor,T.TranNote " +
                ",RefQty,RefUnitCode,RefUnitFactor,RTypeCode ,AdjIncrease" +
                " ,ui.unitfactor as unit_factor" +
                " FROM Transac_Detail T INNER JOIN Item I ON T.ItemCode = I.ItemCode " +
                "left join unitofitem ui on I.template_id = ui.itemcode and T.unitcode = ui.unitcode " +
                "WHERE T.DocNo = ? ORDER BY T.TransacType,T.Seq,I.ItemDesc" ;
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo)});
        return  c;
    }

    public static Cursor getReqDetail(String iReqNo){
        String Fav = " SELECT D.ReqNo,D.Seq,D.ItemCode,D.OnhandQty " +
                ",D.RequestQty,D.RequestUnitCode,D.RequestUnitFactor " +
                ",Item.ItemDesc,Item.default_code " +
                ",Unit.UnitName FROM ReqDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode " +
                "LEFT JOIN Unit ON D.RequestUnitCode = Unit.UnitCode " +
                "WHERE D.ReqNo = ? " +
                "ORDER BY D.Seq,D.ItemCode" ;
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iReqNo)});
        return  c;
    }

    public static Cursor getReqDetail(String iReqNo,Short Seq,String ItemCode){
        // Seq is placed into the SQL text rather than bound. A null Seq gives "Seq = null", which
        // is never true in SQL, so no row is returned.
        String Fav = " SELECT ReqNo,Seq,ItemCode,OnhandQty,PackSize " +
                ",RequestQty,RequestUnitCode,RequestUnitFactor " +
                "FROM ReqDetail  " +
                "WHERE ReqNo = ? AND Seq = "+Seq+" AND ItemCode = ?";

        // Only ReqNo and ItemCode are bound, in that order.
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iReqNo), String.valueOf(ItemCode)});
        return  c;
    }

    /**
     * Fetches the single detail row for one order line, keyed by order, sequence, item and free
     * flag.
     */
    public static Cursor GetDetail(String iOrderNo, Short Seq, String ItemCode,Boolean IsFree){
        String Fav = " SELECT OrderNo,Seq,ItemCode,IsFree,PackSize,OrderQty,UnitCode,UnitFactor,Cost,Price,Amount " +
                ",ItemDisc,DiscLevel1,DiscLevel2,DiscLevel3,ItemDiscPerAmt,ItemDiscBaht " +
                ",AvgGroupDisc,GroupDiscLevel1,GroupDiscLevel2,GroupDiscLevel3,GroupDiscPerAmt,GroupDiscBaht " +
                ",AvgCustDisc,AvgShopTypeDisc,AvgDiscPer,AvgDiscBaht " +
                ",NetAmount,VatAmount,FreeBy,Selected,WhsCode,ItemPoint,GroupPoint " +
                ",FlagFree,FreeByPromType,FreeByPromNo,FreeByPromCode,FreeByStepNo,GLAccount,OrderType " +
                ",PointByPromType,PointByPromNo,PointByPromCode " +

                ",FreeItemDisc,FreeDiscLevel1,FreeDiscLevel2,FreeDiscLevel3,FreeItemDiscPerAmt,FreeItemDiscBaht " +
                ",FreeAvgGroupDisc,FreeGroupDiscLevel1,FreeGroupDiscLevel2,FreeGroupDiscLevel3,FreeGroupDiscPerAmt,FreeGroupDiscBaht " +
                ",PriceOfTax,AmountOfTax,NetAmountOfTax " +
                " FROM OrderDetail " +
                "WHERE OrderNo = ? AND Seq = "+Seq+" AND ItemCode = ?" ;

        // IsFree is unboxed here, so a null Boolean throws NullPointerException. True selects the
        // free-goods row, false the paid row, for the same Seq and ItemCode.
        if (IsFree == true){
            Fav = Fav + " AND IsFree = 1";
        }else{
            Fav = Fav + " AND IsFree = 0";
        }
        Fav = Fav + " ORDER BY Seq,ItemCode" ;
        // Two placeholders, OrderNo then ItemCode; Seq and IsFree are already part of the text.
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iOrderNo), String.valueOf(ItemCode)});
        return  c;
    }
}
