package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;

public class SQLiteDB extends SQLiteOpenHelper  {
    private static final String TAG = "SQLiteDB";

    private static final int DATABASE_VERSION = 1;

    private static SQLiteDatabase db;

    private static Boolean result = false;
    private static Integer record = 0;
    private static Boolean database_connected;

    public SQLiteDB(Context context) {
            super(context, "smartsalesdb_v5.db", null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldversion, int newversion) {
    }

    public static Boolean Open_Database(){
        try {
            db = SQLiteDatabase.openDatabase("/sdcard/data/db/smartsalesdb_v5.db", null, SQLiteDatabase.OPEN_READWRITE);
            result = db.isOpen();
        }catch(SQLiteException ex){
            result = false;
            Log.e("ERROR","Open_Database : " + ex.getMessage());
            Log.d("DEBUG", "DEBUG : " + Log.getStackTraceString(ex));
        }finally {
            database_connected = result;
        }
        return result;
    }

    public static Boolean Database_Connected(){
        return database_connected;
    }

    public static SQLiteDatabase Database(){
        return db;
    }

    public static Boolean Exists_Database_File() {
        try {
            File database_file = new File("/sdcard/data/db/smartsalesdb_v5.db");
            result = database_file.exists();
        } catch (Exception ex) {
            result = false;
            Log.e("ERROR","Exists_Database_File : " + ex.getMessage());
        }
        return result;
    }

    public static Cursor ExecuteQuery(String cmdtext) {
        if(!db.isOpen())
        {
            Open_Database();
        }
        Cursor c = db.rawQuery(cmdtext, null);
        return c;
    }

    public static Boolean ExecuteNonQuery_Insert(Context context, String xtable, ContentValues xcv){
        try {
            if (!db.isOpen()) {
                Open_Database();
            }
            record = (int)db.insert(xtable, null, xcv);
            if(record > 0) //record exists in table
            {
                result = true;
            }else{
                result = false;
            }
        }catch(SQLiteException ex){
            result = false;
            Log.e("ERROR", "ExecuteNonQuery_Insert:("+xtable+"): " + ex.getMessage());
            Log.d("DEBUG", "DEBUG : " + Log.getStackTraceString(ex));
        }
        return result;
    }

    public static Boolean ExecuteNonQuery_Update(Context context, String xtable, String xWhereClause, ContentValues xcv){
        try{
            if (!db.isOpen()) {
                Open_Database();
            }
            record = db.update(xtable, xcv, xWhereClause, null);
            if(record > 0) //record exists in table
            {
                result = true;
            }else{
                result = false;
            }
        }catch(SQLiteException ex){
            result = false;
            Log.e("ERROR","ExecuteNonQuery_Update:("+xtable+"): " + ex.getMessage());
            Log.d("DEBUG", "DEBUG : " + Log.getStackTraceString(ex));
        }
        return result;
    }

    public static Boolean ExecuteNonQuery_Update(Context context, String xtable, String xWhereClause, String[] xWhereArgs , ContentValues xcv) {
        try{
            if (!db.isOpen()) {
                Open_Database();
            }
            record = db.update(xtable, xcv, xWhereClause, xWhereArgs);
            if(record > 0) //record exists in table
            {
                result = true;
            }else{
                result = false;
            }
        }catch(SQLiteException ex){
            result = false;
            Log.e("ERROR","ExecuteNonQuery_Update:("+xtable+"): " + ex.getMessage());
            Log.d("DEBUG", "DEBUG : " + Log.getStackTraceString(ex));
        }
        return result;
    }

    public static Boolean ExecuteNonQuery_Delete(Context context, String xtable,  String xWhereClause){
        try {
            if (!db.isOpen()) {
                Open_Database();
            }
            record = db.delete(xtable, xWhereClause, null);
            if(record > 0) //record exists in table
            {
                result = true;
            }else{
                result = false;
            }
        }catch(SQLiteException ex){
            result = false;
            Log.e("ERROR","ExecuteNonQuery_Delete:("+xtable+"): " + ex.getMessage());
            Log.d("DEBUG", "DEBUG : " + Log.getStackTraceString(ex));
        }
        return result;
    }

    public static Boolean ExecuteNonQuery_Delete(Context context, String xtable, String xWhereClause, String[] xWhereArgs) {
        try {
            if (!db.isOpen()) {
                Open_Database();
            }
            record = db.delete(xtable, xWhereClause, xWhereArgs);
            if (record > 0) //record exists in table
            {
                result = true;
            } else {
                result = false;
            }
        } catch (SQLiteException ex) {
            result = false;
            Log.e("ERROR","ExecuteNonQuery_Delete:(" + xtable + "): " + ex.getMessage());
            Log.d("DEBUG", "DEBUG : " + Log.getStackTraceString(ex));
        }
        return result;
    }

    public static Boolean ExecuteSQL(Context context, String sql){
        try{
            if (!db.isOpen()) {
                Open_Database();
            }
            db.execSQL(sql);
            result = true;
        }catch(SQLiteException ex) {
            result = false;
            Log.e("ERROR", "ExecuteSQL: " + ex.getMessage());
            Log.d("DEBUG", "DEBUG : " + Log.getStackTraceString(ex));
        }
        return result;
    }

    /**
     * Provinces, headed by the "All Province" and "Select Province" entries.
     */
    public static Cursor getData() {
        int Qno = 1;
        String sql = "SELECT '-2' as ProvCode, 'All Province' as ProvDesc UNION SELECT '-1' as ProvCode, 'Select Province' as ProvDesc  UNION SELECT ProvCode, ProvDesc  FROM Province ORDER BY ProvCode ASC";
        String[] sqlArgs = {Integer.toString(Qno)};
        Cursor c = db.rawQuery(sql,sqlArgs);
        return c;
    }
    public static Cursor getProvince(){
        String Fav = "SELECT '-2' as ProvCode, '-All Province' as ProvDesc UNION SELECT '-1' as ProvCode, '--Select Province' as ProvDesc  UNION SELECT ProvCode, ProvDesc  FROM Province WHERE ProvCode IN (SELECT DISTINCT ProvCode FROM Customer) ORDER BY ProvDesc ASC";
        Cursor c = db.rawQuery(Fav, null);
        return c;
    }
    public static Cursor getQuestion(){
        String Fav = "SELECT '-2' as SetNo, '--Select Survey--' as SetDesc UNION SELECT SetNo,SetDesc  FROM SurveyMasterHeader ORDER BY SetNo ASC";
        Cursor c = db.rawQuery(Fav, null);
        return c;
    }
    public static Cursor getQuestion(String iSetNo){
        String Fav = "SELECT SetNo,SetDesc  FROM SurveyMasterHeader where SetNo=?";
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iSetNo)});
        return c;
    }

    public static Cursor SelectCustomerAddress(Context context ,String custNo,boolean isBangkok){

        String Fav = " SELECT '0' as BranchNo,'== Select Ship to ==' as BranchName, '' as CustAddress UNION";
        Fav += " SELECT BranchNo,BranchName";
        if(isBangkok){
            Fav += " ,(Addr1 || ' ' || Addr2 || ' เขต' ||  C.AmphurCode || ' ' || C.ProvCode || ' ' || Postcode) AS CustAddress";
        }else{
            Fav += " ,(Addr1 || Addr2 || ' อ.' || C.AmphurCode || ' จ.' || C.ProvCode || ' ' || Postcode) AS CustAddress";
        }
        Fav += " FROM CustomerAddress C WHERE RTRIM(C.CustNo) = ? ORDER BY C.BranchNo";

        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(custNo)});
        return c;
    }

    public static Cursor SelectBank(){
        String Fav = " SELECT bank_id as _id, bank_id,(BankCode || ' ' || BankName) as BankDesc FROM Bank  ORDER BY BankName";
        Cursor c = db.rawQuery(Fav, null);
        return c;
    }

    public static Cursor SelectOutStandingByInvList(String CustNo, String InvNumber) {
        String Fav = " SELECT CustNo,InvNumber,InvDate,Balance,PayTotal,Completely";
        String[] invNumbers = String.valueOf(InvNumber).split("','", -1);
        StringBuilder placeholders = new StringBuilder();
        String[] args = new String[invNumbers.length + 1];
        args[0] = String.valueOf(CustNo);
        for (int i = 0; i < invNumbers.length; i++) {
            if (i > 0) {
                placeholders.append(",");
            }
            placeholders.append("?");
            args[i + 1] = invNumbers[i];
        }
        Fav = Fav + " FROM OutStanding  WHERE CustNo = ? AND InvNumber IN(" + placeholders + ") ORDER BY InvNumber";
        Cursor c = db.rawQuery(Fav, args);
        return c;
    }

    public Cursor getAmphur(){
        String Fav ="SELECT '-2' as AmphurCode, 'All Amphur' as AmphurDesc UNION SELECT AmphurCode, AmphurDesc  FROM Amphur Where AmphurCode IN (SELECT DISTINCT AmphurCode FROM Customer) ORDER BY AmphurDesc ASC";
        Cursor c = db.rawQuery(Fav,null);
        return c;
    }
    public static Cursor getAmphur2(){
        String Fav ="SELECT '-2' as AmphurCode, '-All Amphur' as AmphurDesc UNION SELECT AmphurCode, AmphurDesc  FROM Amphur Where AmphurCode IN (SELECT DISTINCT AmphurCode FROM Customer) ORDER BY AmphurDesc ASC";
        Cursor c = db.rawQuery(Fav, null);
        return c;
    }
    public static Cursor getAmphur3(String iProvCode){
        String Fav ="SELECT '-2' as AmphurCode, '-All Amphur' as AmphurDesc UNION SELECT '-1' as AmphurCode, '--Select Amphur' as AmphurDesc  UNION SELECT AmphurCode, AmphurDesc  FROM Amphur WHERE ProvCode=? AND AmphurCode IN (SELECT DISTINCT AmphurCode FROM Customer) ORDER BY AmphurDesc ASC";
        Cursor c = db.rawQuery(Fav,new String[]{String.valueOf(iProvCode)});
        return c;
    }

    public static boolean Update_Detail_PPL() {
        boolean result = false;
        try {
            ContentValues initialValues = new ContentValues();
            initialValues.put("Cost", Order.Cost);
            initialValues.put("Price", Order.Price);
            initialValues.put("Amount", Order.Amount);
            initialValues.put("NetAmount", Order.NetAmount);
            initialValues.put("VatAmount", Order.VatAmount);
            initialValues.put("FreeBy", Order.FreeBy);
            initialValues.put("BudgetCode", Order.Budget.BudgetCode);
            initialValues.put("AccountCode", Order.Budget.AccountCode);
            initialValues.put("SubAccountCode", Order.Budget.SubAccountCode);
            initialValues.put("CostCenterCode", Order.Budget.CostCenterCode);

            result = db.update("OrderDetail", initialValues, "OrderNo = ? AND Seq = ? AND ItemCode = ? AND IsFree = ?",
                    new String[]{String.valueOf(Order.OrderNo), String.valueOf(Order.Seq), String.valueOf(Order.ItemCode), String.valueOf(Order.IsFree)}) > 0;
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "Update_Detail_PPL : " + sqlerror.getMessage());
        } catch (Exception e) {
            Log.e("ERROR", "ERROR IN CODE(Update_Detail_PPL)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static Cursor GetMAXSeqReq(String iReqNo){
        String Fav =" SELECT MAX(Seq) AS SQ FROM ReqDetail WHERE ReqNo = ?";
        Cursor c = db.rawQuery(Fav,new String[]{String.valueOf(iReqNo)});
        return c;
    }

    //customer
    public static Cursor getCustomer(){
        String Fav ="SELECT *, CustNo as _id FROM Customer";
        Cursor c = db.rawQuery(Fav, null);

        return c;
    }

    public static Cursor getCustomerJoinTrip(String iDateToday){
        String Fav = " SELECT C.*, C.CustNo as _id FROM TripSchedule T" +
                " INNER JOIN TripGroup TG ON T.GroupCode = TG.GroupCode" +
                " INNER JOIN Customer C ON T.GroupCode = C.GroupCode LEFT JOIN WorkingTime W ON C.CustNo = W.CustNo AND T.VisitDate = W.PlanDate WHERE T.VisitDate = ? GROUP BY T.SalesNo,T.GroupCode,T.VisitDate,TG.GroupName,C.CustNo" +
                " ORDER BY T.VisitDate,C.CustNo";
        Cursor c = db.rawQuery(Fav,new String[]{String.valueOf(iDateToday)});

        return c;
    }

    public static Cursor getCustomer2(String iProvCode){
        String Fav ="SELECT *, CustNo as _id FROM Customer WHERE ProvCode=? ORDER BY CustNo ASC";
        Cursor c = db.rawQuery(Fav,new String[]{String.valueOf(iProvCode)});
        return c;
    }

    public static Cursor getCustomerJoinTrip2(String iProvCode,String iDateToday){
        String Fav =" SELECT T.SalesNo,T.GroupCode,T.VisitDate,TG.GroupName ,TM.SeqNo ,C.*, C.CustNo as _id ,S.PlanDate,S.Visit,S.VisitDate AS S_VisitDate ,S.VisitReason1,S.VisitReason2,S.VisitReason3,S.VisitReason4,S.VisitReason5 ,S.VisitReason6,S.VisitReason7,S.VisitReason8,S.VisitReason9,S.VisitReason10,S.ReasonCode ,T.VisitDate AS DisplayPlanDate ,S.VisitDate AS DisplayVisitDate "+
                "FROM TripSchedule T INNER JOIN TripGroup TG ON T.GroupCode = TG.GroupCode " +
                "INNER JOIN Customer C ON T.GroupCode = C.GroupCode " +
                "LEFT JOIN TripGroupMember TM ON T.GroupCode = TM.GroupCode AND C.CustNo = TM.CustNo " +
                "LEFT JOIN SalesPlan S ON C.CustNo = S.CustNo AND T.VisitDate = S.PlanDate "+
                "WHERE T.VisitDate = ? " +
                "AND C.ProvCode=?";
        Fav+= " ORDER BY T.VisitDate,TM.SeqNo,C.CustNo";
        Cursor c = db.rawQuery(Fav,new String[]{String.valueOf(iDateToday), String.valueOf(iProvCode)});
        return c;
    }

    public static Cursor getCustomer3(String iAmphurCode){
        String Fav ="SELECT *, CustNo as _id FROM Customer WHERE AmphurCode=? ORDER BY CustNo ASC";
        Cursor c = db.rawQuery(Fav,new String[]{String.valueOf(iAmphurCode)});

        return c;
    }

    public static Cursor getCustomer3(String iAmphurCode,String iProvinceCode){
        String Fav ="SELECT *, CustNo as _id FROM Customer WHERE AmphurCode=? AND ProvCode=? ORDER BY CustNo ASC";
        Cursor c = db.rawQuery(Fav,new String[]{String.valueOf(iAmphurCode), String.valueOf(iProvinceCode)});

        return c;
    }

    public static Cursor getCustomerJoinTrip3(String iAmphurCode,String iProvinceCode,String iDateToday){
        String Fav =" SELECT T.SalesNo,T.GroupCode,T.VisitDate,TG.GroupName ,TM.SeqNo ,C.*, C.CustNo as _id ,S.PlanDate,S.Visit,S.VisitDate AS S_VisitDate ,S.VisitReason1,S.VisitReason2,S.VisitReason3,S.VisitReason4,S.VisitReason5 ,S.VisitReason6,S.VisitReason7,S.VisitReason8,S.VisitReason9,S.VisitReason10,S.ReasonCode ,T.VisitDate AS DisplayPlanDate ,S.VisitDate AS DisplayVisitDate "+
                "FROM TripSchedule T INNER JOIN TripGroup TG ON T.GroupCode = TG.GroupCode " +
                "INNER JOIN Customer C ON T.GroupCode = C.GroupCode " +
                "LEFT JOIN TripGroupMember TM ON T.GroupCode = TM.GroupCode AND C.CustNo = TM.CustNo " +
                "LEFT JOIN SalesPlan S ON C.CustNo = S.CustNo AND T.VisitDate = S.PlanDate "+
                "WHERE T.VisitDate = ? " +
                "AND C.ProvCode=? "+
                "AND C.AmphurCode=?";
        Fav+= " ORDER BY T.VisitDate,TM.SeqNo,C.CustNo";

        Cursor c = db.rawQuery(Fav,new String[]{String.valueOf(iDateToday), String.valueOf(iProvinceCode), String.valueOf(iAmphurCode)});

        return c;
    }

    public static Cursor getCustomerSearch(String iAmphurCode){
        String Fav ="SELECT *, CustNo as _id  FROM Customer WHERE CustNo like('%' || ? || '%') or CustName like('%' || ? || '%') or Addr1 like('%' || ? || '%') ORDER BY CustNo ASC";
        String search = String.valueOf(iAmphurCode);
        Cursor c = db.rawQuery(Fav,new String[]{search, search, search});

        return c;
    }

    public static Cursor getCustomerSearchJoinTrip(String iAmphurCode,String iDateToday){
        String Fav =" SELECT T.SalesNo,T.GroupCode,T.VisitDate,TG.GroupName ,TM.SeqNo ,C.*, C.CustNo as _id ,S.PlanDate,S.Visit,S.VisitDate AS S_VisitDate ,S.VisitReason1,S.VisitReason2,S.VisitReason3,S.VisitReason4,S.VisitReason5 ,S.VisitReason6,S.VisitReason7,S.VisitReason8,S.VisitReason9,S.VisitReason10,S.ReasonCode ,T.VisitDate AS DisplayPlanDate ,S.VisitDate AS DisplayVisitDate "+
                "FROM TripSchedule T " +
                "INNER JOIN TripGroup TG ON T.GroupCode = TG.GroupCode " +
                "INNER JOIN Customer C ON T.GroupCode = C.GroupCode " +
                "INNER JOIN TripGroupMember TM ON T.GroupCode = TM.GroupCode AND C.CustNo = TM.CustNo "+
                "LEFT OUTER JOIN SalesPlan S ON C.CustNo = S.CustNo AND T.VisitDate = S.PlanDate "+
                "WHERE T.VisitDate = ? "+
                "AND C.CustNo like('%' || ? || '%') "+
                "AND C.CustName like('%' || ? || '%') "+
                "AND C.Addr1 like('%' || ? || '%')";
        Fav+= " ORDER BY T.VisitDate,TM.SeqNo,C.CustNo";
        String search = String.valueOf(iAmphurCode);
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iDateToday), search, search, search});

        return c;
    }

    public Cursor getCustomerSearchAll(String iSearch,String iProvince){
        String Fav ="SELECT *, CustNo as _id FROM Customer WHERE (CustNo like('%' || ? || '%') or CustName like('%' || ? || '%') or Addr1 like('%' || ? || '%')) and ProvCode=? ORDER BY CustNo ASC";
        String search = String.valueOf(iSearch);
        Cursor c = db.rawQuery(Fav, new String[]{search, search, search, String.valueOf(iProvince)});

        return c;
    }

    public Cursor getCustomerSearchAll2(String iSearch,String iAmphur,String iProvince){
        String Fav ="SELECT *, CustNo as _id FROM Customer WHERE (CustNo like('%' || ? || '%') or CustName like('%' || ? || '%') or Addr1 like('%' || ? || '%')) and AmphurCode=? and ProvCode=? ORDER BY CustNo ASC";
        String search = String.valueOf(iSearch);
        Cursor c = db.rawQuery(Fav, new String[]{search, search, search, String.valueOf(iAmphur), String.valueOf(iProvince)});

        return c;
    }

    public static Cursor getItemSearch(String iItemCode){
        String Fav = "SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10 ,ifnull(S.OnhandQty,0) AS OnhandQty " +
                "FROM Item LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) " +
                "WHERE Item.IsCancel = 0 AND (Item.ItemCode like('%' || ? || '%') OR Item.ItemDesc like('%' || ? || '%')) " +
                "AND (S.OnhandQty > 0  AND S.OnhandQty <>'')";
        Fav +=" AND Item.Approved = 1 ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode";
        String search = String.valueOf(iItemCode);
        Cursor c = db.rawQuery(Fav, new String[]{search, search});

        return c;
    }

    public static Cursor getItemSearchOB(String iItemCode){
        String Fav = "SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10 ,ifnull(S.OnhandQty,0) AS OnhandQty " +
                "FROM Item LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) " +
                "WHERE Item.IsCancel = 0 AND (Item.ItemCode like('%' || ? || '%') OR Item.ItemDesc like('%' || ? || '%'))";
        Fav +=" AND Item.Approved = 1 ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode";
        String search = String.valueOf(iItemCode);
        Cursor c = db.rawQuery(Fav, new String[]{search, search});

        return c;
    }

    public static Cursor getItemSearch_Item(String iItemCode){
        String Fav = "SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10 " +
                "FROM Item " +
                "WHERE Item.IsCancel = 0 AND (Item.ItemCode like('%' || ? || '%') OR Item.ItemDesc like('%' || ? || '%'))";
        Fav +=" AND Item.Approved = 1 ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode";
        String search = String.valueOf(iItemCode);
        Cursor c = db.rawQuery(Fav, new String[]{search, search});

        return c;
    }

    public static Cursor getDateOrder(){
        String Fav =" SELECT DISTINCT(OrderDate) FROM OrderHeader ORDER BY OrderDate DESC";
        Cursor c = db.rawQuery(Fav, null);
        return c;
    }

    public static Cursor getDateTrans(){
        String Fav =" SELECT DISTINCT(DocDate) FROM transac_header Where TransacType in ('1','2','5','7')  ORDER BY DocDate DESC";
        Cursor c = db.rawQuery(Fav, null);
        return c;
    }

    public static Cursor getDateReq(){
        String Fav =" SELECT DISTINCT(ReqDate) FROM ReqHeader ORDER BY ReqDate DESC";
        Cursor c = db.rawQuery(Fav, null);
        return c;
    }
}
