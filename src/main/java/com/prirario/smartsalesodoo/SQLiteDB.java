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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ArrayList;
import java.util.List;
import android.database.DatabaseUtils;

public class SQLiteDB extends SQLiteOpenHelper  {
    private static final String TAG = "SQLiteDB";

    private static final int DATABASE_VERSION = 1;

    /**
     * Shared handle read by every static query below; it must be opened and assigned before any
     * method here runs. Each returned Cursor belongs to the caller, who must close it.
     */
    /**
     * One connection shared by all static methods. Nothing here opens or closes it, so its
     * lifetime belongs to the caller that assigns it.
     */
    /**
     * Only SaveReqDetail writes this, and it holds the outcome of the last ReqDetail update. It is
     * shared static state, so a later call overwrites it.
     */
    /**
     * Shared success flag that some methods write as a side effect; the methods that declare their
     * own local result never touch it.
     */
    /**
     * Shared handle used by every static method below. It must be opened before any call; the
     * methods do not open it themselves, and a null handle throws a NullPointerException, which
     * the SQLException handlers do not catch.
     */
    /**
     * Every method uses this handle without opening it, so it must already be open before any
     * call.
     */
    /**
     * Every query here reads this shared handle, so it has to be open before any method is called.
     */
    /**
     * Every query method reads this one shared handle, so it must be open before any of them is
     * called, including the static ones.
     */
    /**
     * Shared by every static query below. It must be opened before any of them is called, or
     * rawQuery throws NullPointerException. Each returned cursor belongs to the caller, who must
     * close it.
     */
    /**
     * Shared handle used by every query below; each method calls rawQuery on it, so it must be
     * opened before any query runs.
     */
    /**
     * Shared by every method below and must be opened before any of them runs. The Check methods
     * catch a failure here and return false; the Record and _del methods let it propagate.
     */
    /**
     * Shared handle used by every method here. It must be opened and assigned before any call. The
     * sync methods catch the resulting exception and return false, but the Record and _del methods
     * have no try block, so they would throw.
     */
    /**
     * This is the handle every method uses. If it is null, each Sync method's generic catch turns
     * the null-pointer error into false. The Record methods and CustomerSync_del have no catch, so
     * they throw instead.
     */
    /**
     * Shared by all the table methods below; a null handle makes each call throw instead of reaching
     * SQLite.
     */
    /**
     * Shared by all static helpers. A null value makes every call throw a NullPointerException,
     * which the SQLException handlers below do not catch.
     */
    /**
     * Shared by all static methods; none of them opens, checks or closes it.
     */
    /**
     * Shared by every static method below; it must hold an open database before any of them runs,
     * or each call throws NullPointerException.
     */
    /**
     * Shared by every static method here; it must be assigned and open before any Record or Sync
     * call, or each call fails with a NullPointerException.
     */
    /**
     * Every helper in this class reads this shared handle, so it must be opened before any call.
     * While it is null, each method throws a NullPointerException rather than returning false or
     * zero, because the catch blocks only cover SQLException.
     */
    /**
     * Every Record and Sync method reads this one shared handle, so it must be open before any of
     * them runs. A null handle throws NullPointerException, which the SQLException catches below
     * do not handle.
     */
    /**
     * Shared handle used by every method; it must be open before any call here, or the first db
     * access throws a NullPointerException.
     */
    /**
     * Shared by every static and instance query here; each method assumes it is already open, and
     * only Query reopens it.
     */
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

    /**
     * Static query helpers that build SQL strings for orders, surveys, customer stock counts,
     * transactions, requests and order details, and run them against the shared database handle.
     */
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

    /**
     * Static data-access helpers for the local SQLite store. Every method uses the shared static db
     * handle, which must be opened before any call here, or the first query or insert throws a
     * NullPointerException.
     */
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

    /**
     * Data-access helpers that copy the app's static record holders into SQLite tables. Every method
     * goes through the shared static db handle, which must already be open before any of them is
     * called.
     */
    public static boolean UpdateCountStockDetail(Context Class1) {

        // The same timestamp string goes into last_modified for whichever branch runs, so it is
        // read once before the write.
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues initialValues = new ContentValues();

            // IsRecord selects update versus insert. When it is true, the row is found by CountNo
            // and ItemCode, and those two key columns are left out of the update values.
            if (CountStock.Detail.IsRecord) {

                initialValues.put("Cost", CountStock.Detail.Cost);
                initialValues.put("Price", CountStock.Detail.Price);
                initialValues.put("PackSize", CountStock.Detail.PackSize);
                initialValues.put("OnhandQty", CountStock.Detail.OnhandQty);
                initialValues.put("OnhandAmt", CountStock.Detail.OnhandAmt);
                initialValues.put("CountQty", CountStock.Detail.CountQty);
                initialValues.put("CountAmt", CountStock.Detail.CountAmt);
                initialValues.put("DiffQty", CountStock.Detail.DiffQty);
                initialValues.put("DiffAmt", CountStock.Detail.DiffAmt);
                initialValues.put("last_modified", lastmodifile);

                // An update that matches no row still leads to a return of true. The match count
                // only reaches the shared result field.
                result = db.update("CountStkDetail", initialValues, "CountNo = ? AND ItemCode = ?",
                        new String[]{String.valueOf(CountStock.Detail.CountNo),
                                String.valueOf(CountStock.Detail.ItemCode)}) > 0;

            } else {

                initialValues.put("CountNo", CountStock.Detail.CountNo);
                initialValues.put("ItemCode", CountStock.Detail.ItemCode);
                initialValues.put("Cost", CountStock.Detail.Cost);
                initialValues.put("Price", CountStock.Detail.Price);
                initialValues.put("PackSize", CountStock.Detail.PackSize);
                initialValues.put("OnhandQty", CountStock.Detail.OnhandQty);
                initialValues.put("OnhandAmt", CountStock.Detail.OnhandAmt);
                initialValues.put("CountQty", CountStock.Detail.CountQty);
                initialValues.put("CountAmt", CountStock.Detail.CountAmt);
                initialValues.put("DiffQty", CountStock.Detail.DiffQty);
                initialValues.put("DiffAmt", CountStock.Detail.DiffAmt);
                initialValues.put("last_modified", lastmodifile);

                // The return value of insert is not checked. Android's insert reports failure as
                // -1 instead of throwing, so this path also returns true when nothing was written.
                db.insert("CountStkDetail", null, initialValues);

            }

            // True means only that no SQLException was thrown, not that a row changed.
            return true;

        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdateCountStockDetail)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "SaveDetail : " + sqlerror.getMessage());
            return false;
        }
    }

    /**
     * Writes ShipDate and ShipTo onto the request header whose ReqNo equals Req._ReqNo.
     */
    public static boolean UpdateRequestHeader(Context Class1) {
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues initialValues = new ContentValues();

            // Slashes in ShipDate become dashes before storage, so "2024/01/05" is stored as
            // "2024-01-05". ShipDate must not be null here, or replace throws a
            // NullPointerException, which the SQLException handler does not catch.
            initialValues.put("ShipDate", Req.HEADER.ShipDate.replace("/",
                    "-"));
            initialValues.put("ShipTo", Req.HEADER.ShipTo);
            initialValues.put("last_modified", lastmodifile);

            // As in UpdateCountStockDetail, the method returns true whether or not a row matched,
            // and the match count only reaches the shared result field.
            result = db.update("ReqHeader", initialValues, "ReqNo = ?",
                    new String[]{String.valueOf(Req._ReqNo)}) > 0;

            return true;

        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdateRequestHeader)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdateRequestHeader : " + sqlerror.getMessage());
            return false;
        }
    }

    /**
     * Inserts one PaymentHeader row from Payment.HEADER, keeping the caller's SyncStatus. The
     * local result shadows the shared static field.
     */
    public static boolean SavePaymentHeader(Context Class1) {

        boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {

            ContentValues initialValues = new ContentValues();

            initialValues.put("PaymentNo", Payment.HEADER.PaymentNo);
            initialValues.put("PaymentDate", Payment.HEADER.PaymentDate);
            initialValues.put("SalesNo", Payment.HEADER.SalesNo);
            initialValues.put("CustNo", Payment.HEADER.CustNo);

            initialValues.put("TotalCash", Payment.HEADER.TotalCash);
            initialValues.put("TotalCheq", Payment.HEADER.TotalCheq);
            initialValues.put("TotalDraff", Payment.HEADER.TotalDraff);
            initialValues.put("TotalTransfer", Payment.HEADER.TotalTransfer);
            initialValues.put("TotalCoupon", Payment.HEADER.TotalCoupon);
            initialValues.put("TotalDiscNote", Payment.HEADER.TotalDiscNote);
            initialValues.put("TotalOther", Payment.HEADER.TotalOther);
            initialValues.put("TotalDisc", Payment.HEADER.TotalDisc);
            initialValues.put("PaymentStatus", Payment.HEADER.PaymentStatus);
            initialValues.put("PaymentCode", Payment.HEADER.PaymentCode);
            initialValues.put("CompanyID", Payment.HEADER.CompanyID);
            initialValues.put("BranchCode", Payment.HEADER.BranchCode);
            initialValues.put("SyncStatus", Payment.HEADER.SyncStatus);
            initialValues.put("last_modified", lastmodifile);
            initialValues.put("Latitude", Payment.HEADER.Latitude);
            initialValues.put("Longitude", Payment.HEADER.Longitude);

            // insert reports failure as -1, not as an exception, so result becomes true even when
            // no row is written.
            db.insert("PaymentHeader", null, initialValues);

            result = true;

        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(SavePaymentHeader)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "SavePaymentHeader : " + sqlerror.getMessage());
        }

        return result;

    }

    /**
     * Inserts one PaymentDetail row from Payment.DETAIL. UpdatePaymentDetail later finds this row
     * by PaymentNo, InvNo, PaymentType and CheqNo together.
     */
    public static boolean SavePaymentDetail(Context Class1) {

        boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {

            ContentValues initialValues = new ContentValues();

            initialValues.put("PaymentNo", Payment.DETAIL.PaymentNo);
            initialValues.put("InvNo", Payment.DETAIL.InvNo);
            initialValues.put("PaymentType", Payment.DETAIL.PaymentType);
            initialValues.put("CheqNo", Payment.DETAIL.CheqNo);
            initialValues.put("CheqDate", Payment.DETAIL.CheqDate);
            initialValues.put("BankCode", Payment.DETAIL.BankCode);
            initialValues.put("PayInBank", Payment.DETAIL.PayInBank);
            initialValues.put("PaymentAmt", Payment.DETAIL.PaymentAmt);
            initialValues.put("last_modified", lastmodifile);

            // A failed insert returns -1 without throwing, so true here means only that no
            // SQLException was thrown.
            db.insert("PaymentDetail", null, initialValues);

            result = true;

        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(SavePaymentDetail)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "SavePaymentDetail : " + sqlerror.getMessage());
        }

        return result;

    }

    /**
     * Inserts one Outstanding row for a customer invoice from Payment.OutStanding. The update
     * methods further down address the table as "OutStanding"; SQLite matches table names
     * case-insensitively, so both spellings refer to the same table.
     */
    public static boolean SaveOutStanding(Context Class1) {

        boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {

            ContentValues initialValues = new ContentValues();

            initialValues.put("CustNo", Payment.OutStanding.CustNo);

            initialValues.put("InvNumber", Payment.OutStanding.InvNumber);
            initialValues.put("InvDate", Payment.OutStanding.InvDate);
            initialValues.put("Balance", Payment.OutStanding.Balance);
            initialValues.put("PayTotal", Payment.OutStanding.PayTotal);
            initialValues.put("Completely", Payment.OutStanding.Completely);
            initialValues.put("TransferAmt", Payment.OutStanding.TransferAmt);
            initialValues.put("CompanyID", Payment.OutStanding.CompanyID);
            initialValues.put("BranchCode", Payment.OutStanding.BranchCode);
            initialValues.put("last_modified", lastmodifile);

            db.insert("Outstanding", null, initialValues);

            result = true;

        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(SaveOutStanding)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "SaveOutStanding : " + sqlerror.getMessage());
        }

        return result;

    }

    /**
     * Inserts a new van stock row when IsRecord is false. Otherwise it updates only OnhandQty and
     * DamageQty on the row matching VanNo and ItemCode.
     */
    public static boolean Save_StockOnVan(Context Class1) {
        Boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues initialValues, cv;
            if (!StockOnVan.StockOnVanRecord.IsRecord) {

                initialValues = new ContentValues();
                initialValues.put("VanNo", StockOnVan.StockOnVanRecord.VanNo);
                initialValues.put("ItemCode",
                        StockOnVan.StockOnVanRecord.ItemCode);
                initialValues.put("PackSize",
                        StockOnVan.StockOnVanRecord.PackSize);
                initialValues.put("OnhandQty",
                        StockOnVan.StockOnVanRecord.OnhandQty);
                initialValues.put("OnhandAmt",
                        StockOnVan.StockOnVanRecord.OnhandAmt);
                initialValues.put("BFQty", StockOnVan.StockOnVanRecord.BFQty);
                initialValues.put("BFAmt", StockOnVan.StockOnVanRecord.BFAmt);
                initialValues.put("NetCost",
                        StockOnVan.StockOnVanRecord.NetCost);
                initialValues.put("MinStock",
                        StockOnVan.StockOnVanRecord.MinStock);
                initialValues.put("MaxStock",
                        StockOnVan.StockOnVanRecord.MaxStock);
                initialValues.put("DamageQty",
                        StockOnVan.StockOnVanRecord.DamageQty);
                initialValues.put("last_modified", lastmodifile);
                db.insert("StockOnVan", null, initialValues);
                // On the insert path result is set to true regardless of the insert's return
                // value.
                result = true;

            } else {

                // The update path leaves PackSize, costs, BF figures and the min/max stock values
                // unchanged. Only the quantities and the timestamp are written.
                cv = new ContentValues();
                cv.put("OnhandQty", StockOnVan.StockOnVanRecord.OnhandQty);
                cv.put("DamageQty", StockOnVan.StockOnVanRecord.DamageQty);
                cv.put("last_modified", lastmodifile);
                // Here the method returns false when no row matches the van and item.
                result = db.update(
                        "StockOnVan",
                        cv,
                        "VanNo = ? AND ItemCode = ?",
                        new String[]{String.valueOf(StockOnVan.StockOnVanRecord.VanNo),
                                String.valueOf(StockOnVan.StockOnVanRecord.ItemCode)}) > 0;

            }

        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(Save_StockOnVan)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "Save_StockOnVan : " + sqlerror.getMessage());
            result = false;
        }

        return result;
    }

    /**
     * The *NoBySales methods below all follow one pattern: set one link column on the Sales row
     * with the given SalesNo, stamp last_modified, and return true only if at least one row was
     * updated.
     */
    public static boolean UpdateOrderNoBySales(Context Class1, String iSalesNo,
                                               String iNewOrderNo) {
        Boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues cv;

            cv = new ContentValues();
            cv.put("OrderNo", iNewOrderNo);
            cv.put("last_modified", lastmodifile);
            // String.valueOf on a null iSalesNo yields the text "null", so a null argument matches
            // no row and the method returns false; it does not throw.
            result = db.update("Sales", cv, "SalesNo = ?",
                    new String[]{String.valueOf(iSalesNo)}) > 0;

        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdateOrderNoBySales)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdateOrderNoBySales : " + sqlerror.getMessage());
            result = false;
        }

        return result;
    }

    public static boolean UpdateSurveyNoBySales(Context Class1, String iSalesNo,
                                                String iNewSurveyNo) {
        Boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues cv;

            cv = new ContentValues();
            cv.put("SurveyNo", iNewSurveyNo);
            cv.put("last_modified", lastmodifile);
            result = db.update("Sales", cv, "SalesNo = ?",
                    new String[]{String.valueOf(iSalesNo)}) > 0;
        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdateSurveyNoBySales)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdateSurveyNoBySales : " + sqlerror.getMessage());
            result = false;
        }

        return result;
    }

    public static boolean UpdateCountStockNoBySales(Context Class1, String iSalesNo,
                                                    String iNewCountNo) {
        Boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues cv;

            cv = new ContentValues();
            cv.put("CountNo", iNewCountNo);
            cv.put("last_modified", lastmodifile);
            result = db.update("Sales", cv, "SalesNo = ?",
                    new String[]{String.valueOf(iSalesNo)}) > 0;
        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdateCountStockNoBySales)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdateCountStockNoBySales : " + sqlerror.getMessage());
            result = false;
        }

        return result;
    }

    public static boolean UpdateReqNoBySales(Context Class1, String iSalesNo, String iNewReqNo) {
        Boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues cv;

            cv = new ContentValues();
            cv.put("ReqNo", iNewReqNo);
            cv.put("last_modified", lastmodifile);
            result = db.update("Sales", cv, "SalesNo = ?",
                    new String[]{String.valueOf(iSalesNo)}) > 0;
        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdateReqNoBySales)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdateReqNoBySales : " + sqlerror.getMessage());
            result = false;
        }

        return result;
    }

    /**
     * The parameter iNewCountNo is stored in CustStockNo, not CountNo; UpdateCountStockNoBySales
     * is the method that writes CountNo.
     */
    public static boolean UpdateCustStockNoBySales(Context Class1, String iSalesNo,
                                                   String iNewCountNo) {
        Boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues cv;

            cv = new ContentValues();
            cv.put("CustStockNo", iNewCountNo);
            cv.put("last_modified", lastmodifile);
            result = db.update("Sales", cv, "SalesNo = ?",
                    new String[]{String.valueOf(iSalesNo)}) > 0;
        } catch (SQLException sqlerror) {
            // The log and message text name UpdateCountNoBySales, so search for that label when
            // tracing failures from this method.
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdateCountNoBySales)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdateCountNoBySales : " + sqlerror.getMessage());
            result = false;
        }

        return result;
    }

    public static boolean UpdatePaymentNoBySales(Context Class1, String iSalesNo,
                                                 String NewPaymentNo) {
        Boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues cv;

            cv = new ContentValues();
            cv.put("PaymentNo", NewPaymentNo);
            cv.put("last_modified", lastmodifile);
            result = db.update("Sales", cv, "SalesNo = ?",
                    new String[]{String.valueOf(iSalesNo)}) > 0;
        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdatePaymentNoBySales)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdatePaymentNoBySales : " + sqlerror.getMessage());
            result = false;
        }

        return result;
    }

    /**
     * Only CheqDate, BankCode and PaymentAmt change. The four key columns must match the row
     * exactly as SavePaymentDetail stored them, including CheqNo.
     */
    public static boolean UpdatePaymentDetail(Context Class1) {
        Boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues cv;

            cv = new ContentValues();
            cv.put("CheqDate", Payment.DETAIL.CheqDate);
            cv.put("BankCode", Payment.DETAIL.BankCode);
            cv.put("PaymentAmt", Payment.DETAIL.PaymentAmt);
            cv.put("last_modified", lastmodifile);

            // The trailing space inside the where clause is harmless; the statement matches on all
            // four key columns.
            result = db.update("PaymentDetail", cv,
                    "PaymentNo = ? and InvNo = ? and PaymentType = ? and CheqNo = ? ",
                    new String[]{String.valueOf(Payment.DETAIL.PaymentNo),
                            String.valueOf(Payment.DETAIL.InvNo),
                            String.valueOf(Payment.DETAIL.PaymentType),
                            String.valueOf(Payment.DETAIL.CheqNo)}) > 0;

        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdatePaymentDetail)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdatePaymentDetail : " + sqlerror.getMessage());
            result = false;
        }

        return result;
    }

    /**
     * Rewrites the payment totals, status and position for Payment.HEADER.PaymentNo. SyncStatus is
     * forced to 0 on every edit, whatever value Payment.HEADER holds.
     */
    public static boolean UpdatePaymentHeader(Context Class1) {
        Boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues cv;

            cv = new ContentValues();
            cv.put("TotalCash", Payment.HEADER.TotalCash);
            cv.put("TotalCheq", Payment.HEADER.TotalCheq);
            cv.put("TotalDraff", Payment.HEADER.TotalDraff);
            cv.put("TotalTransfer", Payment.HEADER.TotalTransfer);
            cv.put("TotalCoupon", Payment.HEADER.TotalCoupon);
            cv.put("TotalDiscNote", Payment.HEADER.TotalDiscNote);
            cv.put("TotalOther", Payment.HEADER.TotalOther);
            cv.put("TotalDisc", Payment.HEADER.TotalDisc);
            cv.put("PaymentStatus", Payment.HEADER.PaymentStatus);
            cv.put("PaymentCode", Payment.HEADER.PaymentCode);
            cv.put("SyncStatus", 0);
            cv.put("last_modified", lastmodifile);
            cv.put("Latitude", Payment.HEADER.Latitude);
            cv.put("Longitude", Payment.HEADER.Longitude);

            result = db.update("PaymentHeader", cv,
                    "PaymentNo = ?",
                    new String[]{String.valueOf(Payment.HEADER.PaymentNo)}) > 0;

        } catch (SQLException sqlerror) {
            // The error text and log tag here say UpdatePaymentDetail, so a failure from this
            // method is reported under that name.
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdatePaymentDetail)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdatePaymentDetail : " + sqlerror.getMessage());
            result = false;
        }

        return result;
    }

    /**
     * Sets PayTotal and clears Completely to 0 on every outstanding invoice that has a
     * PaymentDetail line under iPaymentNo. Any number of rows may change, and the same iPayTotal
     * is written to each one.
     */
    public static boolean UpdateOutStanding(Context Class1, String iPaymentNo,
                                            Integer iPayTotal) {
        Boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues cv;

            cv = new ContentValues();
            cv.put("PayTotal", iPayTotal);
            cv.put("Completely", 0);
            cv.put("last_modified", lastmodifile);

            // The subquery is evaluated when the update runs, so the PaymentDetail rows for this
            // payment must already be saved. If none exist, nothing changes and the method returns
            // false.
            result = db.update(
                    "OutStanding",
                    cv,
                    "InvNumber IN(SELECT InvNo FROM PaymentDetail WHERE PaymentNo = ?)",
                    new String[]{String.valueOf(iPaymentNo)}) > 0;

        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdateOutStanding)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdateOutStanding : " + sqlerror.getMessage());
            result = false;
        }

        return result;
    }

    /**
     * Updates the shipping fields on the OrderHeader row for Order.OrderNo, taking every value
     * from the static Order fields.
     */
    public static boolean UpdatePO_Shipping(Context Class1) {
        Boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues cv;
            cv = new ContentValues();

            cv.put("PONo", Order.PONo);
            cv.put("ShipDate", Order.ShipDate);
            cv.put("ShipAddr", Order.ShipAddr);
            cv.put("BranchNo", Order.BranchNo);
            cv.put("Note", Order.Note);
            cv.put("last_modified", lastmodifile);

            result = db.update("OrderHeader", cv,
                    "OrderNo = ?", new String[]{String.valueOf(Order.OrderNo)}) > 0;

        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdatePO_Shipping)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdatePO_Shipping : " + sqlerror.getMessage());
            result = false;
        }

        return result;
    }

    /**
     * Overload that updates one invoice, keyed by CustNo and InvNumber, with the balance, paid
     * total, completion flag and transfer amount from Payment.OutStanding.
     */
    public static boolean UpdateOutStanding(Context Class1) {
        Boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues cv;

            cv = new ContentValues();
            cv.put("Balance", Payment.OutStanding.Balance);
            cv.put("PayTotal", Payment.OutStanding.PayTotal);
            cv.put("Completely", Payment.OutStanding.Completely);
            cv.put("TransferAmt", Payment.OutStanding.TransferAmt);
            cv.put("last_modified", lastmodifile);


            result = db.update("OutStanding", cv, "CustNo = ? AND InvNumber = ?",
                    new String[]{String.valueOf(Payment.OutStanding.CustNo),
                            String.valueOf(Payment.OutStanding.InvNumber)}) > 0;

        } catch (SQLException sqlerror) {
            // The message text here says UpdatePO_Shipping, while the log tag says
            // UpdateOutStanding.
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdatePO_Shipping)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdateOutStanding : " + sqlerror.getMessage());
            result = false;
        }

        return result;
    }

    /**
     * Sets POrderNo on the Sales row; the column name differs from the OrderNo column used by
     * UpdateOrderNoBySales.
     */
    public static boolean UpdatePreOrderNoBySales(Context Class1, String iSalesNo, String iPreOrderNo) {
        Boolean result = false;
        String lastmodifile = RBS.LastModifiled(Class1);
        try {
            ContentValues cv;

            cv = new ContentValues();
            cv.put("POrderNo", iPreOrderNo);
            cv.put("last_modified", lastmodifile);
            result = db.update("Sales", cv, "SalesNo = ?", new String[]{String.valueOf(iSalesNo)}) > 0;

        } catch (SQLException sqlerror) {
            Function.Msg(Class1,"ERROR","ERROR IN CODE(UpdatePreOrderNoBySales)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdatePreOrderNoBySales : " + sqlerror.getMessage());
            result = false;
        }

        return result;
    }

	   /**
	    * Sets CountNo on the Sales rows matching iSalesNo and refreshes last_modified. Returns
	    * true only when at least one row changed. A SalesNo with no row gives false without any
	    * message, while an SQLException is shown to the user, logged, and also gives false.
	    */
	   public static boolean UpdateCountNoBySales(Context context, String iSalesNo,String iCountNo){
	    	
	    	Boolean Record =false;
	    	// The timestamp is taken once, before the write, so it is the same for every row the
	    	// update touches.
	    	String lastmodifile = RBS.LastModifiled(context);
			
	    	try{
	    		ContentValues cv = new ContentValues();
	            cv.put("CountNo", iCountNo);
	            cv.put("last_modified", lastmodifile);
	    		// String.valueOf turns a null iSalesNo into the text "null", so the clause matches
	    		// a row only if one holds that literal value.
	    		Record = db.update("Sales", cv, "SalesNo = ?", new String[]{String.valueOf(iSalesNo)}) > 0;
	    							
	    	} catch (SQLException sqlerror) {   	
	        	Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateCountNoBySales)(DBAdapter): "+sqlerror.toString());
	        	Log.v("SQLiteDB", "UpdateCountNoBySales : "+sqlerror.getMessage());	
	        }
	        return Record; 
	    	
	    }
  /**
   * Always returns false and writes nothing. The same holds for the other no-argument methods up
   * to InsertSalesPlan_NewCustomer_.
   */
  public static boolean UpdateReason_(Context context
		  ){
	    	
	    	Boolean Record =false;
	    	
	        return Record; 
	    	
	    }
  
  public static boolean Update_SalesPlan_CustOneTime_DocNo(Context context
		  ){
	    	
	    	Boolean Record =false;
	    	
	    	return Record;
	    	
	    }
  public static boolean UpdateSalesPlan_(Context context)
  {
	    	
	    	Boolean Record =false;
	    	
			return Record;
	    	
	    }
  public static boolean UpdateSalesPlan_NewCustomer1_(Context context
		  ){
	    	
	    	Boolean Record =false;
	        return Record; 
	    	
	    }
  public static boolean UpdateSalesPlan_NewCustomer_(Context context
		  ){
	    	
	    	Boolean Record =false;
	        return Record; 
	    	
	    }
  
  public static boolean InsertSalesPlan_NewCustomer_(Context context
		  ){
	    	
	    	Boolean Record =false;
	        return Record; 
	    	
	    }
  
  /**
   * Same pattern as UpdateCountNoBySales, but writes the TempInvNo column.
   */
  public static boolean UpdateTempInvNoBySales(Context context, String iSalesNo,String iTempInvNo){
	    	
	    	Boolean Record =false;
	    	String lastmodifile = RBS.LastModifiled(context);
	    	try{
	    		ContentValues cv = new ContentValues();
	            cv.put("TempInvNo", iTempInvNo);
	            cv.put("last_modified", lastmodifile);
	    		Record = db.update("Sales", cv, "SalesNo = ?", new String[]{String.valueOf(iSalesNo)}) > 0;
	    	
	    	} catch (SQLException sqlerror) {   	
	        	Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateTempInvNoBySales)(DBAdapter): "+sqlerror.toString());
	        	Log.v("SQLiteDB", "UpdateTempInvNoBySales : "+sqlerror.getMessage());	
	        	
	        }
	        return Record; 
	    	
	    }
  /**
   * iTempInvNo is stored in InvoiceTBNo, not in TempInvNo.
   */
  public static boolean UpdateInvoiceNonVAT_BySales(Context context, String iSalesNo,String iTempInvNo){
	    	
	    	Boolean Record =false;
	    	
	    	String lastmodifile = RBS.LastModifiled(context);
	    	try{
	    		ContentValues cv = new ContentValues();
	            cv.put("InvoiceTBNo", iTempInvNo);
	            cv.put("last_modified", lastmodifile);
	    		Record = db.update("Sales", cv, "SalesNo = ?", new String[]{String.valueOf(iSalesNo)}) > 0;
	  	
	    	} catch (SQLException sqlerror) {   	
	        	Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateInvoiceNonVAT_BySales)(DBAdapter): "+sqlerror.toString());
	        	Log.v("SQLiteDB", "UpdateInvoiceNonVAT_BySales : "+sqlerror.getMessage());	
	        	
	        }
	        return Record; 
	    	
	    }

  /**
   * iTempInvNo is stored in InvCRTBNo.
   */
  public static boolean UpdateInvoiceNonVAT_CR_BySales(Context context, String iSalesNo,String iTempInvNo){
	    	
	    	Boolean Record =false;
	    	
	    	String lastmodifile = RBS.LastModifiled(context);
	    	try{
	    		ContentValues cv = new ContentValues();
	            cv.put("InvCRTBNo", iTempInvNo);
	            cv.put("last_modified", lastmodifile);
	    		Record = db.update("Sales", cv, "SalesNo = ?", new String[]{String.valueOf(iSalesNo)}) > 0;
	  	
	    	} catch (SQLException sqlerror) {   	
	        	Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateInvoiceNonVAT_CR_BySales)(DBAdapter): "+sqlerror.toString());
	        	Log.v("SQLiteDB", "UpdateInvoiceNonVAT_CR_BySales : "+sqlerror.getMessage());	
	        	
	        }
	        return Record; 
	    	
	    }
  
  /**
   * Changing the status puts SyncStatus back to 0, so the header again counts as changed. CaseNo
   * is matched against DocNo.
   */
  public static boolean UpdateCaseInsuranceHeaderStatus(Context context,String CaseNo,String Status){
      
      Boolean Record =false;
      String lastmodifile = RBS.LastModifiled(context);
      try{
        ContentValues cv = new ContentValues();
        cv.put("DocStatus", Status);
        cv.put("SyncStatus", 0);
                cv.put("last_modified", lastmodifile);
        Record = db.update("CaseInsuranceHeader", cv, "DocNo = ?", new String[]{String.valueOf(CaseNo)}) > 0;
              
      } catch (SQLException sqlerror) {     
          Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateCaseInsuranceHeaderStatus)(DBAdapter): "+sqlerror.toString());
          Log.v("SQLiteDB", "UpdateCaseInsuranceHeaderStatus : "+sqlerror.getMessage());  
          
          }
       return Record; 
      
  }
  
  /**
   * Same as the insurance version, but on CaseRefundHeader.
   */
  public static boolean UpdateCaseRefundHeaderStatus(Context context,String CaseNo,String Status){
      
      Boolean Record =false;
      String lastmodifile = RBS.LastModifiled(context);
      try{
        ContentValues cv = new ContentValues();
        cv.put("DocStatus", Status);
        cv.put("SyncStatus", 0);
                cv.put("last_modified", lastmodifile);
        Record = db.update("CaseRefundHeader", cv, "DocNo = ?", new String[]{String.valueOf(CaseNo)}) > 0;
              
      } catch (SQLException sqlerror) {     
          Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateCaseRefundHeaderStatus)(DBAdapter): "+sqlerror.toString());
          Log.v("SQLiteDB", "UpdateCaseRefundHeaderStatus : "+sqlerror.getMessage());  
          
          }
       return Record; 
      
  }

  /**
   * Writes the promotion results held in the static Order state, including the Order.Budget codes,
   * onto a single detail line.
   */
  public static boolean UpdateDetailItemPromotion(Context context){
	    	
	    	Boolean Record =false;
	    	String lastmodifile = RBS.LastModifiled(context);
	    	try{
	    		ContentValues cv = new ContentValues();
	            cv.put("ItemDisc", Order.ItemDisc);
	            cv.put("DiscLevel1", Order.DiscLevel1);
	            cv.put("DiscLevel2", Order.DiscLevel2);
	            cv.put("DiscLevel3", Order.DiscLevel3);
	            cv.put("ItemDiscPerAmt", Order.ItemDiscPerAmt);           
	            cv.put("ItemDiscBaht", Order.ItemDiscBaht);                 
	            cv.put("ItemPoint", Order.ItemPoint);                      
	            cv.put("NetAmount", Order.NetAmount);
	            cv.put("VatAmount", Order.VatAmount);
	            cv.put("FreeBy", Order.FreeBy);                 
	            // OrderNo is set to the same OrderNo2 value used in the filter, so the row's key
	            // stays the same.
	            cv.put("OrderNo", Order.OrderNo2);
	            cv.put("last_modified", lastmodifile);
	            cv.put("BudgetCode", Order.Budget.BudgetCode);
	            cv.put("AccountCode", Order.Budget.AccountCode);
	            cv.put("SubAccountCode", Order.Budget.SubAccountCode);
	            cv.put("CostCenterCode", Order.Budget.CostCenterCode);
	            cv.put("NetAmountOfTax", Order.NetAmountOfTax);
	    		// Seq is quoted as a string literal here; SQLite compares it against the column by
	    		// the column's type affinity. Only the non-free line (IsFree = 0) for this order,
	    		// sequence and item is changed, so any free line with the same key keeps its
	    		// values.
	    		Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = '"+Order.Seq+"' AND ItemCode = ? AND IsFree = 0", new String[]{String.valueOf(Order.OrderNo2), String.valueOf(Order.ItemCode)}) > 0;
	    							
	    	} catch (SQLException sqlerror) {   	
	        	Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateDetailItemPromotion)(DBAdapter): "+sqlerror.toString());
	        	Log.v("SQLiteDB", "UpdateDetailItemPromotion : "+sqlerror.getMessage());	
	        }
	        return Record; 
	    	
	    }

  /**
   * Header totals come from the static Order fields and are keyed by Order.OrderNo. SyncStatus is
   * set back to 0 so the header counts as changed, and it is written as a short.
   */
  public static boolean UpdateHeader(Context context){
	    	
	    	Boolean Record =false;
	    	String lastmodifile = RBS.LastModifiled(context);
	    	try{
	    		ContentValues cv = new ContentValues();
				cv.put("TotalBeforeDisc", Order.TotalBeforeDisc);
				cv.put("TotalAfterDisc", Order.TotalAfterDisc);
				cv.put("NetTotal", Order.NetTotal);
				cv.put("VatTotal", Order.VatTotal);
				cv.put("CreditLimit", Order.CreditLimit);
				cv.put("TotalPoint", Order.TotalPoint);
				cv.put("DirectShip", Order.DirectShip);
				cv.put("BranchNo", Order.BranchNo);
				cv.put("SyncStatus", (short) 0);
	            cv.put("last_modified", lastmodifile);
	            cv.put("TotalBeforeDiscOfTax", Order.TotalBeforeDiscOfTax);
	            cv.put("TotalAfterDiscOfTax", Order.TotalAfterDiscOfTax);
	            cv.put("NetTotalOfTax", Order.NetTotalOfTax);

	    		Record = db.update("OrderHeader", cv, "OrderNo = ?", new String[]{String.valueOf(Order.OrderNo)}) > 0;
	    							
	    	} catch (SQLException sqlerror) {   	
	        	Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateHeader)(DBAdapter): "+sqlerror.toString());
	        	Log.v("SQLiteDB", "UpdateHeader : "+sqlerror.getMessage());	
	        }
	        return Record; 
	    	
	    }
		
		/**
		 * Writes every line-level pricing, discount, free-goods and tax field from the static
		 * Order state into one OrderDetail row. All these Order fields must be filled in before
		 * the call, because each is written as it stands. The Order.TAX fields supply the tax_*
		 * columns.
		 */
		public static boolean UpdateDetail(Context context){
	    	
	    	Boolean Record =false;
	    	String lastmodifile = RBS.LastModifiled(context);
	    	try{
	    		ContentValues cv = new ContentValues();
	            cv.put("PackSize", Order.PackSize);
	            cv.put("OrderQty", Order.OrderQty);
	            cv.put("UnitCode", Order.UnitCode);
	            cv.put("UnitFactor", Order.UnitFactor);
	            cv.put("Price", Order.Price);
	            cv.put("Amount", Order.Amount);
	            cv.put("ItemDisc", Order.ItemDisc);
	            cv.put("DiscLevel1", Order.DiscLevel1);
	            cv.put("DiscLevel2", Order.DiscLevel2);
	            cv.put("DiscLevel3", Order.DiscLevel3);
	            cv.put("ItemDiscPerAmt", Order.ItemDiscPerAmt);           
	            cv.put("ItemDiscBaht", Order.ItemDiscBaht);               
	            cv.put("AvgGroupDisc", Order.AvgGroupDisc);
	            cv.put("GroupDiscLevel1", Order.GroupDiscLevel1);
	            cv.put("GroupDiscLevel2", Order.GroupDiscLevel2);           
	            cv.put("GroupDiscLevel3", Order.GroupDiscLevel3);    
	            cv.put("GroupDiscPerAmt", Order.GroupDiscPerAmt);           
	            cv.put("GroupDiscBaht", Order.GroupDiscBaht);          
	            cv.put("AvgCustDisc", Order.AvgCustDisc);
	            cv.put("AvgShopTypeDisc", Order.AvgShopTypeDisc);
	            cv.put("AvgDiscPer", Order.AvgDiscPer);           
	            cv.put("AvgDiscBaht", Order.AvgDiscBaht);                 
	            cv.put("NetAmount", Order.NetAmount);
	            cv.put("VatAmount", Order.VatAmount);
	            cv.put("FreeBy", Order.FreeBy);                 
	            cv.put("Selected", Order.Selected);
	            cv.put("WhsCode", Order.WhsCode);
	            cv.put("ItemPoint", Order.ItemPoint);                 
	            cv.put("GroupPoint", Order.GroupPoint);
	            cv.put("FlagFree", Order.FlagFree);
	            cv.put("FreeByPromType", Order.FreeByPromType);                 
	            cv.put("FreeByPromNo", Order.FreeByPromNo);
	            cv.put("FreeByPromCode", Order.FreeByPromCode);
	            cv.put("FreeByStepNo", Order.FreeByStepNo);                  
	            cv.put("GLAccount", Order.GLAccount);
	            cv.put("OrderType", Order.OrderType);
	            cv.put("PointByPromType", Order.PointByPromType);                 
	            cv.put("PointByPromNo", Order.PointByPromNo);
	            cv.put("PointByPromCode", Order.PointByPromCode);
	            
	            cv.put("FreeItemDisc", Order.FreeItemDisc);
	            cv.put("FreeDiscLevel1", Order.FreeDiscLevel1);
	            cv.put("FreeDiscLevel2", Order.FreeDiscLevel2);
	            cv.put("FreeDiscLevel3", Order.FreeDiscLevel3);
	            cv.put("FreeItemDiscPerAmt", Order.FreeItemDiscPerAmt);           
	            cv.put("FreeItemDiscBaht", Order.FreeItemDiscBaht);               
	            cv.put("FreeAvgGroupDisc", Order.FreeAvgGroupDisc);
	            cv.put("FreeGroupDiscLevel1", Order.FreeGroupDiscLevel1);
	            cv.put("FreeGroupDiscLevel2", Order.FreeGroupDiscLevel2);           
	            cv.put("FreeGroupDiscLevel3", Order.FreeGroupDiscLevel3);    
	            cv.put("FreeGroupDiscPerAmt", Order.FreeGroupDiscPerAmt);           
	            cv.put("FreeGroupDiscBaht", Order.FreeGroupDiscBaht);
	            
	            cv.put("last_modified", lastmodifile);
	            
	            cv.put("PriceOfTax", Order.PriceOfTax);
	            cv.put("AmountOfTax", Order.AmountOfTax);
	            cv.put("NetAmountOfTax", Order.NetAmountOfTax);
	            cv.put("tax_id", Order.TAX.id);
	            cv.put("tax_price_include", Order.TAX.price_include);
	            cv.put("tax_amount_type", Order.TAX.amount_type);
	            cv.put("tax_amount", Order.TAX.amount);
	            
	    		// Seq and IsFree are concatenated into the clause, while OrderNo2 and ItemCode are
	    		// bound. Unlike the other detail updates, this one follows Order.IsFree, so it can
	    		// also rewrite a free line. The detail row is keyed by OrderNo2, not by the
	    		// OrderNo used for the header.
	    		Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq="+Order.Seq+" AND ItemCode= ? AND IsFree="+Order.IsFree, new String[]{String.valueOf(Order.OrderNo2), String.valueOf(Order.ItemCode)}) > 0;
	    							
	    	} catch (SQLException sqlerror) {   	
	        	Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateDetail)(DBAdapter): "+sqlerror.toString());
	        	Log.v("SQLiteDB", "UpdateDetail : "+sqlerror.getMessage());	
	        }
	        return Record; 
	    	
	    }  

	    /**
	     * Stores the credit check results on the header row keyed by Order.OrderNo. SyncStatus is
	     * not reset here.
	     */
	    public static boolean UpdateOrderCredit(Context context){
	    	
			Boolean Record =false;
	        String lastmodifile = RBS.LastModifiled(context);
			try{
				ContentValues cv = new ContentValues();
	            cv.put("CreditBalance", Order.CreditBalance);
	            cv.put("SumNetTotal", Order.SumNetTotal);
	            cv.put("OverCreditAmt", Order.OverCreditAmt);                 
	            cv.put("OverCredit", Order.OverCredit);
	            cv.put("last_modified", lastmodifile);

	    		Record = db.update("OrderHeader", cv, "OrderNo = ?", new String[]{String.valueOf(Order.OrderNo)}) > 0;
				
			} catch (SQLException sqlerror) {   	
	        	Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateOrderCredit)(DBAdapter): "+sqlerror.toString());
	        	Log.v("SQLiteDB", "UpdateOrderCredit : "+sqlerror.getMessage());	
	        }
	        return Record; 
	    	
	    }

	    /**
	     * RBS.Longitude is stored in the column spelled "Longtitude"; that name must match the
	     * table as written.
	     */
	    public static boolean UpdatePosition(Context context){
	    	
			Boolean Record =false;
	        String lastmodifile = RBS.LastModifiled(context);
			try{
				ContentValues cv = new ContentValues();
	            cv.put("Latitude", RBS.Latitude);
	            cv.put("Longtitude", RBS.Longitude);
	            cv.put("last_modified", lastmodifile);                 
	    		Record = db.update("OrderHeader", cv, "OrderNo = ?", new String[]{String.valueOf(Order.OrderNo)}) > 0;		
			} catch (SQLException sqlerror) {   	
	        	Function.Msg(context, "ERROR", "ERROR IN CODE(UpdatePosition)(DBAdapter): "+sqlerror.toString());
	        	Log.v("SQLiteDB", "UpdatePosition : "+sqlerror.getMessage());	
	        }
	        return Record; 
	    	
	    }
	    
	    
	    /**
	     * Updates only the shop-type discount and the VAT amount on the non-free line.
	     */
	    public static boolean UpdateDetailShopTypeDisc(Context context){
	    	
			Boolean Record =false;
	        String lastmodifile = RBS.LastModifiled(context);
			try{
	    		ContentValues cv = new ContentValues();
	            cv.put("AvgShopTypeDisc", Order.AvgShopTypeDisc);
	            cv.put("VatAmount", Order.VatAmount);
	            cv.put("last_modified", lastmodifile);

	    		Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = '" + Order.Seq + "' AND ItemCode = ? AND IsFree = 0", new String[]{String.valueOf(Order.OrderNo2), String.valueOf(Order.ItemCode)}) > 0;
				
			} catch (SQLException sqlerror) {   	
	        	Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateDetailShopTypeDisc)(DBAdapter): "+sqlerror.toString());
	        	Log.v("SQLiteDB", "UpdateDetailShopTypeDisc : "+sqlerror.getMessage());	
	        }
	        return Record; 
	    	
	    } 
	    
	    
	    /**
	     * Takes its key and values as parameters instead of reading the static Order state. xSeq
	     * is an int, so putting it into the clause can only add a number.
	     */
	    public static boolean UpdateDetailDiscountComboSet(Context context, String xOrerNo, String xItemCode, int xSeq,double xAvgDiscComboSet, double xNetAmount, double xVatAmount){

	    	Log.d("BB", "UpdateDetailDiscountComboSet : "+xOrerNo+" : "+xItemCode);
	    	
			Boolean Record =false;
	        String lastmodifile = RBS.LastModifiled(context);
			try{
				ContentValues cv = new ContentValues();
				cv.put("AvgDiscComboSet", xAvgDiscComboSet);
	            cv.put("last_modified", lastmodifile);
	            cv.put("NetAmount", xNetAmount);
	            cv.put("VatAmount", xVatAmount);
			
	    		// A result of false means no non-free line matched this order, item and sequence.
	    		Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = '" + xSeq + "' AND ItemCode = ? AND IsFree = 0", new String[]{String.valueOf(xOrerNo), String.valueOf(xItemCode)}) > 0;
	    		Log.e("byDD", "UpdateDetailDiscountComboSet>>ItemCode=" +xItemCode+ ", AvgDiscComboSet="+xAvgDiscComboSet+", Seq="+xSeq +", Record="+Record);
			} catch (SQLException sqlerror) {   	
	        	Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateDetailDiscountComboSet)(DBAdapter): "+sqlerror.toString());
	        	Log.v("SQLiteDB", "UpdateDetailDiscountComboSet : "+sqlerror.getMessage());	
	        }
	        return Record; 
	    	
	    }

	    /**
	     * Writes the order-level combo-set discount, keyed by the xOrerNo parameter.
	     */
	    public static boolean UpdateHeaderDiscountComboSet(Context context, String xOrerNo, double xDiscComboSet){
		    	
				Boolean Record =false;
		        String lastmodifile = RBS.LastModifiled(context);
				try{
					ContentValues cv = new ContentValues();
					cv.put("DiscComboSet", xDiscComboSet);
		            cv.put("last_modified", lastmodifile);
				
		    		Record = db.update("OrderHeader", cv, "OrderNo = ?", new String[]{String.valueOf(xOrerNo)}) > 0;
					
				} catch (SQLException sqlerror) {   	
		        	Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateHeaderDiscountComboSet)(DBAdapter): "+sqlerror.toString());
		        	Log.v("SQLiteDB", "UpdateHeaderDiscountComboSet : "+sqlerror.getMessage());	
		        }
		        return Record; 
		}
	    
	    
	    /**
	     * Updates AvgDiscPer and VatAmount on the current non-free line. NetAmount is left as it
	     * is.
	     */
	    public static boolean UpdateDetailDiscPer(Context context){
	    	
			Boolean Record =false;
	        String lastmodifile = RBS.LastModifiled(context);
			try{
				ContentValues cv = new ContentValues();
				cv.put("AvgDiscPer", Order.AvgDiscPer);
	            cv.put("VatAmount", Order.VatAmount);
	            cv.put("last_modified", lastmodifile);             
	    		Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = '" + Order.Seq + "' AND ItemCode = ? AND IsFree = 0", new String[]{String.valueOf(Order.OrderNo2), String.valueOf(Order.ItemCode)}) > 0;
				
			} catch (SQLException sqlerror) {   	
	        	Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateDetailDiscPer)(DBAdapter): "+sqlerror.toString());
	        	Log.v("SQLiteDB", "UpdateDetailDiscPer : "+sqlerror.getMessage());	
	        }
	        return Record; 
	    	
	    }    
	    /**
	     * Adds xAvgDiff to Order.AvgDiscPer before writing, so the static field changes even when
	     * the update matches no row or throws. For example, AvgDiscPer 4.5 with a diff of -0.25
	     * leaves 4.25 both in memory and in the stored row. Calling it twice applies the diff
	     * twice.
	     */
	    public static boolean Update_Diff_AvgDiscPer(Context context, Double xAvgDiff){
			Boolean Record =false;
	        String lastmodifile = RBS.LastModifiled(context);
			try{
				// add the diff to the non-free item of the order with the highest AvgDiscPer
				Order.AvgDiscPer = Order.AvgDiscPer + xAvgDiff;
				ContentValues cv = new ContentValues();
				cv.put("AvgDiscPer", Order.AvgDiscPer);
		        cv.put("last_modified", lastmodifile);
		           
				// The subquery picks one Seq among the order's non-free lines by highest
				// AvgDiscPer, but the outer filter has no IsFree condition, so every row of the
				// order with that Seq is updated, free lines sharing the Seq included.
				// Order.OrderNo2 is passed twice because each "?" binds one argument in order. The
				// new value is Order.AvgDiscPer after the diff is added, not the stored value of
				// the chosen row plus the diff.
				Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = (SELECT  Seq FROM OrderDetail Where OrderNo =? AND IsFree=0 Order By AvgDiscPer DESC LIMIT 1)", new String[]{String.valueOf(Order.OrderNo2), String.valueOf(Order.OrderNo2)}) > 0;
				
			} catch (SQLException sqlerror) {   	
	        	Function.Msg(context, "ERROR", "ERROR IN CODE(Update_Diff_AvgDiscPer)(DBAdapter): "+sqlerror.toString());
	        	Log.v("SQLiteDB", "Update_Diff_AvgDiscPer : "+sqlerror.getMessage());	
	        }
	        return Record;
    }    

    /**
     * Static helpers that each run one update and return whether at least one row changed. A
     * SQLException is shown to the user and logged, then false is returned instead of being thrown.
     */
	/**
	 * Writes the running average baht discount plus xAvgDiff onto a single detail line of
	 * Order.OrderNo2. It returns true only when a row was changed, and false on a SQLException.
	 */
	public static boolean Update_Diff_AvgDiscBath(Context context, Double xAvgDiff) {
		Boolean Record = false;
		String lastmodifile = RBS.LastModifiled(context);

		try {

			// The shared Order.AvgDiscBaht is changed here before the write, so a later caller
			// sees the adjusted total even if no row matches or the update throws.
			Order.AvgDiscBaht = Order.AvgDiscBaht + xAvgDiff;
			ContentValues cv = new ContentValues();
			cv.put("AvgDiscBaht", Order.AvgDiscBaht);
			cv.put("last_modified", lastmodifile);
			// Only one non-free line of the order gets the new value: the one with the highest
			// AvgDiscPer. The same order number is bound twice, once for the outer match and once
			// for the subquery.
			Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = (SELECT Seq FROM OrderDetail "
					+ "Where OrderNo = ? AND IsFree=0 Order By AvgDiscPer DESC " + "LIMIT 1)",
					new String[] { String.valueOf(Order.OrderNo2), String.valueOf(Order.OrderNo2) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(Update_Diff_AvgDiscBath)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "Update_Diff_AvgDiscBath : " + sqlerror.getMessage());
		}

		return Record;
	}

	/**
	 * Puts Order.AvgDiscBaht plus iAvgCoupon onto one line of the order given by iOrderNo, not the
	 * order in Order.OrderNo2.
	 */
	public static boolean Update_Diff_Coupon(Context context, String iOrderNo, Double iAvgCoupon) {
		Boolean Record = false;
		String lastmodifile = RBS.LastModifiled(context);
		try {
			// The sum is kept in a local, so Order.AvgDiscBaht itself is left as it was. For
			// example, with 10.0 stored and iAvgCoupon 2.5, the row gets 12.5 and the field stays
			// 10.0.
			Double AvgDiscBaht = Order.AvgDiscBaht + iAvgCoupon;
			ContentValues cv = new ContentValues();
			cv.put("AvgDiscBaht", AvgDiscBaht);
			cv.put("last_modified", lastmodifile);
			// The target is the non-free line with the lowest AvgDiscBaht. When several lines tie,
			// which one LIMIT 1 picks is not fixed by the query.
			Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = "
					+ "( SELECT Seq FROM OrderDetail WHERE OrderNo = ? AND IsFree =0 ORDER BY AvgDiscBaht LIMIT 1 )",
					new String[] { String.valueOf(iOrderNo), String.valueOf(iOrderNo) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(Update_Diff_Coupon)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "Update_Diff_Coupon : " + sqlerror.getMessage());
		}
		return Record;
	}

	/**
	 * Copies the current Order discount and VAT values onto the detail line named by
	 * Order.OrderNo2, Order.Seq and Order.ItemCode.
	 */
	public static boolean UpdateDetailDiscBaht(Context context) {
		Boolean Record = false;

		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("AvgDiscBaht", Order.AvgDiscBaht);
			cv.put("VatAmount", Order.VatAmount);
			cv.put("last_modified", lastmodifile);

			// Detail rows are keyed by order, sequence and item code. The IsFree = 0 condition
			// means free-goods lines are never touched, so a free line returns false.
			Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = ? AND ItemCode = ? AND IsFree = 0",
					new String[] { String.valueOf(Order.OrderNo2), String.valueOf(Order.Seq), String.valueOf(Order.ItemCode) }) > 0;
			Log.i("BB", "Record : " + Record);
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateDetailDiscBaht)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateDetailDiscBaht : " + sqlerror.getMessage());
		}

		return Record;
	}

	// UPDATE HEADER DISCOUNT
	public static boolean UpdateHeaderBillDisc(Context context) {
		Boolean Record = false;

		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();

			cv.put("ShopTypeDisc", Order.ShopTypeDisc);
			cv.put("CustDisc", Order.CustDisc);
			cv.put("DiscPer", Order.DiscPer);
			cv.put("DiscPerAmt", Order.DiscPerAmt);
			cv.put("DiscBaht", Order.DiscBaht);
			cv.put("TotalCoupon", Order.TotalCoupon);
			cv.put("last_modified", lastmodifile);

			// Header rows are matched on Order.OrderNo, while detail updates in this class match
			// on Order.OrderNo2.
			Record = db.update("OrderHeader", cv, "OrderNo = ?", new String[] { String.valueOf(Order.OrderNo) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateHeaderBillDisc)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateHeaderBillDisc : " + sqlerror.getMessage());
		}

		return Record;
	}

	/**
	 * Stores the customer discount average and VAT on the current non-free detail line.
	 */
	public static boolean UpdateDetailCustomerDisc(Context context) {
		Boolean Record = false;

		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("AvgCustDisc", Order.AvgCustDisc);
			cv.put("VatAmount", Order.VatAmount);
			cv.put("last_modified", lastmodifile);

			Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = ? AND ItemCode = ? AND IsFree = 0",
					new String[] { String.valueOf(Order.OrderNo2), String.valueOf(Order.Seq), String.valueOf(Order.ItemCode) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateDetailShopTypeDisc)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateDetailShopTypeDisc : " + sqlerror.getMessage());
		}

		return Record;
	}

	/**
	 * Records group points and the promotion that gave them on the current non-free detail line.
	 */
	public static boolean UpdateDetailDirecShipPromotionGroup(Context context) {
		Boolean Record = false;

		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("GroupPoint", Order.GroupPoint);
			cv.put("PointByPromType", Order.PointByPromType);
			cv.put("PointByPromNo", Order.PointByPromNo);
			cv.put("PointByPromCode", Order.PointByPromCode);
			cv.put("last_modified", lastmodifile);

			Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = ? AND ItemCode = ? AND IsFree = 0",
					new String[] { String.valueOf(Order.OrderNo2), String.valueOf(Order.Seq), String.valueOf(Order.ItemCode) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateDetailDirecShipPromotionGroup)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateDetailDirecShipPromotionGroup : " + sqlerror.getMessage());
		}

		return Record;
	}

	/**
	 * Records item points and the promotion that gave them on the current non-free detail line.
	 */
	public static boolean UpdateDetailDirecShipPromotionItem(Context context) {
		Boolean Record = false;

		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("ItemPoint", Order.ItemPoint);
			cv.put("PointByPromType", Order.PointByPromType);
			cv.put("PointByPromNo", Order.PointByPromNo);
			cv.put("PointByPromCode", Order.PointByPromCode);
			cv.put("last_modified", lastmodifile);

			Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = ? AND ItemCode = ? AND IsFree = 0",
					new String[] { String.valueOf(Order.OrderNo2), String.valueOf(Order.Seq), String.valueOf(Order.ItemCode) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateDetailDirecShipPromotionItem)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateDetailDirecShipPromotionItem : " + sqlerror.getMessage());
		}

		return Record;
	}

	/**
	 * Marks one broadcast message as read for a sales code and date.
	 */
	public static boolean Update_MessageRead(Context context, String iSales, String iDate, String iMessageSeq) {
		Boolean Record = false;

		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("IsRead", "1");
			cv.put("last_modified", lastmodifile);

			// SalesNo and BroadDate are bound as arguments. iMessageSeq goes straight into the SQL
			// text, so it must hold a plain number.
			Record = db.update("Broadcast", cv, "SalesNo = ? AND BroadDate = ? AND Seq = " + iMessageSeq,
					new String[] { String.valueOf(iSales), String.valueOf(iDate) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(Update_MessageRead)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "Update_MessageRead : " + sqlerror.getMessage());
		}

		return Record;
	}

	/**
	 * Stores the group free-goods discount levels, points, totals and budget codes on the current
	 * non-free detail line.
	 */
	public static boolean UpdateDetailFreeGroupPromotion(Context context) {
		Boolean Record = false;

		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("FreeAvgGroupDisc", Order.FreeAvgGroupDisc);
			cv.put("FreeGroupDiscLevel1", Order.FreeGroupDiscLevel1);
			cv.put("FreeGroupDiscLevel2", Order.FreeGroupDiscLevel2);
			cv.put("FreeGroupDiscLevel3", Order.FreeGroupDiscLevel3);
			cv.put("FreeGroupDiscPerAmt", Order.FreeGroupDiscPerAmt);
			cv.put("FreeGroupDiscBaht", Order.FreeGroupDiscBaht);
			cv.put("GroupPoint", Order.GroupPoint);
			cv.put("NetAmount", Order.NetAmount);
			cv.put("VatAmount", Order.VatAmount);
			cv.put("FreeBy", Order.FreeBy);
			cv.put("last_modified", lastmodifile);
			// Order.Budget must be non-null here; otherwise a NullPointerException is thrown, and
			// the catch below does not handle it.
			cv.put("BudgetCode", Order.Budget.BudgetCode);
			cv.put("AccountCode", Order.Budget.AccountCode);
			cv.put("SubAccountCode", Order.Budget.SubAccountCode);
			cv.put("CostCenterCode", Order.Budget.CostCenterCode);
			cv.put("NetAmountOfTax", Order.NetAmountOfTax);

			Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = ? AND ItemCode = ? AND IsFree = 0",
					new String[] { String.valueOf(Order.OrderNo2), String.valueOf(Order.Seq), String.valueOf(Order.ItemCode) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateDetailFreeGroupPromotion)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateDetailFreeGroupPromotion : " + sqlerror.getMessage());
		}

		return Record;
	}

	/**
	 * Same as the group version, but stores the item-level free discount fields and ItemPoint.
	 */
	public static boolean UpdateDetailFreeItemPromotion(Context context) {
		Boolean Record = false;

		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("FreeItemDisc", Order.FreeItemDisc);
			cv.put("FreeDiscLevel1", Order.FreeDiscLevel1);
			cv.put("FreeDiscLevel2", Order.FreeDiscLevel2);
			cv.put("FreeDiscLevel3", Order.FreeDiscLevel3);
			cv.put("FreeItemDiscPerAmt", Order.FreeItemDiscPerAmt);
			cv.put("FreeItemDiscBaht", Order.FreeItemDiscBaht);
			cv.put("ItemPoint", Order.ItemPoint);
			cv.put("NetAmount", Order.NetAmount);
			cv.put("VatAmount", Order.VatAmount);
			cv.put("FreeBy", Order.FreeBy);
			cv.put("last_modified", lastmodifile);
			cv.put("BudgetCode", Order.Budget.BudgetCode);
			cv.put("AccountCode", Order.Budget.AccountCode);
			cv.put("SubAccountCode", Order.Budget.SubAccountCode);
			cv.put("CostCenterCode", Order.Budget.CostCenterCode);
			cv.put("NetAmountOfTax", Order.NetAmountOfTax);

			Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = ? AND ItemCode = ? AND IsFree = 0",
					new String[] { String.valueOf(Order.OrderNo2), String.valueOf(Order.Seq), String.valueOf(Order.ItemCode) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateDetailFreeItemPromotion)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateDetailFreeItemPromotion : " + sqlerror.getMessage());
		}

		return Record;
	}

	/**
	 * Stores the group discount levels, points, totals and budget codes on the current non-free
	 * detail line. Order.Budget must be set.
	 */
	public static boolean UpdateDetailGroupPromotion(Context context) {
		Boolean Record = false;

		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("AvgGroupDisc", Order.AvgGroupDisc);
			cv.put("GroupDiscLevel1", Order.GroupDiscLevel1);
			cv.put("GroupDiscLevel2", Order.GroupDiscLevel2);
			cv.put("GroupDiscLevel3", Order.GroupDiscLevel3);
			cv.put("GroupDiscPerAmt", Order.GroupDiscPerAmt);
			cv.put("GroupDiscBaht", Order.GroupDiscBaht);
			cv.put("GroupPoint", Order.GroupPoint);
			cv.put("NetAmount", Order.NetAmount);
			cv.put("VatAmount", Order.VatAmount);
			cv.put("FreeBy", Order.FreeBy);
			cv.put("last_modified", lastmodifile);
			cv.put("BudgetCode", Order.Budget.BudgetCode);
			cv.put("AccountCode", Order.Budget.AccountCode);
			cv.put("SubAccountCode", Order.Budget.SubAccountCode);
			cv.put("CostCenterCode", Order.Budget.CostCenterCode);
			cv.put("NetAmountOfTax", Order.NetAmountOfTax);

			Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = ? AND ItemCode = ? AND IsFree = 0",
					new String[] { String.valueOf(Order.OrderNo2), String.valueOf(Order.Seq), String.valueOf(Order.ItemCode) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateDetailGroupPromotion)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateDetailGroupPromotion : " + sqlerror.getMessage());
		}

		return Record;
	}

	/**
	 * The row is chosen by Order.OrderNo, not by the OrderNo argument.
	 */
	public static boolean UpdateOrderStatus(Context context, String OrderNo, String OrderStatus) {
		Boolean Record = false;
		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("OrderStatus", OrderStatus);
			// Setting SyncStatus to 0 together with the status change puts the row back in the
			// state that sync reads as not yet sent.
			cv.put("SyncStatus", 0);
			cv.put("last_modified", lastmodifile);

			Record = db.update("OrderHeader", cv, "OrderNo = ?", new String[] { String.valueOf(Order.OrderNo) }) > 0;

		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateOrderStatus)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateOrderStatus : " + sqlerror.getMessage());
		}

		return Record;
	}

	public static boolean UpdatePaymentStatus(Context context, String PaymentNo, String PaymentStatus) {
		Boolean Record = false;
		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("PaymentStatus", PaymentStatus);
			// The status change also resets SyncStatus to 0.
			cv.put("SyncStatus", 0);
			cv.put("last_modified", lastmodifile);

			Record = db.update("PaymentHeader", cv, "PaymentNo = ?", new String[] { String.valueOf(PaymentNo) }) > 0;

		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdatePaymentStatus)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdatePaymentStatus : " + sqlerror.getMessage());
		}

		return Record;
	}

	public static boolean UpdateReqStatus(Context context, String ReqNo, String ReqStatus) {
		Boolean Record = false;

		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("ReqStatus", ReqStatus);
			cv.put("SyncStatus", 0);
			cv.put("last_modified", lastmodifile);

			// The row is chosen by Req._ReqNo, not by the ReqNo argument.
			Record = db.update("ReqHeader", cv, "ReqNo = ?", new String[] { String.valueOf(Req._ReqNo) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateReqStatus)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateReqStatus : " + sqlerror.getMessage());
		}

		return Record;
	}

	public static boolean UpdateTransStatus(Context context, String ReqNo, String ReqStatus) {
		Boolean Record = false;

		// The result is not used, and no last_modified column is written for Transac_Header.
		RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("DocStatus", ReqStatus);

			Record = db.update("Transac_Header", cv, "DocNo = ?", new String[] { String.valueOf(ReqNo) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateTransStatus)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateTransStatus : " + sqlerror.getMessage());
		}

		return Record;
	}

	public static boolean UpdateReqStatus2(Context context, String ReqNo, String ReqStatus) {
		Boolean Record = false;

		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			// Both the value and the key come from the Req fields; the ReqStatus and ReqNo
			// arguments are not read. Unlike UpdateReqStatus, SyncStatus is left unchanged.
			cv.put("ReqStatus", Req._ReqStatus);
			cv.put("last_modified", lastmodifile);

			Record = db.update("ReqHeader", cv, "ReqNo = ?", new String[] { String.valueOf(Req._ReqNo) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateReqStatus)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateReqStatus : " + sqlerror.getMessage());
		}

		return Record;
	}

	/**
	 * Updates only the status and timestamp, with no SyncStatus reset.
	 */
	public static boolean UpdateSurveyStatus(Context context, String SurveyNo, String SurveyStatus) {
		Boolean Record = false;
		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("SurveyStatus", SurveyStatus);
			cv.put("last_modified", lastmodifile);

			Record = db.update("SurveyTransHeader", cv, "SurveyNo = ?", new String[] { String.valueOf(SurveyNo) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateSurveyStatus)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateSurveyStatus : " + sqlerror.getMessage());
		}

		return Record;
	}

	/**
	 * Works on CustStockHeader; UpdateCountStkStatus does the same for CountStkHeader.
	 */
	public static boolean UpdateCallcardStatus(Context context, String CountNo, String CountStatus) {
		Boolean Record = false;
		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("CountStatus", CountStatus);
			cv.put("last_modified", lastmodifile);

			Record = db.update("CustStockHeader", cv, "CountNo = ?", new String[] { String.valueOf(CountNo) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateCallcardStatus)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateCallcardStatus : " + sqlerror.getMessage());
		}

		return Record;
	}

	public static boolean UpdateCountStkStatus(Context context, String CountNo, String CountStatus) {
		Boolean Record = false;
		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("CountStatus", CountStatus);
			cv.put("last_modified", lastmodifile);

			Record = db.update("CountStkHeader", cv, "CountNo = ?", new String[] { String.valueOf(CountNo) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateCountStkStatus)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateCountStkStatus : " + sqlerror.getMessage());
		}

		return Record;
	}

	/**
	 * Adds to or subtracts from the stored balance rather than overwriting it. For example, an old
	 * balance of 1000 with Balance 200 gives 1200 when IsInCrease is true and 800 when it is
	 * false. Returns true only when a Customer row with CustNo was updated.
	 */
	public static boolean UpdateCreditBalance(Context xe,String CustNo, Double Balance, Boolean IsInCrease) {
		Boolean Record;
		Record=false;
		String lastmodifile = RBS.LastModifiled(xe);
        // The old balance is read here and the new value is written in a separate statement, so a
        // change made to the row between the two steps would be overwritten.
        Double OldBalance = Payment.GetBalance(xe, CustNo);
        try {
        	ContentValues cv = new ContentValues();
        	if(IsInCrease) {
        		cv.put("Balance", (OldBalance + Balance));
        	} else {
        		cv.put("Balance", (OldBalance - Balance));
        	}
   			cv.put("last_modified", lastmodifile);
    		// A CustNo that matches no row updates nothing, and the method then returns false.
    		// Only SQLException is caught here.
    		Record = db.update("Customer", cv, "CustNo = ?", new String[]{String.valueOf(CustNo)}) > 0;
   			return Record;
   		} catch (SQLException sqlerror) {
            Function.Msg(xe, "ERROR", "ERROR IN CODE(UpdateCreditBalance)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdateCreditBalance : " + sqlerror.getMessage());
   		}
   		return Record;
    }
	
	
	
	/**
	 * Clears every item, group, average, free-goods and point discount field, and every promotion
	 * link, on one order line. Only the net and VAT amounts passed in are kept, so promotions can
	 * be worked out again from a clean line.
	 */
	public static boolean UpdateDetailBeforePromotion(Context xe,String iOrderNo, Short Seq,
    		String ItemCode,
    		Boolean IsFree,
    		Double NetAmount,
    		Double VatAmount,
    		Double NetAmountOfTax) {
    		Boolean Record;
    		Record=false;
    		String lastmodifile = RBS.LastModifiled(xe);
            try {
    			ContentValues cv = new ContentValues();
    	        	cv.put("ItemDisc",0);
    	        	cv.put("DiscLevel1",0);
    	        	cv.put("DiscLevel2",0);
    	        	cv.put("DiscLevel3",0);
    	        	cv.put("ItemDiscPerAmt",0);
    	        	cv.put("ItemDiscBaht",0);
    	        	
    	        	cv.put("AvgGroupDisc",0);
    	        	cv.put("GroupDiscLevel1",0);
    	        	cv.put("GroupDiscLevel2",0);
    	        	cv.put("GroupDiscLevel3",0);
    	        	cv.put("GroupDiscPerAmt",0);
    	        	cv.put("GroupDiscBaht",0);
    	        	
    	        	cv.put("AvgCustDisc",0);
    	        	cv.put("AvgShopTypeDisc",0);
    	        	cv.put("AvgDiscPer",0);
    	        	cv.put("AvgDiscBaht",0);
    	        	
    	        	cv.put("NetAmount",NetAmount);
    	        	cv.put("VatAmount",VatAmount);
    	        	
    	        	cv.put("FreeBy","");
    	        	cv.put("Selected",0);
    	        	cv.put("ItemPoint",0);
    	        	cv.put("GroupPoint",0);
    	        	
    	        	cv.put("FreeByPromType","");
    	        	cv.put("FreeByPromNo","");
    	        	cv.put("FreeByPromCode","");
    	        	cv.put("FreeByStepNo",0);
    	        	cv.put("GLAccount","");
    	        	cv.put("PointByPromType","");
    	        	cv.put("PointByPromNo","");
    	        	cv.put("PointByPromCode","");
    	        	
    	        	cv.put("FreeItemDisc",0);
    	        	cv.put("FreeDiscLevel1",0);
    	        	cv.put("FreeDiscLevel2",0);
    	        	cv.put("FreeDiscLevel3",0);
    	        	cv.put("FreeItemDiscPerAmt",0);
    	        	cv.put("FreeItemDiscBaht",0);
    	        	
    	        	cv.put("FreeAvgGroupDisc",0);
    	        	cv.put("FreeGroupDiscLevel1",0);
    	        	cv.put("FreeGroupDiscLevel2",0);
    	        	cv.put("FreeGroupDiscLevel3",0);
    	        	cv.put("FreeGroupDiscPerAmt",0);
    	        	cv.put("FreeGroupDiscBaht",0);
    	        	
    	        	cv.put("UseCSetNo","");
    	        	cv.put("UseQty",0);
    	        	
    	        	cv.put("BudgetCode","");
    	        	cv.put("AccountCode","");
    	        	cv.put("SubAccountCode","");
    	        	cv.put("CostCenterCode","");
    	        	
    	        	cv.put("NetAmountOfTax",NetAmountOfTax);
    	        	
    	        	cv.put("last_modified", lastmodifile);
    	        	
    	        	String where = "OrderNo = ? AND Seq = ? AND ItemCode = ?";
    	        	// The IsFree flag is part of the key, so a free line and a paid line with the
    	        	// same OrderNo, Seq and ItemCode are updated separately.
    	        	if(IsFree) {
						where = where + " AND IsFree = 1"; 
					} else {
						where = where + " AND IsFree = 0";
					}
    	        	
    	        	Record = db.update("OrderDetail", cv, where, new String[]{String.valueOf(iOrderNo), String.valueOf(Seq), String.valueOf(ItemCode)}) > 0;
    	   			return Record;
    		} catch(Exception e){
    			Function.Msg(xe, "ERROR", "ERROR IN CODE(UpdateDetailBeforePromotion)(DBAdapter): " + e.toString());
    			Log.e("ERROR","ERROR IN CODE(UpdateDetailBeforePromotion)(DBAdapter): " + e.toString());
    		}
    	return Record;
    }
	
	
	
	
	/**
	 * The new value is Order.AvgCustDisc plus xAvgDiff, not the line's own stored value plus the
	 * difference. For example, 5.00 plus 0.02 stores 5.02 on one line.
	 */
	public static boolean Update_Diff_AvgCustDisc(Context ee,String iOrderNo,Double xAvgDiff) {
    	Boolean Record;
    	Record=false;
    	RBS.LastModifiled(ee);
        try {
        	ContentValues cv = new ContentValues();
        		cv.put("AvgCustDisc",( Order.AvgCustDisc + xAvgDiff)); 
	        	// Adjusts only the non-free line with the highest customer discount
	        	String where="OrderNo = ? AND Seq = (SELECT Seq FROM OrderDetail WHERE OrderNo = ?" +
	        			" AND IsFree = 0 ORDER BY AvgCustDisc DESC LIMIT 1)";
	        	// iOrderNo is passed twice: once for the outer filter and once for the subquery.
	        	// If several lines share the highest AvgCustDisc, SQLite picks which Seq the
	        	// subquery returns.
	        	Record = db.update("OrderDetail", cv, where, new String[]{String.valueOf(iOrderNo), String.valueOf(iOrderNo)}) > 0;
	        	return Record;
        } catch(Exception e){
        	Function.Msg(ee, "ERROR", "ERROR IN CODE(UpdateDetailBeforePromotion)(DBAdapter): " + e.toString());
        	Log.e("ERROR","ERROR IN CODE(UpdateDetailBeforePromotion)(DBAdapter): " + e.toString());
        }
    	return Record;
    }
	    
	 /**
	  * UNION removes duplicate rows and the result is sorted as text. '-2' and '-1' come before
	  * codes that start with a digit or a letter, because '-' sorts lower than both.
	  */
	 public static Cursor getClassItem(){
		 
		 String Fav = "SELECT '-2' as ClassCode, '-All Class-' as ClassName " +
        		"UNION SELECT '-1' as ClassCode, '--Select Class--' as ClassName " +
        		"UNION SELECT ClassCode, ClassName " +
        		" FROM Class ORDER BY ClassCode ASC";
		 
        Cursor c = db.rawQuery(Fav, null);
        
        return c;
    }  
	 
	 /**
	  * The caller owns the returned cursor and must close it. This applies to every Cursor method
	  * in this class.
	  */
	 public static Cursor SelectYearMonth(String iSalesNo){
		 
		 String Fav = " SELECT DISTINCT(YearMonth) FROM Target "  +
		              " WHERE SalesNo = ? ORDER BY YearMonth DESC";
		 
       Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iSalesNo)});
	        
	        return c;
	    } 
	 /**
	  * The date is placed into the SQL as a quoted literal. BETWEEN then compares it as text, so
	  * StartDate, EndDate and CurrentDate must use the same sortable format. Rows with Alway = 1
	  * are listed whatever the date.
	  */
	 public static Cursor Select_PromTargetHeader_ComboBox(String iSalesNo){
		 
		 // The '_' in '_Select' sorts after digits and uppercase letters. Under ORDER BY
		 // TargetCode, this placeholder is not always the first row.
		 String Fav = " SELECT '_Select' AS TargetCode, '==Select Target==' AS TargetDesc " +
		              "UNION  SELECT TargetCode,TargetDesc " +
		              " FROM PromTargetHeader WHERE Approved = 1 AND " +
		              " ('" + RBS.CurrentDate + "' BETWEEN StartDate AND EndDate OR Alway = 1) ORDER BY TargetCode";
		 
       Cursor c = db.rawQuery(Fav, null);
	        
	        return c;
	    } 
	 
	
	 public static Cursor SelectClass(String iSalesNo){
		 
		 // This query sorts by name. The second character decides the order: '--Select Class--'
		 // comes before '-All Class-', and both come before names that start with a letter or a
		 // digit.
		 String Fav = " SELECT '-2' as ClassCode, '--Select Class--' AS ClassName  " +
		              "UNION  SELECT '-1' as ClassCode, '-All Class-' AS ClassName  " +
		              "UNION SELECT ClassCode,ClassName  FROM [Class] ORDER BY ClassName";
		 
       Cursor c = db.rawQuery(Fav, null);
	        
	        return c;
	    }
	 
	 /**
	  * IsRecord decides between updating the existing answer row and inserting a new one. The
	  * update is keyed on SalesNo, SurveyDate, CustNo, SetNo and QuesNo. The insert writes those
	  * key columns itself.
	  */
	 public static boolean SaveSurveyTran(Context ee)
	  {
	  	  Boolean Record;
	  	  Record=false;
	  	  
	  	  String lastmodifile = RBS.LastModifiled(ee);
	     try
	      {
	         if(MarketSurvey.SurveyTran.IsRecord)
	          {
	           ContentValues cv = new ContentValues();
	           cv.put("AnswerDesc", MarketSurvey.SurveyTran.AnswerDesc);
	           cv.put("AnswerYesNo", MarketSurvey.SurveyTran.AnswerYesNo);
	           cv.put("AnswerChoice1", MarketSurvey.SurveyTran.AnswerChoice1);
	           cv.put("AnswerChoice2", MarketSurvey.SurveyTran.AnswerChoice2);
	           cv.put("AnswerChoice3", MarketSurvey.SurveyTran.AnswerChoice3);
	           cv.put("AnswerChoice4", MarketSurvey.SurveyTran.AnswerChoice4);
	           cv.put("AnswerChoice5", MarketSurvey.SurveyTran.AnswerChoice5);
	           cv.put("AnswerChoice6", MarketSurvey.SurveyTran.AnswerChoice6);
	           cv.put("AnswerChoice7", MarketSurvey.SurveyTran.AnswerChoice7);
	           cv.put("AnswerChoice8", MarketSurvey.SurveyTran.AnswerChoice8);
	           cv.put("AnswerChoice9", MarketSurvey.SurveyTran.AnswerChoice9);
	           cv.put("AnswerChoice10", MarketSurvey.SurveyTran.AnswerChoice10);

	           cv.put("CompanyID", MarketSurvey.SurveyTran.CompanyID);
	           cv.put("BranchCode", MarketSurvey.SurveyTran.BranchCode);
	           cv.put("SurveyStatus", MarketSurvey.SurveyTran.SurveyStatus);
	           cv.put("last_modified", lastmodifile);
	           // On the update path, the return value is true only if a matching row was changed.
	           Record = db.update("SurveyTransac", cv, "SalesNo = ? AND SurveyDate = ? AND CustNo = ? AND SetNo = ? AND  QuesNo = ?", new String[]{String.valueOf(MarketSurvey.SurveyTran.SalesNo), String.valueOf(MarketSurvey.SurveyTran.SurveyDate), String.valueOf(MarketSurvey.SurveyTran.CustNo), String.valueOf(MarketSurvey.SurveyTran.SetNo), String.valueOf(MarketSurvey.SurveyTran.QuesNo)}) > 0;
	           return Record;
	          } else {
	           ContentValues cv = new ContentValues();
	           cv.put("SalesNo", MarketSurvey.SurveyTran.SalesNo);
	           cv.put("SurveyDate", MarketSurvey.SurveyTran.SurveyDate);
	           cv.put("CustNo", MarketSurvey.SurveyTran.CustNo);
	           cv.put("SetNo", MarketSurvey.SurveyTran.SetNo);
	           cv.put("QuesNo", MarketSurvey.SurveyTran.QuesNo);
	           cv.put("AnswerDesc", MarketSurvey.SurveyTran.AnswerDesc);
	           cv.put("AnswerYesNo", MarketSurvey.SurveyTran.AnswerYesNo);
	           cv.put("AnswerChoice1", MarketSurvey.SurveyTran.AnswerChoice1);
	           cv.put("AnswerChoice2", MarketSurvey.SurveyTran.AnswerChoice2);
	           cv.put("AnswerChoice3", MarketSurvey.SurveyTran.AnswerChoice3);
	           cv.put("AnswerChoice4", MarketSurvey.SurveyTran.AnswerChoice4);
	           cv.put("AnswerChoice5", MarketSurvey.SurveyTran.AnswerChoice5);
	           cv.put("AnswerChoice6", MarketSurvey.SurveyTran.AnswerChoice6);
	           cv.put("AnswerChoice7", MarketSurvey.SurveyTran.AnswerChoice7);
	           cv.put("AnswerChoice8", MarketSurvey.SurveyTran.AnswerChoice8);
	           cv.put("AnswerChoice9", MarketSurvey.SurveyTran.AnswerChoice9);
	           cv.put("AnswerChoice10", MarketSurvey.SurveyTran.AnswerChoice10);

	           cv.put("CompanyID", MarketSurvey.SurveyTran.CompanyID);
	           cv.put("BranchCode", MarketSurvey.SurveyTran.BranchCode);
	           cv.put("SurveyStatus", MarketSurvey.SurveyTran.SurveyStatus);
	           cv.put("last_modified", lastmodifile);

	           // On the insert path the method goes on to return true. Only a thrown SQLException
	           // gives false.
	           db.insert("SurveyTransac", null, cv);
	        }
	          Record = true;
	      } catch (SQLException sqlerror) {
	          Function.Msg(ee, "ERROR", "ERROR IN CODE(SaveSurveyTran)(DBAdapter): " + sqlerror.toString());
	    	  Log.v("SQLiteDB", "SaveSurveyTran : " +  sqlerror.getMessage());
	      }
	
	     return Record;
	}
	 
	 /**
	  * Works the same way as SaveSurveyTran, but on SurveyTransDetail, keyed on SurveyNo, SetNo
	  * and QuesNo. AnswerOther is stored in the OtherChoice column.
	  */
	 public static boolean SaveSurveyTranNEW(Context ee)
	  {
	  	  Boolean Record;
	  	  Record=false;
	  	  
	  	  String lastmodifile = RBS.LastModifiled(ee);
	     try
	      {
	         if(MarketSurvey.SurveyTransD.IsRecord)
	          {
	           ContentValues cv = new ContentValues();
	           cv.put("AnswerDesc", MarketSurvey.SurveyTransD.AnswerDesc);
	           cv.put("AnswerYesNo", MarketSurvey.SurveyTransD.AnswerYesNo);
	           cv.put("AnswerChoice1", MarketSurvey.SurveyTransD.AnswerChoice1);
	           cv.put("AnswerChoice2", MarketSurvey.SurveyTransD.AnswerChoice2);
	           cv.put("AnswerChoice3", MarketSurvey.SurveyTransD.AnswerChoice3);
	           cv.put("AnswerChoice4", MarketSurvey.SurveyTransD.AnswerChoice4);
	           cv.put("AnswerChoice5", MarketSurvey.SurveyTransD.AnswerChoice5);
	           cv.put("AnswerChoice6", MarketSurvey.SurveyTransD.AnswerChoice6);
	           cv.put("AnswerChoice7", MarketSurvey.SurveyTransD.AnswerChoice7);
	           cv.put("AnswerChoice8", MarketSurvey.SurveyTransD.AnswerChoice8);
	           cv.put("AnswerChoice9", MarketSurvey.SurveyTransD.AnswerChoice9);
	           cv.put("AnswerChoice10", MarketSurvey.SurveyTransD.AnswerChoice10);
	           cv.put("OtherChoice", MarketSurvey.SurveyTransD.AnswerOther);
	   		
	           cv.put("last_modified", lastmodifile);
	           Record = db.update("SurveyTransDetail", cv, "SurveyNo = ? AND SetNo = ? AND  QuesNo = ?", new String[]{String.valueOf(MarketSurvey.SurveyTransD.SurveyNo), String.valueOf(MarketSurvey.SurveyTransD.SetNo), String.valueOf(MarketSurvey.SurveyTransD.QuesNo)}) > 0;
	           return Record;
	          } else {
	           ContentValues cv = new ContentValues();
	           cv.put("SurveyNo", MarketSurvey.SurveyTransD.SurveyNo);
	           cv.put("SetNo", MarketSurvey.SurveyTransD.SetNo);
	           cv.put("QuesNo", MarketSurvey.SurveyTransD.QuesNo);
	           cv.put("AnswerDesc", MarketSurvey.SurveyTransD.AnswerDesc);
	           cv.put("AnswerYesNo", MarketSurvey.SurveyTransD.AnswerYesNo);
	           cv.put("AnswerChoice1", MarketSurvey.SurveyTransD.AnswerChoice1);
	           cv.put("AnswerChoice2", MarketSurvey.SurveyTransD.AnswerChoice2);
	           cv.put("AnswerChoice3", MarketSurvey.SurveyTransD.AnswerChoice3);
	           cv.put("AnswerChoice4", MarketSurvey.SurveyTransD.AnswerChoice4);
	           cv.put("AnswerChoice5", MarketSurvey.SurveyTransD.AnswerChoice5);
	           cv.put("AnswerChoice6", MarketSurvey.SurveyTransD.AnswerChoice6);
	           cv.put("AnswerChoice7", MarketSurvey.SurveyTransD.AnswerChoice7);
	           cv.put("AnswerChoice8", MarketSurvey.SurveyTransD.AnswerChoice8);
	           cv.put("AnswerChoice9", MarketSurvey.SurveyTransD.AnswerChoice9);
	           cv.put("AnswerChoice10", MarketSurvey.SurveyTransD.AnswerChoice10);
	           cv.put("OtherChoice", MarketSurvey.SurveyTransD.AnswerOther);
	           cv.put("last_modified", lastmodifile);

	           db.insert("SurveyTransDetail", null, cv);
	        }
	          Record = true;
	      } catch (SQLException sqlerror) {
	          Function.Msg(ee, "ERROR", "ERROR IN CODE(SaveSurveyTranNEW)(DBAdapter): " + sqlerror.toString());
	    	  Log.v("SQLiteDB", "SaveSurveyTranNEW : " +  sqlerror.getMessage());
	      }
	
	     return Record;
	}
	 
	 /**
	  * The '_id' column is there because CursorAdapter needs it. The placeholder row uses '-1' for
	  * both _id and ActCode.
	  */
	 public static Cursor getActivity(){
		 
		 String Fav = "SELECT '-1' as '_id','-1' as ActCode, '--Select Activity--' as ActDesc " +
				 	"UNION SELECT ActCode as '_id', ActCode,ActDesc " +
	       			" FROM Activity ORDER BY ActCode ASC";
	        
	        Cursor c = db.rawQuery(Fav, null);
	        
	        return c;
	    }
	 /**
	  * HAVING is applied after grouping, so sums are per payment and invoice. Invoices whose
	  * OutStanding balance is 0 or less are dropped. The inner join leaves out payment lines whose
	  * invoice has no OutStanding row.
	  */
	 public static Cursor SelectDetailInv(String iPaymentNo){
		 
		 String Fav = " SELECT D.PaymentNo,D.InvNo,SUM(D.PaymentAmt) AS sumPayAmt,O.Balance "
		 			+ "FROM PaymentDetail D INNER JOIN OutStanding O ON D.InvNo = O.InvNumber "
		 			+ "GROUP BY D.PaymentNo,D.InvNo,O.Balance "
		 			+ "HAVING D.PaymentNo = ? "
				 	+ "AND O.Balance > 0 "
				 	+ "ORDER BY D.InvNo";
		 
            Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iPaymentNo)});
	        
	        return c;
	    } 
	 /**
	  * Same query as SelectDetailInv, but settled invoices, with a balance of 0 or less, are kept.
	  */
	 public static Cursor SelectDetailInv_New(String iPaymentNo){
		 
		 String Fav = " SELECT D.PaymentNo,D.InvNo,SUM(D.PaymentAmt) AS sumPayAmt,O.Balance "
		 			+ "FROM PaymentDetail D INNER JOIN OutStanding O ON D.InvNo = O.InvNumber "
		 			+ "GROUP BY D.PaymentNo,D.InvNo,O.Balance "
		 			+ "HAVING D.PaymentNo = ? "
				 	+ "ORDER BY D.InvNo";
		 
            Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iPaymentNo)});
	        
	        return c;
	    } 
	 /**
	  * Adds up the amounts for each payment type and cheque, so several lines for the same cheque
	  * come back as one row.
	  */
	 public static Cursor SelectDetailPay(String iPaymentNo){
		 
		 String Fav = " SELECT D.PaymentNo,D.PaymentType,D.CheqNo,D.CheqDate,D.BankCode,SUM(PaymentAmt) AS PaymentAmt "
		 			+ "FROM PaymentDetail D "
		 			+ "GROUP BY D.PaymentNo,D.PaymentType,D.CheqNo,D.CheqDate,D.BankCode "
		 			+ "HAVING D.PaymentNo = ? "
				 	+ "ORDER BY D.PaymentType";
		 
            Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iPaymentNo)});
	        
	        return c;
	    } 
	 
	
	 
	 public static Cursor SelectReason(){
		 
		 // The placeholder is selected FROM Reason, so it appears only when Reason has at least
		 // one row. UNION reduces it to a single row. '-' sorts it ahead of descriptions that
		 // start with a letter.
		 String Fav = " SELECT '' AS ReasonCode,'-Select Reason-' AS ReasonDesc FROM Reason  " +
		              "UNION SELECT ReasonCode,ReasonDesc FROM Reason  ORDER BY ReasonDesc";
		 
            Cursor c = db.rawQuery(Fav, null);
	        
	        return c;
	    }
	 public static Cursor SelectReason_withID(){
		 
		 // Adds an _id column for CursorAdapter. The placeholder keeps the same emptiness rule as
		 // SelectReason.
		 String Fav = " SELECT '-2' AS _id,'' AS ReasonCode,'-Select Reason-' AS ReasonDesc FROM Reason  " +
		              "UNION SELECT ReasonCode AS _id, ReasonCode,ReasonDesc FROM Reason  ORDER BY ReasonDesc";
		 
            Cursor c = db.rawQuery(Fav, null);
	        
	        return c;
	    }
	 
	 
	
	 public static Cursor SelectVisitDate(){
	        
	        // '--Select Date--' sorts before '-All Date-', and both sort before dates that start
	        // with a digit. Empty or 'NONE' visit dates are not filtered out here.
	        String Fav = "SELECT '--Select Date--' as VisitDate " +
	        		"UNION SELECT '-All Date-' as VisitDate " +
	        		"UNION SELECT DISTINCT(VisitDate)  FROM TripSchedule ORDER BY VisitDate ASC";
	         
	                  Cursor c = db.rawQuery(Fav, null);
	        
	         return c;
	    }
	 public static Cursor SelectVisitDate_NEW(){
	        
	        // Unlike SelectVisitDate, this query drops 'NONE' and empty dates, and it adds _id for
	        // CursorAdapter.
	        String Fav = " SELECT '--Select Date--' as _id, '--Select Date--' as VisitDate " +
	        		"UNION SELECT '-All Date-' as _id, '-All Date-' as VisitDate " +
	        		"UNION SELECT DISTINCT(VisitDate) as _id, VisitDate FROM TripSchedule " +
	        		"WHERE (VisitDate <> 'NONE' AND VisitDate <> '') " +
	        		"ORDER BY VisitDate ASC";
	         
                    Cursor c = db.rawQuery(Fav, null);
	        
	         return c;
	    }
	
	public static Cursor SelectTripGroup(){
        
        // Lists only groups that have at least one trip scheduled, plus the '-2' "All" entry.
        String Fav = "SELECT '-2' as GroupCode, 'All TripGroup' as GroupName " +
        		"UNION SELECT DISTINCT(TS.GroupCode),T.GroupName " +
        		"FROM TripSchedule TS INNER JOIN TripGroup T ON TS.GroupCode = T.GroupCode " +
        		"ORDER BY TS.GroupCode";
         
                  Cursor c = db.rawQuery(Fav, null);
        
         return c;
    }
	/**
	 * Same list as the overload above, limited to groups scheduled on VisitDate. The '-2' entry is
	 * always included.
	 */
	public static Cursor SelectTripGroup(String VisitDate){
        
        String Fav = "SELECT '-2' as GroupCode, 'All TripGroup' as GroupName " +
        		"UNION SELECT DISTINCT(TS.GroupCode),T.GroupName " + 
        		"FROM TripSchedule TS INNER JOIN TripGroup T ON TS.GroupCode = T.GroupCode WHERE TS.VisitDate = ?" +
        		" ORDER BY TS.GroupCode";
         
                  Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(VisitDate)});
        
         return c;
    }      

    /**
     * Visit 0 keeps customers with no WorkingTime row for the planned date, 1 keeps those with
     * one; any other value keeps both, and then the group filter opens the WHERE itself. TripGroup
     * "-2" means every group and must not be null.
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
            Fav = Fav+(Visit==0 || Visit==1 ? " AND" : " WHERE")+" T.GroupCode = ?";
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

    /**
     * Returns one row per payment and invoice whose payment date falls in the inclusive range and
     * whose status is P, R or C. The dates are compared as text, so they must be stored and passed
     * in the same sortable format. A null argument is bound as the text "null" by String.valueOf
     * and matches nothing.
     */
    public static Cursor getReportCollect(String iFromDate,String iToDate) {
        String Fav = " SELECT H.PaymentNo,H.PaymentDate,H.SyncStatus,H.PaymentStatus " +
        	",H.PaymentDate AS DisplayDate " +
        	",D.InvNo " +
        	",(ifnull((SELECT NetTotal FROM OrderHeader WHERE OrderNo = D.InvNo),0) " +
        	"+ifnull((SELECT TotalAmount FROM CaseInsuranceHeader WHERE RefNo = D.InvNo),0) " +
        	"+ifnull((SELECT (TotalAmount*-1) FROM CaseRefundHeader WHERE RefNo = D.InvNo),0) " +
        	"+ifnull((SELECT (TotalAmount*-1) FROM BottleHeader WHERE DocNo = D.InvNo),0) " +
        	"+ifnull((SELECT (NetTotal*-1) FROM RefundHeader WHERE RefundNo = D.InvNo),0) " +
        	") AS NetTotal " +
        	",ifnull((SELECT -1 * NetTotal FROM RefundHeader  WHERE RefundNo = D.InvNo),0) AS NetTotal_R " +
        	",ifnull((SELECT NetTotal FROM OrderHeader WHERE OrderNo = D.InvNo ),0) AS NetTotal_I " +
        	",ifnull((SELECT SUM(PaymentAmt) FROM PaymentDetail WHERE InvNo = D.InvNo AND PaymentType = 'CA' AND PaymentNo = H.PaymentNo),0) AS TotalCash " +
        	",ifnull((SELECT SUM(PaymentAmt) FROM PaymentDetail WHERE InvNo = D.InvNo AND PaymentType = 'CQ' AND PaymentNo = H.PaymentNo) ,0) AS TotalCheq" +
        	",ifnull((SELECT SUM(PaymentAmt) FROM PaymentDetail WHERE InvNo = D.InvNo AND PaymentType = 'DR' AND PaymentNo = H.PaymentNo) ,0) AS TotalDraff" +
        	",ifnull((SELECT SUM(PaymentAmt) FROM PaymentDetail WHERE InvNo = D.InvNo AND PaymentType = 'CR' AND PaymentNo = H.PaymentNo) ,0) AS TotalCredit" +
        	",ifnull((SELECT SUM(PaymentAmt) FROM PaymentDetail WHERE InvNo = D.InvNo AND PaymentType = 'TR' AND PaymentNo = H.PaymentNo) ,0) AS TotalTransfer" +
        	",ifnull((SELECT SUM(PaymentAmt) FROM PaymentDetail WHERE InvNo = D.InvNo AND PaymentType = 'DC' AND PaymentNo = H.PaymentNo) ,0) AS TotalDisc" +
        	",ifnull((SELECT SUM(PaymentAmt) FROM PaymentDetail WHERE InvNo = D.InvNo AND PaymentType = 'CA' AND PaymentNo = H.PaymentNo AND PaymentAmt < 0) ,0) AS TotalDiscNote " +
        	",ifnull((SELECT TotalCoupon FROM OrderHeader WHERE OrderNo = D.InvNo),0) AS TotalCoupon " +
        	",C.CustName ";
        // The inner join to Customer drops payments whose CustNo has no customer row.
        Fav +=	" FROM PaymentDetail D INNER JOIN PaymentHeader H ON D.PaymentNo = H.PaymentNo " +
        		" INNER JOIN Customer C ON H.CustNo = C.CustNo";
        Fav += " WHERE (H.PaymentDate >= ? AND H.PaymentDate <= ?) ";
        Fav += " GROUP BY " +
        		"H.PaymentNo,H.PaymentDate" +
        		",D.InvNo " +
        		",H.TotalCash,H.TotalCheq,H.TotalDraff,H.TotalTransfer,H.TotalCoupon,H.TotalDiscNote,H.TotalOther,H.TotalDisc "+
        		",C.CustName,H.PaymentStatus ,C.BusinessType ";
        // The status filter is in HAVING, which is allowed because PaymentStatus is one of the
        // grouping columns. Rows outside P, R and C never reach the result.
        Fav += " HAVING H.PaymentStatus IN ('P','R','C') ";
        Fav += " ORDER BY H.PaymentDate,H.PaymentNo,D.InvNo,C.CustName ";
        Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iFromDate), String.valueOf(iToDate) });
        return c;
    }

    public static Cursor getItemCodeVS() {
        String Fav = "SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10 ,ifnull(S.OnhandQty,0) AS OnhandQty";
        // Codes are compared after RTRIM so that trailing spaces in either table still match.
        Fav += " FROM Item LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) ";
        // Because the WHERE tests S columns, items with no stock row are excluded in spite of the
        // LEFT JOIN. The empty-string test also excludes quantities stored as blank text.
        Fav += " WHERE Item.IsCancel = 0 AND (S.OnhandQty > 0  AND S.OnhandQty <>'') ";
        Fav += " AND Item.IsCase =0";
        // Approved items only
        Fav += " AND Item.Approved = 1";
        Fav += " ORDER BY Item.ItemCode ";
        Cursor c = db.rawQuery(Fav, null);
        return c;
    }

    public static Cursor getItemCodeVS2(String iClassCode) {
        String Fav = "SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10 ,ifnull(S.OnhandQty,0) AS OnhandQty";
        Fav += " FROM Item LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) ";
        Fav += " WHERE Item.IsCancel = 0 AND Item.ClassCode= ? ";
        Fav += " AND (S.OnhandQty > 0  AND S.OnhandQty <>'') ";
        Fav += " AND Item.IsCase =0";
        // Approved items only
        Fav += " AND Item.Approved = 1";
        Fav += " ORDER BY Item.ItemCode ";
        Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iClassCode) });
        return c;
    }

    /**
     * Unlike the VS variants, this query has no stock filter, so items with zero or missing stock
     * are listed and report an OnhandQty of 0.
     */
    public static Cursor getItemCodeOB2(String iClassCode) {
        String Fav = "SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10 ,ifnull(S.OnhandQty,0) AS OnhandQty";
        Fav += " FROM Item LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) ";
        Fav += " WHERE Item.IsCancel = 0 AND Item.ClassCode= ? ";
        Fav += " AND Item.IsCase =0";
        // Approved items only
        Fav += " AND Item.Approved = 1";
        Fav += " ORDER BY Item.ItemCode ";
        Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iClassCode) });
        return c;
    }

    public static Cursor getItemCode2(String iClassCode) {
        String Fav = "SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10 ";
        Fav += " FROM Item ";
        Fav += " WHERE Item.IsCancel = 0 AND Item.ClassCode= ? ";
        Fav += " AND Item.IsCase =0";
        // Approved items only
        Fav += " AND Item.Approved = 1";
        Fav += " ORDER BY Item.ItemCode ";
        Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iClassCode) });
        return c;
    }

    /**
     * "-2" selects all classes or categories. Placeholders are appended in the same order as args,
     * and that order must stay matched. The van number is put into the SQL text directly and not
     * bound.
     */
    public Cursor getItemCodeVS_(String ByClass, String ByCategory,Boolean iIsCase,Boolean iIsBottle,Boolean iIsFree) {
        String Fav = "SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10 ,S.OnhandQty";
        Fav += " FROM Item LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) AND S.VanNo = '"+Sales.VanNo+"' ";
        Fav += " WHERE Item.IsCancel = 0 AND (S.OnhandQty > 0  AND S.OnhandQty <>'') ";
        Fav += " AND Item.Approved = 1";
        List<String> args = new ArrayList<>();
        if(iIsCase)
        	Fav += " AND Item.IsCase = 1";
        else
        	Fav += " AND Item.IsCase = 0";
        if(iIsBottle) {
        	Fav += " AND Item.ClassCode = '999'";
        	Fav += " AND Item.CategoryCode = '999'";
        }
        else {
        	Fav += " AND Item.ClassCode <> '999'";
        	Fav += " AND Item.CategoryCode <> '999'";
        }
        if(iIsFree)
        	Fav += " AND Item.Factor10 = 1";
        if("-2".equals(ByClass)) { // ALL
        	if("-2".equals(ByCategory)||"-1".equals(ByCategory)) { // ALL

        	}
        	else {
        		Fav += " AND Item.CategoryCode = ?";
        		args.add(String.valueOf(ByCategory));
        	}
        }
        else { // Specific Class
            if("-2".equals(ByCategory)) {
            	Fav += " AND Item.ClassCode = ?";
            	args.add(String.valueOf(ByClass));
            }
            else {
            	// Both branches produce the same SQL, so a category of "-1" is bound as the
            	// literal code "-1".
            	if("-1".equals(ByCategory))
            		Fav += " AND Item.ClassCode = ? AND Item.CategoryCode = ?";
            	else
            		Fav += " AND Item.ClassCode = ? AND Item.CategoryCode = ?";
            	args.add(String.valueOf(ByClass));
            	args.add(String.valueOf(ByCategory));
            }
        }
        // ORDER BY
        Fav += " ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode ";
        Cursor c = db.rawQuery(Fav, args.toArray(new String[0]));
        return c;
    }

    /**
     * The stock join uses the warehouse code against VanNo. There is no quantity filter, so
     * OnhandQty is null for items that have no row for that code.
     */
    public Cursor getItemCodeOB_(String ByClass, String ByCategory,Boolean iIsCase,Boolean iIsBottle,Boolean iIsFree) {
    	String Fav = " SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10 ,S.OnhandQty ";
        Fav += " FROM Item LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) AND S.VanNo = '" + Sales.WhsCode + "' ";
        Fav += " WHERE Item.IsCancel = 0";
        List<String> args = new ArrayList<>();
        if(iIsCase)
        	Fav += " AND Item.IsCase = 1";
        else
        	Fav += " AND Item.IsCase = 0";
        if("-2".equals(ByClass)) { // ALL
        	if("-2".equals(ByCategory)||"-1".equals(ByCategory)) { // ALL

        	}
        	else {
        		Fav += " AND Item.CategoryCode = ?";
        		args.add(String.valueOf(ByCategory));
        	}
        }
        else { // Specific Class
            if("-2".equals(ByCategory)) {
            	Fav += " AND Item.ClassCode = ?";
            	args.add(String.valueOf(ByClass));
            }
            else {
            	if("-1".equals(ByCategory))
            		Fav += " AND Item.ClassCode = ? AND Item.CategoryCode = ?";
            	else
            		Fav += " AND Item.ClassCode = ? AND Item.CategoryCode = ?";
            	args.add(String.valueOf(ByClass));
            	args.add(String.valueOf(ByCategory));
            }
        }
        // The bottle filter is added after the class and category filters. Together with a
        // specific class or category other than '999', it returns no rows.
        if(iIsBottle) {
        	Fav += " AND Item.ClassCode = '999'";
        	Fav += " AND Item.CategoryCode = '999'";
        }
        else {
        	Fav += " AND Item.ClassCode <> '999'";
        	Fav += " AND Item.CategoryCode <> '999'";
        }
        if(iIsFree)
        	Fav += " AND Item.Factor10 = 1";
        Fav += " AND Item.Approved = 1";
        // ORDER BY
        Fav += " ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode ";
        Cursor c = db.rawQuery(Fav, args.toArray(new String[0]));
        return c;
    }

    /**
     * byItemCode must not be null, because length() is called on it. An empty string lists the
     * whole count.
     */
    public static Cursor SelectDetail(String iCountNo,String byItemCode) {
        String Fav = " SELECT D.CountNo,D.ItemCode,D.Cost,D.Price,D.PackSize " +
                							",D.OnhandQty,D.OnhandAmt,D.CountQty,D.CountAmt,D.DiffQty,D.DiffAmt " +
                							",Item.ItemDesc,Item.default_code " +
                "FROM CountStkDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode ";
        	Fav += " WHERE D.CountNo = ? ";
        String[] args = { String.valueOf(iCountNo) };
        if(byItemCode.length()>0) {
        	Fav += " AND ( D.ItemCode LIKE '%' || ? || '%' OR Item.default_code LIKE '%' || ? || '%' OR Item.ItemDesc LIKE '%' || ? || '%')";
        	// args is rebuilt so that the count number comes first, followed by one copy of the
        	// search text for each of the three LIKE placeholders.
        	args = new String[] { String.valueOf(iCountNo), byItemCode, byItemCode, byItemCode };
        }
        Fav += " ORDER BY D.ItemCode ";
        Cursor c = db.rawQuery(Fav, args);
        return c;
    }

    public static Cursor getMessageBySales(String iSalesNo) {
        String Fav = "SELECT * FROM BroadCast WHERE SalesNo = ? ORDER BY BroadDate,Seq" ;
        Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iSalesNo) });
        return c;
    }

	public static Cursor Select_Shoptype(String iShopType){
        String Fav = " SELECT ShopTypeName FROM ShopType WHERE RTRIM(ShopTypeCode) = ?";
        Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iShopType) });
        return c;
	}

	public static Cursor GetBillDiscountNo_ByCustNo(String iCustNo) {
		// Only bill-level promotions ('BLL') for this customer are returned. Rows with IsPromotion
		// = 1 are returned whatever their dates.
		String Fav = " select D.DiscSeq from DiscseqHeader D Inner join CustomerPromotion C On D.DiscSeq = C.DiscSeq AND C.DiscPromByItem1='BLL' ";
		Fav += " WHERE C.CustNo = ? AND Approved = 1 ";
		// The current date is placed in the SQL as text. BETWEEN includes both the start and end
		// dates.
		Fav += " AND (('"+RBS.CurrentDate+"' between PromoStartDate AND PromoEndDate) OR IsPromotion = 1) ";
		// The newest-starting promotion within each DiscType comes first, so a caller taking the
		// first row gets that one.
		Fav += " ORDER BY DiscType,PromoStartDate DESC ";
        Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iCustNo) });
        return c;
    }

	public static Cursor GetCustomerAddress(String iCustNo,String iShipCode,boolean isBangkok) {
		String Fav;
		// The province and amphur parts are used only when the setting is exactly "1". In SQLite,
		// || with any NULL part makes the whole Ship value NULL.
		if("1".equals(RBS.Use_Print_Amphur_Province)){
			if(isBangkok)
				Fav = " SELECT (C.Addr1 || ' ' || C.Addr2 || ' ' || C.AmphurCode || ' ' || C.ProvCode || ' ' || C.Postcode) AS Ship";
			else
				Fav = " SELECT (C.Addr1 || ' ' || C.Addr2 || ' ' || C.AmphurCode || ' ' || C.ProvCode || ' ' || C.Postcode) AS Ship";
		}
		else
			Fav = " SELECT (C.Addr1 || ' ' || C.Addr2) AS Ship";
		Fav += " FROM CustomerAddress C ";
        Fav += " WHERE RTRIM(C.CustNo) = ? AND C.BranchNo = ?";
		Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iCustNo), String.valueOf(iShipCode) });
        return c;
    }

	public static Cursor GetShopTypeName(String iShipCode) {
		String Fav = " SELECT ShopTypeName";
		Fav += " FROM ShopType WHERE ShopTypeCode = ?";
		Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iShipCode) });
        return c;
    }

		public static Cursor GetProvinceDesc(String iCode) {
			String Fav = " SELECT ProvDesc";
			Fav += " FROM Province WHERE ProvCode = ?";
			Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iCode) });
	        return c;
	    }

	public static Cursor GetAmphurDesc(String iCode) {
		String Fav = " SELECT AmphurDesc";
		Fav += " FROM Amphur WHERE AmphurCode = ?";
		Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iCode) });
        return c;
    }

	public static Cursor GetGPSLocation(String iCustNo) {
		String Fav = " select Latitude, Longtitude from Customer WHERE custNo = ?";
		Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iCustNo) });
		return c;
	}

	public static Cursor GetUnitName(String UnitCode) {
		String Fav = " SELECT UnitName";
		Fav += " FROM Unit WHERE UnitCode = ?";
		Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(UnitCode) });
        return c;
	}

	public static Cursor Select_Product_VS(String ByVanNo,String ByClass, String ByCategory,Boolean iIsCase,Boolean iIsBottle,Boolean iIsFree) {
				// The _id alias supplies the column that Android cursor adapters require.
				String Fav = " SELECT Item.ItemCode AS _id, Item.ItemCode,Item.ItemDesc,S.OnhandQty FROM Item";
				Fav += " LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode)";
				// Because VanNo is tested in WHERE, only items with a stock row for that van are
				// returned.
				Fav += " WHERE Item.IsCancel = 0 AND S.VanNo = ?";
				Fav += " AND (S.OnhandQty > 0 AND S.OnhandQty <>'')";
				List<String> args = new ArrayList<>();
				// The van number is always the first bound argument, and each later filter appends
				// its arguments in placeholder order.
				args.add(String.valueOf(ByVanNo));
				if(iIsCase)
					Fav += " AND Item.IsCase = 1";
				else
					Fav += " AND Item.IsCase = 0";
				// With all classes and a specific category, only the category is filtered.
				if("-2".equals(ByClass) && !("-2".equals(ByCategory)||"-1".equals(ByCategory))) {
					Fav += " AND Item.CategoryCode = ?";
					args.add(String.valueOf(ByCategory));
				}
				// A class of "-1" with a category of "-1" binds "-1" for both codes. Any other
				// category except "-2" filters by category only.
				if("-1".equals(ByClass)) {
					if(!"-2".equals(ByCategory)) {
						if("-1".equals(ByCategory)) {
							Fav += " AND Item.ClassCode = ? AND Item.CategoryCode = ?";
							args.add(String.valueOf(ByClass));
							args.add(String.valueOf(ByCategory));
						}
						else {
							Fav += " AND Item.CategoryCode = ?";
							args.add(String.valueOf(ByCategory));
						}
					}
				}
				else {
					// A specific class is bound here. If a category is also given, the class is
					// bound a second time along with the category, and the args list mirrors that.
					Fav += " AND Item.ClassCode = ?";
					args.add(String.valueOf(ByClass));
					if(!("-2".equals(ByCategory)||"-1".equals(ByCategory))) {
						Fav += " AND Item.ClassCode = ? AND Item.CategoryCode = ?";
						args.add(String.valueOf(ByClass));
						args.add(String.valueOf(ByCategory));
					}
				}
				if(iIsBottle) {
					Fav += " AND Item.ClassCode = '999'";
					Fav += " AND Item.CategoryCode = '999'";
				}
				else {
					Fav += " AND Item.ClassCode <> '999'";
					Fav += " AND Item.CategoryCode <> '999'";
				}
				if(iIsFree)
					Fav += " AND Item.Factor10 = 1";
				Fav += " AND Item.Approved = 1";
				// ORDER BY
				Fav += " ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode ";
				Log.i("BB", "Select_Product_VS : "+Fav);
				Cursor c = db.rawQuery(Fav, args.toArray(new String[0]));
		        return c;
	}

	// Search by item code or description
	public static Cursor Select_Product_VS_Search_(String ByVanNo,String ByClass, String ByCategory,Boolean iIsCase,Boolean iIsBottle,Boolean iIsFree,String iItemL) {
		String Fav = "SELECT Item.ItemCode AS _id, Item.ItemCode,Item.ItemDesc,S.OnhandQty ";
		// Here VanNo sits in the join and is bound first. The search text is then bound twice,
		// once for code and once for description.
		Fav += " FROM Item LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) AND S.VanNo = ? ";
		Fav += " WHERE Item.IsCancel = 0 AND (S.OnhandQty > 0  AND S.OnhandQty <>'') ";
		if(iIsCase)
			Fav += " AND Item.IsCase = 1";
		else
			Fav += " AND Item.IsCase = 0";
		if(iIsBottle) {
			Fav += " AND Item.ClassCode = '999'";
			Fav += " AND Item.CategoryCode = '999'";
		}
		else {
			Fav += " AND Item.ClassCode <> '999'";
			Fav += " AND Item.CategoryCode <> '999'";
		}
		if(iIsFree)
			Fav += " AND Item.Factor10 = 1";
		Fav += " AND Item.Approved = 1";
		Fav += " AND (Item.ItemCode Like('%' || ? || '%') OR Item.ItemDesc Like('%' || ? || '%'))";
		// ORDER BY
		Fav += " ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode ";
		Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(ByVanNo), String.valueOf(iItemL), String.valueOf(iItemL) });
        return c;
	}

	// Search by bar code
	public static Cursor getItemCodeVS_SearchBarcode(String ByClass, String ByCategory,Boolean iIsCase,Boolean iIsBottle,Boolean iIsFree,String iItemL) {
		// The inner join on UnitOfItem returns one row for each matching barcode, so an item
		// appears only when the scanned barcode belongs to it. Stock is not limited to a van in
		// this query.
		String Fav = "SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10,UI.Barcode"
                    +" ,S.OnhandQty FROM Item INNER JOIN UnitOfItem UI ON RTRIM(Item.ItemCode) = RTRIM(UI.ItemCode) "
				    + " LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) "
		            + " WHERE Item.IsCancel = 0 AND (S.OnhandQty > 0  AND S.OnhandQty <>'')";
		if(iIsCase)
			Fav += " AND Item.IsCase = 1";
		else
			Fav += " AND Item.IsCase = 0";
		if(iIsBottle) {
			Fav += " AND Item.ClassCode = '999'";
			Fav += " AND Item.CategoryCode = '999'";
		}
		else {
			Fav += " AND Item.ClassCode <> '999'";
			Fav += " AND Item.CategoryCode <> '999'";
		}
		if(iIsFree)
			Fav += " AND Item.Factor10 = 1";
		Fav += " AND Item.Approved = 1";
		Fav += " AND UI.Barcode = ?";
		// ORDER BY
		Fav += " ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode ";
		Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iItemL) });
        return c;
	}

    // Item and stock-on-van lookups: each method builds an SQL query string and runs it
    // against the shared database.
	public static Cursor Select_Product_OB(String ByVanNo,String ByClass,String ByCategory,Boolean iIsCase,Boolean iIsBottle,Boolean iIsFree) {
		String Fav = " SELECT Item.ItemCode AS _id, Item.ItemCode,Item.ItemDesc ,S.OnhandQty FROM Item " ;
		Fav += "LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) AND S.VanNo = '" + ByVanNo +"' WHERE Item.IsCancel = 0" ;

		if (iIsCase) {
			Fav += " AND Item.IsCase = 1";
		}else{
			Fav += " AND Item.IsCase = 0";
		}

		if ("-2".equals(ByClass) && !"-2".equals(ByCategory) && !"-1".equals(ByCategory)){
			Fav +=  " AND Item.CategoryCode = '" + ByCategory +"'";
		}

		if ("-1".equals(ByClass)){
			if ("-2".equals(ByCategory)){
			}else if ("-1".equals(ByCategory)){
				Fav +=  " AND Item.ClassCode = '" + ByClass +"'";
				Fav +=  " AND Item.CategoryCode = '" + ByCategory +"'";
			}else {
				Fav +=  " AND Item.CategoryCode = '" + ByCategory +"'";
			}

		}else{
			Fav +=  " AND Item.ClassCode = '" + ByClass +"'";
			if ("-2".equals(ByCategory) || "-1".equals(ByCategory))
			{

			}else {
				Fav +=  " AND Item.ClassCode = '" + ByClass +"'";
				Fav +=  " AND Item.CategoryCode = '" + ByCategory +"'";
			}
		}

		if (iIsBottle) {
			Fav += " AND Item.ClassCode = '999'";
			Fav += " AND Item.CategoryCode = '999'";
		}else{
			Fav += " AND Item.ClassCode <> '999'";
			Fav += " AND Item.CategoryCode <> '999'";
		}
		if (iIsFree) {
			Fav += " AND Item.Factor10 = 1"; 
		}
		Fav += " AND Item.Approved = 1 ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode";
		Log.i("BB", "Select_Product_OB : "+ Fav);
		Cursor c = db.rawQuery(Fav,null);
		return c;
	}

	public static Cursor Select_Product_OB_Search_(String ByVanNo,String ByClass,String ByCategory,Boolean iIsCase,Boolean iIsBottle,Boolean iIsFree,String iItemL) {
		String Fav = " SELECT Item.ItemCode AS _id, Item.ItemCode,Item.ItemDesc ,S.OnhandQty FROM Item " ;
		Fav += "LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) AND S.VanNo = '" + ByVanNo +"' WHERE Item.IsCancel = 0" ;
		if (iIsCase) {
			Fav += " AND Item.IsCase = 1";
		}else{
			Fav += " AND Item.IsCase = 0";
		}

		if (iIsBottle) {
			Fav += " AND Item.ClassCode = '999'";
			Fav += " AND Item.CategoryCode = '999'";
		}else{
			Fav += " AND Item.ClassCode <> '999'";
			Fav += " AND Item.CategoryCode <> '999'";
		}
		if (iIsFree) {
			Fav += " AND Item.Factor10 = 1"; 
		}
		Fav += " AND Item.Approved = 1 AND (Item.ItemCode Like(? || '%') OR Item.ItemDesc Like(? || '%')) ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode";
		Cursor c = db.rawQuery(Fav,new String[]{iItemL, iItemL});
		return c;
	}

	public static Cursor getItemCodeOB_SearchBarcode(String ByClass,String ByCategory,Boolean iIsCase,Boolean iIsBottle,Boolean iIsFree,String iItemL) {
		String Fav = " SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10,UI.Barcode ,S.OnhandQty FROM Item " ;
		Fav += "INNER JOIN UnitOfItem UI ON RTRIM(Item.ItemCode) = RTRIM(UI.ItemCode) " ;
		Fav += "LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) WHERE Item.IsCancel = 0" ;
		if (iIsCase) {
			Fav += " AND Item.IsCase = 1";
		}else{
			Fav += " AND Item.IsCase = 0";
		}

		if (iIsBottle) {
			Fav += " AND Item.ClassCode = '999'";
			Fav += " AND Item.CategoryCode = '999'";
		}else{
			Fav += " AND Item.ClassCode <> '999'";
			Fav += " AND Item.CategoryCode <> '999'";
		}
		if (iIsFree) {
			Fav += " AND Item.Factor10 = 1"; 
		}
		Fav += " AND Item.Approved = 1 AND UI.Barcode = ? ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode";
		Cursor c = db.rawQuery(Fav,new String[]{iItemL});
		return c;
	}

	public static Cursor getItemCodeVS3(String iClass,String iCategoryCode) {
		String Fav = "SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10 ,ifnull(S.OnhandQty,0) AS OnhandQty FROM Item " ;
		Fav += "LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) WHERE Item.IsCancel = 0" ;
		if ("-2".equals(iClass))
		{
			if (!"-2".equals(iCategoryCode) && !"-1".equals(iCategoryCode)) {
				Fav += " AND Item.CategoryCode = '" + iCategoryCode +"'";
			}

		}else if ("-2".equals(iCategoryCode))
		{
			Fav += " AND Item.ClassCode = '" + iClass +"'";
		}else if ("-1".equals(iCategoryCode))
		{
			Fav += " AND Item.ClassCode = '" + iClass +"' AND Item.CategoryCode = '" + iCategoryCode +"'";
		}else{
			Fav += " AND Item.ClassCode = '" + iClass +"' AND Item.CategoryCode = '" + iCategoryCode +"'";
		}
		Fav +=" AND Item.CategoryCode='" + iCategoryCode +"' AND (S.OnhandQty > 0  AND S.OnhandQty <>'') AND Item.IsCase =0 AND Item.Approved = 1 ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode";
		Log.i("getItemCodeVS3", Fav);
		Cursor c = db.rawQuery(Fav,null);
		return c;
	}

	public static Cursor getItemCodeOB3(String iClass,String iCategoryCode) {
		String Fav = "SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10 ,ifnull(S.OnhandQty,0) AS OnhandQty FROM Item " ;
		Fav += "LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) WHERE Item.IsCancel = 0 AND Item.Approved = 1" ;
		if ("-2".equals(iClass))
		{
			if (!"-2".equals(iCategoryCode) && !"-1".equals(iCategoryCode)) {
				Fav += " AND Item.CategoryCode = '" + iCategoryCode +"'";
			}

		}else if ("-2".equals(iCategoryCode))
		{
			Fav += " AND Item.ClassCode = '" + iClass +"'";
		}else if ("-1".equals(iCategoryCode))
		{
			Fav += " AND Item.ClassCode = '" + iClass +"' AND Item.CategoryCode = '" + iCategoryCode +"'";
		}else{
			Fav += " AND Item.ClassCode = '" + iClass +"' AND Item.CategoryCode = '" + iCategoryCode +"'";
		}
		Fav +=" ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode";
		Log.i("getItemCodeOB3", Fav);
		Cursor c = db.rawQuery(Fav,null);
		return c;
	}

	public static Cursor getItemCode3(String iClass,String iCategoryCode) {
		String Fav = "SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10 FROM Item " ;
		Fav += "WHERE Item.IsCancel = 0 AND Item.Approved = 1" ;
		if ("-2".equals(iClass))
		{
			if (!"-2".equals(iCategoryCode) && !"-1".equals(iCategoryCode)) {
				Fav += " AND Item.CategoryCode = '" + iCategoryCode +"'";
			}

		}else if ("-2".equals(iCategoryCode))
		{
			Fav += " AND Item.ClassCode = '" + iClass +"'";
		}else if ("-1".equals(iCategoryCode))
		{
			Fav += " AND Item.ClassCode = '" + iClass +"' AND Item.CategoryCode = '" + iCategoryCode +"'";
		}else{
			Fav += " AND Item.ClassCode = '" + iClass +"' AND Item.CategoryCode = '" + iCategoryCode +"'";
		}
		Fav +=" ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode";
		Log.i("getItemCodeOB3", Fav);
		Cursor c = db.rawQuery(Fav,null);
		return c;
	}

	public static Cursor getItemCodeOB() {
		String Fav = "SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10 ,ifnull(S.OnhandQty,0) AS OnhandQty FROM Item " ;
		Fav += "LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) " ;
		Fav += "WHERE Item.IsCancel = 0 AND Item.IsCase =0 AND Item.Approved = 1" +
				" ORDER BY Item.ItemCode";
		Cursor c = db.rawQuery(Fav,null);
		return c;
	}
	
	public static Cursor getItemCode() {
		String Fav = "SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,Item.Factor10 FROM Item " ;
		Fav += "WHERE Item.IsCancel = 0 AND Item.IsCase =0 AND Item.Approved = 1" +
				" ORDER BY Item.ItemCode";
		Cursor c = db.rawQuery(Fav,null);
		return c;
	}
	
	public static Cursor SelectProductAll(String ByVanNo,String ByClass,String ByCategory,String byItemCode) {
		String Fav = " SELECT i.ItemCode AS _id, i.ItemCode,i.ItemDesc ,ifnull((select onhandqty from StockOnVan s1 where s1.itemcode = i.itemcode and vanno ='"+ByVanNo+"'), 0) AS OnhandQty FROM Item i ";
		Fav += " WHERE i.IsCancel = 0";
		if ("-2".equals(ByClass))
		{
			if (!"-2".equals(ByCategory) && !"-1".equals(ByCategory))
			{
				Fav +=  " AND i.CategoryCode = '" + ByCategory +"'";
			}else {
				
			}
		}else if ("-2".equals(ByCategory))
		{
			Fav +=  " AND i.ClassCode = '" + ByClass +"'";
		}else if ("-1".equals(ByCategory))
		{
			Fav +=  " AND i.ClassCode = '" + ByClass +"' AND i.CategoryCode = '" + ByCategory +"'";
		}else{
			Fav +=  " AND i.ClassCode = '" + ByClass +"' AND i.CategoryCode = '" + ByCategory +"'";
		}
		Fav += " AND i.Approved = 1 ORDER BY i.ItemCode";
		Cursor c = db.rawQuery(Fav,null);
		return c;
	}

	public static Cursor SelectProductAll_Search_Request(String ByVanNo,String ByClass,String ByCategory,String byItemCode) {
		String Fav = " SELECT i.ItemCode AS _id, i.ItemCode,i.ItemDesc ,ifnull((select onhandqty from StockOnVan s1 where s1.itemcode = i.itemcode and vanno ='"+ByVanNo+"'), 0) AS OnhandQty FROM Item i ";
		Fav += " WHERE i.IsCancel = 0 AND i.Approved = 1 AND (i.ItemCode Like(? || '%') OR i.ItemDesc Like(? || '%')) ORDER BY i.ClassCode,i.CategoryCode,i.ItemCode";
		Cursor c = db.rawQuery(Fav,new String[]{byItemCode, byItemCode});
		return c;
	}

	public Cursor SelectProductAll_Search(String ByVanNo,String ByClass,String ByCategory,String byItemCode) {
		String Fav = " SELECT Item.ItemCode AS _id, Item.ItemCode,Item.ItemDesc ,ifnull(S.OnhandQty, 0) AS OnhandQty FROM Item ";
		Fav += "LEFT OUTER JOIN StockOnVan S ON Item.ItemCode = S.ItemCode ";
		Fav += "WHERE Item.IsCancel = 0 " 
				+ "AND Item.Approved = 1 AND (Item.ItemCode Like(? || '%') OR Item.ItemDesc Like(? || '%')) ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode";
		Cursor c = db.rawQuery(Fav,new String[]{byItemCode, byItemCode});
		return c;
	}
	
	public static Cursor SelectProductAll_SearchBarcode(String ByClass,String ByCategory,String byItemCode) {
		String Fav = " SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode,Item.IsCase,UI.Barcode ,S.OnhandQty FROM Item ";
		Fav += "INNER JOIN UnitOfItem UI ON RTRIM(Item.ItemCode) = RTRIM(UI.ItemCode) ";
		Fav += "LEFT OUTER JOIN StockOnVan S ON Item.ItemCode = S.ItemCode ";
		Fav += "WHERE Item.IsCancel = 0" ;
		String[] args = null;
		if (byItemCode.length() > 0) {
			Fav += "  AND UI.Barcode = ?";
			args = new String[]{byItemCode};
		}
		Fav += " AND Item.Approved = 1 ORDER BY Item.ClassCode,Item.CategoryCode,Item.ItemCode";
		Cursor c = db.rawQuery(Fav,args);
		return c;
	}
	
	public Cursor SelectStockOnVan(String ByClass,String ByCategory,String iVanNo) {
		String Fav = "SELECT S.VanNo,S.ItemCode,S.OnhandQty,S.DamageQty ,0.00 AS OnhandAmount,0.00 AS DamageAmount ,Item.ItemDesc ,Item.ClassCode,Item.CategoryCode FROM StockOnVan S INNER JOIN Item ON S.ItemCode = Item.ItemCode WHERE S.VanNo = '"+ iVanNo+"'";
		if ("-2".equals(ByClass))
		{
			if (!"-2".equals(ByCategory) && !"-1".equals(ByCategory)) {
				Fav += " AND Item.CategoryCode = '" + ByCategory +"'";
			}else{
				
			}
		}else if ("-2".equals(ByCategory))
		{
			Fav += " AND Item.ClassCode = '" + ByClass +"'";
		}else if ("-1".equals(ByCategory))
		{
			Fav += " AND Item.ClassCode = '" + ByClass +"' AND Item.CategoryCode = '" + ByCategory +"'";
		}else{
			Fav += " AND Item.ClassCode = '" + ByClass +"' AND Item.CategoryCode = '" + ByCategory +"'";
		}
		Fav +=" AND (S.OnhandQty > 0 OR S.DamageQty > 0) ORDER BY S.VanNo,S.ItemCode";
		
		Cursor c = db.rawQuery(Fav,null);
		return c;
	}
	
	public static Cursor SelectStockOnVan_NEW(String ByClass,String ByCategory,String iVanNo) {
		String Fav = "SELECT S.ItemCode AS _id, S.ItemCode,Item.ItemDesc,S.OnhandQty,S.DamageQty FROM StockOnVan S INNER JOIN Item ON S.ItemCode = Item.ItemCode WHERE S.VanNo = '"+ iVanNo+"'";
		if ("-2".equals(ByClass))
		{
			if (!"-2".equals(ByCategory) && !"-1".equals(ByCategory)) {
				Fav += " AND Item.CategoryCode = '" + ByCategory +"'";
			}else{
				
			}
		}else if ("-2".equals(ByCategory))
		{
			Fav += " AND Item.ClassCode = '" + ByClass +"'";
		}else if ("-1".equals(ByCategory))
		{
			Fav += " AND Item.ClassCode = '" + ByClass +"' AND Item.CategoryCode = '" + ByCategory +"'";
		}else{
			Fav += " AND Item.ClassCode = '" + ByClass +"' AND Item.CategoryCode = '" + ByCategory +"'";
		}
		Fav +=" AND (S.OnhandQty <> 0 OR S.DamageQty > 0) ORDER BY S.VanNo,S.ItemCode";
		
		Cursor c = db.rawQuery(Fav,null);
		return c;
	}
	
	public Cursor SelectProduct(String ByClass,String ByCategory,String iItemCode) {
		String Fav = " SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode ,S.OnhandQty FROM Item ";
		Fav += "LEFT OUTER JOIN StockOnVan S ON Item.ItemCode = S.ItemCode ";
		Fav += "WHERE Item.IsCancel = 0" ;
		String[] args = null;
		if (iItemCode.length() > 0) {
			Fav += " AND (Item.ItemCode Like('%' || ? || '%') OR Item.ItemDesc Like('%' || ? || '%'))";
			args = new String[]{iItemCode, iItemCode};
		}
		if ("-2".equals(ByClass))
		{
			if (!"-2".equals(ByCategory) && !"-1".equals(ByCategory)) {
				Fav += " AND Item.CategoryCode = '" + ByCategory +"'";
			}
		}else if ("-2".equals(ByCategory))
		{
			Fav += " AND Item.ClassCode = '" + ByClass +"' AND Item.CategoryCode = '" + ByCategory +"'";
		}else if ("-1".equals(ByCategory))
		{
			Fav += " AND Item.ClassCode = '" + ByClass +"' AND Item.CategoryCode = '" + ByCategory +"'";
		}else{
			Fav += " AND Item.ClassCode = '" + ByClass +"' AND Item.CategoryCode = '" + ByCategory +"'";
		}
		Fav += " AND (S.OnhandQty > 0) AND Item.Approved = 1 ORDER BY Item.ItemCode";
		Cursor c = db.rawQuery(Fav,args);
		return c;
	}
	
	public static Cursor SelectProduct_NEW(String ByClass,String ByCategory,String iItemCode) {
		String Fav = " SELECT Item.ItemCode AS _id, Item.ItemCode,Item.ItemDesc ,S.OnhandQty FROM Item ";
		Fav += "LEFT OUTER JOIN StockOnVan S ON Item.ItemCode = S.ItemCode AND S.VanNo = '" + Sales.VanNo +"' ";
		Fav += "WHERE Item.IsCancel = 0" ;
		String[] args = null;
		if (iItemCode.length() > 0) {
			Fav += " AND (Item.ItemCode Like('%' || ? || '%') OR Item.ItemDesc Like('%' || ? || '%'))";
			args = new String[]{iItemCode, iItemCode};
		}
		if ("-2".equals(ByClass))
		{
			if (!"-2".equals(ByCategory) && !"-1".equals(ByCategory)) {
				Fav += " AND Item.CategoryCode = '" + ByCategory +"'";
			}
		}else if ("-2".equals(ByCategory))
		{
			Fav += " AND Item.ClassCode = '" + ByClass +"'";
		}else if ("-1".equals(ByCategory))
		{
			Fav += " AND Item.ClassCode = '" + ByClass +"' AND Item.CategoryCode = '" + ByCategory +"'";
		}else{
			Fav += " AND Item.ClassCode = '" + ByClass +"' AND Item.CategoryCode = '" + ByCategory +"'";
		}
		Fav += " AND (S.OnhandQty <> 0) AND Item.Approved = 1 ORDER BY Item.ItemCode";
		Cursor c = db.rawQuery(Fav,args);
		return c;
	}
	
	public Cursor SelectProductSearch(String ByClass,String ByCategory,String iItemCode) {
		String Fav = " SELECT Item.ItemCode,Item.ItemDesc,Item.ClassCode,Item.CategoryCode ,S.OnhandQty FROM Item ";
		Fav += "LEFT OUTER JOIN StockOnVan S ON Item.ItemCode = S.ItemCode ";
		Fav += "WHERE Item.IsCancel = 0" ;
		String[] args = null;
		if (iItemCode.length() > 0) {
			Fav += " AND (Item.ItemCode Like('%' || ? || '%') OR Item.ItemDesc Like('%' || ? || '%'))";
			args = new String[]{iItemCode, iItemCode};
		}
		Fav += " AND (S.OnhandQty > 0) AND Item.Approved = 1 ORDER BY Item.ItemCode";
		Cursor c = db.rawQuery(Fav,args);
		return c;
	}
	
	public static Cursor SelectProductSearch_NEW(String ByClass,String ByCategory,String iItemCode) {
		String Fav = " SELECT Item.ItemCode AS _id, Item.ItemCode,Item.ItemDesc ,S.OnhandQty FROM Item ";
		Fav += "LEFT OUTER JOIN StockOnVan S ON Item.ItemCode = S.ItemCode AND S.VanNo = '" + Sales.VanNo +"' ";
		Fav += "WHERE Item.IsCancel = 0" ;
		String[] args = null;
		if (iItemCode.length() > 0) {
			Fav += " AND (Item.ItemCode Like('%' || ? || '%') OR Item.ItemDesc Like('%' || ? || '%'))";
			args = new String[]{iItemCode, iItemCode};
		}
		Fav += " AND (S.OnhandQty <> 0) AND Item.Approved = 1 ORDER BY Item.ItemCode";
		Cursor c = db.rawQuery(Fav,args);
		return c;
	}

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

    /**
     * Approved special-free targets running on iDate (or always on), after a '-1' prompt row.
     */
    public static Cursor Select_SpecialFree(String iDate) {
        String Fav = " SELECT '-1' AS _id, '-1' AS TargetCode, '==Select Target==' AS TargetDesc, 0 AS Prompt "
                + "UNION SELECT TargetCode AS _id, TargetCode, TargetDesc, 1 AS Prompt "
                + "FROM PromTargetHeader WHERE Approved = 1 AND (? BETWEEN StartDate AND EndDate OR Alway = 1) "
                + "ORDER BY Prompt, TargetCode";
        return db.rawQuery(Fav, bindArgs(iDate));
    }

    /**
     * The salesman's items of a special-free target with their stock in iWhsCode; OnhandQty is
     * column 7, as ActivityOrderAddItem binds it. iInStock keeps only items with stock (van sale).
     */
    public static Cursor Select_Order_SpecialFree(String iTargetCode, String iSalesNo, String iWhsCode, Boolean iInStock) {
        String Fav = " SELECT Item.ItemCode AS _id, Item.ItemCode, Item.ItemDesc, Item.default_code "
                + ",T.TargetQty, T.ActualQty, T.ActualAmt, S.OnhandQty "
                + "FROM PromTargetSales T INNER JOIN Item ON T.ItemCode = Item.ItemCode "
                + "LEFT OUTER JOIN StockOnVan S ON RTRIM(Item.ItemCode) = RTRIM(S.ItemCode) AND (S.VanNo = ? OR S.whid = ?) "
                + "WHERE T.TargetCode = ? AND T.SalesNo = ? AND (Item.IsCancel = 0 OR Item.IsCancel = '') AND Item.Approved = 1";
        if (iInStock) {
            Fav += " AND S.OnhandQty > 0";
        }
        Fav += " ORDER BY Item.ItemCode";
        return db.rawQuery(Fav, bindArgs(iWhsCode, iWhsCode, iTargetCode, iSalesNo));
    }

    public static Cursor Get_SpecialFree_Budget(String iTargetCode) {
        String Fav = " SELECT BudgetCode, AccountCode, SubAccountCode, CostCenterCode "
                + "FROM PromTargetHeader WHERE TargetCode = ?";
        return db.rawQuery(Fav, bindArgs(iTargetCode));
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

    // Static query helpers that build SQL text for promotion steps, promotion groups, stock on van,
    // items, units and discount or free-item lines, then run each query on the shared database handle.
	/**
	 * Turns each value into its String.valueOf text for rawQuery bind arguments; a null value
	 * becomes the text "null", not SQL NULL.
	 */
	private static String[] bindArgs(Object... values) {
		String[] result = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = String.valueOf(values[i]);
		}
		return result;
	}

	/**
	 * Reads the promotion key and BreakBy from Promotion.PromotionItem, so that item must be set
	 * before the call. Steps come highest first, so the first row is the largest step the order
	 * reaches.
	 */
	public static Cursor GetPromotionStep(Integer Qty, Double Amount) {

		String Fav = " SELECT PromType,PromNo,PromCode,Step,BreakQty,BreakUnitCode,BreakUnitFactor,BreakAmt ";
		Fav += " ,DiscPerLevel1,DiscPerLevel2,DiscPerLevel3,DiscBaht ";
		Fav += " ,FreeItemCode1,FreeQty1,FreeUnitCode1,FreeUnitFactor1 ";
		Fav += " ,FreeItemCode2,FreeQty2,FreeUnitCode2,FreeUnitFactor2 ";
		Fav += " ,FreeItemCode3,FreeQty3,FreeUnitCode3,FreeUnitFactor3 ";
		Fav += " ,FreeItemCode4,FreeQty4,FreeUnitCode4,FreeUnitFactor4";
		Fav += " ,Point ";
		Fav += " ,GLAccount1,GLAccount2,GLAccount3,GLAccount4 ";
		Fav += " FROM PromStep WHERE PromType = ? AND PromNo = ? AND PromCode = ?";

		// Only "Q" compares BreakQty and only "A" compares BreakAmt; any other BreakBy adds no
		// break filter and returns every step of the promotion.
		if ("Q".equals(Promotion.PromotionItem.BreakBy)) {
			// Qty is put straight into the SQL text; a null Qty gives "<= null", which matches no
			// rows.
			Fav += " AND BreakQty <= " + Qty;
		} else if ("A".equals(Promotion.PromotionItem.BreakBy)) {
			Fav += " AND BreakAmt <= " + Amount;
		}
		Fav += " ORDER BY Step DESC";

		// Bind order must follow the three placeholders: PromType, PromNo, PromCode.
		Cursor c = db.rawQuery(Fav, bindArgs(Promotion.PromotionItem.PromType,
				Promotion.PromotionItem.PromNo, Promotion.PromotionItem.PromCode));
		return c;
	}

	/**
	 * Only step 1 rows whose BreakQty or BreakAmt equals BreakStep. The one number is checked
	 * against both columns, so a quantity of 5 also matches a step whose amount is 5.
	 */
	public static Cursor GetPromotionStep(String PromotionType,
			String PromotionNo, String PromotionCode, Integer BreakStep) {

		String Fav = " SELECT PromType,PromNo,PromCode,Step,BreakQty,BreakUnitCode,BreakUnitFactor,BreakAmt ";
		Fav += " ,DiscPerLevel1,DiscPerLevel2,DiscPerLevel3,DiscBaht ";
		Fav += " ,FreeItemCode1,FreeQty1,FreeUnitCode1,FreeUnitFactor1 ";
		Fav += " ,FreeItemCode2,FreeQty2,FreeUnitCode2,FreeUnitFactor2 ";
		Fav += " ,FreeItemCode3,FreeQty3,FreeUnitCode3,FreeUnitFactor3 ";
		Fav += " ,FreeItemCode4,FreeQty4,FreeUnitCode4,FreeUnitFactor4";
		Fav += " ,Point ";
		Fav += " ,GLAccount1,GLAccount2,GLAccount3,GLAccount4 ";
		Fav += " FROM PromStep WHERE PromType = ? AND PromNo = ? AND PromCode = ? AND Step = 1 ";
		Fav += " AND (BreakQty = " + BreakStep + " OR BreakAmt = " + BreakStep
				+ ") ";

		Fav += " ORDER BY Step,BreakQty,BreakAmt";

		Cursor c = db.rawQuery(Fav, bindArgs(PromotionType, PromotionNo, PromotionCode));
		return c;
	}

	/**
	 * UnitCode is not used in the query; rows are picked by BreakBy from Promotion.PromotionItem
	 * just as in the two-argument form.
	 */
	public static Cursor GetPromotionStep(Integer Qty, String UnitCode,
			Double Amount) {

		String Fav = " SELECT PromType,PromNo,PromCode,Step,BreakQty,BreakUnitCode,BreakUnitFactor,BreakAmt ";
		Fav += " ,DiscPerLevel1,DiscPerLevel2,DiscPerLevel3,DiscBaht ";
		Fav += " ,FreeItemCode1,FreeQty1,FreeUnitCode1,FreeUnitFactor1 ";
		Fav += " ,FreeItemCode2,FreeQty2,FreeUnitCode2,FreeUnitFactor2 ";
		Fav += " ,FreeItemCode3,FreeQty3,FreeUnitCode3,FreeUnitFactor3 ";
		Fav += " ,FreeItemCode4,FreeQty4,FreeUnitCode4,FreeUnitFactor4";
		Fav += " ,Point ";
		Fav += " ,GLAccount1,GLAccount2,GLAccount3,GLAccount4 ";
		Fav += " FROM PromStep WHERE PromType = ? AND PromNo = ? AND PromCode = ?";

		if ("Q".equals(Promotion.PromotionItem.BreakBy)) {
			Fav += " AND BreakQty <= " + Qty;
		} else if ("A".equals(Promotion.PromotionItem.BreakBy)) {
			Fav += " AND BreakAmt <= " + Amount;
		}
		Fav += " ORDER BY Step DESC";

		Log.i("byDD", "GetPromotionStep step:" + Fav);

		Cursor c = db.rawQuery(Fav, bindArgs(Promotion.PromotionItem.PromType,
				Promotion.PromotionItem.PromNo, Promotion.PromotionItem.PromCode));

		return c;
	}

	/**
	 * Every item is returned under the given group code with MinimumOrder 0, so the result matches
	 * the PromGroupItem layout without reading that table.
	 */
	public static Cursor Select_PromotionGroupItem_AllItem(String iGroupCode) {
		String Fav = " SELECT ? AS GroupCode,Item.ItemCode,0 AS MinimumOrder FROM Item ";
		Fav += " GROUP BY Item.ItemCode ";
		Fav += " ORDER BY Item.ItemCode";

		Cursor c = db.rawQuery(Fav, bindArgs(iGroupCode));
		return c;
	}

	public static Cursor Select_PromotionGroupItem(String iGroupCode) {
		// The LEFT JOIN keeps group items that have no Item row; such rows have a null
		// Item.ItemCode and sort first.
		String Fav = " SELECT PGI.GroupCode,PGI.ItemCode,PGI.MinimumOrder FROM PromGroupItem PGI LEFT JOIN Item ON PGI.ItemCode = Item.ItemCode ";
		Fav += " WHERE PGI.GroupCode = ? ";
		Fav += " ORDER BY Item.ItemCode";

		Cursor c = db.rawQuery(Fav, bindArgs(iGroupCode));
		return c;
	}

	/**
	 * When BigUnit is 1 the quantity test is the same as otherwise, so BigUnit does not change the
	 * rows returned. BigUnit is unboxed for the compare, so a null BigUnit throws when BreakBy is
	 * "Q".
	 */
	public static Cursor GetPromotionStepBigUnit(Short BigUnit, Integer Qty,
			String UnitCode, Double Amount) {

		String Fav = " SELECT PromType,PromNo,PromCode,Step,BreakQty,BreakUnitCode,BreakUnitFactor,BreakAmt ";
		Fav += " ,DiscPerLevel1,DiscPerLevel2,DiscPerLevel3,DiscBaht ";
		Fav += " ,FreeItemCode1,FreeQty1,FreeUnitCode1,FreeUnitFactor1 ";
		Fav += " ,FreeItemCode2,FreeQty2,FreeUnitCode2,FreeUnitFactor2 ";
		Fav += " ,FreeItemCode3,FreeQty3,FreeUnitCode3,FreeUnitFactor3 ";
		Fav += " ,FreeItemCode4,FreeQty4,FreeUnitCode4,FreeUnitFactor4";
		Fav += " ,Point ";
		Fav += " ,GLAccount1,GLAccount2,GLAccount3,GLAccount4 ";
		Fav += " FROM PromStep WHERE PromType = ? AND PromNo = ? AND PromCode = ?";

		if ("Q".equals(Promotion.PromotionItem.BreakBy)) {
			if (BigUnit == 1) {
				Fav += " AND (BreakQty) <= " + Qty;
			} else {
				Fav += " AND BreakQty <= " + Qty;
			}
		} else if ("A".equals(Promotion.PromotionItem.BreakBy)) {
			Fav += " AND BreakAmt <= " + Amount;
		}
		Fav += " ORDER BY Step DESC";

		Log.i("byDD", "GetPromotionStepBigUnit :" + Fav);

		Cursor c = db.rawQuery(Fav, bindArgs(Promotion.PromotionItem.PromType,
				Promotion.PromotionItem.PromNo, Promotion.PromotionItem.PromCode));
		return c;
	}

	public static Cursor Get_StockOnVan(String iVanNo, String iItemCode) {

		String Fav = " SELECT VanNo,ItemCode,PackSize,OnhandQty,OnhandAmt,BFQty,BFAmt,NetCost,MinStock,MaxStock,DamageQty FROM StockOnVan ";
		Fav += " WHERE VanNo = ? AND ItemCode = ?";

		Cursor c = db.rawQuery(Fav, bindArgs(iVanNo, iItemCode));
		return c;
	}

	public static Cursor SelectStockOnVan(String iVanNo) {

		String Fav = " SELECT S.VanNo,S.ItemCode,S.PackSize,S.OnhandQty,S.OnhandAmt ,Item.Cost,Item.Price,Item.PackSize AS ItemPackSize  FROM StockOnVan S INNER JOIN Item ON S.ItemCode = Item.ItemCode ";
		// The value is matched against both VanNo and whid, so one code finds stock filed under
		// either column.
		Fav += " WHERE (S.VanNo = ? OR S.whid = ?) ";
		Fav += " ORDER BY S.VanNo,S.ItemCode";

		Cursor c = db.rawQuery(Fav, bindArgs(iVanNo, iVanNo));
		return c;
	}

	public static Cursor GetProductSKU(String iItemCode) {

		String Fav = " SELECT Item.ItemCode,Item.ItemDesc,Item.Cost,Item.Price,Item.PackSize,Item.ClassCode,Item.CategoryCode,Item.IsCancel,Item.MinStock,Item.MaxStock,Item.VatStatus,Item.UnitName,Item.DiscSeq,Item.Target,Item.Weight,Item.TaxCode ";
		Fav += " ,Item.Factor1,Item.Factor2,Item.Factor3,Item.Factor4,Item.Factor5 ";
		Fav += " ,Item.Factor6,Item.Factor7,Item.Factor8,Item.Factor9,Item.Factor10 ";
		// The LEFT JOIN keeps items with no stock row, and those report OnhandQty 0. The join is
		// on ItemCode only, so an item held on several vans gives one row per van.
		Fav += " ,ifnull(StockOnVan.OnhandQty,0) AS OnhandQty ,Item.Mix,Item.IsCase,Item.NoDisc FROM Item LEFT OUTER JOIN StockOnVan ON Item.ItemCode = StockOnVan.ItemCode  WHERE Item.ItemCode = ?"
				+ " AND Item.IsCancel = 0 AND Item.Approved = 1";

		Fav += " ORDER BY Item.ItemCode ";

		Cursor c = db.rawQuery(Fav, bindArgs(iItemCode));
		return c;
	}

	public static Cursor SelectUnitOfItemByUnitFactor(String ItemCode,
			Double iUnitFactor) {

		// UOM_Factor is 1/UnitFactor, so a unit of 12 gives about 0.083. If UnitFactor is stored
		// as an integer SQLite does integer division, and 1/12 becomes 0.
		String Fav = " SELECT UOI.UnitCode,Unit.UnitName,UOI.UnitFactor,UOI.UnitPrice,UOI.UnitCost ,(1/UOI.UnitFactor) as UOM_Factor ";
		// The units hang off the item's template_id, not its ItemCode, so every variant of a
		// template shares the same units.
		Fav += " FROM UnitOfItem UOI INNER JOIN Unit ON UOI.UnitCode = Unit.UnitCode INNER JOIN Item ON UOI.ItemCode = Item.template_id ";
		// The filter uses the UOM_Factor alias from the select list, which SQLite accepts in
		// WHERE. iUnitFactor goes straight into the SQL text.
		Fav += " WHERE Item.ItemCode = ? AND UOM_Factor <= " + iUnitFactor;
		Fav += " ORDER BY UOM_Factor DESC";

		Cursor c = db.rawQuery(Fav, bindArgs(ItemCode));
		return c;
	}

	public static Cursor SelectForDiscountGroup(String OrderNo,
			String ItemCode, Boolean DiscItem, Boolean FreeItem,
			Boolean FreeGroup) {

		// Amount is the line amount minus item, free-item and average group discounts, so it is
		// the value still open to a group discount.
		String Fav = " SELECT D.Seq,D.ItemCode,D.IsFree,D.OrderQty,D.UnitCode,D.UnitFactor ,(D.Amount-D.ItemDisc-D.FreeItemDisc-D.FreeAvgGroupDisc) AS Amount";
		Fav += " ,D.FreeBy,D.FreeByPromType ,Item.VatStatus,Item.NoDisc, Item.Factor6 ,D.tax_id,D.tax_price_include,D.tax_amount_type,D.tax_amount FROM OrderDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode";
		Fav += " WHERE D.OrderNo = ? AND D.ItemCode = ?";
		Fav += " AND D.IsFree = 0";

		// Each flag leaves out lines already claimed by that promotion kind: DCI for item
		// discount, FRI for free item, FRG for free group.
		if (DiscItem)
			Fav += " AND D.FreeBy <> 'DCI'";
		// With both flags set, one NOT IN clause gives the same rows as the two separate <> tests.
		// A line whose FreeBy is NULL fails either form and is left out.
		if (FreeItem && FreeGroup) {
			Fav += " AND D.FreeBy NOT IN ('FRI','FRG')";
		} else {
			if (FreeItem)
				Fav += " AND D.FreeBy <> 'FRI'";
			if (FreeGroup)
				Fav += " AND D.FreeBy <> 'FRG'";
		}

		Fav += " ORDER BY D.Seq,D.ItemCode";

		Cursor c = db.rawQuery(Fav, bindArgs(OrderNo, ItemCode));
		return c;
	}

	public static Cursor SelectForFreeItem(String OrderNo,
			Boolean DiscItem, Boolean DiscGroup, Boolean FreeGroup) {

		// SuperSKU is just a copy of ItemCode. Amount here subtracts ItemDisc and AvgGroupDisc,
		// not the free-item discounts.
		String Fav = " SELECT D.Seq,D.ItemCode, D.ItemCode AS SuperSKU, D.IsFree,D.OrderQty,D.UnitCode,D.UnitFactor ,(D.Amount-D.ItemDisc-D.AvgGroupDisc) AS Amount ,D.FreeBy,D.FreeByPromType ,Item.VatStatus,Item.NoDisc, Item.Factor6 FROM OrderDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode";
		Fav += " WHERE D.OrderNo = ?";
		Fav += " AND D.IsFree = 0";

		if (DiscItem)
			Fav += " AND D.FreeBy <> 'DCI'";
		if (DiscGroup)
			Fav += " AND D.FreeBy <> 'DCG'";
		if (FreeGroup)
			Fav += " AND D.FreeBy <> 'FRG'";

		Fav += " ORDER BY D.Seq,D.ItemCode";

		Cursor c = db.rawQuery(Fav, bindArgs(OrderNo));
		return c;
	}

	public static Cursor GetUnitOfItemByUnitFactor(String ItemCode,
			Double iUnitFactor) {

		String Fav = " SELECT UOI.UnitCode,Unit.UnitName,UOI.UnitFactor,UOI.UnitPrice,UOI.UnitCost ,(1/UOI.UnitFactor) as UOM_Factor ";
		Fav += " FROM UnitOfItem UOI INNER JOIN Unit ON UOI.UnitCode = Unit.UnitCode INNER JOIN Item ON UOI.ItemCode = Item.template_id ";
		Fav += " WHERE Item.ItemCode = ? AND UOM_Factor <= " + iUnitFactor;
		Fav += " ORDER BY UOM_Factor DESC";

		Cursor c = db.rawQuery(Fav, bindArgs(ItemCode));
		return c;
	}

	public static Cursor Get_DefaultUnit(String ItemCode) {
		String Fav = "SELECT UOI.UnitCode,UOI.UnitFactor,UOI.UnitPrice,UOI.UnitCost,UOI.UnitStatus,Unit.UnitName ";
		Fav += " FROM UnitOfItem UOI INNER JOIN Unit ON UOI.UnitCode = Unit.UnitCode INNER JOIN Item ON UOI.ItemCode = Item.template_id ";
		// UnitStatus 2 picks the default unit. The largest factor comes first when an item has
		// more than one such unit.
		Fav += " WHERE RTRIM(Item.ItemCode) = ? AND UOI.UnitStatus = 2";
		Fav += " ORDER BY UOI.UnitFactor DESC";

		Cursor c = db.rawQuery(Fav, bindArgs(ItemCode));
		return c;
	}

	public static Cursor Get_UnitCode(String ItemCode, String Unitname) {
		String Fav = "SELECT UOI.UnitCode,UOI.UnitFactor,UOI.UnitPrice,UOI.UnitCost,UOI.UnitStatus,Unit.UnitName ";
		// Unlike the other unit queries, this one matches UOI.ItemCode directly and not through
		// Item.template_id.
		Fav += " FROM UnitOfItem UOI INNER JOIN Unit ON UOI.UnitCode = Unit.UnitCode ";
		Fav += " WHERE RTRIM(UOI.ItemCode) = ? AND RTRIM(Unit.UnitName) = ?"
				+ " AND UOI.UnitStatus = 2";
		Fav += " ORDER BY UOI.UnitFactor DESC";

		Cursor c = db.rawQuery(Fav, bindArgs(ItemCode, Unitname));
		return c;
	}

	public static Cursor Select_Detail_PPL(String OrderNo, String ItemCode) {

		String Fav = "SELECT D.Seq,D.ItemCode,D.IsFree,D.OrderQty,D.UnitCode,D.UnitFactor ,D.Cost,D.Price,D.Amount ,D.FreeBy,D.FreeByPromType ,Item.VatStatus,Item.NoDisc FROM OrderDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode";
		Fav += " WHERE D.OrderNo = ? AND D.ItemCode = ? AND D.IsFree = 0";

		Fav += " ORDER BY D.Seq,D.ItemCode";

		Cursor c = db.rawQuery(Fav, bindArgs(OrderNo, ItemCode));
		return c;
	}

	public static Cursor GetUnitOfItem(String ItemCode, String iUnitCode) {

		String Fav = " SELECT UOI.UnitCode,UOI.UnitFactor,UOI.UnitPrice,UOI.UnitCost ,(1/UOI.UnitFactor) as UOM_Factor ,Unit.UnitName";
		Fav += " FROM UnitOfItem UOI INNER JOIN Unit ON UOI.UnitCode = Unit.UnitCode  ";
		Fav += " WHERE UOI.ItemCode = ? AND UOI.UnitCode = ?";

		Cursor c = db.rawQuery(Fav, bindArgs(ItemCode, iUnitCode));
		return c;
	}

	public static Cursor GetUnitOfItem(String iPriceListNo, String ItemCode,
			String iUnitCode) {

		String Fav = " SELECT UI.ItemCode,UI.UnitCode,UI.UnitFactor,UI.UnitPrice,UI.UnitCost ,ifnull(PL.UnitPrice,UI.UnitPrice) AS PriceList ,ifnull(PL.UnitPrice,UI.UnitCost) AS PriceListCost";
		// RTRIM on both sides lets codes padded with trailing spaces still match. Without a
		// price-list row, PriceList falls back to the unit price and PriceListCost to the unit
		// cost.
		Fav += " ,Unit.UnitName FROM UnitOfItem UI INNER JOIN Unit ON RTRIM(UI.UnitCode) = RTRIM(Unit.UnitCode) LEFT OUTER JOIN GroupPriceList PL ON RTRIM(UI.ItemCode) = RTRIM(PL.ItemCode) AND RTRIM(UI.UnitCode) = RTRIM(PL.UnitCode) AND RTRIM(PL.PriceListNo) = ?";
		Fav += " WHERE RTRIM(UI.ItemCode) = ? AND RTRIM(UI.UnitCode) = ?";

		Cursor c = db.rawQuery(Fav, bindArgs(iPriceListNo, ItemCode, iUnitCode));
		return c;
	}

	public static Cursor GetBigUnit(String ItemCode) {

		// Units are listed largest factor first, so the first row is the item's biggest unit.
		String Fav = " SELECT UOI.UnitCode,UOI.UnitFactor,UOI.UnitPrice,UOI.UnitCost ,Unit.UnitName";
		Fav += " FROM UnitOfItem UOI INNER JOIN Unit ON UOI.UnitCode = Unit.UnitCode  ";
		Fav += " WHERE UOI.ItemCode = ?";

		Fav += " ORDER BY UOI.UnitFactor DESC";

		Cursor c = db.rawQuery(Fav, bindArgs(ItemCode));
		return c;
	}

	public static Cursor SelectPromotionGroup(String PromType, String PromNo) {

		String Fav = " SELECT DISTINCT(PromCode) ,GroupDesc,MinimumSKU,BigUnit,EqualPackSize ";
		// PromCode and GroupCode are not qualified by table, so they must each exist in only one
		// of PromItem and PromGroup or SQLite rejects the query.
		Fav += " FROM PromItem INNER JOIN PromGroup ON PromCode = GroupCode ";
		Fav += " WHERE PromType = ? AND PromNo = ? ";
		Fav += " ORDER BY PromCode";

		Cursor c = db.rawQuery(Fav, bindArgs(PromType, PromNo));
		return c;
	}

	public static Cursor Select_PromGroupItem_AllItem(String PromCode,
			String OrderNo) {
		// The first placeholder is the group code and the second is the order number, so the bind
		// order is PromCode then OrderNo.
		String Fav = "SELECT Item.ItemCode,? AS GroupCode,0 AS MinimumOrder ";
		// ifnull gives 0 for items with no non-free lines on the order, so every item yields
		// numeric sums.
		Fav += " ,ifnull(SUM(D.OrderQty),0) AS SumOrderQty ,ifnull(SUM(D.Amount),0) AS SumAmount";
		Fav += " FROM Item LEFT OUTER JOIN OrderDetail D ON Item.ItemCode = D.ItemCode AND D.OrderNo = ?"
				+ " AND D.IsFree = 0";
		Fav += " GROUP BY Item.ItemCode ";
		Fav += " ORDER BY Item.ItemCode";

		Cursor c = db.rawQuery(Fav, bindArgs(PromCode, OrderNo));
		return c;
	}

	public static Cursor Select_PromGroupItem_PPL(String PromCode,
			String OrderNo) {
		String Fav = "SELECT PGI.GroupCode,PGI.ItemCode,PGI.MinimumOrder ";
		// Without ifnull, group items not on the order give NULL sums, not 0.
		Fav += " ,SUM(D.OrderQty) AS SumOrderQty  ,SUM(D.Amount) AS SumAmount";
		Fav += " FROM PromGroupItem PGI LEFT OUTER JOIN OrderDetail D ON PGI.ItemCode = D.ItemCode AND D.OrderNo = ?"
				+ " AND D.IsFree = 0";
		// The group filter is in HAVING, after grouping. Because of that the OrderNo placeholder
		// comes first in the binds and PromCode second.
		Fav += " GROUP BY PGI.GroupCode,PGI.ItemCode,PGI.MinimumOrder HAVING PGI.GroupCode = ?";
		// Item is not joined here, so the order uses the group item's code
		Fav += " ORDER BY PGI.ItemCode";

		Cursor c = db.rawQuery(Fav, bindArgs(OrderNo, PromCode));
		return c;
	}

	public static Cursor SelectPromotionGroupItemForDirectShip(
			String PromCode, String OrderNo, Boolean UsePriority) {

		String Fav = "  SELECT PGI.GroupCode,PGI.ItemCode,PGI.MinimumOrder ";
		Fav += " ,SUM(D.OrderQty) AS SumOrderQty  ,SUM(D.Amount) AS SumAmount";
		Fav += " FROM PromGroupItem PGI LEFT OUTER JOIN OrderDetail D ON PGI.ItemCode = D.ItemCode ";

		Fav += " AND D.OrderNo = ? AND D.IsFree = 0";
		// With priority on, only lines whose ItemPoint is 0 count toward the sums. The test sits
		// in the join, so group items still appear with NULL sums.
		if (UsePriority)
			Fav += " AND D.ItemPoint = 0";

		Fav += " GROUP BY PGI.GroupCode,PGI.ItemCode,PGI.MinimumOrder HAVING PGI.GroupCode = ?";
		Fav += " ORDER BY PGI.GroupCode,PGI.ItemCode";

		Cursor c = db.rawQuery(Fav, bindArgs(OrderNo, PromCode));
		return c;
	}

	public static Cursor SelectDetailForDirectShipPromotionGroup(String OrderNo,
			String ItemCode, Boolean UsePriority) {

		String Fav = " SELECT D.Seq,D.ItemCode,D.PackSize,D.OrderQty,D.UnitCode,D.UnitFactor ,(D.Amount) AS Amount ,Item.VatStatus FROM OrderDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode";
		Fav += " WHERE D.OrderNo = ? AND D.ItemCode = ? AND D.IsFree = 0";
		if (UsePriority)
			Fav += " AND D.ItemPoint = 0";

		Fav += " ORDER BY D.Seq,D.ItemCode";

		Cursor c = db.rawQuery(Fav, bindArgs(OrderNo, ItemCode));
		return c;

	}

	/**
	 * Qty and Amount are not used; every step of the promotion comes back in step order. DiscSeq
	 * is read from Promotion.DiscSeqHeader, which must be set first.
	 */
	public static Cursor SelectDiscSeqDetail(String iPromotion,
			Integer Qty, Double Amount) {

		String Fav = " SELECT Promotion,Step,BreakAmt,BreakQty,DiscAmt,DiscPer ";
		Fav += " ,FreeQty,FreeItemCode,FreeUnitCode,FreeUnitFactor FROM DiscSeqDetail ";
		Fav += " WHERE DiscSeq = ? AND Promotion = ?";
		Fav += " ORDER BY Step";
		Cursor c = db.rawQuery(Fav, bindArgs(Promotion.DiscSeqHeader.DiscSeq, iPromotion));
		return c;
	}

    /**
     * Static query and update helpers over the shared SQLite database held in db. Every Cursor
     * returned here belongs to the caller, who must close it.
     */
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
        // Reads the stored NetAmount column instead of deriving it, and adds Cost, Factor6 and the
        // item's tax columns for the customer-discount calculation.
        String Fav = " SELECT D.Seq,D.ItemCode,D.Amount,D.OrderQty,Item.VatStatus"
                + " ,D.NetAmount ,D.Cost,Item.Factor6,Item.tax_id,Item.tax_price_include,Item.tax_amount"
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
        String Fav = " select ifnull(TotalDiscNote,0) AS TotalDiscNote FROM PaymentHeader WHERE PaymentNo = ?";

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

    // Database helper. Its static methods build SQL query strings for orders, discounts, promotions,
    // payments and system settings, run them against the shared database handle and return the cursors.
	public static Cursor GetTotalAmountByInvNo(String iInvNumber){
		Cursor c = null;
		// Sums three independent lookups keyed by the same number, each wrapped in IFNULL so a
		// missing row counts as 0 rather than making the whole total NULL. The refund amount is
		// negated, so an invoice with NetTotal 1000, insurance 200 and refund 50 yields 1150.
		String Fav = " SELECT IFNULL((SELECT NetTotal FROM OrderHeader WHERE OrderNo = ?),0) "
				+ "+IFNULL((SELECT SUM(TotalAmount) FROM CaseInsuranceHeader WHERE RefNo = ?),0) "
				+ "+IFNULL((SELECT (TotalAmount*-1) FROM CaseRefundHeader WHERE RefNo = ?),0)"
				+ " AS TotalAmount";
		// The same value is bound three times because each subquery has its own placeholder, and
		// the order must match the three ? marks.
		c = db.rawQuery(Fav,new String[]{iInvNumber, iInvNumber, iInvNumber});
		return c;
	}	

	public static Cursor GetCaseInsuranceTotalAmount(String DocNo){
		Cursor c = null;
		String Fav = " SELECT TotalAmount FROM CaseInsuranceHeader WHERE RTRIM(DocNo) = ?";
		c = db.rawQuery(Fav,new String[]{DocNo});
		return c;									 
	}
	
	public static Cursor GetCaseRefundTotalAmount(String DocNo){
		Cursor c = null;
		String Fav = " SELECT TotalAmount FROM CaseRefundHeader WHERE RTRIM(DocNo) = ?";
		c = db.rawQuery(Fav,new String[]{DocNo});
		return c;									 
	}	
	
	public static Cursor GetUnitOfItemByUnitFactor(String ItemCode , String UnitFactor) {
		Cursor c = null;
		// Returns units whose factor does not exceed the given one, largest first, so the first
		// row is the biggest unit that fits. Ties on factor are broken by UnitCode to keep the
		// order stable.
		String Fav = " SELECT UOI.UnitCode,UOI.UnitFactor,UOI.UnitPrice,UOI.UnitCost ,Unit.UnitName FROM UnitOfItem UOI"
					+ " INNER JOIN Unit ON UOI.UnitCode = Unit.UnitCode "				
					+ " WHERE UOI.ItemCode = ? "
					+ " AND UOI.UnitFactor <= CAST(? AS NUMERIC) "
					+ " ORDER BY UOI.UnitFactor DESC,UOI.UnitCode";
		c = db.rawQuery(Fav	,new String[]{ItemCode, UnitFactor});			
		return c;			
	}
	
	public static Cursor GetDetailOrderQty(String iOrderNo , Boolean NoDisc ) {
		Cursor c = null;
		String Fav = " SELECT SUM(D.OrderQty) AS SumQty FROM OrderDetail D "				
				+ " INNER JOIN Item ON D.ItemCode = Item.ItemCode "				
				+ " WHERE D.OrderNo = ? "
				+ " AND D.IsFree = 0";
		// Only non-free lines are counted, and NoDisc picks exactly one of the two item groups;
		// there is no option for both here, which the one-argument overload covers.
		if (!NoDisc) Fav = Fav + " AND Item.NoDisc = 0";		
		else  Fav = Fav + " AND Item.NoDisc = 1";			
		c = db.rawQuery(Fav	,new String[]{iOrderNo});			
		return c;			
	}
	
	public static Cursor GetDetailOrderQty(String iOrderNo) {
		Cursor c = null;
		String Fav = " SELECT SUM(D.OrderQty) AS SumQty FROM OrderDetail D "				
				+ " INNER JOIN Item ON D.ItemCode = Item.ItemCode "				
				+ " WHERE D.OrderNo = ? "
				+ " AND D.IsFree = 0";			
		c = db.rawQuery(Fav	,new String[]{iOrderNo});			
		return c;			
	}

	public static Cursor Get_PriceList(String xPriceListNo, String xItemCode, String xUnitCode ) {
		Cursor c = null;
		String Fav = "  SELECT UnitPrice FROM GroupPriceList "
				+" WHERE PriceListNo = ?"
				+" AND ItemCode = ?"
				+" AND UnitCode = ?";
		c = db.rawQuery(Fav	,new String[]{xPriceListNo, xItemCode, xUnitCode});
		return c;
	}

	public static Cursor GetDetailSetNo(String iSurveyNo) {
		Cursor c = null;
		String Fav	= " SELECT SetNo FROM SurveyTransDetail " 
				+ " WHERE SurveyNo = ?";		
		c = db.rawQuery(Fav	,new String[]{iSurveyNo});			
		return c;	
	}
	
	public static Cursor GetPaymentNo() {
		Cursor c = null;
		// Because of LIMIT 1 this yields only the highest PaymentNo under text ordering, so "9"
		// sorts above "10" unless numbers are zero-padded.
		String Fav	= " SELECT DISTINCT(PaymentNo) FROM PaymentHeader "
					+ " ORDER BY PaymentNo DESC"
					+ " LIMIT 1";
		c = db.rawQuery(Fav	,null);			
		return c;	
	}
	
	public static Cursor GetPaymentNoByInvNo(String iInvNo) {
		Cursor c = null;
		// Credit note rows are excluded, and results come newest first by PaymentNo.
		String Fav	= " SELECT DISTINCT(PaymentNo) FROM PaymentDetail "
					+ " WHERE InvNo = ?"
					+ " AND PaymentType <> 'CN'"
					+ " ORDER BY PaymentNo DESC";		
		c = db.rawQuery(Fav	,new String[]{iInvNo});			
		return c;	
	}
	
	public static Cursor HasOutStanding(String iCustNo,String iInvNumber){
		Cursor c = null;
		String Fav = " SELECT * FROM Outstanding "
				+ " WHERE CustNo = ? AND InvNumber = ?";			   
		c = db.rawQuery(Fav,new String[]{iCustNo, iInvNumber});	
		return c;		
	} 		
	
	/**
	 * Returns false both when no matching row exists and when the count throws; the error is shown
	 * to the user and logged instead of being rethrown.
	 */
	public static boolean HasOutStandingCount(Context context, String iCustNo, String iInvNumber)
	{
		boolean r;
		long count;
		r = false;
		try{
			// Both columns are right-trimmed before comparison, so stored values padded with
			// trailing spaces still match the untrimmed arguments.
			count = DatabaseUtils.queryNumEntries(db,"Outstanding",
									"RTRIM(CustNo)=?" +
									" AND RTRIM(InvNumber)=?",
									new String[]{iCustNo, iInvNumber});			
									
			if(count>0) r = true;
		} catch(Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(HasOutStanding)(DBAdapter): " + e.toString());
			Log.e("ERROR","ERROR IN CODE(HasOutStanding)(DBAdapter): "
					+ e.toString());
		}
		return r;		
	}
	
	public static Cursor GetNetAmountForShopTypeDiscount(String iOrderNo) {
		Cursor c = null;
		// Net amount before shop-type discount: the gross line amount minus item, group and
		// free-item discounts, over non-free lines only.
		String Fav = " SELECT SUM(D.Amount - D.ItemDisc - D.AvgGroupDisc - D.FreeItemDisc "
				+ " - D.FreeAvgGroupDisc) AS sumNetAmount FROM OrderDetail D "
			         +" INNER JOIN Item ON D.ItemCode = Item.ItemCode "
			         +" WHERE D.OrderNo = ?"
			         +" AND D.IsFree = 0";
		c	= db.rawQuery(Fav,new String[]{iOrderNo});	     	     	  	
    	return c;   	
	}
	
	public static Cursor GetNetAmountForBillDiscPer(String iOrderNo) {
		Cursor c = null;
		// Each bill-level discount is applied on top of the previous ones. The percent discount
		// base removes shop-type and customer discounts, and the baht discount base further
		// removes AvgDiscPer. NoDisc items are left out of both.
		String Fav = " SELECT SUM(D.NetAmount-D.AvgShopTypeDisc-D.AvgCustDisc) AS sumNetAmount FROM OrderDetail D "
					+" INNER JOIN Item ON D.ItemCode = Item.ItemCode "
					+" WHERE D.OrderNo = ?"
					+" AND D.IsFree = 0 AND Item.NoDisc = 0";
		c	= db.rawQuery(Fav,new String[]{iOrderNo});	     	     	  	
     	return c;   	
	}
	
	public static Cursor GetNetAmountForBillDiscBaht(String iOrderNo) {	 
 		Cursor c = null;
		String Fav = " SELECT SUM(D.NetAmount-D.AvgShopTypeDisc-D.AvgCustDisc-D.AvgDiscPer) AS sumNetAmount FROM OrderDetail D "
	         +" INNER JOIN Item ON D.ItemCode = Item.ItemCode "
	         +" WHERE D.OrderNo = ?"
	         +" AND D.IsFree = 0 AND Item.NoDisc = 0"; 		     	
       	c	= db.rawQuery(Fav,new String[]{iOrderNo});	     	     	  	
    	return c;   	
	}		
	
    
    public static Cursor Get_VatAmount_AX(String iOrderNo){
    	Cursor c = null;
		 String Fav = " SELECT SUM(D.VatAmount) as sumVatAmount FROM OrderDetail D "
		  		+ " INNER JOIN Item ON D.ItemCode = Item.ItemCode"
		  		+ " WHERE D.OrderNo = ?"
		  		+ " AND D.IsFree = 0 AND Item.VatStatus = '1'";		  		
		  		
		  c	= db.rawQuery(Fav,new String[]{iOrderNo});                        
		  return c;					
	}      
    
    public static Cursor GetSystemConf_Value1(String iPropertyName){
    	String Fav = " SELECT Value1 FROM SystemConf "
    			+ " WHERE RTRIM(PropertyName) = ?";
    	Cursor c = db.rawQuery(Fav,new String[]{iPropertyName});                                
    	return c;    	             		  	
    }     
    
    public static Cursor GetSystemConf_Value2(String iPropertyName){
    	String Fav = " SELECT Value2 FROM SystemConf "
    			+ " WHERE RTRIM(PropertyName) = ?";
    	Cursor c = db.rawQuery(Fav,new String[]{iPropertyName});                                
    	return c;    	             		  	
    }   
    
    public static Cursor GetSystemConf_Value3(String iPropertyName){
    	String Fav = " SELECT Value3 FROM SystemConf "
    			+ " WHERE RTRIM(PropertyName) = ?";
    	Cursor c = db.rawQuery(Fav,new String[]{iPropertyName});                                
    	return c;    	             		  	
    }      
    
    public static Cursor Exist_SystemConf(String iPropertyName){
    	String Fav = " SELECT PropertyName FROM SystemConf "
    			+ " WHERE RTRIM(PropertyName) = ?";
    	Cursor c = db.rawQuery(Fav,new String[]{iPropertyName});                                
    	return c;    	     		  	
    }    
    
    public static Cursor GetNetAmountNonVat_New(String iOrderNo) {
		Cursor c = null;
		// Each line is rounded to 2 places before summing, so the total matches the sum of
		// displayed line amounts. This version subtracts every discount from the raw Amount, while
		// GetNetAmountNonVat starts from the stored NetAmount.
		String Fav = " SELECT Sum(Round((D.amount - D.ItemDisc - D.AvgGroupDisc "
				+" -D.FreeItemDisc - D.FreeAvgGroupDisc "
				+" -D.AvgDiscComboSet-D.AvgShoptypeDisc -D.AvgCustDisc-D.AvgDiscPer-D.AvgDiscBaht),2)) as sumNetAmount FROM OrderDetail D "  
			         +" INNER JOIN Item ON D.ItemCode = Item.ItemCode "
			         +" WHERE D.OrderNo = ?"
			         +" AND D.IsFree = 0" 
			         +" AND Item.VatStatus = '0'";			
		c	= db.rawQuery(Fav,new String[]{iOrderNo});		
    	return c;   	
	}   
        
    public static Cursor GetNetAmountNonVat(String iOrderNo) {
		Cursor c = null;
		String Fav = " SELECT SUM(D.NetAmount-D.AvgShoptypeDisc-D.AvgCustDisc-D.AvgDiscPer-D.AvgDiscBaht)"
				+ " as sumNetAmount FROM OrderDetail D "
			         +" INNER JOIN Item ON D.ItemCode = Item.ItemCode "
			         +" WHERE D.OrderNo = ?"
			         +" AND D.IsFree = 0" 
			         +" AND Item.VatStatus = '0'";			
		c	= db.rawQuery(Fav,new String[]{iOrderNo});		
    	return c;   	
	}       
     
    public static Cursor Get_BeforeDisc_Sum_Detail(String iOrderNo) {
		Cursor c = null;
		// Same rounding per line as GetNetAmountNonVat_New, but it stops after the combo-set
		// discount, giving the base before shop-type, customer and bill discounts. It covers all
		// items regardless of VatStatus.
		String Fav = " SELECT Sum(Round((D.amount - D.ItemDisc - D.AvgGroupDisc "
				+" -D.FreeItemDisc - D.FreeAvgGroupDisc "
				+" -D.AvgDiscComboSet),2)) as sumNetAmount FROM OrderDetail D "  
			         +" INNER JOIN Item ON D.ItemCode = Item.ItemCode "
			         +" WHERE D.OrderNo = ?"
			         +" AND D.IsFree = 0"; 			
		c	= db.rawQuery(Fav,new String[]{iOrderNo});		
    	return c;   	
	}        
    
    public static Cursor GetNetAmount(String iOrderNo) {
 		Cursor c = null;
		// This is the VAT-status '1' counterpart of GetNetAmountNonVat; together the two split the
		// order's discounted net by tax status.
		String Fav = " SELECT SUM(D.NetAmount-D.AvgShoptypeDisc-D.AvgCustDisc-D.AvgDiscPer-D.AvgDiscBaht)"
				+ " as sumNetAmount FROM OrderDetail D "
			         +" INNER JOIN Item ON D.ItemCode = Item.ItemCode "
			         +" WHERE D.OrderNo = ?"
			         +" AND D.IsFree = 0" 
			         +" AND Item.VatStatus = '1'"; 		  		     	
       	c	= db.rawQuery(Fav,new String[]{iOrderNo});	     	     	  	
    	return c;   	
	}
    
    public static Cursor GetTotalAfterDisc(String iOrderNo ){
		Cursor c = null;
		// TotalAfterDisc is computed from header columns only and does not reflect line-level bill
		// discounts.
		String Fav	= " SELECT OrderNo ,(TotalBeforeDisc - ShopTypeDisc - CustDisc) AS TotalAfterDisc "
					+ " FROM OrderHeader "
					+ " WHERE RTRIM(OrderNo) = ?";		
		c = db.rawQuery(Fav,new String[]{iOrderNo});	     	     	  	
		return c; 
	}
    
    public static Cursor Get_AvgDiscBaht_Coupon(String iOrderNo ){
		Cursor c = null;
		String Fav	= " SELECT SUM(D.AvgDiscBaht) as sumAvgCoupon FROM OrderDetail D "
						 +" INNER JOIN Item ON D.ItemCode = Item.ItemCode "
						 +" WHERE D.OrderNo = ?"
						 +" AND D.IsFree = 0"; 		     	
        c	= db.rawQuery(Fav,new String[]{iOrderNo});                   
		return c; 
	}    
      
    public static Cursor GetFreeRound(String iOrderNo ,Integer iSeq, String iItemCode ){
		Cursor c = null;
		// iSeq is concatenated into the SQL rather than bound; because it is an Integer its text
		// form is a number, but a null value produces "Seq = null", which matches no rows.
		String Fav	= " SELECT CAST(FreeBy AS INT) AS FreeByColumn  FROM OrderDetail "
					+ " WHERE OrderNo =  ?"
					+ " AND Seq =  " + iSeq
					+ " AND ItemCode =  ?"
					+ " AND IsFree = 1 ";		
		c = db.rawQuery(Fav,new String[]{iOrderNo, iItemCode});	     	     	  	
		return c; 
	}    
    
    public static Cursor GetNetAmountForCustomerDiscount(String iOrderNo ) {
		Cursor c = null;
		String Fav = " SELECT SUM(D.NetAmount) AS sumNetAmount FROM OrderDetail D "
						 +" INNER JOIN Item ON D.ItemCode = Item.ItemCode "
						 +" WHERE D.OrderNo = ?"
						 +" AND D.IsFree = 0" 		         
						 +" AND Item.NoDisc = 0";
		c	= db.rawQuery(Fav,new String[]{iOrderNo});	     	     	  	
		return c; 
	}
    
    public static Cursor SelectDetailFreeByPromotion(String iOrderNo ){
		Cursor c = null;
		String Fav	= "  SELECT Seq,ItemCode,IsFree,OrderQty,UnitCode,UnitFactor ,FreeBy FROM OrderDetail "
					+ " WHERE RTRIM(OrderNo) = ?"
					+ " AND IsFree = 1"
					+ " AND FreeByPromType <> ''";		
		c = db.rawQuery(Fav,new String[]{iOrderNo});			
		return c;			
	}
    
    public static Cursor SelectDetailForItemPromotion(String iOrderNo ){
		Cursor c = null;
		String Fav = " SELECT D.Seq,D.ItemCode,D.PackSize,D.OrderQty,D.UnitCode,D.Amount ,Item.VatStatus FROM OrderDetail D "
					+ " INNER JOIN Item ON D.ItemCode = Item.ItemCode "
					+ " WHERE D.OrderNo = ?"
					+ " AND D.IsFree = 0";
		Fav	=  Fav + " ORDER BY D.Seq,D.ItemCode"; 		
		c = db.rawQuery(Fav,new String[]{iOrderNo});	     	     	  	
		return c; 
	}
    
    public static Cursor SelectDetailForBillDiscPer(String iOrderNo ){
  
 		Cursor c = null;
		String Fav = " SELECT D.Seq,D.ItemCode,D.VatAmount ," +
				"(D.NetAmount-D.AvgShopTypeDisc-D.AvgCustDisc) AS NetAmount ," +
				"Item.VatStatus,Item.NoDisc ,Item.Factor6 ,D.Cost ,Item.tax_id,Item.tax_price_include,Item.tax_amount FROM OrderDetail D " +
					 " INNER JOIN Item ON D.ItemCode = Item.ItemCode " +
					 " WHERE D.OrderNo = ?" +
					 " AND D.IsFree = 0 AND Item.NoDisc = 0";			      		     	  
		c = db.rawQuery(Fav,new String[]{iOrderNo});	     	     	  	
		return c; 
	}
    
    public static Cursor SelectDetailForBillDiscBaht(String iOrderNo ){
    	Cursor c = null;
		String Fav = " SELECT D.Seq,D.ItemCode,D.VatAmount ," +
				"(D.NetAmount-D.AvgShopTypeDisc-D.AvgCustDisc-D.AvgDiscPer) AS NetAmount ,"+
				"Item.VatStatus,Item.NoDisc ,Item.Factor6 ,D.Cost ,Item.tax_id,Item.tax_price_include,Item.tax_amount FROM OrderDetail D "+
					 " INNER JOIN Item ON D.ItemCode = Item.ItemCode "+
					 " WHERE D.OrderNo = ?"+
					 " AND D.IsFree = 0  AND Item.NoDisc = 0"; 
		c = db.rawQuery(Fav,new String[]{iOrderNo});	     	     	  	
		return c; 
	}
    
    public static Cursor SelectForDiscountItem(String iOrderNo,Boolean DiscGroup,Boolean FreeItem,Boolean FreeGroup) {
    	Cursor c = null;
		// ItemCode is returned twice, the second time under the SuperSKU alias, so callers can
		// read that column name.
		String Fav = "   SELECT D.Seq,D.ItemCode, D.ItemCode AS SuperSKU, D.IsFree,D.OrderQty,D.UnitCode,D.UnitFactor";
		
		// When group discount applies, Amount is returned net of AvgGroupDisc, and lines already
		// freed by a group discount are excluded further down.
		if (DiscGroup) Fav = Fav  			
				+ " ,(D.Amount-D.AvgGroupDisc) AS Amount";
		else Fav = Fav
			  	+ " ,D.Amount";
			    	
		Fav = Fav 
				+ " ,D.FreeBy,D.FreeByPromType ," 				
				+ "Item.VatStatus,Item.NoDisc, Item.Factor6 FROM OrderDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode "			
				+ " WHERE D.OrderNo = ?"
				+ " AND D.IsFree = 0";   
					
		if (DiscGroup)	Fav = Fav 
							+ " AND D.FreeBy <> 'DCG'";	 //Group Discount   					

			// Both free flags collapse into a single NOT IN. Note that rows with a NULL FreeBy
			// fail every one of these <> and NOT IN tests and are dropped.
			if (FreeItem && FreeGroup)
				Fav = Fav 
						+ " AND D.FreeBy NOT IN ('FRI','FRG')";	   //Free Item,Free Group
			else {
				if (FreeItem) 
					Fav = Fav 
							+ " AND D.FreeBy <> 'FRI'";            //Free Item
				if (FreeGroup) 
					Fav = Fav 
							+ " AND D.FreeBy <> 'FRG'";	           //Free Group
			}   	

			Fav =Fav	
				+" ORDER BY D.Seq,D.ItemCode";
			c = db.rawQuery(Fav,new String[]{iOrderNo});	     	     	  	
	    	return c;     	
   } 
      
    public static Cursor SelectDetail(String iOrderNo,Boolean IsFree) {
    	Cursor c = null;
    	String Fav = "   SELECT D.Seq,D.ItemCode,D.IsFree,D.PackSize,D.OrderQty,D.UnitCode,D.UnitFactor,D.Cost,D.Price,D.Amount," +
					"D.ItemDisc,D.DiscLevel1,D.DiscLevel2,D.DiscLevel3,D.ItemDiscPerAmt,D.ItemDiscBaht,D.AvgGroupDisc," +
					"D.GroupDiscLevel1,D.GroupDiscLevel2,D.GroupDiscLevel3,D.GroupDiscPerAmt,D.GroupDiscBaht ,D.AvgCustDisc," +
					"D.AvgShopTypeDisc,D.AvgDiscPer,D.AvgDiscBaht,D.NetAmount,D.VatAmount,D.FreeBy,D.Selected,D.WhsCode,D.ItemPoint,D.GroupPoint," +
					"D.FlagFree,D.FreeByPromType,D.FreeByPromNo,D.FreeByPromCode,D.FreeByStepNo,D.GLAccount,D.OrderType," +
					"D.PointByPromType,D.PointByPromNo,D.PointByPromCode," +
					"D.FreeItemDisc,D.FreeDiscLevel1,D.FreeDiscLevel2,D.FreeDiscLevel3,D.FreeItemDiscPerAmt,D.FreeItemDiscBaht ," +
					"D.FreeAvgGroupDisc,D.FreeGroupDiscLevel1,D.FreeGroupDiscLevel2,D.FreeGroupDiscLevel3," +
					"D.FreeGroupDiscPerAmt,D.FreeGroupDiscBaht,D.PriceOfTax,D.AmountOfTax,D.NetAmountOfTax,"+
					"Item.ItemDesc,Item.VatStatus,Item.Factor6,Item.Factor7,Unit.UnitName ,Item.tax_id,Item.tax_price_include,Item.tax_amount_type,Item.tax_amount"
					+" FROM OrderDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode "
					+" LEFT OUTER JOIN Unit ON D.UnitCode = Unit.UnitCode"
					+" WHERE D.OrderNo = ?";

				// IsFree is unqualified here; it resolves to OrderDetail because Item and Unit are
				// not selected with that column.
				if (IsFree)
					Fav = Fav 
							+ " AND IsFree = 1";              //ItemFree
				else 
					Fav = Fav 
							+ " AND IsFree = 0";		    //ItemSales	
				
				Fav =Fav	
					+" ORDER BY D.Seq,D.ItemCode";
				c = db.rawQuery(Fav,new String[]{iOrderNo});	     	     	  	
		    	return c; 
	}    
        
    public static Cursor SelectDetail(String iOrderNo) {
    	Cursor c = null;
    	String Fav = " SELECT D.Seq,D.ItemCode,D.IsFree,D.PackSize,D.OrderQty,D.UnitCode,D.UnitFactor,D.Cost,D.Price,D.Amount," +
					"D.ItemDisc,D.DiscLevel1,D.DiscLevel2,D.DiscLevel3,D.ItemDiscPerAmt,D.ItemDiscBaht,D.AvgGroupDisc," +
					"D.GroupDiscLevel1,D.GroupDiscLevel2,D.GroupDiscLevel3,D.GroupDiscPerAmt,D.GroupDiscBaht ,D.AvgCustDisc," +
					"D.AvgShopTypeDisc,D.AvgDiscPer,D.AvgDiscBaht,D.NetAmount,D.VatAmount,D.FreeBy,D.Selected,D.WhsCode,D.ItemPoint,D.GroupPoint,"+
					 "D.FlagFree,D.FreeByPromType,D.FreeByPromNo,D.FreeByPromCode,D.FreeByStepNo,D.GLAccount,D.OrderType," +
					"D.PointByPromType,D.PointByPromNo,D.PointByPromCode,D.FreeItemDisc,D.FreeDiscLevel1,D.FreeDiscLevel2," +
					"D.FreeDiscLevel3,D.FreeItemDiscPerAmt,D.FreeItemDiscBaht ,D.FreeAvgGroupDisc," +
					"D.FreeGroupDiscLevel1,D.FreeGroupDiscLevel2,D.FreeGroupDiscLevel3,D.FreeGroupDiscPerAmt," +
					"D.FreeGroupDiscBaht,Item.ItemDesc,Item.VatStatus,Unit.UnitName,Item.tax_id,Item.tax_price_include,Item.tax_amount_type,Item.tax_amount" +
					" FROM OrderDetail D INNER JOIN Item ON D.ItemCode = Item.ItemCode "+
					" LEFT OUTER JOIN Unit ON D.UnitCode = Unit.UnitCode"+
					" WHERE D.OrderNo = ?";
				
				// Sales lines come before free lines, then grouped by GLAccount, so callers
				// printing sections can rely on this order.
				Fav =Fav	
					+" ORDER BY D.IsFree,D.GLAccount,D.Seq,D.ItemCode";
				
				c = db.rawQuery(Fav,new String[]{iOrderNo});	     	     	  	
		    	return c; 
	}      
   
    public static Cursor SelectPaymentByInv(String iOrderNo){
		Cursor c = null;
		String Fav	= " SELECT PaymentNo,InvNo,PaymentType,CheqNo,CheqDate,BankCode,PaymentAmt "
					+" FROM PaymentDetail "
					+" WHERE InvNo  = ?"
					+" ORDER BY PaymentNo,PaymentType";		
		c = db.rawQuery(Fav,new String[]{iOrderNo});	   
		return c; 
	}
    
    public static Cursor SelectPaymentDetail(String iPaymentNo){
 		Cursor c = null;
		// The PaymentNo filter is in HAVING rather than WHERE; it still restricts the result
		// because PaymentNo is a grouping column, but only after all rows are grouped. Amounts are
		// summed per invoice, type, cheque and bank.
		String Fav	= " SELECT D.PaymentNo,D.InvNo,D.PaymentType,D.CheqNo,D.CheqDate,D.BankCode ," +
				"Bank.BankName ,SUM(D.PaymentAmt) AS sumPaymentAmt"
					+ " FROM PaymentDetail D LEFT OUTER JOIN Bank ON D.BankCode = Bank.BankCode"
					+ " GROUP BY D.PaymentNo,D.InvNo,D.PaymentType,D.CheqNo,D.CheqDate,D.BankCode ,Bank.BankName"
					+ " HAVING D.PaymentNo = ?"
					+ " ORDER BY D.PaymentNo,D.InvNo,D.PaymentType,D.CheqNo";
		c = db.rawQuery(Fav,new String[]{iPaymentNo});	   
		return c; 
	}
    
    public static Cursor SelectPaymentDetail(String iPaymentNo,String iPayType){
		Cursor c = null;
		String Fav	= " SELECT PaymentNo,InvNo,PaymentType,CheqNo,CheqDate,BankCode,PaymentAmt "
					+" FROM PaymentDetail "
					+" WHERE PaymentNo = ?"
					+" AND PaymentType = ?"
					+" ORDER BY PaymentNo,PaymentType,InvNo";		
		c = db.rawQuery(Fav,new String[]{iPaymentNo, iPayType});	   
		return c; 
	}

    /**
     * All methods are static and run against the one shared db field. The field must hold an open
     * database before any call, or each call throws a NullPointerException.
     */
    public static Cursor SelectPromotionStep(Integer Qty, Double Amount) {
        String Fav ;
        // factor is the integer part of 1 / unitfactor. When no unitofitem row matches, unitfactor
        // and factor both fall back to 1. With a stored unitfactor of 0.25, factor is 4. SQLite
        // lets the WHERE clause use the result alias factor.
        Fav = " SELECT ps.*, ifnull(ui.unitfactor,1) as unitfactor,cast((1 / ifnull(ui.unitfactor, 1)) as integer) as factor FROM PromStep ps left join unitofitem ui on ps.breakunitcode=ui.unitcode and ps.promcode=ui.itemcode WHERE ps.PromType = ? AND ps.PromNo = ?"
                + " AND ps.PromCode = ?";
        // The promotion's key and break mode come from the static Promotion.PromotionItem, not
        // from the parameters. It must be filled in before this is called.
        if ("Q".equals(Promotion.PromotionItem.BreakBy)) {
            // The step's break quantity is scaled by factor before it is compared with Qty. For
            // example, BreakQty 2 with factor 4 needs Qty of at least 8. Qty is concatenated as
            // text, so a null Qty becomes the word null in the SQL.
            Fav += " AND (ps.BreakQty * factor) <= " + Qty;
        } else if ("A".equals(Promotion.PromotionItem.BreakBy)) {
            Fav += " AND ps.BreakAmt <= " + Amount;
        }
        // Sorting by Step descending puts the highest step that qualifies first, so a caller that
        // reads only the first row gets the largest step reached.
        Fav += " ORDER BY ps.Step DESC";
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(Promotion.PromotionItem.PromType), String.valueOf(Promotion.PromotionItem.PromNo), String.valueOf(Promotion.PromotionItem.PromCode)});
        return c;
    }

    /**
     * Like every delete here, this returns true only when at least one row was removed. No
     * matching row gives false, not an error.
     */
    public static boolean DeleteDetailFreeByPromotion(String iOrderNo) {
        // Only free lines added by a promotion are removed; free lines whose FreeByPromType is
        // empty are kept. A NULL FreeByPromType also fails the <> '' test, so those lines are kept
        // too.
        return db.delete("OrderDetail", "OrderNo = ? AND IsFree = 1 AND FreeByPromType <> ''", new String[]{iOrderNo}) > 0;
    }

    public static boolean DeleteDetail(String iOrderNo, Integer delSeq, String ItemCode) {
        // Seq is written into the SQL text while OrderNo and ItemCode are bound. A null Seq
        // produces "Seq = null", which matches no row.
        return db.delete("OrderDetail", "OrderNo = ? AND Seq = " + delSeq + " AND ItemCode = ?", new String[]{iOrderNo, ItemCode}) > 0;
    }

    public static boolean DeletePaymentDetail(String PaymentNo) {
        return db.delete("PaymentDetail", "PaymentNo = ?", new String[]{PaymentNo}) > 0;
    }

    public static boolean DeletePaymentDetail(String PaymentNo, String InvNo, String PayType, String CheqNo) {
        return db.delete("PaymentDetail", "PaymentNo = ? AND InvNo = ? AND PaymentType = ? AND CheqNo = ?", new String[]{PaymentNo, InvNo, PayType, CheqNo}) > 0;
    }

    public static boolean DeletePaymentDetailByPayType(String PaymentNo, String PaymentType) {
        return db.delete("PaymentDetail", "PaymentNo = ? and PaymentType = ?", new String[]{PaymentNo, PaymentType}) > 0;
    }

    public static boolean DeletePaymentHeader(String PaymentNo) {
        return db.delete("PaymentHeader", "PaymentNo = ?", new String[]{PaymentNo}) > 0;
    }

    public static boolean DeleteDetail(String iOrderNo) {
        return db.delete("OrderDetail", "OrderNo = ?", new String[]{iOrderNo}) > 0;
    }

    public static boolean DeleteReqDetail(String iReqNo) {
        return db.delete("ReqDetail", "ReqNo = ?", new String[]{iReqNo}) > 0;
    }

    public static boolean DeleteCountStockDetail(String iCountNo) {
        return db.delete("CountStkDetail", "CountNo = ?", new String[]{iCountNo}) > 0;
    }

    public static boolean DeleteCustStockDetail(String iCountNo) {
        return db.delete("CustStockDetail", "CountNo = ?", new String[]{iCountNo}) > 0;
    }

    public static boolean DeleteSurveyTransDetail(String iSurveyNo) {
        return db.delete("SurveyTransDetail", "SurveyNo = ?", new String[]{iSurveyNo}) > 0;
    }

    public static boolean DeleteOutStanding(String iOrderNo) {
        return db.delete("OutStanding", "InvNumber = ?", new String[]{iOrderNo}) > 0;
    }

    public static boolean DeleteOutStanding(String iCustNo, String iOrderNo) {
        // The bound values are listed invoice first, then customer, to match the placeholder order
        // in the clause, even though the parameters come customer first.
        return db.delete("Outstanding", "InvNumber = ? AND CustNo=?", new String[]{iOrderNo, iCustNo}) > 0;
    }

    public static boolean DeleteDetail(String OrderNo, Short Seq, String ItemCode, Boolean IsFree) {
        String WHERE = "OrderNo = ? AND Seq=" + Seq + " AND ItemCode=?";
        // IsFree is unboxed here, so a null argument throws a NullPointerException. It also picks
        // out either the free line or the paid line that share the same Seq and ItemCode.
        if (IsFree) {
            WHERE += " AND IsFree = 1";
        } else {
            WHERE += " AND IsFree = 0";
        }
        // The log shows only the clause text. The bound OrderNo and ItemCode values do not appear
        // in it.
        Log.e("byDD", "DeleteDetail>>" + WHERE);
        return db.delete("OrderDetail", WHERE, new String[]{OrderNo, ItemCode}) > 0;
    }

    /**
     * Unlike the four-argument overload, this does not filter on IsFree, so paid and free lines
     * with this Seq and ItemCode are both removed.
     */
    public static boolean DeleteDetail(String OrderNo, Short Seq, String ItemCode) {
        String WHERE = "OrderNo = ? AND Seq=" + Seq + " AND ItemCode=?";
        Log.e("byDD", "DeleteDetail>>" + WHERE);
        return db.delete("OrderDetail", WHERE, new String[]{OrderNo, ItemCode}) > 0;
    }

    public static boolean DeleteReqDetail(String ReqNo, Short Seq, String ItemCode) {
        String WHERE = "ReqNo = ? AND Seq=" + Seq + " AND ItemCode=?";
        return db.delete("ReqDetail", WHERE, new String[]{ReqNo, ItemCode}) > 0;
    }

    public static boolean DeleteCountStkDetail(String OrderNo, String ItemCode) {
        String WHERE = "CountNo = ? AND ItemCode=?";
        return db.delete("CountStkDetail", WHERE, new String[]{OrderNo, ItemCode}) > 0;
    }

    public static boolean DeleteHeader(String iOrderNo) {
        return db.delete("OrderHeader", "OrderNo = ?", new String[]{iOrderNo}) > 0;
    }

    public static boolean DeleteReqHeader(String iReqNo) {
        return db.delete("ReqHeader", "ReqNo = ?", new String[]{iReqNo}) > 0;
    }

    public static boolean DeleteCountStockHeader(String iCountNo) {
        return db.delete("CountStkHeader", "CountNo = ?", new String[]{iCountNo}) > 0;
    }

    public static boolean DeleteCustStockHeader(String iCountNo) {
        return db.delete("CustStockHeader", "CountNo = ?", new String[]{iCountNo}) > 0;
    }

    public static boolean DeleteSurveyTransHeader(String iSurveyNo) {
        return db.delete("SurveyTransHeader", "SurveyNo = ?", new String[]{iSurveyNo}) > 0;
    }

    public static boolean DeleteOneTime(String iOrderNo) {
        return db.delete("CustOneTime", "DocNo = ?", new String[]{iOrderNo}) > 0;
    }

    public static boolean DeleteRouteSync() {
        // An empty WHERE clause deletes every row in tblRouteSync.
        return db.delete("tblRouteSync", "", null) > 0;
    }

    public static boolean DeleteCaseInsuranceDetail(String CaseNo) {
        return db.delete("CaseInsuranceDetail", "DocNo = ?", new String[]{CaseNo}) > 0;
    }

    public static boolean DeleteCaseInsuranceHeader(String CaseNo) {
        return db.delete("CaseInsuranceHeader", "DocNo = ?", new String[]{CaseNo}) > 0;
    }

    public static boolean DeleteCaseRefundDetail(String CaseNo) {
        return db.delete("CaseRefundDetail", "DocNo = ?", new String[]{CaseNo}) > 0;
    }

    public static boolean DeleteCaseRefundHeader(String CaseNo) {
        return db.delete("CaseRefundHeader", "DocNo = ?", new String[]{CaseNo}) > 0;
    }

    /**
     * Returns 0 when the promotion has no header row or when the query fails, so a missing header
     * cannot be told apart from priority 0.
     */
    public static int GetPriority(Context context, String PromType, String PromNo) {
        // The value is read as a short and widened to int on return.
        short Priority = 0;
        try {
            String query = "SELECT Priority FROM PromHeader WHERE PromType = ? AND PromNo = ?";
            Cursor cursor = db.rawQuery(query, new String[]{PromType, PromNo});
            if (cursor.moveToFirst()) {
                Priority = cursor.getShort(0);
            }
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetPriority)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetPriority)(DBAdapter): " + e.toString());
            Priority = 0;
        }
        return Priority;
    }

    /**
     * RTRIM is applied to the stored column only, so stored trailing spaces are ignored but
     * trailing spaces in the argument still count.
     */
    public static boolean Exist_SystemConf(Context context, String iPropertyName) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "SystemConf", "RTRIM(PropertyName)=?", new String[]{iPropertyName});
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Exist_SystemConf)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Exist_SystemConf)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CountRecordMSG(Context context) {
        boolean result = false;
        try {
            // queryNumEntries puts the table argument right after FROM, so the WHERE written into
            // it takes effect. No selection argument is passed.
            long count = DatabaseUtils.queryNumEntries(db, "BroadCast WHERE IsRead='0'");
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CountRecordMSG)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CountRecordMSG)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CountRecordTransHeader(Context context) {
        boolean result = false;
        try {
            // Counts documents with status R whose last_modified text starts with RBS.CurrentDate.
            // For example, a CurrentDate of "2024-01-05" matches "2024-01-05 10:30". The match
            // only works if both share the same date format.
            long count = DatabaseUtils.queryNumEntries(db, "Transac_Header", "DocStatus='R' and last_modified like ?", new String[]{RBS.CurrentDate + "%"});
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CountRecordTransHeader)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CountRecordTransHeader)(DBAdapter): " + e.toString());
        }
        return result;
    }

    /**
     * The count is a long but is returned as a double. It is 0 both when no non-free lines exist
     * and when the query fails.
     */
    public static double CountRecordOrderDetail(Context context, String iOrderNo) {
        long count = 0;
        try {
            count = DatabaseUtils.queryNumEntries(db, "OrderDetail", "RTRIM(OrderNo)=? AND IsFree = 0", new String[]{iOrderNo});
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CountRecordOrderDetail)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CountRecordOrderDetail)(DBAdapter): " + e.toString());
        }
        return count;
    }

    public static double CountRecordCustStockDetail(Context context, String iCountNo) {
        long count = 0;
        try {
            count = DatabaseUtils.queryNumEntries(db, "CustStockDetail", "RTRIM(CountNo)=?", new String[]{iCountNo});
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CountRecordCustStockDetail)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CountRecordCustStockDetail)(DBAdapter): " + e.toString());
        }
        return count;
    }

    public static double CountRecordReturnDetail(Context context, String iOrderNo) {
        long count = 0;
        try {
            count = DatabaseUtils.queryNumEntries(db, "RefundDetail", "RTRIM(RefundNo)=?", new String[]{iOrderNo});
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CountRecordReturnDetail)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CountRecordReturnDetail)(DBAdapter): " + e.toString());
        }
        return count;
    }

    public static double CountRecordReqDetail(Context context, String iOrderNo) {
        long count = 0;
        try {
            count = DatabaseUtils.queryNumEntries(db, "ReqDetail", "RTRIM(ReqNo)=?", new String[]{iOrderNo});
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CountRecordReqDetail)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CountRecordReqDetail)(DBAdapter): " + e.toString());
        }
        return count;
    }

    public static boolean IsAddressBangkok(Context context, String iCustNo) {
        boolean result = false;
        try {
            // The inner join means a customer whose ProvCode has no Province row never counts.
            // Otherwise, province code '10' or either description pattern is enough.
            long count = DatabaseUtils.queryNumEntries(db, "Customer C INNER JOIN Province P ON C.ProvCode = P.ProvCode", "RTRIM(C.CustNo)=?  AND (P.ProvCode ='10' OR P.ProvDesc LIKE '%กรุงเทพ%' OR P.ProvDesc LIKE '%กทม%')", new String[]{iCustNo});
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(IsAddressBangkok)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(IsAddressBangkok)(DBAdapter): " + e.toString());
        }
        return result;
    }

    /**
     * The comparison is on text, not dates. It detects later dates only when OrderDate and
     * iSysDate use a format that sorts in date order, such as year-month-day with zero padding.
     * The other Check*Date methods rely on the same rule.
     */
    public static boolean CheckOrderDate(Context context, String iSysDate) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "OrderHeader", "RTRIM(OrderDate)>?", new String[]{iSysDate});
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckOrderDate)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckOrderDate)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CheckPaymentDate(Context context, String iSysDate) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "PaymentHeader", "RTRIM(PaymentDate)>?", new String[]{iSysDate});
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckPaymentDate)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckPaymentDate)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CheckCountDate(Context context, String iSysDate) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "CountStock", "RTRIM(CountDate)>?", new String[]{iSysDate});
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckCountDate)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckCountDate)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CheckCustCountDate(Context context, String iSysDate) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "CustStkHeader", "RTRIM(CountDate)>?", new String[]{iSysDate});
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckCustCountDate)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckCustCountDate)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CheckCNDate(Context context, String iSysDate) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "CNHeader", "RTRIM(CNDate)>?", new String[]{iSysDate});
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckCNDate)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckCNDate)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CheckRefundDate(Context context, String iSysDate) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "RefundHeader", "RTRIM(RefundDate)>?", new String[]{iSysDate});
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckRefundDate)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckRefundDate)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CheckRequestDate(Context context, String iSysDate) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "TranRequestHeader", "RTRIM(RequestDate)>?", new String[]{iSysDate});
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckRequestDate)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckRequestDate)(DBAdapter): " + e.toString());
        }
        return result;
    }

    /**
     * Returns true if any order header is still at SyncStatus 0. The other Check*SyncStatus
     * methods apply the same test to their own tables.
     */
    public static boolean CheckOrderSyncStatus(Context context) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "OrderHeader WHERE SyncStatus = 0");
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckOrderSyncStatus)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckOrderSyncStatus)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CheckPaymentSyncStatus(Context context) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "PaymentHeader WHERE SyncStatus = 0");
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckPaymentSyncStatus)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckPaymentSyncStatus)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CheckCNSyncStatus(Context context) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "CNHeader WHERE SyncStatus = 0");
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckCNSyncStatus)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckCNSyncStatus)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CheckReturnSyncStatus(Context context) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "RefundHeader WHERE SyncStatus = 0");
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckReturnSyncStatus)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckReturnSyncStatus)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CheckTranRequestSyncStatus(Context context) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "TranRequestHeader WHERE SyncStatus = 0");
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckTranRequestSyncStatus)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckTranRequestSyncStatus)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CheckCountStockSyncStatus(Context context) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "CountStock WHERE SyncStatus = 0");
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckCountStockSyncStatus)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckCountStockSyncStatus)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CheckCustStkSyncStatus(Context context) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "CustStkHeader WHERE SyncStatus = 0");
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckCustStkSyncStatus)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckCustStkSyncStatus)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CheckMoneyTransferSyncStatus(Context context) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "MoneyTransfer WHERE SyncStatus = 0");
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckMoneyTransferSyncStatus)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckMoneyTransferSyncStatus)(DBAdapter): " + e.toString());
        }
        return result;
    }

    // Database helper methods that check record counts, read single values, and insert or update rows
    // in several tables of the local SQLite database.
    public static boolean CheckExpenseTransSyncStatus(Context context){
        try{
            // queryNumEntries runs "select count(*) from " plus this text, so the WHERE clause can
            // ride inside the table argument. A count of unsynced rows above 0 means at least one
            // expense is still pending.
            long count= DatabaseUtils.queryNumEntries(db, "ExpenseTrans WHERE SyncStatus = 0");
            if (count > 0){
                return true;
            }else{
                return false;
            }
        }catch (Exception e){
            // The message goes to the user through the given context and to the log. The method
            // then reports false, so a query failure looks the same as "nothing pending".
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckExpenseTransSyncStatus)(DBAdapter): "+e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckExpenseTransSyncStatus)(DBAdapter): "+e.toString());
            return false;
        }
    }

    public static boolean CheckSurveyTransacSyncStatus(Context context){
        try{
            // Same pattern as the expense check: only rows with SyncStatus 0 are counted.
            long count= DatabaseUtils.queryNumEntries(db, "SurveyTransac WHERE SyncStatus = 0");
            if (count > 0){
                return true;
            }else{
                return false;
            }
        }catch (Exception e){
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckSurveyTransacSyncStatus)(DBAdapter): "+e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckSurveyTransacSyncStatus)(DBAdapter): "+e.toString());
            return false;
        }
    }

    public static boolean CheckCountStock(Context context){
        try{
            // Counts every header regardless of status, so any stored count-stock document makes
            // this true.
            long count= DatabaseUtils.queryNumEntries(db, "CountStkHeader");
            if (count > 0){
                return true;
            }else{
                return false;
            }
        }catch (Exception e){
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckCountStock)(DBAdapter): "+e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckCountStock)(DBAdapter): "+e.toString());
            return false;
        }
    }

    public static boolean HasSalesTarget(Context context, String iSalesNo){
        try{
            // Bound argument, so a sales number containing quotes is matched literally. A null
            // iSalesNo throws and is reported as false.
            long count= DatabaseUtils.queryNumEntries(db, "Target", "SalesNo = ?", new String[]{iSalesNo});
            if (count > 0){
                return true;
            }else{
                return false;
            }
        }catch (Exception e){
            Function.Msg(context, "ERROR", "ERROR IN CODE(HasSalesTarget)(DBAdapter): "+e.toString());
            Log.e("ERROR", "ERROR IN CODE(HasSalesTarget)(DBAdapter): "+e.toString());
            return false;
        }
    }


    // True when the payment has more than one detail line
    public static boolean CountPaymentDetail(Context context, String PaymentNo){
        try{
            // The threshold is 1, not 0, so one detail line returns false and two or more return
            // true.
            long count= DatabaseUtils.queryNumEntries(db, "PaymentDetail", "PaymentNo = ?", new String[]{PaymentNo});
            if (count > 1){
                return true;
            }else{
                return false;
            }
        }catch (Exception e){
            Function.Msg(context, "ERROR", "ERROR IN CODE(CountPaymentDetail)(DBAdapter): "+e.toString());
            Log.e("ERROR", "ERROR IN CODE(CountPaymentDetail)(DBAdapter): "+e.toString());
            return false;
        }
    }


    public static long countcustomerTest(){
        // Counts customers whose key is the empty string. A NULL CustNo does not match.
        return DatabaseUtils.queryNumEntries(db, "Customer WHERE CustNo=''");
    }

    public static String getCustnameTest() {
        String strsql="";
        String rowstr="";
        try {
            // Returns the name of one fixed customer key, or "" when no such row exists or the
            // query fails.
            strsql="SELECT CustName FROM Customer WHERE CustNo ='VC1000016' ";
            Cursor c = db.rawQuery(strsql, null);
            if (c.moveToFirst()) {
                rowstr = c.getString(0);
            }
        } catch (Exception e) {
            Log.e("ERROR", "ERROR IN CODE(getCustnameTest)(DBAdapter): " + e.toString());
            rowstr="";
        }
        return rowstr;
    }


    public static String getCallCardDate(String iCustNo) {
        String strsql="";
        String rowstr="";
        // Today's local date in the same yyyy-MM-dd text form as CountDate. The match is exact, so
        // a stored value with a time part never matches.
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
        String now = dateTimeFormat.format(new Date());
        try {
            // Only today's open ('N') count for this customer is returned, and the highest CountNo
            // wins. The result is either today's date text or "".
            strsql="SELECT CountDate FROM CustStockHeader WHERE CustNo=? and CountDate=? and CountStatus='N' ORDER BY CountNo DESC LIMIT 1";
            Cursor c = db.rawQuery(strsql, new String[]{iCustNo, now});
            if (c.moveToFirst()) {
                rowstr = c.getString(0);
            }
            c.close();
        } catch (Exception e) {
            Log.e("ERROR", "ERROR IN CODE(getCallCardDate)(DBAdapter): " + e.toString());
            rowstr="";
        }
        return rowstr;
    }

    public static String getOrderDateByCust(String iCustNo) {
        String strsql="";
        String rowstr="";
        // Same local-date format as getCallCardDate. Only today's orders are considered.
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
        String now = dateTimeFormat.format(new Date());
        try {
            // Both 'N' and 'P' orders count as current. Among several from today, the one with the
            // highest OrderNo is taken.
            strsql="SELECT OrderDate FROM OrderHeader WHERE CustNo=? and OrderDate=? and OrderStatus IN('N','P') ORDER BY OrderNo DESC LIMIT 1";
            Cursor c = db.rawQuery(strsql, new String[]{iCustNo, now});
            if (c.moveToFirst()) {
                rowstr = c.getString(0);
            }
            c.close();
        } catch (Exception e) {
            Log.e("ERROR", "ERROR IN CODE(getOrderDateByCust)(DBAdapter): " + e.toString());
            rowstr="";
        }
        return rowstr;
    }

    public static String getSalesNo(){
        String strsql="";
        String rowstr="";
        try {
            // No WHERE or ORDER: the first row the engine returns is used, which matters only if
            // Sales holds more than one row. The result is "" when the table is empty or on error.
            strsql="SELECT SalesNo FROM Sales";
            Cursor c = db.rawQuery(strsql, null);
            if (c.moveToFirst()) {
                rowstr = c.getString(0);
            }
            c.close();
        } catch (Exception e) {
            Log.e("ERROR", "ERROR IN CODE(getSalesNo)(DBAdapter): " + e.toString());
            rowstr="";
        }
        return rowstr;
    }

    public static String getPassSalesNo(){
        String strsql="";
        String rowstr="";
        try {
            // Reads from the same row position as getSalesNo, so both values come from the first
            // Sales row.
            strsql="SELECT Passwd FROM Sales";
            Cursor c = db.rawQuery(strsql, null);
            if (c.moveToFirst()) {
                rowstr = c.getString(0);
            }
            c.close();
        } catch (Exception e) {
            Log.e("ERROR", "ERROR IN CODE(getSalesNo)(DBAdapter): " + e.toString());
            rowstr="";
        }
        return rowstr;
    }

    public static String getLast_modified(String Tablename){
        String strsql="";
        String rowstr="";
        try {
            // The table name is joined in as-is and cannot be a bound argument. Descending order
            // puts the newest last_modified first, with the ordering following the column's stored
            // type; text values compare character by character.
            strsql="SELECT last_modified FROM "+ Tablename +" order by last_modified desc";

            Cursor c = db.rawQuery(strsql, null);
            // Only the first row is read; "" means the table is empty, the name is not a table, or
            // the column is absent.
            if (c.moveToFirst()) {
                rowstr = c.getString(0);
            }
            c.close();
        } catch (Exception e) {
            Log.e("ERROR", "ERROR IN CODE(getLast_modified)(DBAdapter): " + e.toString());
            rowstr="";
        }
        return rowstr;
    }

    public static Cursor getPhotoName(String iSalesNo) {
        // Oldest photos come first, ordered by date and then time. The caller receives an open
        // cursor and owns closing it.
        String Fav = " SELECT * FROM CustomerPhoto WHERE PhotoExport=0 AND SyncStatus=0 ORDER BY PhotoDate,PhotoTime ASC";
        Cursor c = db.rawQuery(Fav, null);
        return c;
    }

    public static long ActivityRecord(String iActCode){
        // Returns the number of matching rows so the caller can choose between insert and update.
        return DatabaseUtils.queryNumEntries(db, "Activity", "ActCode=?", new String[]{iActCode});
    }

    public static boolean ActivitySync(String iStatus, String iActCode,String iActDesc,String iLast_modified) {
        // Stays false when an exception is caught, so any failure reports false.
        Boolean result = false;
        try{
            ContentValues initialValues = new ContentValues();
            initialValues.put("ActCode", iActCode);
            initialValues.put("ActDesc", iActDesc);
            initialValues.put("last_modified", iLast_modified);

            // Only the exact lowercase string "true" inserts; any other value updates. A null
            // iStatus throws, is caught by the generic handler, and returns false.
            if (iStatus.equals("true")){
                // The insert branch reports true without looking at the row id insert returns.
                db.insert("Activity", null, initialValues);
                result = true;
            }else{
                // The key column is written back with the same value it is matched on. The result
                // is true only when at least one row changed, so updating a missing key gives
                // false.
                result = (db.update("Activity", initialValues, "ActCode = ?", new String[]{iActCode}) > 0);
            }
        }catch (SQLException sqlerror){
            // SQLException is caught before the general handler and logged at verbose level only.
            Log.v("ActivitySync(DBAdapter)", sqlerror.getMessage());
        }catch (Exception e){
            Log.e("ERROR", "ERROR IN CODE(ActivitySync)(DBAdapter): "+e.toString());
        }
        return result;
    }

    public static boolean ActivitySync_del(String iActCode) {
        boolean result = false;
        // delete returns the number of rows removed.
        result = (db.delete("Activity", "ActCode = ?", new String[]{iActCode}) >= 0);
        return result;
    }

    public static long AmphurRecord(String iAmphurCode,String iProvCode){
        // Amphur rows are keyed by AmphurCode together with ProvCode, so the same AmphurCode can
        // exist under several provinces.
        return DatabaseUtils.queryNumEntries(db, "Amphur", "AmphurCode=? and ProvCode=?", new String[]{iAmphurCode, iProvCode});
    }

    public static boolean AmphurSync(String iStatus, String iAmphurCode,String iProvCode,String iAmphurDesc,String iLast_modified) {
        Boolean result = false;
        try{
            ContentValues initialValues = new ContentValues();
            initialValues.put("AmphurCode", iAmphurCode);
            initialValues.put("ProvCode", iProvCode);
            initialValues.put("AmphurDesc", iAmphurDesc);
            initialValues.put("last_modified", iLast_modified);
            if (iStatus.equals("true")){
                db.insert("Amphur", null, initialValues);
                result = true;
            }else{
                // Both key parts must match; updating by AmphurCode alone would touch other
                // provinces.
                result = (db.update("Amphur", initialValues, "AmphurCode = ? AND ProvCode = ?", new String[]{iAmphurCode, iProvCode}) > 0);
            }
        }catch (SQLException sqlerror){
            Log.v("AmphurSync(DBAdapter)", sqlerror.getMessage());
        }catch (Exception e){
            Log.e("ERROR", "ERROR IN CODE(AmphurSync)(DBAdapter): "+e.toString());
        }
        return result;
    }

    public static boolean AmphurSync_del(String iAmphurCode, String iProvinceCode){
        // Removes only the row for this amphur and province pair.
        return  (db.delete("Amphur", "AmphurCode = ? AND ProvCode = ?", new String[]{iAmphurCode, iProvinceCode}) >= 0);
    }

    public static long AreaRecord(String iAreaCode){
        return DatabaseUtils.queryNumEntries(db, "Area", "AreaCode=?", new String[]{iAreaCode});
    }

    public static boolean AreaSync(String iStatus, String iAreaCode,String iAreaDesc, String iRegionCode, String iCompanyID, String iLast_modified) {
        Boolean result = false;
        try{
            ContentValues initialValues = new ContentValues();
            initialValues.put("AreaCode", iAreaCode);
            initialValues.put("AreaDesc", iAreaDesc);
            initialValues.put("RegionCode", iRegionCode);
            initialValues.put("CompanyID", iCompanyID);
            initialValues.put("last_modified", iLast_modified);

            // Same insert-or-update rule as ActivitySync, keyed by AreaCode.
            if (iStatus.equals("true")){
                db.insert("Area", null, initialValues);
                result = true;
            }else{
                result = (db.update("Area", initialValues, "AreaCode = ?", new String[]{iAreaCode}) > 0);
            }
        }catch (SQLException sqlerror){
            Log.v("AreaSync(DBAdapter)", sqlerror.getMessage());
        }catch (Exception e){
            Log.e("ERROR", "ERROR IN CODE(AreaSync)(DBAdapter): "+e.toString());
        }
        return result;
    }

    public static long BankRecord(String iBankCode){
        return DatabaseUtils.queryNumEntries(db, "Bank", "BankCode=?", new String[]{iBankCode});
    }

    public static boolean BankSync(String iStatus, String iBankCode,String iBankName,String iCR,String iLast_modified) {
        Boolean result = false;
        try{
            ContentValues initialValues = new ContentValues();
            initialValues.put("BankCode", iBankCode);
            initialValues.put("BankName", iBankName);
            initialValues.put("CR", iCR);
            initialValues.put("last_modified", iLast_modified);
            // Same insert-or-update rule, keyed by BankCode. CR is stored as the given string.
            if (iStatus.equals("true")){
                db.insert("Bank", null, initialValues);
                result = true;
            }else{
                result = (db.update("Bank", initialValues, "BankCode = ?", new String[]{iBankCode}) > 0);
            }
        }catch (SQLException sqlerror){
            Log.v("BankSync(DBAdapter)", sqlerror.getMessage());
        }catch (Exception e){
            Log.e("ERROR", "ERROR IN CODE(BankSync)(DBAdapter): "+e.toString());
        }
        return result;
    }

    public static boolean BankSync_del(String iBankCode) {
        boolean result = false;
        // delete returns the number of rows removed.
        result = (db.delete("Bank", "BankCode = ?", new String[]{iBankCode}) >= 0);
        return result;
    }

    public static long BranchRecord(String iBranchCode){
        return DatabaseUtils.queryNumEntries(db, "Branch", "BranchCode=?", new String[]{iBranchCode});
    }

    public static boolean BranchSync(String iStatus, String iBranchCode,String iBranchName,String iAddr1
            ,String iAddr2,String iTel,String iFax,String iWebsite,String iTaxID,String iLatitude
            ,String iLongitude,String iPerson1,String iPerson2,String iPerson3,String iPerson4
            ,String iLinkMap,String iCompanyID,String iLast_modified) {
        Boolean result = false;
        try{
            ContentValues initialValues = new ContentValues();
            initialValues.put("BranchCode", iBranchCode);
            initialValues.put("BranchName", iBranchName);
            initialValues.put("Addr1", iAddr1);
            initialValues.put("Addr2", iAddr2);
            initialValues.put("Tel", iTel);
            initialValues.put("Fax", iFax);
            initialValues.put("Website", iWebsite);
            initialValues.put("TaxID", iTaxID);
            initialValues.put("Latitude", iLatitude);
            initialValues.put("Longitude", iLongitude);
            initialValues.put("Person1", iPerson1);
            initialValues.put("Person2", iPerson2);
            initialValues.put("Person3", iPerson3);
            initialValues.put("Person4", iPerson4);
            initialValues.put("LinkMap", iLinkMap);
            initialValues.put("CompanyID", iCompanyID);
            initialValues.put("last_modified", iLast_modified);
            // All seventeen columns are rewritten on update. A null argument stores NULL in that
            // column.
            if (iStatus.equals("true")){
                db.insert("Branch", null, initialValues);
                result = true;
            }else{
                result = (db.update("Branch", initialValues, "BranchCode = ?", new String[]{iBranchCode}) > 0);
            }
        }catch (SQLException sqlerror){
            Log.v("BranchSync(DBAdapter)", sqlerror.getMessage());
        }catch (Exception e){
            Log.e("ERROR", "ERROR IN CODE(BranchSync)(DBAdapter): "+e.toString());
        }
        return result;
    }

    public static long BroadCastRecord(String iSalesNo,String iBroadDate,String iSeq){
        // A broadcast is identified by sales number, date and sequence together.
        return DatabaseUtils.queryNumEntries(db, "BroadCast", "SalesNo=? AND BroadDate=? AND Seq=?", new String[]{iSalesNo, iBroadDate, iSeq});
    }

    public static boolean BroadCastSync(String iStatus,String iSalesNo,String iBroadDate,String iSeq
            ,String iMessageBroad,String iIsRead,String iLast_modified){
        Boolean result = false;
        try{
            ContentValues initialValues = new ContentValues();
            initialValues.put("SalesNo", iSalesNo);
            initialValues.put("BroadDate", iBroadDate);
            initialValues.put("Seq", iSeq);
            initialValues.put("MessageBroad", iMessageBroad);
            initialValues.put("IsRead", iIsRead);
            initialValues.put("last_modified", iLast_modified);
            if (iStatus.equals("true")){
                db.insert("BroadCast", null, initialValues);
                result = true;
            }else{
                // All three key parts must match. The IsRead value given here overwrites whatever
                // is stored locally.
                result = (db.update("BroadCast", initialValues, "SalesNo = ? AND BroadDate = ? AND Seq = ?", new String[]{iSalesNo, iBroadDate, iSeq}) > 0);
            }
        }catch (SQLException sqlerror){
            // Logged under a different tag from the other Sync methods.
            Log.v("BB", "BroadCastSync : " + sqlerror.getMessage());
        }catch (Exception e){
            Log.e("ERROR", "ERROR IN CODE(BroadCastSync)(DBAdapter): "+e.toString());
        }
        return result;
    }

    public static long BudgetRecord(String iBudgetCode){
        return DatabaseUtils.queryNumEntries(db, "Budget", "BudgetCode=?", new String[]{iBudgetCode});
    }

    public static boolean BudgetSync(String iStatus,String iBudgetCode,String iBudgetDesc,String iAccountCode
            ,String iSubAccountCode,String iCostCenterCode,String iActive
            ,String iLast_modified){
        Boolean result = false;
        try{
            ContentValues initialValues = new ContentValues();
            initialValues.put("BudgetCode", iBudgetCode);
            initialValues.put("BudgetDesc", iBudgetDesc);
            initialValues.put("AccountCode", iAccountCode);
            initialValues.put("SubAccountCode", iSubAccountCode);
            initialValues.put("CostCenterCode", iCostCenterCode);
            initialValues.put("Active", iActive);
            initialValues.put("last_modified", iLast_modified);
            if (iStatus.equals("true")){
                db.insert("Budget", null, initialValues);
                result = true;
            }else{
                // Keyed by BudgetCode alone; AccountCode and the other columns are overwritten.
                result = (db.update("Budget", initialValues, "BudgetCode = ?", new String[]{iBudgetCode}) > 0);
            }
        }catch (SQLException sqlerror){
            Log.v("SQLiteDB", "BudgetSync : "+sqlerror.getMessage());
        }catch (Exception e){
            Log.e("ERROR", "ERROR IN CODE(BudgetSync)(DBAdapter): "+e.toString());
        }
        return result;
    }

    public static long CaseInsuranceDetailRecord(String iDocNo,String iSeq){
        // A detail line is identified by document number plus sequence.
        return DatabaseUtils.queryNumEntries(db, "CaseInsuranceDetail", "DocNo=? AND Seq=?", new String[]{iDocNo, iSeq});
    }

    public static boolean CaseInsuranceDetailSync(String iStatus,String iDocNo,String iSeq,String iItemCode
            ,String iCaseQty,String iUnitCode,String iUnitFactor,String iPrice,String iAmount
            ,String iLast_modified){
        Boolean result = false;
        try{
            ContentValues initialValues = new ContentValues();
            initialValues.put("DocNo", iDocNo);
            initialValues.put("Seq", iSeq);
            initialValues.put("ItemCode", iItemCode);
            // Quantities, factor, price and amount are passed as strings. The column type decides
            // how SQLite stores them.
            initialValues.put("CaseQty", iCaseQty);
            initialValues.put("UnitCode", iUnitCode);
            initialValues.put("UnitFactor", iUnitFactor);
            initialValues.put("Price", iPrice);
            initialValues.put("Amount", iAmount);
            initialValues.put("last_modified", iLast_modified);
            if (iStatus.equals("true")){
                db.insert("CaseInsuranceDetail", null, initialValues);
                result = true;
            }else{
                // Updates only the line with this DocNo and Seq, leaving the other lines of the
                // document unchanged.
                result = (db.update("CaseInsuranceDetail", initialValues, "DocNo = ? AND Seq=?", new String[]{iDocNo, iSeq}) > 0);
            }
        }catch (SQLException sqlerror){
            Log.v("SQLiteDB", "CaseInsuranceDetailSync : "+sqlerror.getMessage());
        }catch (Exception e){
            Log.e("ERROR", "ERROR IN CODE(CaseInsuranceDetailSync)(DBAdapter): "+e.toString());
        }
        return result;
    }

    public static long CaseInsuranceHeaderRecord(String iDocNo){
        // Header rows are keyed by DocNo alone.
        return DatabaseUtils.queryNumEntries(db, "CaseInsuranceHeader", "DocNo=?", new String[]{iDocNo});
    }

    public static boolean CaseInsuranceHeaderSync(String iStatus,String iDocNo,String iDocDate,String iSalesNo
            ,String iCustNo,String iVanNo,String iTotalAmount,String iDocStatus
            ,String iRefNo,String iExport,String iEndPeriod,String iCompanyID
            ,String iBranchCode,String iLast_modified){
        Boolean result = false;
        try{
            ContentValues initialValues = new ContentValues();
            initialValues.put("DocNo", iDocNo);
            initialValues.put("DocDate", iDocDate);
            initialValues.put("SalesNo", iSalesNo);
            initialValues.put("CustNo", iCustNo);
            initialValues.put("VanNo", iVanNo);
            initialValues.put("TotalAmount", iTotalAmount);
            initialValues.put("DocStatus", iDocStatus);
            initialValues.put("RefNo", iRefNo);
            initialValues.put("Export", iExport);
            initialValues.put("EndPeriod", iEndPeriod);
            initialValues.put("CompanyID", iCompanyID);
            initialValues.put("BranchCode", iBranchCode);
            initialValues.put("last_modified", iLast_modified);
            if (iStatus.equals("true")){
                db.insert("CaseInsuranceHeader", null, initialValues);
                result = true;
            }else{
                // The trailing space in the clause has no effect on matching.
                result = ( db.update("CaseInsuranceHeader", initialValues, "DocNo = ? ", new String[]{iDocNo}) > 0);
            }
        }catch (SQLException sqlerror){
            Log.v("SQLiteDB", "CaseInsuranceHeaderSync : "+sqlerror.getMessage());
        }catch (Exception e){
            Log.e("ERROR", "ERROR IN CODE(CaseInsuranceHeaderSync)(DBAdapter): "+e.toString());
        }
        return result;
    }

    public static long CaseRefundDetailRecord(String iDocNo,String iSeq){
        // Same composite key as CaseInsuranceDetailRecord, applied to refund details.
        return DatabaseUtils.queryNumEntries(db, "CaseRefundDetail", "DocNo=? AND Seq=?", new String[]{iDocNo, iSeq});
    }

    // Sync, record-count and delete helpers for the refund, stock, discount, category, class, combo set
    // and customer combo set tables, plus the company record count.
	/**
	 * Writes one CaseRefundDetail row. When iStatus is exactly "true" the row is inserted; any
	 * other value, including "TRUE", updates the row matched on DocNo and Seq. A null iStatus
	 * throws inside the try and ends as false.
	 */
	public static boolean CaseRefundDetailSync(String iStatus,String iDocNo,String iSeq,String iItemCode,String iCaseQty,String iUnitCode,String iUnitFactor,String iPrice,String iAmount,String iLast_modified){				
		Boolean b = false; 
		try {
			ContentValues newValues = new ContentValues();
			newValues.put("DocNo", iDocNo);
			newValues.put("Seq", iSeq);
			newValues.put("ItemCode", iItemCode);
			newValues.put("CaseQty", iCaseQty);
			newValues.put("UnitCode", iUnitCode);
			newValues.put("UnitFactor", iUnitFactor);
			newValues.put("Price", iPrice);
			newValues.put("Amount", iAmount);
			// Every column, including the key columns, goes into the same ContentValues, so an
			// update rewrites DocNo and Seq with the same values it matched on.
			newValues.put("last_modified", iLast_modified);

			if(iStatus.equals("true")){
				db.insert("CaseRefundDetail", null, newValues);
				b = true;
			}
			else{
				// String.valueOf on a null String yields the text "null", so a null key matches
				// only rows whose key is literally "null". The method returns true only when at
				// least one row was updated; zero matched rows gives false.
				if (db.update("CaseRefundDetail", newValues, "DocNo = ? AND Seq=?", new String[]{String.valueOf(iDocNo), String.valueOf(iSeq)}) > 0) {
					b = true;
				} else {
					b = false;
				}
			}
		}
		catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "CaseRefundDetailSync : " + sqlerror.getMessage());
			b = false;
		}
		catch (Exception e) {
			Log.e("ERROR", "ERROR IN CODE(CaseRefundDetailSync)(DBAdapter): " + e.toString());
			b = false;
		}
		return b;
	}
	
	
	
	/**
	 * Counts CaseRefundHeader rows with this DocNo. The result is 0 when none exist; more than 1
	 * is possible if DocNo is not unique in the table.
	 */
	public static long CaseRefundHeaderRecord(String iDocNo) {
		long numRows = DatabaseUtils.queryNumEntries(db, "CaseRefundHeader", "DocNo=?", new String[]{String.valueOf(iDocNo)});
		return numRows;
	}
	
	/**
	 * Same insert-or-update rule as the detail sync. The update here is keyed on DocNo alone, so
	 * every header sharing that DocNo gets the new values.
	 */
	public static boolean CaseRefundHeaderSync(String iStatus,String iDocNo,String iDocDate,String iSalesNo,
											   String iCustNo,String iVanNo,String iTotalAmount,
											   String iDocStatus,String iRefNo,String iExport,String iEndPeriod,
											   String iCompanyID,String iBranchCode, String iLast_modified){
		Boolean b = false;
		try {
			ContentValues newValues = new ContentValues();
			newValues.put("DocNo", iDocNo);
			newValues.put("DocDate", iDocDate);
			newValues.put("SalesNo", iSalesNo);
			newValues.put("CustNo", iCustNo);
			newValues.put("VanNo", iVanNo);
			newValues.put("TotalAmount", iTotalAmount);
			newValues.put("DocStatus", iDocStatus);
			newValues.put("RefNo", iRefNo);
			newValues.put("Export", iExport);
			newValues.put("EndPeriod", iEndPeriod);
			newValues.put("CompanyID", iCompanyID);
			newValues.put("BranchCode", iBranchCode);
			newValues.put("last_modified", iLast_modified);
			
			if(iStatus.equals("true")){
				db.insert("CaseRefundHeader", null, newValues);
				b = true;
			}
			else{
				if (db.update("CaseRefundHeader", newValues, "DocNo = ? ", new String[]{String.valueOf(iDocNo)}) > 0) {
					b = true;
				} else {
					b = false;
				}
			}
			
		}
		catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "CaseRefundHeaderSync : " + sqlerror.getMessage());
			b = false;
		}
		catch (Exception e) {
			Log.e("ERROR", "ERROR IN CODE(CaseRefundHeaderSync)(DBAdapter): " + e.toString());
			b = false;
		}
		return b;
	}
	
	/**
	 * Counts rows for one customer and item pair, in the same key order the stock update uses.
	 */
	public static long CaseStockRecord(String iCustNo, String iItemCode) {
		long numRows = DatabaseUtils.queryNumEntries(db, "CaseStock", "CustNo=? AND ItemCode=?", new String[]{String.valueOf(iCustNo), String.valueOf(iItemCode)});
		return numRows;
	}
	
	/**
	 * Stock rows are keyed on CustNo plus ItemCode. iStatus "true" inserts and anything else
	 * updates the matching pair, returning false when no row matched.
	 */
	public static boolean CaseStockSync(String iStatus,String iCustNo,String iItemCode,String iOnhandQty,String iLast_modified){
		Boolean b = false;
		try {
			ContentValues newValues = new ContentValues();
			newValues.put("CustNo", iCustNo);
			newValues.put("ItemCode", iItemCode);
			newValues.put("ItemCode", iItemCode);
			newValues.put("OnhandQty", iOnhandQty);
			newValues.put("last_modified", iLast_modified);
			
			if(iStatus.equals("true")){
				db.insert("CaseStock", null, newValues);
				b = true;
			}
			else{
				if (db.update("CaseStock", newValues, "CustNo = ? AND ItemCode=?", new String[]{String.valueOf(iCustNo), String.valueOf(iItemCode)}) > 0) {
					b = true;
				} else {
					b = false;
				}
			}
		}
		catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "CaseStockSync : " + sqlerror.getMessage());
			b = false;
		}
		catch (Exception e){
			Log.e("ERROR", "ERROR IN CODE(CaseStockSync)(DBAdapter): " + e.toString());
			b = false;
		}
		return b;				
	}
	
	
	/**
	 * Counts CashDisc rows for one credit term. CreditTerm is the only key for this table.
	 */
	public static long CashDiscRecord(String iCreditTerm) {
		long numRows = DatabaseUtils.queryNumEntries(db, "CashDisc", "CreditTerm=?", new String[]{String.valueOf(iCreditTerm)});
		return numRows;
	}
	
	/**
	 * Insert-or-update keyed on CreditTerm. The Discount and last_modified columns are replaced as
	 * given, with no numeric parsing here.
	 */
	public static boolean CashDiscSync(String iStatus,String iCreditTerm,String iDiscount,String iLast_modified) {
		Boolean b = false;
		try {
			ContentValues newValues = new ContentValues();			
			newValues.put("CreditTerm", iCreditTerm);
			newValues.put("Discount", iDiscount);	
			newValues.put("last_modified", iLast_modified);

			if(iStatus.equals("true")){
				db.insert("CashDisc", null, newValues);
				b = true;
			}
			else{
				if (db.update("CashDisc", newValues, "CreditTerm = ? ", new String[]{String.valueOf(iCreditTerm)}) > 0) {
					b = true;
				} else {
					b = false;
				}
			}						
		}
		catch (SQLException e) {
			Log.v("CashDiscSync(DBAdapter)", e.getMessage());
			b = false;
		}
		catch (Exception e){
			Log.e("ERROR", "ERROR IN CODE(CashDiscSync)(DBAdapter): " + e.toString());
			b = false;
		}
		return b;		
	}
	
	/**
	 * The value starts at 0, but a failed query throws rather than returning that 0.
	 */
	public static long CategoryRecord(String iCategoryCode) {
		long numRows = 0;
		numRows = DatabaseUtils.queryNumEntries(db, "Category", "CategoryCode=?", new String[]{String.valueOf(iCategoryCode)});
		return numRows;
	}
	
	/**
	 * Category update matches on CategoryCode alone. ClassCode and Target are overwritten from the
	 * arguments on every update.
	 */
	public static boolean CategorySync(String iStatus,String iCategoryCode,String iCategoryName,String iClassCode,String iTarget,String iLast_modified) {
		Boolean b = false;
		try {
			ContentValues newValues = new ContentValues();
			newValues.put("CategoryCode", iCategoryCode);
			newValues.put("CategoryName", iCategoryName);			
			newValues.put("ClassCode", iClassCode);
			newValues.put("Target", iTarget);
			newValues.put("last_modified", iLast_modified);
			
			if(iStatus.equals("true")){
				db.insert("Category", null, newValues);
				b = true;
			}
			else{
				if(db.update("Category", newValues, "CategoryCode = ? ", new String[]{String.valueOf(iCategoryCode)}) > 0 ){					
					b = true;
				} else {
					b = false;					
				}
			}
		}
		catch (SQLException e) {
			Log.v("CategorySync(DBAdapter)", e.getMessage());
			b = false;
		}
		catch (Exception e) {
			Log.e("ERROR", "ERROR IN CODE(CategorySync)(DBAdapter): " + e.toString());
			b = false;
		}
		return b;
	}
	
	/**
	 * Removes every Category row with this code.
	 */
	public static boolean CategorySync_del(String iCategoryCode) {
		return db.delete("Category", "CategoryCode = ?", new String[]{String.valueOf(iCategoryCode)}) >= 0;
	}
	
	/**
	 * Counts Class rows for one code; 0 when absent.
	 */
	public static long ClassRecord(String iClassCode) {
		long numRows = 0;
		numRows = DatabaseUtils.queryNumEntries(db, "Class", "ClassCode=?", new String[]{String.valueOf(iClassCode)});
		return numRows;
	}
	
	/**
	 * Unlike the refund and stock syncs, this builds separate value sets. The insert includes
	 * ClassCode, while the update leaves ClassCode out, so the matched key column is never
	 * rewritten.
	 */
	public static boolean ClassSync(String iStatus,String iClassCode,String iClassName,String iTarget,String iLast_modified) {
		Boolean b = false;
		try {
			if(iStatus.equals("true")){
				ContentValues newValues = new ContentValues();
				newValues.put("ClassCode", iClassCode);
				newValues.put("ClassName", iClassName);			
				newValues.put("Target", iTarget);
				newValues.put("last_modified", iLast_modified);
				db.insert("Class", null, newValues);
				b = true;
			}
			else{
				// Only the non-key columns go here; adding ClassCode would make the update able to
				// change the row's key.
				ContentValues cv = new ContentValues();
				cv.put("ClassName", iClassName);			
				cv.put("Target", iTarget);
				cv.put("last_modified", iLast_modified);
				if(db.update("Class", cv, "ClassCode = ?", new String[]{String.valueOf(iClassCode)}) > 0 ){
					b = true;
				} else {
					b = false;					
				}
			}
		}
		catch (SQLException e) {
			Log.v("ClassSync(DBAdapter)", e.getMessage());
			b = false;
		}
		catch (Exception e) {
			Log.e("ERROR", "ERROR IN CODE(ClassSync)(DBAdapter): " + e.toString());
			b = false;
		}
		return b;
	}
	
	/**
	 * Removes every Class row with this code.
	 */
	public static boolean ClassSync_del(String iClassCode) {
		return db.delete("Class", "ClassCode = ?", new String[]{String.valueOf(iClassCode)}) >= 0;
	}
	
	/**
	 * Detail rows are identified by the CSetNo and StepNo pair, as in the sync and delete below.
	 */
	public static long ComboSetDetailRecord(String iCSetNo,String iStepNo) {
		long numRows = DatabaseUtils.queryNumEntries(db, "ComboSetDetail", "CSetNo=? and StepNo=?", new String[]{String.valueOf(iCSetNo), String.valueOf(iStepNo)});
		return numRows;
	}
	
	/**
	 * Each combo step carries up to four free-goods slots (unsuffixed, 2, 3 and 4). Each slot has
	 * five columns: code, quantity, unit code, unit factor and GL account. Insert writes the key
	 * pair plus all slots; update writes every slot but never the key pair.
	 */
	public static boolean ComboSetDetailSync(String iStatus,String iCSetNo,String iStepNo,String iBreakByQty,
			String iDiscBaht,String iFreeGroup,String iFreeCode,String iFreeQty,String iFreeUnitCode,
			String iFreeUnitFactor,String iFreeGLAccount,
			String iFreeCode2,String iFreeQty2,String iFreeUnitCode2,
			String iFreeUnitFactor2,String iFreeGLAccount2,
			String iFreeCode3,String iFreeQty3,String iFreeUnitCode3,
			String iFreeUnitFactor3,String iFreeGLAccount3,
			String iFreeCode4,String iFreeQty4,String iFreeUnitCode4,
			String iFreeUnitFactor4,String iFreeGLAccount4,String iLast_modified) {
		Boolean b = false;
		try {
			if(iStatus.equals("true")){
				ContentValues newValues = new ContentValues();
				newValues.put("CSetNo", iCSetNo);				
				newValues.put("StepNo", iStepNo);
				newValues.put("BreakByQty", iBreakByQty);
				newValues.put("DiscBaht", iDiscBaht);
				newValues.put("FreeGroup", iFreeGroup);
				newValues.put("FreeCode", iFreeCode);
				newValues.put("FreeQty", iFreeQty);
				newValues.put("FreeUnitCode", iFreeUnitCode);
				newValues.put("FreeUnitFactor", iFreeUnitFactor);
				newValues.put("FreeGLAccount", iFreeGLAccount);				
				newValues.put("FreeCode2", iFreeCode2);				
				newValues.put("FreeQty2", iFreeQty2);
				newValues.put("FreeUnitCode2", iFreeUnitCode2);
				newValues.put("FreeUnitFactor2", iFreeUnitFactor2);
				newValues.put("FreeGLAccount2", iFreeGLAccount2);				
				newValues.put("FreeCode3", iFreeCode3);				
				newValues.put("FreeQty3", iFreeQty3);
				newValues.put("FreeUnitCode3", iFreeUnitCode3);
				newValues.put("FreeUnitFactor3", iFreeUnitFactor3);
				newValues.put("FreeGLAccount3", iFreeGLAccount3);				
				newValues.put("FreeCode4", iFreeCode4);				
				newValues.put("FreeQty4", iFreeQty4);
				newValues.put("FreeUnitCode4", iFreeUnitCode4);
				newValues.put("FreeUnitFactor4", iFreeUnitFactor4);
				newValues.put("FreeGLAccount4", iFreeGLAccount4);
				newValues.put("last_modified", iLast_modified);
				db.insert("ComboSetDetail", null, newValues);
				b = true;
			}
			else{
				// Every slot column is written on update, so passing null for a slot clears it
				// instead of keeping the stored value.
				ContentValues cv = new ContentValues();
				cv.put("BreakByQty", iBreakByQty);
				cv.put("DiscBaht", iDiscBaht);
				cv.put("FreeGroup", iFreeGroup);
				cv.put("FreeCode", iFreeCode);
				cv.put("FreeQty", iFreeQty);
				cv.put("FreeUnitCode", iFreeUnitCode);
				cv.put("FreeUnitFactor", iFreeUnitFactor);
				cv.put("FreeGLAccount", iFreeGLAccount);				
				cv.put("FreeCode2", iFreeCode2);				
				cv.put("FreeQty2", iFreeQty2);
				cv.put("FreeUnitCode2", iFreeUnitCode2);
				cv.put("FreeUnitFactor2", iFreeUnitFactor2);
				cv.put("FreeGLAccount2", iFreeGLAccount2);				
				cv.put("FreeCode3", iFreeCode3);				
				cv.put("FreeQty3", iFreeQty3);
				cv.put("FreeUnitCode3", iFreeUnitCode3);
				cv.put("FreeUnitFactor3", iFreeUnitFactor3);
				cv.put("FreeGLAccount3", iFreeGLAccount3);				
				cv.put("FreeCode4", iFreeCode4);				
				cv.put("FreeQty4", iFreeQty4);
				cv.put("FreeUnitCode4", iFreeUnitCode4);
				cv.put("FreeUnitFactor4", iFreeUnitFactor4);
				cv.put("FreeGLAccount4", iFreeGLAccount4);
				cv.put("last_modified", iLast_modified);
				// Returns false when no row exists for this CSetNo and StepNo.
				if (db.update("ComboSetDetail", cv, "CSetNo=? and StepNo=?", new String[]{String.valueOf(iCSetNo), String.valueOf(iStepNo)}) > 0) {
					b = true;
				} else {
					b = false;					
				}
			}
		}
		catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "ComboSetDetailSync : " + sqlerror.getMessage());
			b = false;
		}
		catch (Exception e) {
			Log.e("ERROR", "ERROR IN CODE(ComboSetDetailSync)(DBAdapter): " + e.toString());
			b = false;
		}
		return b;
	}
	
	/**
	 * Deletes only the single step named by the pair, not the whole combo set.
	 */
	public static boolean ComboSetDetailSync_del(String iCSetNo,String iStepNo) {
		return db.delete("ComboSetDetail", "CSetNo=? and StepNo=?", new String[]{String.valueOf(iCSetNo), String.valueOf(iStepNo)}) >= 0;
	}
	
	/**
	 * Group rows are keyed on CSetNo plus GroupCode.
	 */
	public static long ComboSetGroupRecord(String iCSetNo,String iGroupCode) {
		long numRows = DatabaseUtils.queryNumEntries(db, "ComboSetGroup", "CSetNo=? and GroupCode=?", new String[]{String.valueOf(iCSetNo), String.valueOf(iGroupCode)});
		return numRows;
	}
	
	/**
	 * Insert writes the key pair with QtyPerSet. Update changes only QtyPerSet and last_modified
	 * for the matching pair.
	 */
	public static boolean ComboSetGroupSync(String iStatus,String iCSetNo,String iGroupCode,String iQtyPerSet,String iLast_modified) {
		Boolean b = false;
		try {
			if(iStatus.equals("true")){
				ContentValues newValues = new ContentValues();
				newValues.put("CSetNo", iCSetNo);
				newValues.put("GroupCode", iGroupCode);			
				newValues.put("QtyPerSet", iQtyPerSet);
				newValues.put("last_modified", iLast_modified);
				db.insert("ComboSetGroup", null, newValues);				
				b = true;
			}
			else{
				ContentValues cv = new ContentValues();							
				cv.put("QtyPerSet", iQtyPerSet);
				cv.put("last_modified", iLast_modified);
				if(db.update("ComboSetGroup", cv, "CSetNo=? and GroupCode=?", new String[]{String.valueOf(iCSetNo), String.valueOf(iGroupCode)}) > 0 ){
					b = true;
				} else {
					b = false;					
				}
			}
		}
		catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "ComboSetGroupSync : " + sqlerror.getMessage());
			b = false;
		}
		catch (Exception e) {
			Log.e("ERROR", "ERROR IN CODE(ComboSetGroupSync)(DBAdapter): " + e.toString());
			b = false;
		}
		return b;
	}
	
	/**
	 * Deletes one group of one combo set; other groups of the same set stay.
	 */
	public static boolean ComboSetGroupSync_del(String iCSetNo,String iGroupCode) {
		return db.delete("ComboSetGroup", "CSetNo=? and GroupCode=?", new String[]{String.valueOf(iCSetNo), String.valueOf(iGroupCode)}) >= 0;
	}
	
	/**
	 * Counts header rows for one combo set number.
	 */
	public static long ComboSetHeaderRecord(String iCSetNo) {
		long numRows = DatabaseUtils.queryNumEntries(db, "ComboSetHeader", "CSetNo=?", new String[]{String.valueOf(iCSetNo)});
		return numRows;
	}
	
	/**
	 * Insert writes CSetNo plus all header fields. Update rewrites every non-key field, including
	 * CreatedDate, from the arguments.
	 */
	public static boolean ComboSetHeaderSync(String iStatus,String iCSetNo,String iCSetDesc,String iAlway,String iStartDate,String iEndDate,
			String iMaximumSet,String iMultiGroup,String iApproved,String iOrdering,String iNote,String iCreatedDate,
			String iModifiedDate,String iApprovedDate,String iLast_modified) {
		Boolean b = false;
		try {
			if(iStatus.equals("true")){
				ContentValues newValues = new ContentValues();
				newValues.put("CSetNo", iCSetNo);				
				newValues.put("CSetDesc", iCSetDesc);
				newValues.put("Alway", iAlway);
				newValues.put("StartDate", iStartDate);
				newValues.put("EndDate", iEndDate);
				newValues.put("MaximumSet", iMaximumSet);
				newValues.put("MultiGroup", iMultiGroup);
				newValues.put("Approved", iApproved);
				newValues.put("Ordering", iOrdering);
				newValues.put("Note", iNote);	
				newValues.put("CreatedDate", iCreatedDate);
				newValues.put("ModifiedDate", iModifiedDate);
				newValues.put("ApprovedDate", iApprovedDate);
				newValues.put("last_modified", iLast_modified);
				db.insert("ComboSetHeader", null, newValues);
				b = true;
			}
			else{
				ContentValues cv = new ContentValues();				
				cv.put("CSetDesc", iCSetDesc);
				cv.put("Alway", iAlway);
				cv.put("StartDate", iStartDate);
				cv.put("EndDate", iEndDate);
				cv.put("MaximumSet", iMaximumSet);
				cv.put("MultiGroup", iMultiGroup);
				cv.put("Approved", iApproved);
				cv.put("Ordering", iOrdering);
				cv.put("Note", iNote);
				cv.put("CreatedDate", iCreatedDate);
				cv.put("ModifiedDate", iModifiedDate);
				cv.put("ApprovedDate", iApprovedDate);
				cv.put("last_modified", iLast_modified);				
				if(db.update("ComboSetHeader", cv, "CSetNo=?", new String[]{String.valueOf(iCSetNo)}) > 0 ){
					b = true;
				} else {
					b = false;					
				}
			}
		}
		catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "ComboSetHeaderSync : " + sqlerror.getMessage());
			b = false;
		}
		catch (Exception e) {
			Log.e("ERROR", "ERROR IN CODE(ComboSetHeaderSync)(DBAdapter): " + e.toString());
			b = false;
		}
		return b;
	}
	
	/**
	 * Deletes only the header; the detail, group and customer rows for the same CSetNo are left to
	 * their own delete methods.
	 */
	public static boolean ComboSetHeaderSync_del(String iCSetNo) {
		return db.delete("ComboSetHeader", "CSetNo=?", new String[]{String.valueOf(iCSetNo)}) >= 0;
	}
	
	/**
	 * Links between customers and combo sets are keyed on the CustNo and CSetNo pair.
	 */
	public static long CustomerComboSetRecord(String iCustNo,String iCSetNo) {
		long numRows = DatabaseUtils.queryNumEntries(db, "CustomerComboSet", "CustNo=? and CSetNo=?", new String[]{String.valueOf(iCustNo), String.valueOf(iCSetNo)});
		return numRows;
	}
	
	/**
	 * Update touches only CreatedDateTime and last_modified for the pair; the link's key columns
	 * are written only on insert.
	 */
	public static boolean CustomerComboSetSync(String iStatus,String iCustNo,String iCSetNo,String iCreatedDateTime,String iLast_modified) {
		Boolean b = false;
		try {
			if(iStatus.equals("true")){
				ContentValues newValues = new ContentValues();
				newValues.put("CustNo", iCustNo);
				newValues.put("CSetNo", iCSetNo);			
				newValues.put("CreatedDateTime", iCreatedDateTime);
				newValues.put("last_modified", iLast_modified);
				db.insert("CustomerComboSet", null, newValues);
				b = true;
			}
			else{
				ContentValues cv = new ContentValues();							
				cv.put("CreatedDateTime", iCreatedDateTime);
				cv.put("last_modified", iLast_modified);
				if(db.update("CustomerComboSet", cv, "CustNo=? and CSetNo=?", new String[]{String.valueOf(iCustNo), String.valueOf(iCSetNo)}) > 0 ){
					b = true;
				} else {
					b = false;					
				}
			}
		}
		catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "CustomerComboSetSync : " + sqlerror.getMessage());
			b = false;
		}
		catch (Exception e) {
			Log.e("ERROR", "ERROR IN CODE(CustomerComboSetSync)(DBAdapter): " + e.toString());
			b = false;
		}
		return b;
	}
	
	/**
	 * Removes one customer's link to one combo set.
	 */
	public static boolean CustomerComboSetSync_del(String iCustNo,String iCSetNo) {
		return db.delete("CustomerComboSet", "CustNo=? and CSetNo=?", new String[]{String.valueOf(iCustNo), String.valueOf(iCSetNo)}) >= 0;
	}
	
	/**
	 * Counts Company rows for one CompanyID. Like the other Record methods, it throws if db has
	 * not been assigned.
	 */
	public static long CompanyRecord(String iCompanyID) {
		long numRows = DatabaseUtils.queryNumEntries(db, "Company", "CompanyID=?", new String[]{String.valueOf(iCompanyID)});
		return numRows;
	}

    /**
     * Holds static insert/update helpers for the sync tables. Every method works on the one shared
     * static handle below.
     */
    /**
     * Writes one Company row. iStatus "true" means insert. Any other value, including "TRUE" or
     * "", means update by CompanyID. A null iStatus throws inside the try, so the method returns
     * false.
     */
    public static boolean CompanySync(String iStatus, String iCompanyID, String iCompanyName,
                                      String iAddr1, String iTel, String iFax,String iWebsite, String iTaxID,
                                      String iBranchCode, String iBranchName,String iLast_modified) {

        Boolean ret = false;

        try {

            ContentValues initialValues = new ContentValues();

            initialValues.put("CompanyID", iCompanyID);
            initialValues.put("CompanyName", iCompanyName);
            initialValues.put("Addr1",  iAddr1);
            initialValues.put("Tel", iTel);
            initialValues.put("Fax",  iFax);
            initialValues.put("Website",  iWebsite);
            initialValues.put("TaxID",  iTaxID);
            initialValues.put("BranchCode",  iBranchCode);
            initialValues.put("BranchName",  iBranchName);
            initialValues.put("last_modified",  iLast_modified);

            // The check is case-sensitive, exact and literal. No other value leads to the insert
            // branch.
            if (iStatus.equals("true")) {

                // Returns true once insert is called, whatever the insert reports.
                db.insert("Company", null, initialValues);

                ret = true;

            } else {

                // Does not fall back to insert. If no row has this CompanyID, zero rows change and
                // the result is false.
                int result = db.update("Company", initialValues, "CompanyID = ?",
                        new String[]{String.valueOf(iCompanyID)});

                ret = (result>0);

            }

        } catch(SQLException sqlerror) {

            // Keeps the message behind a boolean false. The caller cannot tell a constraint
            // failure from a missing row.
            Log.v("CompanySync(DBAdapter)", sqlerror.getMessage());
            ret = false;

        } catch(Exception e) {

            Log.e("ERROR", "ERROR IN CODE(CompanySync)(DBAdapter): "+e.toString());
            ret=false;

        }

        return ret;

    }

    /**
     * Counts CountStkDetail rows for this CountNo and ItemCode pair. Returns 0 when none match.
     * Both keys are bound as arguments, so quotes in them need no escaping.
     */
    public static long CountStkDetailRecord(String iCountNo, String iItemCode) {

        String sqlcmd = "CountNo=? AND ItemCode=?";

        return DatabaseUtils.queryNumEntries(db, "CountStkDetail", sqlcmd,
                new String[]{String.valueOf(iCountNo), String.valueOf(iItemCode)});

    }

    /**
     * Writes one stock-count detail line, keyed by CountNo and ItemCode. All amounts and
     * quantities arrive as strings and are stored as given. Insert or update follows the same
     * iStatus rule as CompanySync.
     */
    public static boolean CountStkDetailSync(String iStatus, String iCountNo, String iItemCode,
                                             String iCost, String iPrice, String iPackSize,
                                             String iOnhandQty, String iOnhandAmt, String iCountQty,
                                             String iCountAmt, String iDiffQty, String iDiffAmt,
                                             String iLast_modified) {

        Boolean ret = false;

        try {

            ContentValues initialValues = new ContentValues();

            initialValues.put("CountNo", iCountNo);
            initialValues.put("ItemCode", iItemCode);
            initialValues.put("Cost",  iCost);
            initialValues.put("Price", iPrice);
            initialValues.put("PackSize",  iPackSize);
            initialValues.put("OnhandQty",  iOnhandQty);
            initialValues.put("OnhandAmt",  iOnhandAmt);
            initialValues.put("CountQty",  iCountQty);
            initialValues.put("CountAmt",  iCountAmt);
            initialValues.put("DiffQty",  iDiffQty);
            initialValues.put("DiffAmt",  iDiffAmt);
            initialValues.put("last_modified",  iLast_modified);

            if (iStatus.equals("true")) {

                db.insert("CountStkDetail", null, initialValues);

                ret = true;

            } else {

                // The WHERE clause uses both key columns. Updating by CountNo alone would
                // overwrite every item line of the count.
                int result = db.update("CountStkDetail", initialValues, "CountNo = ? AND ItemCode=?",
                        new String[]{String.valueOf(iCountNo), String.valueOf(iItemCode)});

                ret = (result>0);

            }

        } catch(SQLException sqlerror) {

            Log.v("SQLiteDB", "CountStkDetailSync : "+sqlerror.getMessage());
            ret = false;

        } catch(Exception e) {

            Log.e("ERROR", "ERROR IN CODE(CountStkDetailSync)(DBAdapter): "+e.toString());
            ret=false;

        }

        return ret;

    }

    /**
     * Counts CountStkHeader rows for one CountNo. Returns 0 when none match.
     */
    public static long CountStkHeaderRecord(String iCountNo) {

        String sqlcmd = "CountNo=?";

        return DatabaseUtils.queryNumEntries(db, "CountStkHeader", sqlcmd,
                new String[]{String.valueOf(iCountNo)});

    }

    /**
     * Writes one stock-count header, keyed by CountNo alone. Insert or update follows the same
     * iStatus rule as CompanySync.
     */
    public static boolean CountStkHeaderSync(String iStatus, String iCountNo, String iCountDate,
                                             String iVanNo, String iSalesNo,String iTotalOnhandAmt,String iTotalCountAmt,String iTotalDiffAmt,
                                             String iCountStatus, String iExport,
                                             String iCompanyID, String iBranchCode,
                                             String iLast_modified) {

        Boolean ret = false;

        try {

            ContentValues initialValues = new ContentValues();

            initialValues.put("CountNo", iCountNo);
            initialValues.put("CountDate", iCountDate);
            initialValues.put("VanNo",  iVanNo);
            initialValues.put("Price", iSalesNo);
            initialValues.put("TotalOnhandAmt",  iTotalOnhandAmt);
            initialValues.put("TotalCountAmt",  iTotalCountAmt);
            initialValues.put("TotalDiffAmt",  iTotalDiffAmt);
            initialValues.put("CountStatus",  iCountStatus);
            initialValues.put("Export",  iExport);
            initialValues.put("CompanyID", iCompanyID);
            initialValues.put("BranchCode",  iBranchCode);
            initialValues.put("last_modified",  iLast_modified);

            if (iStatus.equals("true")) {

                db.insert("CountStkHeader", null, initialValues);

                ret = true;

            } else {

                int result = db.update("CountStkHeader", initialValues, "CountNo = ?",
                        new String[]{String.valueOf(iCountNo)});

                ret = (result>0);

            }

        } catch(SQLException sqlerror) {

            Log.v("SQLiteDB", "CountStkHeaderSync : "+sqlerror.getMessage());
            ret = false;

        } catch(Exception e) {

            Log.e("ERROR", "ERROR IN CODE(CountStkHeaderSync)(DBAdapter): "+e.toString());
            ret=false;

        }

        return ret;

    }


    /**
     * Counts Coupon rows for the CompanyID and CouponCode pair. The same coupon code may therefore
     * exist under several companies.
     */
    public static long CouponRecord(String iCompanyID, String iCouponCode) {

        String sqlcmd = "CompanyID=? AND CouponCode=?";

        return DatabaseUtils.queryNumEntries(db, "Coupon", sqlcmd,
                new String[]{String.valueOf(iCompanyID), String.valueOf(iCouponCode)});

    }

    /**
     * Writes one Coupon row keyed by CompanyID and CouponCode. Value and the dates are stored as
     * the strings passed in.
     */
    public static boolean CouponSync(String iStatus, String iCompanyID, String iCouponCode, String iCouponDesc,
                                     String iValue, String iStartDate, String iEndDate, String iLast_modified) {

        Boolean ret = false;

        try {
            ContentValues initialValues = new ContentValues();

            initialValues.put("CompanyID", iCompanyID);
            initialValues.put("CouponCode", iCouponCode);
            initialValues.put("CouponDesc",  iCouponDesc);
            initialValues.put("Value", iValue);
            initialValues.put("StartDate",  iStartDate);
            initialValues.put("EndDate",  iEndDate);
            initialValues.put("last_modified",  iLast_modified);

            if (iStatus.equals("true")) {

                db.insert("Coupon", null, initialValues);

                ret=true;

            } else {

                // Both key columns must match. A coupon under another company with the same code
                // stays untouched.
                int result = db.update("Coupon", initialValues, "CompanyID = ? AND CouponCode=?",
                        new String[]{String.valueOf(iCompanyID), String.valueOf(iCouponCode)});

                ret=(result>0);

            }

        } catch(SQLException sqlerror) {

            Log.v("CouponSync(DBAdapter)", sqlerror.getMessage());
            ret = false;

        } catch(Exception e) {

            Log.e("ERROR", "ERROR IN CODE(CouponSync)(DBAdapter): "+e.toString());
            ret=false;

        }

        return ret;
    }


    /**
     * Counts Customer rows with this CustNo. Returns 0 when none match.
     */
    public static long CustomerRecord(String iCustNo) {

        String sqlcmd = "CustNo=?";

        return DatabaseUtils.queryNumEntries(db, "Customer", sqlcmd,
                new String[]{String.valueOf(iCustNo)});

    }

    /**
     * Writes one Customer row keyed by CustNo. iStatus picks insert or update. iStatus2 is the
     * value stored in the Status column.
     */
    public static boolean CustomerSync(String iStatus, String iCustNo, String iCustName,
                                       String iGroupCode, String iShopTypeCode, String iContact1, String iContact2,
                                       String iAddr1, String iAddr2, String iPostcode, String iTumbol, String iAmphurCode,
                                       String iProvCode, String iPhone, String iStatus2, String iPayType,
                                       String iTerm, String iLimit, String iBalance, String iAvgSale,
                                       String iAvgItem, String iOneTime,String iEmail, String iLatitude,
                                       String iLongtitude, String iOnhandPoint, String iTotalSalesAmt,
                                       String iBusinessType, String iValue1, String iValue2, String iValue3,
                                       String iAreaCode, String iRegionCode, String iLast_modified,
                                       String iTaxID, String iTaxBranchID) {

        Boolean ret = false;

        try {

            ContentValues initialValues = new ContentValues();

            initialValues.put("CustNo", iCustNo);
            initialValues.put("CustName", iCustName);
            initialValues.put("GroupCode",  iGroupCode);
            initialValues.put("ShopTypeCode", iShopTypeCode);
            initialValues.put("Contact1", iContact1);
            initialValues.put("Contact2", iContact2);
            initialValues.put("Addr1", iAddr1);
            initialValues.put("Addr2", iAddr2);
            initialValues.put("Postcode", iPostcode);
            initialValues.put("Tumbol", iTumbol);
            initialValues.put("AmphurCode", iAmphurCode);
            initialValues.put("ProvCode", iProvCode);
            initialValues.put("Phone", iPhone);
            // This value comes from iStatus2. iStatus only selects the branch and is not stored.
            initialValues.put("Status", iStatus2);
            initialValues.put("PayType", iPayType);
            initialValues.put("Term", iTerm);
            // The column is CLimit, not Limit. Keep this name in step with the table when
            // renaming.
            initialValues.put("CLimit", iLimit);
            initialValues.put("Balance", iBalance);
            initialValues.put("AvgSale", iAvgSale);
            initialValues.put("AvgItem", iAvgItem);
            initialValues.put("OneTime", iOneTime);
            initialValues.put("Email", iEmail);
            initialValues.put("Latitude", iLatitude);
            initialValues.put("Longtitude", iLongtitude);
            initialValues.put("OnhandPoint", iOnhandPoint);
            initialValues.put("TotalSalesAmt", iTotalSalesAmt);
            initialValues.put("BusinessType", iBusinessType);
            initialValues.put("Value1", iValue1);
            initialValues.put("Value2", iValue2);
            initialValues.put("Value3", iValue3);
            initialValues.put("AreaCode", iAreaCode);
            initialValues.put("RegionCode", iRegionCode);
            initialValues.put("last_modified", iLast_modified);
            initialValues.put("TaxID", iTaxID);
            initialValues.put("TaxBranchID", iTaxBranchID);

            if (iStatus.equals("true")) {

                db.insert("Customer", null, initialValues);

                ret = true;

            } else {

                // Every column listed above is rewritten. A null argument stores NULL over the
                // existing value rather than leaving it as is.
                int result = db.update("Customer", initialValues, "CustNo = ?",
                        new String[]{String.valueOf(iCustNo)});

                ret = (result>0);

            }

        } catch(SQLException sqlerror) {

            Log.v("CustomerSync(DBAdapter)", sqlerror.getMessage());
            ret = false;

        } catch(Exception e) {

            Log.e("ERROR", "ERROR IN CODE(CustomerSync)(DBAdapter): "+e.toString());
            ret=false;

        }

        return ret;

    }

    /**
     * Deletes all Customer rows with this CustNo. It has no try, so a SQLException reaches the
     * caller.
     */
    public static boolean CustomerSync_del(String iCustNo) {

        int result = db.delete("Customer", "CustNo = ?", new String[]{String.valueOf(iCustNo)});

        return (result>=0);

    }

    /**
     * Counts CustomerAddress rows for this CustNo and BranchNo pair. One customer can have several
     * branch addresses.
     */
    public static long CustomerAddressRecord(String iCustNo, String iBranchNo) {

        String sqlcmd = "CustNo=? AND BranchNo=?";

        return DatabaseUtils.queryNumEntries(db, "CustomerAddress", sqlcmd,
                new String[]{String.valueOf(iCustNo), String.valueOf(iBranchNo)});

    }

    /**
     * Writes one customer branch address keyed by CustNo and BranchNo. Insert or update follows
     * the same iStatus rule as CompanySync.
     */
    public static boolean CustomerAddressSync(String iStatus, String iCustNo, String iBranchNo, String iBranchName,
                                              String iAddr1, String iAddr2, String iTumbol, String iAmphurCode,
                                              String iProvCode, String iPostcode, String iPhone, String iLast_modified) {

        Boolean ret = false;

        try {
            ContentValues initialValues = new ContentValues();

            initialValues.put("CustNo", iCustNo);
            initialValues.put("BranchNo", iBranchNo);
            initialValues.put("BranchName", iBranchName);
            initialValues.put("Addr1", iAddr1);
            initialValues.put("Addr2",  iAddr2);
            initialValues.put("Tumbol",  iTumbol);
            initialValues.put("AmphurCode",  iAmphurCode);
            initialValues.put("ProvCode",  iProvCode);
            initialValues.put("Postcode",  iPostcode);
            initialValues.put("Phone",  iPhone);
            initialValues.put("last_modified",  iLast_modified);

            if (iStatus.equals("true")) {

                db.insert("CustomerAddress", null, initialValues);

                ret = true;

            } else {

                int result = db.update("CustomerAddress", initialValues, "CustNo = ? AND BranchNo=?",
                        new String[]{String.valueOf(iCustNo), String.valueOf(iBranchNo)});

                ret=(result>0);

            }

        } catch(SQLException sqlerror) {

            Log.v("SQLiteDB", "CustomerAddressSync : "+sqlerror.getMessage());
            ret = false;

        } catch(Exception e) {

            Log.e("ERROR", "ERROR IN CODE(CustomerAddressSync)(DBAdapter): "+e.toString());
            ret=false;

        }

        return ret;

    }

    /**
     * Counts CustomerAttribute rows for this CustNo and TableCode. Each TableCode is expected to
     * hold one DataCode per customer.
     */
    public static long CustomerAttributeRecord(String iCustNo, String iTableCode) {

        String sqlcmd = "CustNo=? AND TableCode=?";

        return DatabaseUtils.queryNumEntries(db, "CustomerAttribute", sqlcmd,
                new String[]{String.valueOf(iCustNo), String.valueOf(iTableCode)});

    }

    /**
     * Writes one attribute value. An update replaces the DataCode for the CustNo and TableCode
     * pair.
     */
    public static boolean CustomerAttributeSync(String iStatus, String iCustNo, String iTableCode, String iDataCode, String iLast_modified) {

        Boolean ret = false;

        try {
            ContentValues initialValues = new ContentValues();

            initialValues.put("CustNo", iCustNo);
            initialValues.put("TableCode", iTableCode);
            initialValues.put("DataCode", iDataCode);
            initialValues.put("last_modified",  iLast_modified);

            if (iStatus.equals("true")) {

                db.insert("CustomerAttribute", null, initialValues);

                ret=true;

            } else {

                int result = db.update("CustomerAttribute", initialValues, "CustNo = ? AND TableCode=?",
                        new String[]{String.valueOf(iCustNo), String.valueOf(iTableCode)});

                ret=(result>0);

            }

        } catch(SQLException sqlerror) {

            Log.v("SQLiteDB", "CustomerAttributeSync : "+sqlerror.getMessage());
            ret = false;

        } catch(Exception e) {

            Log.e("ERROR", "ERROR IN CODE(CustomerAttributeSync)(DBAdapter): "+e.toString());
            ret=false;

        }

        return ret;

    }

    /**
     * Counts CustomerIssue rows matching all four key parts. IssueTime is not part of the key.
     */
    public static long CustomerIssueRecord(String iCustNo, String iIssueDate,
                                           String iIssueSeq, String iIssueType) {

        // The placeholder order is CustNo, IssueDate, IssueSeq, IssueType. The argument array
        // below must follow the same order.
        String sqlcmd = "CustNo=?" +
                " AND IssueDate=?" +
                " AND IssueSeq=?" +
                " AND IssueType=?";

        return DatabaseUtils.queryNumEntries(db, "CustomerIssue", sqlcmd,
                new String[]{String.valueOf(iCustNo), String.valueOf(iIssueDate),
                        String.valueOf(iIssueSeq), String.valueOf(iIssueType)});

    }

    /**
     * Writes one customer issue keyed by CustNo, IssueDate, IssueSeq and IssueType. The parameter
     * order differs from the key order, since IssueType comes before IssueSeq here.
     */
    public static boolean CustomerIssueSync(String iStatus, String iCustNo, String iIssueDate,
                                            String iIssueTime, String iIssueType, String iIssueSeq,
                                            String iIssueDesc, String iSolveStatus,
                                            String iLast_modified) {

        Boolean ret = false;

        try {

            ContentValues initialValues = new ContentValues();

            initialValues.put("CustNo", iCustNo);
            initialValues.put("IssueDate", iIssueDate);
            initialValues.put("IssueTime", iIssueTime);
            initialValues.put("IssueType", iIssueType);
            initialValues.put("IssueSeq", iIssueSeq);
            initialValues.put("IssueDesc", iIssueDesc);
            initialValues.put("IssueTime", iSolveStatus);
            initialValues.put("last_modified", iLast_modified);

            if (iStatus.equals("true")) {

                db.insert("CustomerIssue", null, initialValues);

                ret=true;

            } else {

                // The WHERE order is CustNo, IssueDate, IssueSeq, IssueType. The argument array
                // must follow the same order, not the order of the method parameters.
                int result = db.update("CustomerIssue", initialValues, "CustNo = ?" +
                        " AND IssueDate=?" +
                        " AND IssueSeq=?" +
                        " AND IssueType=?",
                        new String[]{String.valueOf(iCustNo), String.valueOf(iIssueDate),
                                String.valueOf(iIssueSeq), String.valueOf(iIssueType)});

                ret=(result>0);

            }

        } catch(SQLException sqlerror) {

            Log.v("SQLiteDB", "CustomerIssueSync : "+sqlerror.getMessage());
            ret = false;

        } catch (Exception e) {

            Log.e("ERROR", "ERROR IN CODE(CustomerIssueSync)(DBAdapter): "+e.toString());
            ret=false;

        }

        return ret;

    }

    /**
     * Counts CustomerPhoto rows matching all five key parts. Seq tells apart photos taken by the
     * same salesperson at the same date and time.
     */
    public static long CustomerPhotoRecord(String iCustNo,
                                           String iSalesNo,String iPhotoDate,
                                           String iPhotoTime, String iSeq) {

        String sqlcmd = "CustNo=? AND "+
                "SalesNo=? AND "+
                "PhotoDate=? AND "+
                "PhotoTime=? AND "+
                "Seq=?";

        return DatabaseUtils.queryNumEntries(db, "CustomerPhoto", sqlcmd,
                new String[]{String.valueOf(iCustNo), String.valueOf(iSalesNo), String.valueOf(iPhotoDate),
                        String.valueOf(iPhotoTime), String.valueOf(iSeq)});

    }

    /**
     * Writes one CustomerPhoto row keyed by CustNo, SalesNo, PhotoDate, PhotoTime and Seq.
     * PhotoImage is stored as the string passed in, so the whole image text travels in one
     * ContentValues.
     */
    public static boolean CustomerPhotoSync(String iStatus, String iCustNo,
                                            String iSalesNo,String iPhotoDate,
                                            String iPhotoTime, String iSeq, String iPhotoName,
                                            String iPhotoComment, String iPhotoImage,
                                            String iPhotoExport,String iLast_modified) {

        Boolean ret = false;

        try {

            ContentValues initialValues = new ContentValues();

            initialValues.put("CustNo", iCustNo);
            initialValues.put("SalesNo", iSalesNo);
            initialValues.put("PhotoDate", iPhotoDate);
            initialValues.put("PhotoTime", iPhotoTime);
            initialValues.put("Seq", iSeq);
            initialValues.put("PhotoName", iPhotoName);
            initialValues.put("PhotoComment", iPhotoComment);
            initialValues.put("PhotoImage", iPhotoImage);
            initialValues.put("PhotoExport", iPhotoExport);
            initialValues.put("last_modified", iLast_modified);

            if (iStatus.equals("true")) {

                db.insert("CustomerPhoto", null, initialValues);

                ret=true;

            } else {

                // All five key parts must match. Changing any one of them on update means no row
                // is found, and the method returns false.
                int result = db.update("CustomerPhoto", initialValues, "CustNo = ?" +
                        " AND SalesNo=?" +
                        " AND PhotoDate=?" +
                        " AND PhotoTime=?" +
                        " AND Seq=?",
                        new String[]{String.valueOf(iCustNo), String.valueOf(iSalesNo), String.valueOf(iPhotoDate),
                                String.valueOf(iPhotoTime), String.valueOf(iSeq)});

                ret=(result>0);

            }

        } catch(SQLException sqlerror) {

            Log.v("SQLiteDB", "CustomerPhotoSync : "+sqlerror.getMessage());
            ret = false;

        } catch(Exception e) {

            Log.e("ERROR", "ERROR IN CODE(CustomerPhotoSync)(DBAdapter): "+e.toString());
            ret=false;

        }

        return ret;

    }

    /**
     * Counts CustomerPromotion rows for one CustNo. Several rows per customer are counted, not
     * deduplicated.
     */
    public static long CustomerPromotionRecord(String iCustNo) {

        String sqlcmd = "CustNo=?";

        return DatabaseUtils.queryNumEntries(db, "CustomerPromotion", sqlcmd,
                new String[]{String.valueOf(iCustNo)});

    }

    /**
     * Every method here is static and works through the single shared db handle, so that handle must
     * be open before any of them is called.
     */
  // iStatus "true" inserts a new row, any other value updates the matching row
  public static boolean CustomerPromotionSync(String iStatus, String iCustNo,String iDiscSeq,String iPriceListNo,String iDiscPromByItem1,String iDiscPromByItem2,String iDiscPromByItem3,String iDiscPromByGroup1,String iDiscPromByGroup2,String iDiscPromByGroup3,String iFreeItemPromByItem1,String iFreeItemPromByItem2,String iFreeItemPromByItem3,String iFreeItemPromByGroup1,String iFreeItemPromByGroup2,String iFreeItemPromByGroup3,String iDirectShipPromByItem1,String iDirectShipPromByItem2,String iDirectShipPromByItem3,String iDirectShipPromByGroup1,String iDirectShipPromByGroup2,String iDirectShipPromByGroup3,String iLast_modified) {

    // Stays false unless the insert or update branch finishes without throwing.
    Boolean isSuccessful = false;
    try {
      ContentValues initialValues = new ContentValues();

      initialValues.put("CustNo", iCustNo);
      initialValues.put("DiscSeq", iDiscSeq);
      initialValues.put("PriceListNo", iPriceListNo);
      initialValues.put("DiscPromByItem1", iDiscPromByItem1);
      initialValues.put("DiscPromByItem2", iDiscPromByItem2);
      initialValues.put("DiscPromByItem3", iDiscPromByItem3);
      initialValues.put("DiscPromByGroup1", iDiscPromByGroup1);
      initialValues.put("DiscPromByGroup2", iDiscPromByGroup2);
      initialValues.put("DiscPromByGroup3", iDiscPromByGroup3);
      initialValues.put("FreeItemPromByItem1", iFreeItemPromByItem1);
      initialValues.put("FreeItemPromByItem2", iFreeItemPromByItem2);
      initialValues.put("FreeItemPromByItem3", iFreeItemPromByItem3);
      initialValues.put("FreeItemPromByGroup1", iFreeItemPromByGroup1);
      initialValues.put("FreeItemPromByGroup2", iFreeItemPromByGroup2);
      initialValues.put("FreeItemPromByGroup3", iFreeItemPromByGroup3);
      initialValues.put("DirectShipPromByItem1", iDirectShipPromByItem1);
      initialValues.put("DirectShipPromByItem2", iDirectShipPromByItem2);
      initialValues.put("DirectShipPromByItem3", iDirectShipPromByItem3);
      initialValues.put("DirectShipPromByGroup1", iDirectShipPromByGroup1);
      initialValues.put("DirectShipPromByGroup2", iDirectShipPromByGroup2);
      initialValues.put("DirectShipPromByGroup3", iDirectShipPromByGroup3);
      initialValues.put("last_modified", iLast_modified);

      // A null iStatus throws here; the catch below turns that into a false return.
      if (iStatus.equals("true")) {
        // The insert result is not checked, so this branch returns true whenever insert does not
        // throw.
        db.insert("CustomerPromotion", null, initialValues);
        isSuccessful = true;
      } else {
        // True only when at least one row has the same CustNo, so an update for an unknown
        // customer returns false. Every row with that CustNo gets the new values, whatever its
        // DiscSeq.
        isSuccessful =
            db.update("CustomerPromotion", initialValues, "CustNo = ?", new String[]{iCustNo}) > 0;
      }
    } catch (SQLException sqlerror) {
      // SQLite errors are logged at verbose level and turned into false; the caller only sees the
      // boolean.
      Log.v("SQLiteDB", "CustomerPromotionSync : " + sqlerror.getMessage());
      isSuccessful = false;
    } catch (Exception e) {
      Log.e("ERROR", "ERROR IN CODE(CustomerPromotionSync)(DBAdapter): " + e.toString());
      isSuccessful = false;
    }
    return isSuccessful;
  }
  /**
   * delete returns zero or more rows, so this returns true even when no row matched. A
   * SQLException from delete reaches the caller.
   */
  public static boolean CustomerPromotionSync_del(String iCustNo, String iDiscSeq) {
    return db.delete("CustomerPromotion", "CustNo = ? AND DiscSeq = ?", new String[]{iCustNo, iDiscSeq}) >= 0;
  }
  /**
   * Counts rows on the five-column key. String.valueOf on a null argument gives the text "null",
   * so a null key part only matches rows that hold that literal text.
   */
  public static long CustomerPurchaseRecord(String iCustNo,String iPeriodID,String iPromType,String iPromNo,String iPromCode) {
    return DatabaseUtils.queryNumEntries(db, "CustomerPurchase",
        "CustNo=? AND PeriodID=? AND PromType=? AND PromNo=? AND PromCode=?",
        new String[]{String.valueOf(iCustNo), String.valueOf(iPeriodID), String.valueOf(iPromType), String.valueOf(iPromNo), String.valueOf(iPromCode)});
  }

  /**
   * Same insert-or-update rule as CustomerPromotionSync, keyed on CustNo, PeriodID, PromType,
   * PromNo and PromCode.
   */
  public static boolean CustomerPurchaseSync(String iStatus, String iCustNo,String iPeriodID,String iPromType,String iPromNo,String iPromCode,String iSumQty,String iSumAmt,String iPoint,String iFreeItemCode,String iFreeQty,String iFreeUnit,String iFreeUnitFactor,String iDiscPerLevel1,String iDiscPerLevel2,String iDiscPerLevel3,String iDiscBaht,String iLast_modified) {

    Boolean isSuccessful = false;
    try {
      ContentValues initialValues = new ContentValues();

      initialValues.put("CustNo", iCustNo);
      initialValues.put("PeriodID", iPeriodID);
      initialValues.put("PromType", iPromType);
      initialValues.put("PromNo", iPromNo);
      initialValues.put("PromCode", iPromCode);
      initialValues.put("SumQty", iSumQty);
      initialValues.put("SumAmt", iSumAmt);
      initialValues.put("Point", iPoint);
      initialValues.put("FreeItemCode", iFreeItemCode);
      initialValues.put("FreeQty", iFreeQty);
      initialValues.put("FreeUnit", iFreeUnit);
      initialValues.put("FreeUnitFactor", iFreeUnitFactor);
      initialValues.put("DiscPerLevel1", iDiscPerLevel1);
      initialValues.put("DiscPerLevel2", iDiscPerLevel2);
      initialValues.put("DiscPerLevel3", iDiscPerLevel3);
      initialValues.put("DiscBaht", iDiscBaht);
      initialValues.put("last_modified", iLast_modified);

      if (iStatus.equals("true")) {
        db.insert("CustomerPurchase", null, initialValues);
        isSuccessful = true;
      } else {
        // The key columns are also in initialValues, but the WHERE clause uses the same values, so
        // a matched row keeps its key.
        isSuccessful =
            db.update("CustomerPurchase", initialValues, "CustNo = ? AND PeriodID=? AND PromType=? AND PromNo=? AND PromCode=?",
                new String[]{iCustNo, iPeriodID, iPromType, iPromNo, iPromCode}) > 0;
      }
    } catch (SQLException sqlerror) {
      Log.v("SQLiteDB", "CustomerPurchaseSync : " + sqlerror.getMessage());
      isSuccessful = false;
    } catch (Exception e) {
      Log.e("ERROR", "ERROR IN CODE(CustomerPurchaseSync)(DBAdapter): " + e.toString());
      isSuccessful = false;
    }
    return isSuccessful;
  }
  /**
   * Row count on the four-column key. A null argument becomes the text "null" and not an SQL NULL.
   */
  public static long CustomerStockRecord(String iCustNo,String iSalesNo,String iStockDate,String iItemCode) {
    return DatabaseUtils.queryNumEntries(db, "CustomerStock",
        "CustNo=? AND SalesNo=? AND StockDate=? AND ItemCode=?",
        new String[]{String.valueOf(iCustNo), String.valueOf(iSalesNo), String.valueOf(iStockDate), String.valueOf(iItemCode)});
  }

  /**
   * Insert when iStatus is "true", otherwise update the row matched by CustNo, SalesNo, StockDate
   * and ItemCode. Returns false on any exception.
   */
  public static boolean CustomerStockSync(String iStatus, String iCustNo,String iSalesNo,String iStockDate,String iItemCode,String iOnhandQty,String iExport,String iCompanyID,String iBranchCode,String iLast_modified) {

    Boolean isSuccessful = false;
    try {
      ContentValues initialValues = new ContentValues();

      initialValues.put("CustNo", iCustNo);
      initialValues.put("SalesNo", iSalesNo);
      initialValues.put("StockDate", iStockDate);
      initialValues.put("ItemCode", iItemCode);
      initialValues.put("OnhandQty", iOnhandQty);
      initialValues.put("Export", iExport);
      initialValues.put("CompanyID", iCompanyID);
      initialValues.put("BranchCode", iBranchCode);
      initialValues.put("last_modified", iLast_modified);

      if (iStatus.equals("true")) {
        db.insert("CustomerStock", null, initialValues);
        isSuccessful = true;
      } else {
        // False when no row has all four key values.
        isSuccessful =
            db.update("CustomerStock", initialValues, "CustNo = ? AND SalesNo=? AND StockDate=? AND ItemCode=?",
                new String[]{iCustNo, iSalesNo, iStockDate, iItemCode}) > 0;
      }
    } catch (SQLException sqlerror) {
      Log.v("SQLiteDB", "CustomerStockSync : " + sqlerror.getMessage());
      isSuccessful = false;
    } catch (Exception e) {
      Log.e("ERROR", "ERROR IN CODE(CustomerStockSync)(DBAdapter): " + e.toString());
      isSuccessful = false;
    }
    return isSuccessful;
  }
  /**
   * Row count for one document of one salesperson, keyed on SalesNo and DocNo.
   */
  public static long CustOneTimeRecord(String iSalesNo,String iDocNo) {
    return DatabaseUtils.queryNumEntries(db, "CustOneTime",
        "SalesNo=? AND DocNo=?",
        new String[]{String.valueOf(iSalesNo), String.valueOf(iDocNo)});
  }

  /**
   * Insert when iStatus is "true", otherwise update the row matched by SalesNo and DocNo. Every
   * value, including Latitude and Longitude, is stored exactly as the string passed in.
   */
  public static boolean CustOneTimeSync(String iStatus, String iSalesNo,String iDocNo,String iCustName,String iAddr1,String iAddr2,String iTumbol,String iAmphurCode,String iProvCode,String iPostcode,String iTel,String iCompanyID,String iBranchCode,String iLatitude,String iLongitude,String iNewOneTime,String iShopTypeCode,String iTripGroupCode,String iExport,String iLast_modified) {

    Boolean isSuccessful = false;
    try {
      ContentValues initialValues = new ContentValues();

      initialValues.put("SalesNo", iSalesNo);
      initialValues.put("DocNo", iDocNo);
      initialValues.put("CustName", iCustName);
      initialValues.put("Addr1", iAddr1);
      initialValues.put("Addr2", iAddr2);
      initialValues.put("Tumbol", iTumbol);
      initialValues.put("AmphurCode", iAmphurCode);
      initialValues.put("ProvCode", iProvCode);
      initialValues.put("Postcode", iPostcode);
      initialValues.put("Tel", iTel);
      initialValues.put("CompanyID", iCompanyID);
      initialValues.put("BranchCode", iBranchCode);
      initialValues.put("Latitude", iLatitude);
      initialValues.put("Longitude", iLongitude);
      initialValues.put("NewOneTime", iNewOneTime);
      initialValues.put("ShopTypeCode", iShopTypeCode);
      initialValues.put("TripGroupCode", iTripGroupCode);
      initialValues.put("Export", iExport);
      initialValues.put("last_modified", iLast_modified);

      if (iStatus.equals("true")) {
        db.insert("CustOneTime", null, initialValues);
        isSuccessful = true;
      } else {
        // False when the SalesNo and DocNo pair has no row.
        isSuccessful =
            db.update("CustOneTime", initialValues, "SalesNo = ? AND DocNo=?", new String[]{iSalesNo, iDocNo}) > 0;
      }
    } catch (SQLException sqlerror) {
      Log.v("SQLiteDB", "CustOneTimeSync : " + sqlerror.getMessage());
      isSuccessful = false;
    } catch (Exception e) {
      Log.e("ERROR", "ERROR IN CODE(CustOneTimeSync)(DBAdapter): " + e.toString());
      isSuccessful = false;
    }
    return isSuccessful;
  }
  /**
   * Row count on CustNo, PromType and PromNo, the same key CustPromotionSync and
   * CustPromotionSync_del use.
   */
  public static long CustPromotionRecord(String iCustNo,String iPromType,String iPromNo) {
    return DatabaseUtils.queryNumEntries(db, "CustPromotion",
        "CustNo=? AND PromType=? AND PromNo=?",
        new String[]{String.valueOf(iCustNo), String.valueOf(iPromType), String.valueOf(iPromNo)});

  }
  /**
   * Insert when iStatus is "true", otherwise update the row matched by CustNo, PromType and
   * PromNo.
   */
  public static boolean CustPromotionSync(String iStatus, String iCustNo,String iPromType,String iPromNo,String iCreatedDate,String iPriority,String iLast_modified) {

    Boolean isSuccessful = false;
    try {
      ContentValues initialValues = new ContentValues();

      initialValues.put("CustNo", iCustNo);
      initialValues.put("PromType", iPromType);
      initialValues.put("PromNo", iPromNo);
      initialValues.put("CreatedDate", iCreatedDate);
      initialValues.put("Priority", iPriority);
      initialValues.put("last_modified", iLast_modified);

      if (iStatus.equals("true")) {
        db.insert("CustPromotion", null, initialValues);
        isSuccessful = true;
      } else {
        isSuccessful =
            db.update("CustPromotion", initialValues, "CustNo=? AND PromType=? AND PromNo=?",
                new String[]{iCustNo, iPromType, iPromNo}) > 0;
      }
    } catch (SQLException sqlerror) {
      Log.v("SQLiteDB", "CustPromotionSync : " + sqlerror.getMessage());
      isSuccessful = false;
    } catch (Exception e) {
      Log.e("ERROR", "ERROR IN CODE(CustPromotionSync)(DBAdapter): " + e.toString());
      isSuccessful = false;
    }
    return isSuccessful;
  }
  /**
   * Always returns true once delete returns, even if nothing matched. A SQLException reaches the
   * caller.
   */
  public static boolean CustPromotionSync_del(String iCustNo,String iPromType,String iPromNo) {
    return db.delete("CustPromotion", "CustNo = ? AND PromType = ? AND PromNo = ?", new String[]{iCustNo, iPromType, iPromNo}) >= 0;
  }
  /**
   * Row count on CountNo, ItemCode and UnitCode.
   */
  public static long CustStockDetailRecord(String iCountNo,String iItemCode,String iUnitCode) {
    return DatabaseUtils.queryNumEntries(db, "CustStockDetail",
        "CountNo=? AND ItemCode=? AND UnitCode=?",
        new String[]{String.valueOf(iCountNo), String.valueOf(iItemCode), String.valueOf(iUnitCode)});

  }

  /**
   * Insert when iStatus is "true", otherwise update the row matched by CountNo, ItemCode and
   * UnitCode.
   */
  public static boolean CustStockDetailSync(String iStatus, String iCountNo,String iItemCode,String iUnitCode,String iQty,String iRetailPrice,String iExpireDate,String iNumFacing,String iLastFlag,String iPromType,String iPromNo,String iPromCorrect,String iLast_modified) {

    Boolean isSuccessful = false;
    try {
      ContentValues initialValues = new ContentValues();

      initialValues.put("CountNo", iCountNo);
      initialValues.put("ItemCode", iItemCode);
      initialValues.put("UnitCode", iUnitCode);
      initialValues.put("Qty", iQty);
      initialValues.put("RetailPrice", iRetailPrice);
      initialValues.put("ExpireDate", iExpireDate);
      initialValues.put("NumFacing", iNumFacing);
      initialValues.put("LastFlag", iLastFlag);
      initialValues.put("PromType", iPromType);
      initialValues.put("PromNo", iPromNo);
      // ContentValues keeps only the last value put for a key, so PromNo ends up holding
      // iPromCorrect.
      initialValues.put("PromNo", iPromCorrect);
      initialValues.put("last_modified", iLast_modified);

      if (iStatus.equals("true")) {
        db.insert("CustStockDetail", null, initialValues);
        isSuccessful = true;
      } else {
        isSuccessful =
            db.update("CustStockDetail", initialValues, "CountNo=? AND ItemCode=? AND UnitCode=?",
                new String[]{iCountNo, iItemCode, iUnitCode}) > 0;
      }
    } catch (SQLException sqlerror) {
      Log.v("SQLiteDB", "CustStockDetailSync : " + sqlerror.getMessage());
      isSuccessful = false;
    } catch (Exception e) {
      Log.e("ERROR", "ERROR IN CODE(CustStockDetailSync)(DBAdapter): " + e.toString());
      isSuccessful = false;
    }
    return isSuccessful;
  }
  /**
   * Row count for one count header, keyed on CountNo alone.
   */
  public static long CustStockHeaderRecord(String iCountNo) {

    return DatabaseUtils.queryNumEntries(db, "CustStockHeader",
        "CountNo=?", new String[]{String.valueOf(iCountNo)});
  }
  /**
   * Insert when iStatus is "true", otherwise update the row matched by CountNo. The argument order
   * differs from the column order in the table, so callers must follow this signature.
   */
  public static boolean CustStockHeaderSync(String iStatus, String iCountNo,String iSalesNo,String iCustNo,String iCountDate,String iCountTime,String iCountStatus,String iExport,String iLast_modified,String iLocCode,String iLatitude,String iLongitude,String iSatelliteTime) {

    Boolean isSuccessful = false;
    try {
      ContentValues initialValues = new ContentValues();

      initialValues.put("CountNo", iCountNo);
      initialValues.put("SalesNo", iSalesNo);
      initialValues.put("CustNo", iCustNo);
      initialValues.put("CountDate", iCountDate);
      initialValues.put("CountTime", iCountTime);
      initialValues.put("CountStatus", iCountStatus);
      initialValues.put("Export", iExport);
      initialValues.put("last_modified", iLast_modified);
      initialValues.put("LocCode", iLocCode);
      initialValues.put("Latitude", iLatitude);
      initialValues.put("Longitude", iLongitude);
      initialValues.put("SatelliteTime", iSatelliteTime);

      if (iStatus.equals("true")) {
        db.insert("CustStockHeader", null, initialValues);
        isSuccessful = true;
      } else {
        isSuccessful =
            db.update("CustStockHeader", initialValues, "CountNo=?", new String[]{iCountNo}) > 0;
      }
    } catch (SQLException sqlerror) {
      Log.v("SQLiteDB", "CustStockHeaderSync : " + sqlerror.getMessage());
      isSuccessful = false;
    } catch (Exception e) {
      Log.e("ERROR", "ERROR IN CODE(CustStockHeaderSync)(DBAdapter): " + e.toString());
      isSuccessful = false;
    }
    return isSuccessful;
  }
  /**
   * Row count on StockDate, VanNo and ItemCode.
   */
  public static long DailyStockRecord(String iStockDate,String iVanNo,String iItemCode) {
    return DatabaseUtils.queryNumEntries(db, "DailyStock",
        "StockDate=? AND VanNo=? AND ItemCode=?",
        new String[]{String.valueOf(iStockDate), String.valueOf(iVanNo), String.valueOf(iItemCode)});

  }

  /**
   * Insert when iStatus is "true", otherwise update the row matched by StockDate, VanNo and
   * ItemCode.
   */
  public static boolean DailyStockSync(String iStatus, String iStockDate,String iVanNo,String iItemCode,String iBFQty,String iInQty,String iOutQty,String iBalQty,String iLast_modified) {

    Boolean isSuccessful = false;
    try {
      ContentValues initialValues = new ContentValues();

      initialValues.put("StockDate", iStockDate);
      initialValues.put("VanNo", iVanNo);
      initialValues.put("ItemCode", iItemCode);
      initialValues.put("BFQty", iBFQty);
      initialValues.put("InQty", iInQty);
      initialValues.put("OutQty", iOutQty);
      initialValues.put("BalQty", iBalQty);
      initialValues.put("last_modified", iLast_modified);

      if (iStatus.equals("true")) {
        db.insert("DailyStock", null, initialValues);
        isSuccessful = true;
      } else {
        isSuccessful =
            db.update("DailyStock", initialValues, "StockDate=? AND VanNo=? AND ItemCode=?",
                new String[]{iStockDate, iVanNo, iItemCode}) > 0;
      }
    } catch (SQLException sqlerror) {
      Log.v("SQLiteDB", "DailyStockSync : " + sqlerror.getMessage());
      isSuccessful = false;
    }
    return isSuccessful;
  }
  /**
   * Row count on DiscSeq, Promotion and Step.
   */
  public static long DiscSeqDetailRecord(String iDiscSeq,String iPromotion,String iStep) {
    return DatabaseUtils.queryNumEntries(db, "DiscSeqDetail",
        "DiscSeq=? AND Promotion=? AND Step=?",
        new String[]{String.valueOf(iDiscSeq), String.valueOf(iPromotion), String.valueOf(iStep)});

  }

  /**
   * Insert when iStatus is "true", otherwise update the row matched by DiscSeq, Promotion and
   * Step.
   */
  public static boolean DiscSeqDetailSync(String iStatus, String iDiscSeq,String iPromotion,String iStep,String iBreakAmt,String iBreakQty,String iDiscAmt,String iDiscPer,String iFreeQty,String iFreeItemCode,String iFreeUnitCode,String iFreeUnitFactor,String iLast_modified) {

    Boolean isSuccessful = false;
    try {
      ContentValues initialValues = new ContentValues();

      initialValues.put("DiscSeq", iDiscSeq);
      initialValues.put("Promotion", iPromotion);
      initialValues.put("Step", iStep);
      initialValues.put("BreakAmt", iBreakAmt);
      initialValues.put("BreakQty", iBreakQty);
      initialValues.put("DiscAmt", iDiscAmt);
      initialValues.put("DiscPer", iDiscPer);
      initialValues.put("FreeQty", iFreeQty);
      initialValues.put("FreeItemCode", iFreeItemCode);
      initialValues.put("FreeUnitCode", iFreeUnitCode);
      initialValues.put("FreeUnitFactor", iFreeUnitFactor);
      initialValues.put("last_modified", iLast_modified);

      if (iStatus.equals("true")) {
        db.insert("DiscSeqDetail", null, initialValues);
        isSuccessful = true;
      } else {
        isSuccessful =
            db.update("DiscSeqDetail", initialValues, "DiscSeq=? AND Promotion=? AND Step=?",
                new String[]{iDiscSeq, iPromotion, iStep}) > 0;
      }
    } catch (SQLException sqlerror) {
      Log.v("SQLiteDB", "DiscSeqDetailSync : " + sqlerror.getMessage());
      isSuccessful = false;
    }
    return isSuccessful;
  }
  /**
   * Row count for one discount sequence header, keyed on DiscSeq.
   */
  public static long DiscSeqHeaderRecord(String iDiscSeq) {
    return DatabaseUtils.queryNumEntries(db, "DiscSeqHeader", "DiscSeq=?", new String[]{String.valueOf(iDiscSeq)});

  }
  /**
   * Insert when iStatus is "true", otherwise update the row matched by DiscSeq.
   */
  public static boolean DiscSeqHeaderSync(String iStatus, String iDiscSeq,String iDiscType,String iBreakBy,String iDiscFor,String iFreeItemCode,String iIsPromotion,String iPromoStartDate,String iPromoEndDate,String iApproved,String iLast_modified) {

    Boolean isSuccessful = false;
    try {
      ContentValues initialValues = new ContentValues();

      initialValues.put("DiscSeq", iDiscSeq);
      initialValues.put("DiscType", iDiscType);
      initialValues.put("BreakBy", iBreakBy);
      initialValues.put("DiscFor", iDiscFor);
      initialValues.put("FreeItemCode", iFreeItemCode);
      initialValues.put("IsPromotion", iIsPromotion);
      initialValues.put("PromoStartDate", iPromoStartDate);
      initialValues.put("PromoEndDate", iPromoEndDate);
      initialValues.put("Approved", iApproved);
      initialValues.put("last_modified", iLast_modified);


      if (iStatus.equals("true")) {
        db.insert("DiscSeqHeader", null, initialValues);
        isSuccessful = true;
      } else {
        isSuccessful =
            db.update("DiscSeqHeader", initialValues, "DiscSeq=?", new String[]{iDiscSeq}) > 0;
      }
    } catch (SQLException sqlerror) {
      Log.v("SQLiteDB", "DiscSeqHeaderSync : " + sqlerror.getMessage());
      isSuccessful = false;
    }
    return isSuccessful;
  }

    /**
     * Every helper here is static and works on the one shared db handle, so that handle must be open
     * before any method below is called.
     */
	/**
	 * Counts Employee rows with this EmpCode. Callers can use the count to pick the iStatus value
	 * for EmployeeSync: 0 means insert, more than 0 means update.
	 */
	public static long EmployeeRecord( String iEmpCode )
	{
		// String.valueOf on a null String gives the text "null", so a null code matches only a row
		// whose key is literally "null".
		return DatabaseUtils.queryNumEntries( db, "Employee", "EmpCode=?", new String[]{ String.valueOf( iEmpCode ) } );
	}
	/**
	 * iStatus "true" inserts a new row, and any other value updates the row keyed by EmpCode. The
	 * comparison is case-sensitive, so "True" updates. A null iStatus throws a
	 * NullPointerException before the try can help.
	 */
	public static boolean EmployeeSync( String iStatus, String iEmpCode, String iEmpName, String iEmpStatus, String iPositionCode, String iManagerNo, String iCompanyID,
										String iBranchCode, String iPersonelID, String iAddress1, String iAddress2, String iTumbol, String iAmphurCode, String iProvCode,
										String iPostcode, String iPhone, String iEmail, String iContact1, String iContact2, String iBirthDay, String iLast_modified )
	{
		Boolean result = false;

		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "EmpCode"		, iEmpCode );
			initialValues.put( "EmpName"		, iEmpName );
			initialValues.put( "EmpStatus"		, iEmpStatus );
			initialValues.put( "PositionCode"	, iPositionCode );
			initialValues.put( "ManagerNo"		, iManagerNo );			
			initialValues.put( "CompanyID"		, iCompanyID );
			initialValues.put( "BranchCode"		, iBranchCode );
			initialValues.put( "PersonelID"		, iPersonelID );
			initialValues.put( "Address1"		, iAddress1 );
			initialValues.put( "Address2"		, iAddress2 );			
			initialValues.put( "Tumbol"			, iTumbol );
			initialValues.put( "AmphurCode"		, iAmphurCode );
			initialValues.put( "ProvCode"		, iProvCode );
			initialValues.put( "Postcode"		, iPostcode );
			initialValues.put( "Phone"			, iPhone );
			initialValues.put( "Email"			, iEmail );
			initialValues.put( "Contact1"		, iContact1 );
			initialValues.put( "Contact2"		, iContact2 );
			initialValues.put( "BirthDay"		, iBirthDay );
			initialValues.put( "last_modified"	, iLast_modified );

			// Comparing against the literal keeps case-sensitive matching; iStatus.equals also
			// requires iStatus to be non-null.
			if (iStatus.equals("true") )
			{
				// The row id that insert returns is not checked, so result becomes true once the
				// call comes back, whatever id it gives.
				db.insert("Employee", null, initialValues);
				result = true;
			}
			else
			{
				// Update mode reports false when no row has this EmpCode. It does not fall back to
				// an insert.
				result = (db.update( "Employee", initialValues, "EmpCode=?", new String[]{ String.valueOf( iEmpCode ) })>0);
			}
		}
		catch( SQLException sqlerror )
		{
			// Log.v and its message form the only trace of a failure; the caller sees just false.
			Log.v( "EmployeeSync(DBAdapter)", sqlerror.getMessage() );
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * The key is the three columns together, so the same employee can appear once per company and
	 * branch pair.
	 */
	public static long EmpOfBranchRecord( String iEmpCode, String iCompanyID, String iBranchCode ) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "EmpOfBranch", "EmpCode=? AND CompanyID=? AND BranchCode=?",
				new String[]{ String.valueOf( iEmpCode ), String.valueOf( iCompanyID ), String.valueOf( iBranchCode ) } );
	}
	/**
	 * Same insert-or-update rule as EmployeeSync. The row is found by EmpCode, CompanyID and
	 * BranchCode, and the update writes those same three values back unchanged.
	 */
	public static boolean EmpOfBranchSync( String iStatus, String iEmpCode, String iCompanyID, String iBranchCode, String iLast_modified )
	{
		Boolean result = false;
		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "EmpCode"		, iEmpCode );
			initialValues.put( "CompanyID"		, iCompanyID );
			initialValues.put( "BranchCode"		, iBranchCode );
			initialValues.put( "last_modified"	, iLast_modified );
			
			if (iStatus.equals("true") )
			{
				db.insert("EmpOfBranch", null, initialValues);
				result = true;
			}
			else
			{
				// An update count of 0 means no row matched the three-part key, and the method
				// returns false.
				int iCount = 0;
				iCount = db.update( "EmpOfBranch", initialValues, "EmpCode=? AND CompanyID=? AND BranchCode=?",
						new String[]{ String.valueOf( iEmpCode ), String.valueOf( iCompanyID ), String.valueOf( iBranchCode ) }); 
				result = iCount > 0;
			}
		}
		catch( SQLException sqlerror )
		{
			Log.v( "SQLiteDB", "EmpOfBranchSync : "+sqlerror.getMessage() );
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * The key is ExpenseType plus ExpenseCode, so one code may repeat under different types.
	 */
	public static long ExpenseMasterRecord( String iExpenseType, String iExpenseCode ) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "ExpenseMaster", "ExpenseType=? AND ExpenseCode=?",
				new String[]{ String.valueOf( iExpenseType ), String.valueOf( iExpenseCode ) } );
	}
	/**
	 * iStatus "true" inserts; any other value updates the row matching ExpenseType and
	 * ExpenseCode.
	 */
	public static boolean ExpenseMasterSync( String iStatus, String iExpenseType, String iExpenseCode, String iExpenseDesc, String iLast_modified )
	{
		Boolean result = false;
		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "ExpenseType"	, iExpenseType );
			initialValues.put( "ExpenseCode"	, iExpenseCode );
			initialValues.put( "ExpenseDesc"	, iExpenseDesc );
			initialValues.put( "last_modified"	, iLast_modified );

			if (iStatus.equals("true") )
			{
				db.insert("ExpenseMaster", null, initialValues);
				result = true;
			}
			else
			{
				int iCount = 0;
				iCount = db.update( "ExpenseMaster", initialValues, "ExpenseType=? AND ExpenseCode=?",
						new String[]{ String.valueOf( iExpenseType ), String.valueOf( iExpenseCode ) });
				result = iCount > 0;
			}
		}
		catch( SQLException sqlerror )
		{
			Log.v( "SQLiteDB", "ExpenseMasterSync : " + sqlerror.getMessage());
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * The key is SalesNo, ExpenseDate and Seq. Seq tells apart several expenses on the same sales
	 * number and date.
	 */
	public static long ExpenseTransacRecord( String iSalesNo, String iExpenseDate, String iSeq) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "ExpenseTransac", "SalesNo=? AND ExpenseDate=? AND Seq=?",
				new String[]{ String.valueOf( iSalesNo ), String.valueOf( iExpenseDate ), String.valueOf( iSeq ) } );
	}
	/**
	 * All values are stored as strings, including ExpenseAmt. Its column type decides how SQLite
	 * stores it.
	 */
	public static boolean ExpenseTransacSync( String iStatus, String iSalesNo, String iExpenseDate, String iSeq, String iExpenseType, String iExpenseCode, 
											  String iExpenseDesc, String iRecipient, String iExpenseAmt, String iCompanyID, String iBranchCode, String iLast_modified )
	{
		Boolean result = false;
		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "SalesNo"		, iSalesNo );
			initialValues.put( "ExpenseDate"	, iExpenseDate );
			initialValues.put( "Seq"			, iSeq );
			initialValues.put( "ExpenseType"	, iExpenseType );
			initialValues.put( "ExpenseCode"	, iExpenseCode );
			initialValues.put( "ExpenseDesc"	, iExpenseDesc );
			initialValues.put( "Recipient"		, iRecipient );
			initialValues.put( "ExpenseAmt"		, iExpenseAmt );
			initialValues.put( "CompanyID"		, iCompanyID );
			initialValues.put( "BranchCode"		, iBranchCode );
			initialValues.put( "last_modified"	, iLast_modified );
			
			if (iStatus.equals("true") )
			{
				db.insert( "ExpenseTransac", null, initialValues);
				result = true;
			}
			else
			{
				// Update mode succeeds only when an existing row has the same SalesNo, ExpenseDate
				// and Seq.
				result = (db.update( "ExpenseTransac", initialValues, "SalesNo=? AND ExpenseDate=? AND Seq=?",
						new String[]{ String.valueOf( iSalesNo ), String.valueOf( iExpenseDate ), String.valueOf( iSeq ) })>0);
			}
		}
		catch( SQLException sqlerror )
		{
			Log.v( "SQLiteDB", "ExpenseTransacSync : "+sqlerror.getMessage());
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * Counts GroupAccount rows for one GroupID.
	 */
	public static long GroupAccountRecord( String iGroupID ) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "GroupAccount", "GroupID=?", new String[]{ String.valueOf( iGroupID ) } );
	}
	/**
	 * iStatus "true" inserts; any other value updates the row keyed by GroupID.
	 */
	public static boolean GroupAccountSync( String iStatus, String iGroupID, String iGroupName, String iActive, String iLast_modified )
	{
		Boolean result = false;
		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "GroupID"		, iGroupID );
			initialValues.put( "GroupName"		, iGroupName );
			initialValues.put( "Active"			, iActive );
			initialValues.put( "last_modified"	, iLast_modified );

			if (iStatus.equals("true") )
			{
				db.insert("GroupAccount", null, initialValues);
				result = true;
			}
			else
			{
				result = (db.update( "GroupAccount", initialValues, "GroupID=?", new String[]{ String.valueOf( iGroupID ) })>0);
			}		
		}
		catch( SQLException sqlerror )
		{
			Log.v( "SQLiteDB", "GroupAccountSync : "+sqlerror.getMessage() );
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * Counts GroupPrice rows for one PriceListNo.
	 */
	public static long GroupPriceRecord( String iPriceListNo ) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "GroupPrice", "PriceListNo=?", new String[]{ String.valueOf( iPriceListNo ) } );
	}
	/**
	 * iStatus "true" inserts; any other value updates the row keyed by PriceListNo.
	 */
	public static boolean GroupPriceSync( String iStatus, String iPriceListNo, String iPriceListDesc, String iApproved, String iLast_modified )
	{
		Boolean result = false;
		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "PriceListNo"	, iPriceListNo );
			initialValues.put( "PriceListDesc"	, iPriceListDesc );
			initialValues.put( "Approved"		, iApproved );
			initialValues.put( "last_modified"	, iLast_modified );

			if (iStatus.equals("true") )
			{
				db.insert("GroupPrice", null, initialValues);
				result = true;
			}
			else
			{
				result = (db.update( "GroupPrice", initialValues, "PriceListNo=?", new String[]{ String.valueOf( iPriceListNo ) })>0);
			}		
			
		}
		catch( SQLException sqlerror )
		{
			Log.v( "SQLiteDB", "GroupPriceSync : "+sqlerror.getMessage() );
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * delete never returns a negative count, so the result is true whenever the call returns, even
	 * if no row matched. Only a thrown exception, which is not caught here, stops that.
	 */
	public static boolean GroupPriceSync_del( String iPriceListNo )
	{
		boolean result = false;
		// The ">= 0" test holds for a count of 0, so deleting a missing price list still reports
		// true.
		result=(db.delete( "GroupPrice", "PriceListNo = ?", new String[]{ String.valueOf( iPriceListNo ) })>=0);
		return result;
	}
	/**
	 * A price line is keyed by list, item and unit, so one item can carry a different price per
	 * unit.
	 */
	public static long GroupPriceListRecord( String iPriceListNo, String iItemCode, String iUnitCode ) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "GroupPriceList", "PriceListNo=? AND ItemCode=? AND UnitCode=?",
				new String[]{ String.valueOf( iPriceListNo ), String.valueOf( iItemCode ), String.valueOf( iUnitCode ) } );
	}
	/**
	 * iStatus "true" inserts; any other value updates the row matching PriceListNo, ItemCode and
	 * UnitCode.
	 */
	public static boolean GroupPriceListSync( String iStatus, String iPriceListNo, String iItemCode, String iUnitCode, String iUnitFactor, String iUnitPrice, String iLast_modified )
	{
		Boolean result = false;
		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "PriceListNo"	, iPriceListNo );
			initialValues.put( "ItemCode"		, iItemCode );
			initialValues.put( "UnitCode"		, iUnitCode );
			initialValues.put( "UnitFactor"		, iUnitFactor );
			initialValues.put( "UnitPrice"		, iUnitPrice );
			initialValues.put( "last_modified"	, iLast_modified );
			
			if (iStatus.equals("true") )
			{
				db.insert("GroupPriceList", null, initialValues);
				result = true;
			}
			else
			{
				int iCount = 0;
				iCount = db.update( "GroupPriceList", initialValues, "PriceListNo=? AND ItemCode=? AND UnitCode=?",
						new String[]{ String.valueOf( iPriceListNo ), String.valueOf( iItemCode ), String.valueOf( iUnitCode ) });
				result = iCount > 0;
			}		
			
		}
		catch( SQLException sqlerror )
		{
			Log.v( "SQLiteDB", "GroupPriceListSync : "+sqlerror.getMessage() );
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * Like GroupPriceSync_del, this returns true for any completed delete, including one that
	 * removed no rows.
	 */
	public static boolean GroupPriceListSync_del( String iPriceListNo, String iItemCode, String iUnitCode )
	{
		boolean result = false;
		result=(db.delete( "GroupPriceList", "PriceListNo = ? AND ItemCode = ? AND UnitCode = ?",
				new String[]{ String.valueOf( iPriceListNo ), String.valueOf( iItemCode ), String.valueOf( iUnitCode ) })>=0);
		return result;
	}
	/**
	 * The key is IssueType plus IssueCode.
	 */
	public static long IssueMasterRecord( String iIssueType, String iIssueCode ) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "IssueMaster", "IssueType=? AND IssueCode=?",
				new String[]{ String.valueOf( iIssueType ), String.valueOf( iIssueCode ) } );
	}
	/**
	 * iStatus "true" inserts; any other value updates the row matching IssueType and IssueCode.
	 */
	public static boolean IssueMasterSync( String iStatus, String iIssueType, String iIssueCode, String iIssueDesc, String iLast_modified )
	{
		Boolean result = false;
		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "IssueType"		, iIssueType );
			initialValues.put( "IssueCode"		, iIssueCode );
			initialValues.put( "IssueDesc"		, iIssueDesc );
			initialValues.put( "last_modified"	, iLast_modified );

			if (iStatus.equals("true") )
			{
				db.insert("IssueMaster", null, initialValues);
				result = true;
			}
			else
			{
				result = (db.update( "IssueMaster", initialValues, "IssueType=? AND IssueCode=?",
						new String[]{ String.valueOf( iIssueType ), String.valueOf( iIssueCode ) })>0);
			}
		}
		catch( SQLException sqlerror )
		{
			Log.v("SQLiteDB", "IssueMasterSync : " + sqlerror.getMessage());
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * Counts IssueType rows with this type code.
	 */
	public static long IssueTypeRecord( String iIssueType ) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "IssueType", "IssueType=?", new String[]{ String.valueOf( iIssueType ) } );
	}
	/**
	 * iStatus "true" inserts; any other value updates the row keyed by IssueType.
	 */
	public static boolean IssueTypeSync( String iStatus, String iIssueType, String iIssueTypeDesc, String iLast_modified )
	{
		Boolean result = false;
		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "IssueType"		, iIssueType );
			initialValues.put( "IssueTypeDesc"	, iIssueTypeDesc );
			initialValues.put( "last_modified"	, iLast_modified );


			if (iStatus.equals("true") )
			{
				db.insert("IssueType", null, initialValues);
				result = true;
			}
			else
			{
				result = (db.update( "IssueType", initialValues, "IssueType=?", new String[]{ String.valueOf( iIssueType ) })>0);
			}
		}
		catch( SQLException sqlerror )
		{
			Log.v("SQLiteDB", "IssueTypeSync : " + sqlerror.getMessage());
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * Counts Item rows for one ItemCode.
	 */
	public static long ItemRecord( String iItemCode ) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "Item", "ItemCode=?", new String[]{ String.valueOf( iItemCode ) } );
	}
	/**
	 * iStatus "true" inserts; any other value updates the row keyed by ItemCode. Each of the 32
	 * values is written to the column of the same name, so every column is replaced on update.
	 */
	public static boolean ItemSync( String iStatus, String iItemCode, String iItemDesc, String iCost, String iPrice, String iPackSize, String iClassCode, 
									String iCategoryCode, String iIsCancel, String iMinStock, String iMaxStock, String iVatStatus, String iUnitName, String iDiscSeq, 
									String iTarget, String iWeight, String iTaxCode, String iFactor1, String iFactor2, String iFactor3, String iFactor4, 
									String iFactor5, String iFactor6, String iFactor7, String iFactor8, String iFactor9, String iFactor10,
									String iMix, String iIsCase, String iNoDisc, String iApproved, String iSuperSKU, String iLast_modified )
	{
		Boolean result = false;

		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "ItemCode"		, iItemCode );
			initialValues.put( "ItemDesc"		, iItemDesc );
			initialValues.put( "Cost"			, iCost );
			initialValues.put( "Price"			, iPrice );
			initialValues.put( "PackSize"		, iPackSize );
			initialValues.put( "ClassCode"		, iClassCode );
			initialValues.put( "CategoryCode"	, iCategoryCode );
			initialValues.put( "IsCancel"		, iIsCancel );
			initialValues.put( "MinStock"		, iMinStock );
			initialValues.put( "MaxStock"		, iMaxStock );
			initialValues.put( "VatStatus"		, iVatStatus );
			initialValues.put( "UnitName"		, iUnitName );
			initialValues.put( "DiscSeq"		, iDiscSeq );
			initialValues.put( "Target"			, iTarget );
			initialValues.put( "Weight"			, iWeight );
			initialValues.put( "TaxCode"		, iTaxCode );
			initialValues.put( "Factor1"		, iFactor1 );
			initialValues.put( "Factor2"		, iFactor2 );
			initialValues.put( "Factor3"		, iFactor3 );
			initialValues.put( "Factor4"		, iFactor4 );
			initialValues.put( "Factor5"		, iFactor5 );
			initialValues.put( "Factor6"		, iFactor6 );
			initialValues.put( "Factor7"		, iFactor7 );
			initialValues.put( "Factor8"		, iFactor8 );
			initialValues.put( "Factor9"		, iFactor9 );
			initialValues.put( "Factor10"		, iFactor10 );
			initialValues.put( "Mix"			, iMix );
			initialValues.put( "IsCase"			, iIsCase );
			initialValues.put( "NoDisc"			, iNoDisc );
			initialValues.put( "Approved"		, iApproved );
			initialValues.put( "SuperSKU"		, iSuperSKU );
			initialValues.put( "last_modified"	, iLast_modified );

			// The row id from insert is not checked, so an insert that returns without throwing
			// reports true.
			if (iStatus.equals("true") )
			{
				db.insert( "Item", null, initialValues);
				result = true;
			}
			else
			{
				result = (db.update( "Item", initialValues, "ItemCode=?", new String[]{ String.valueOf( iItemCode ) })>0);
			}
		}
		catch( SQLException sqlerror )
		{
			Log.v("ItemSync(DBAdapter)", sqlerror.getMessage());
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * Returns true for any completed delete, including when the item code is absent.
	 */
	public static boolean ItemSync_del( String iItemCode )
	{
		boolean result = false;
		result=(db.delete( "Item", "ItemCode = ?", new String[]{ String.valueOf( iItemCode ) })>=0);
		return result;
	}
	/**
	 * A license row is keyed by the user and device pair.
	 */
	public static long LicensePDARecord( String imlUser, String iDeviceID ) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "LicensePDA", "mlUser=? AND DeviceID=?",
				new String[]{ String.valueOf( imlUser ), String.valueOf( iDeviceID ) } );
	}
	/**
	 * iStatus "true" inserts; any other value updates the row matching mlUser and DeviceID.
	 */
	public static boolean LicensePDASync( String iStatus, String imlUser, String iDeviceID, String iRegisterCode, String iRegisterDate, String iRegisterStatus, String iLast_modified )
	{
		Boolean result = false;
		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "mlUser"				, imlUser );
			initialValues.put( "DeviceID"			, iDeviceID );
			initialValues.put( "RegisterCode"		, iRegisterCode );
			initialValues.put( "RegisterDate"		, iRegisterDate );
			initialValues.put( "RegisterStatus"		, iRegisterStatus );
			initialValues.put( "last_modified"		, iLast_modified );

			if (iStatus.equals("true") )
			{
				db.insert("LicensePDA", null, initialValues);
				result = true;
			}
			else
			{
				result = (db.update( "LicensePDA", initialValues, "mlUser=? AND DeviceID=?",
						new String[]{ String.valueOf( imlUser ), String.valueOf( iDeviceID ) }) > 0);
			}
		}
		catch( SQLException sqlerror )
		{
			Log.v("SQLiteDB", "LicensePDASync : " + sqlerror.getMessage());
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * Only iLocCode is used in the count; iLocName has no effect on the result.
	 */
	public static long LocationRecord( String iLocCode, String iLocName ) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "Location", "LocCode=?", new String[]{ String.valueOf( iLocCode ) } );
	}
	/**
	 * iStatus "true" inserts; any other value updates the row keyed by LocCode.
	 */
	public static boolean LocationSync( String iStatus, String iLocCode, String iLocName, String iLast_modified )
	{
		Boolean result = false;
		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "LocCode"		, iLocCode );
			initialValues.put( "LocName"		, iLocName );
			initialValues.put( "last_modified"	, iLast_modified );

			if (iStatus.equals("true") )
			{
				db.insert("Location", null, initialValues);
				result = true;
			}
			else
			{
				result = (db.update( "Location", initialValues, "LocCode=?", new String[]{ String.valueOf( iLocCode ) })>0);
			}

		}
		catch( SQLException sqlerror )
		{
			Log.v("LocationSync(DBAdapter)", sqlerror.getMessage());
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * Counts Mix rows for one MixCode.
	 */
	public static long MixRecord( String iMixCode ) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "Mix", "MixCode=?", new String[]{ String.valueOf( iMixCode ) } );
	}
	/**
	 * iStatus "true" inserts; any other value updates the row keyed by MixCode.
	 */
	public static boolean MixSync( String iStatus, String iMixCode, String iMixDesc, String iLast_modified )
	{
		Boolean result = false;
		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "MixCode"		, iMixCode );
			initialValues.put( "MixDesc"		, iMixDesc );
			initialValues.put( "last_modified"	, iLast_modified );

			if (iStatus.equals("true") )
			{
				db.insert("Mix", null, initialValues);
				result = true;
			}
			else
			{
				result = (db.update( "Mix", initialValues, "MixCode=?", new String[]{ String.valueOf( iMixCode ) })>0);
			}
		}
		catch( SQLException sqlerror )
		{
			Log.v("SQLiteDB", "MixSync : " + sqlerror.getMessage());
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * The key is MixCode plus ItemCode, so each item appears at most once per mix when callers
	 * check this count before inserting.
	 */
	public static long MixItemRecord( String iMixCode, String iItemCode ) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "MixItem", "MixCode=? AND ItemCode=?",
				new String[]{ String.valueOf( iMixCode ), String.valueOf( iItemCode ) } );
	}
	/**
	 * iStatus "true" inserts; any other value updates the Qty and last_modified of the row
	 * matching MixCode and ItemCode.
	 */
	public static boolean MixItemSync( String iStatus, String iMixCode, String iItemCode, String iQty, String iLast_modified )
	{
		Boolean result = false;
		try
		{
			ContentValues initialValues = new ContentValues();
			
			initialValues.put( "MixCode"		, iMixCode );
			initialValues.put( "ItemCode"		, iItemCode );
			initialValues.put( "Qty"			, iQty );
			initialValues.put( "last_modified"	, iLast_modified );

			if (iStatus.equals("true") )
			{
				db.insert("MixItem", null, initialValues);
				result = true;
			}
			else
			{
				result = (db.update( "MixItem", initialValues, "MixCode=? AND ItemCode=?",
						new String[]{ String.valueOf( iMixCode ), String.valueOf( iItemCode ) })>0);
			}
		}
		catch( SQLException sqlerror )
		{
			Log.v("SQLiteDB", "MixItemSync : " + sqlerror.getMessage());
			result = false;
		}
		return result.booleanValue();
	}
	/**
	 * The key has four parts. Including IsFree lets a free line and a paid line share the same
	 * order, Seq and item.
	 */
	public static long OrderDetailRecord( String iOrderNo, String iSeq, String iIsFree, String iItemCode ) 
	{	 
		return DatabaseUtils.queryNumEntries( db, "OrderDetail", "OrderNo=? AND Seq=? AND IsFree=? AND ItemCode=?",
				new String[]{ String.valueOf( iOrderNo ), String.valueOf( iSeq ), String.valueOf( iIsFree ), String.valueOf( iItemCode ) } );
	}

    /**
     * Static data-access helpers for the local SQLite copy of synced tables; every method runs against
     * the shared static db, so it must be opened before any of them is called or they throw
     * NullPointerException.
     */
	//--- Start OrderDetailSync ---//
	// Each *Sync method inserts a new row when iStatus is "true", otherwise it updates the existing row.
	public static boolean OrderDetailSync( String iStatus, String iOrderNo, String iSeq, 
			   String iItemCode, String iIsFree, String iPackSize, String iOrderQty, String iUnitCode, 
			   String iUnitFactor, String iCost, String iPrice, String iAmount, String iItemDisc,
			   String iDiscLevel1, String iDiscLevel2, String iDiscLevel3, String iItemDiscPerAmt, 
			   String iItemDiscBaht, String iAvgGroupDisc, String iGroupDiscLevel1, String iGroupDiscLevel2, 
			   String iGroupDiscLevel3, String iGroupDiscPerAmt, String iGroupDiscBaht,
			   String iAvgCustDisc, String iAvgShopTypeDisc, String iAvgDiscPer, 
			   String iAvgDiscBaht, String iNetAmount, String iVatAmount, String iFreeBy,
			   String iSelected, String iWhsCode, String iItemPoint, String iGroupPoint,
			   String iFlagFree, String iFreeByPromType, String iFreeByPromNo, String iFreeByPromCode,
			   String iFreeByStepNo, String iGLAccount, String iOrderType, String iPointByPromType,
			   String iPointByPromNo, String iPointByPromCode, String iFreeItemDisc, String iFreeDiscLevel1,
			   String iFreeDiscLevel2, String iFreeDiscLevel3, String iFreeItemDiscPerAmt, String iFreeItemDiscBaht,
			   String iFreeAvgGroupDisc, String iFreeGroupDiscLevel1, String iFreeGroupDiscLevel2, String iFreeGroupDiscLevel3,
			   String iFreeGroupDiscPerAmt, String iFreeGroupDiscBaht, String iBudgetCode, String iAccountCode,
			   String iSubAccountCode, String iCostCenterCode, String iLast_modified) {
	    
	    boolean result = false;
	    try {
	      ContentValues initialValues = new ContentValues();
	      
	      initialValues.put("OrderNo", iOrderNo);
	      initialValues.put("Seq", iSeq);
	      initialValues.put("ItemCode", iItemCode);
	      initialValues.put("IsFree", iIsFree);
	      initialValues.put("PackSize", iPackSize);
	      initialValues.put("OrderQty", iOrderQty);
	      initialValues.put("UnitCode", iUnitCode);
	      initialValues.put("UnitFactor", iUnitFactor);
	      initialValues.put("Cost", iCost);
	      initialValues.put("Price", iPrice);
	      initialValues.put("Amount", iAmount);
	      initialValues.put("ItemDisc", iItemDisc);
	      initialValues.put("DiscLevel1", iDiscLevel1);
	      initialValues.put("DiscLevel2", iDiscLevel2);
	      initialValues.put("DiscLevel3", iDiscLevel3);
	      initialValues.put("ItemDiscPerAmt", iItemDiscPerAmt);
	      initialValues.put("ItemDiscBaht", iItemDiscBaht);
	      initialValues.put("AvgGroupDisc", iAvgGroupDisc);
	      initialValues.put("GroupDiscLevel1", iGroupDiscLevel1);
	      initialValues.put("GroupDiscLevel2", iGroupDiscLevel2);
	      initialValues.put("GroupDiscLevel3", iGroupDiscLevel3);
	      initialValues.put("GroupDiscPerAmt", iGroupDiscPerAmt);
	      initialValues.put("GroupDiscBaht", iGroupDiscBaht);
	      initialValues.put("AvgCustDisc", iAvgCustDisc);
	      initialValues.put("AvgShopTypeDisc", iAvgShopTypeDisc);
	      initialValues.put("AvgDiscPer", iAvgDiscPer);
	      initialValues.put("AvgDiscBaht", iAvgDiscBaht);
	      initialValues.put("NetAmount", iNetAmount);
	      initialValues.put("VatAmount", iVatAmount);
	      initialValues.put("FreeBy", iFreeBy);
	      initialValues.put("Selected", iSelected);
	      initialValues.put("WhsCode", iWhsCode);
	      initialValues.put("ItemPoint", iItemPoint);
	      initialValues.put("GroupPoint", iGroupPoint);
	      initialValues.put("FlagFree", iFlagFree);
	      initialValues.put("FreeByPromType", iFreeByPromType);
	      initialValues.put("FreeByPromNo", iFreeByPromNo);
	      initialValues.put("FreeByPromCode", iFreeByPromCode);
	      initialValues.put("FreeByStepNo", iFreeByStepNo);
	      initialValues.put("GLAccount", iGLAccount);	      
	      initialValues.put("OrderType", iOrderType);
	      initialValues.put("PointByPromType", iPointByPromType);
	      initialValues.put("PointByPromNo", iPointByPromNo);
	      initialValues.put("PointByPromCode", iPointByPromCode);
	      initialValues.put("FreeItemDisc", iFreeItemDisc);
	      initialValues.put("FreeDiscLevel1", iFreeDiscLevel1);
	      initialValues.put("FreeDiscLevel2", iFreeDiscLevel2);
	      initialValues.put("FreeDiscLevel3", iFreeDiscLevel3);
	      initialValues.put("FreeItemDiscPerAmt", iFreeItemDiscPerAmt);
	      initialValues.put("FreeItemDiscBaht", iFreeItemDiscBaht);
	      initialValues.put("FreeAvgGroupDisc", iFreeAvgGroupDisc);
	      initialValues.put("FreeGroupDiscLevel1", iFreeGroupDiscLevel1);
	      initialValues.put("FreeGroupDiscLevel2", iFreeGroupDiscLevel2);
	      initialValues.put("FreeGroupDiscLevel3", iFreeGroupDiscLevel3);
	      initialValues.put("FreeGroupDiscPerAmt", iFreeGroupDiscPerAmt);
	      initialValues.put("FreeGroupDiscBaht", iFreeGroupDiscBaht);
	      initialValues.put("BudgetCode", iBudgetCode);
	      initialValues.put("AccountCode", iAccountCode);
	      initialValues.put("SubAccountCode", iSubAccountCode);
	      initialValues.put("CostCenterCode", iCostCenterCode);
		  initialValues.put("last_modified", iLast_modified);
	      
	      // iStatus is compared as the exact string "true"; "TRUE", "1" or anything else takes the
	      // update path, and a null iStatus throws NullPointerException, which the SQLException
	      // catch does not handle.
	      if(iStatus.equals("true"))
	      {
	    	  // SQLiteDatabase.insert catches constraint errors itself and returns -1 rather than
	    	  // throwing, and that return value is ignored here.
	    	  db.insert("OrderDetail", null, initialValues);
	    	  // So true on the insert path only means the insert was attempted; a duplicate key or
	    	  // failed insert still reports success.
	    	  result = true;
	      }
	      else
	      {
	    	  // The update key is OrderNo, Seq, IsFree and ItemCode, so the same Seq can hold
	    	  // separate rows for a free line and a paid line; OrderDetailCoupon is keyed on
	    	  // OrderNo and Seq only.
	    	  if(db.update("OrderDetail", initialValues, "OrderNo=? AND Seq=? AND IsFree=? AND ItemCode=?",
	    			  new String[]{ String.valueOf(iOrderNo), String.valueOf(iSeq), String.valueOf(iIsFree), String.valueOf(iItemCode) }) > 0)
	    	  {
	    		  // True only when at least one row matched; an update for a row that was never
	    		  // inserted returns false and does not fall back to insert.
	    		  result = true;
	    	  }
	      }
	    } catch (SQLException sqlerror) {
	      // Only SQLException is caught and logged at verbose level; the method then returns
	      // false.
	      Log.v("SQLiteDB", "OrderDetailSync : " + sqlerror.getMessage());
	    }
	    
	    return result;
	}
	/**
	 * Counts coupon rows for the pair, letting callers pick iStatus "true" when the count is 0 and
	 * an update otherwise.
	 */
	public static long OrderDetailCouponRecord(String iOrderNo, String iSeq){
		// String.valueOf(null) yields the text "null", so a null argument matches rows whose
		// column holds that text, not SQL NULL rows.
		long iRow = DatabaseUtils.queryNumEntries(db,"OrderDetailCoupon","OrderNo=? AND Seq=?",
				new String[]{ String.valueOf(iOrderNo), String.valueOf(iSeq) });
		return iRow;
	}
	public static boolean OrderDetailCouponSync( String iStatus, String iOrderNo, String iSeq, String iCouponCode,String iCouponQty,
			   String iValue,String iAmount,String iOrderType,
			   String iLast_modified) {
		
		boolean result = false;
	    try {
	      ContentValues initialValues = new ContentValues();
	      
	      initialValues.put("OrderNo", iOrderNo);
	      initialValues.put("Seq", iSeq);
	      initialValues.put("CouponCode", iCouponCode);
	      initialValues.put("CouponQty", iCouponQty);
	      initialValues.put("Value", iValue);
	      initialValues.put("Amount", iAmount);
	      initialValues.put("OrderType", iOrderType);
		  initialValues.put("last_modified", iLast_modified);
	      
	      if(iStatus.equals("true"))
	      {
	    	  db.insert("OrderDetailCoupon", null, initialValues);
	    	  result = true;
	      }
	      else
	      {
	    	  // Every coupon row with this OrderNo and Seq is overwritten with the same values,
	    	  // CouponCode included, because CouponCode is not in the key.
	    	  if( db.update("OrderDetailCoupon", initialValues, "OrderNo=? AND Seq=?",
	    			  new String[]{ String.valueOf(iOrderNo), String.valueOf(iSeq) }) > 0)
	    	  {
	    		  result = true;
	    	  }
	      }
	    } catch (SQLException sqlerror) {
	      Log.v("SQLiteDB", "OrderDetailCouponSync : " + sqlerror.getMessage());
	    }
	    
	    return result;
	}//end Function OrderDetailCouponSync
	//--- End OrderDetailSync ---//
	//--- Start OrderHeaderSync ---//
	public static long OrderHeaderRecord(String iOrderNo){
		// A count above 1 means OrderNo is not unique in the local table; the update path would
		// then overwrite every such row.
		long iRow = DatabaseUtils.queryNumEntries(db,"OrderHeader","OrderNo=?",
				new String[]{ String.valueOf(iOrderNo) });
		return iRow;
	}//end Function
	/**
	 * Same insert-or-update rule as OrderDetailSync; all numeric and date fields arrive as strings
	 * and are stored as given.
	 */
	public static boolean OrderHeaderSync( String iStatus, String iOrderNo, String iOrderDate, String iOrderTime, String iShipDate,
			   String iSalesNo, String iVanNo, String iCustNo, String iPONo, String iPriceListNo, String iVatType, String iVDate,
			   String iTotalBeforeDisc, String iCustDisc, String iShopTypeDisc, String iDiscPer, String iDiscPerAmt, String iDiscBaht,
			   String iTotalAfterDisc, String iVatTotal, String iNetTotal, String iOrderStatus, String iNote, String iOverCredit,
			   String iCreditLimit, String iCreditBalance, String iSumNetTotal, String iOverCreditAmt, String iLatitude,
			   String iLongtitude, String iSatelliteTime, String iShipAddr, String iOrderType, String iTotalPoint,
			   String iDirectShip, String iBranchNo, String iExport, String iTotalCoupon, String iCompanyID, String iBranchCode,
               String iEndDaily, String iLast_modified) {
		
		boolean result = false;
	    try {
	      ContentValues initialValues = new ContentValues();
	      
	      initialValues.put("OrderNo", iOrderNo);
	      initialValues.put("OrderDate", iOrderDate);
	      initialValues.put("OrderTime", iOrderTime);
	      initialValues.put("ShipDate", iShipDate);
	      initialValues.put("SalesNo", iSalesNo);
	      initialValues.put("VanNo", iVanNo);
	      initialValues.put("CustNo", iCustNo);
	      initialValues.put("PONo", iPONo);
	      initialValues.put("PriceListNo", iPriceListNo);
	      initialValues.put("VatType", iVatType);
	      initialValues.put("VDate", iVDate);
	      initialValues.put("TotalBeforeDisc", iTotalBeforeDisc);
	      initialValues.put("CustDisc", iCustDisc);
	      initialValues.put("ShopTypeDisc", iShopTypeDisc);
	      initialValues.put("DiscPer", iDiscPer);
	      initialValues.put("DiscPerAmt", iDiscPerAmt);
	      initialValues.put("DiscBaht", iDiscBaht);
	      initialValues.put("TotalAfterDisc", iTotalAfterDisc);
	      initialValues.put("VatTotal", iVatTotal);
	      initialValues.put("NetTotal", iNetTotal);
	      initialValues.put("OrderStatus", iOrderStatus);
	      initialValues.put("Note", iNote);
	      initialValues.put("OverCredit", iOverCredit);
	      initialValues.put("CreditLimit", iCreditLimit);
	      initialValues.put("CreditBalance", iCreditBalance);
	      initialValues.put("SumNetTotal", iSumNetTotal);
	      initialValues.put("OverCreditAmt", iOverCreditAmt);
	      initialValues.put("Latitude", iLatitude);
	      // The column name is spelled "Longtitude" and must match the table schema exactly, so it
	      // cannot be corrected here alone.
	      initialValues.put("Longtitude", iLongtitude);
	      initialValues.put("SatelliteTime", iSatelliteTime);
	      initialValues.put("ShipAddr", iShipAddr);
	      initialValues.put("OrderType", iOrderType);
	      initialValues.put("TotalPoint", iTotalPoint);
	      initialValues.put("DirectShip", iDirectShip);
	      initialValues.put("BranchNo", iBranchNo);
	      initialValues.put("Export", iExport);
	      initialValues.put("TotalCoupon", iTotalCoupon);
		  initialValues.put("CompanyID", iCompanyID);
		  initialValues.put("BranchCode", iBranchCode);
		  initialValues.put("EndDaily", iEndDaily);
		  initialValues.put("last_modified", iLast_modified);
	      
	      if(iStatus.equals("true"))
	      {
	    	  // As with order details, a failed insert still returns true.
	    	  db.insert("OrderHeader", null, initialValues);
	    	  result = true;
	      }
	      else
	      {
	    	  // Keyed on OrderNo alone, so every header row carrying that number is rewritten.
	    	  if( db.update("OrderHeader", initialValues, "OrderNo=?",
	    			  new String[]{ String.valueOf(iOrderNo) }) > 0)
	    	  {
	    		  result = true;
	    	  }
	      }
	    } catch (SQLException sqlerror) {
	      Log.v("SQLiteDB", "OrderHeaderSync : " + sqlerror.getMessage());
	    }
	    
	    return result;
	}
	//--- End OrderHeaderSync ---//
	//--- Start OutstandingSync ---//
	public static long OutstandingRecord(String iCustNo, String iInvNumber){
		// Outstanding rows are identified by customer plus invoice number; the same invoice number
		// under two customers counts as two rows.
		long iRow = DatabaseUtils.queryNumEntries(db,"Outstanding","CustNo=? AND InvNumber=?",
				new String[]{ String.valueOf(iCustNo), String.valueOf(iInvNumber) });
		return iRow;
	}//end Function
	public static boolean OutstandingSync( String iStatus, String iCustNo, String iInvNumber, String iInvDate, 
			   String iBalance, String iPayTotal, String iCompletely,String iTransferAmt, String iCompanyID,
			   String iBranchCode, String iLast_modified) {
	    
	    boolean result = false;
	    try {
	      ContentValues initialValues = new ContentValues();
	      
	      initialValues.put("CustNo", iCustNo);
	      initialValues.put("InvNumber", iInvNumber);
	      initialValues.put("InvDate", iInvDate);
	      initialValues.put("Balance", iBalance);
	      initialValues.put("PayTotal", iPayTotal);
	      initialValues.put("Completely", iCompletely);
	      initialValues.put("TransferAmt", iTransferAmt);
		  initialValues.put("CompanyID", iCompanyID);
		  initialValues.put("BranchCode", iBranchCode);
	      initialValues.put("last_modified", iLast_modified);
	      
	      if(iStatus.equals("true"))
	      {
	    	  db.insert("Outstanding", null, initialValues);
	    	  result = true;
	      }
	      else
	      {
	    	  
	    	  // The key columns are also in the values, so the update rewrites them with the same
	    	  // values and leaves identity unchanged.
	    	  if( db.update("Outstanding", initialValues, "CustNo=? AND InvNumber=?",
	    			  new String[]{ String.valueOf(iCustNo), String.valueOf(iInvNumber) }) > 0)
	    	  {
	    		  result = true;
	    	  }
	      }
	    } catch (SQLException sqlerror) {
	      Log.v("SQLiteDB", "OutstandingSync : " + sqlerror.getMessage());
	    }
	    
	    return result;
	}
	//--- End OutstandingSync ---//
	//--- Start PaymentDetailSync ---//
	public static long PaymentDetailRecord(String iPaymentNo, String iInvNo, String iPaymentType, String iCheqNo){
		// The four key parts must be passed exactly as stored; a payment with no cheque must use
		// the same CheqNo value stored on insert, or the count is 0.
		long iRow = DatabaseUtils.queryNumEntries(db,"PaymentDetail","PaymentNo=? AND InvNo=?" +
				" AND PaymentType=? AND CheqNo=?",
				new String[]{ String.valueOf(iPaymentNo), String.valueOf(iInvNo), String.valueOf(iPaymentType), String.valueOf(iCheqNo) });
		return iRow;
	}//end Function
	public static boolean PaymentDetailSync( String iStatus, String iPaymentNo, String iInvNo, String iPaymentType,
			   String iCheqNo, String iCheqDate, String iBankCode,String iPaymentAmt, String iPayInBank,
			   String iLast_modified) {
	    
	    boolean result = false;
	    try {
	      ContentValues initialValues = new ContentValues();
	      
	      initialValues.put("PaymentNo", iPaymentNo);
	      initialValues.put("InvNo", iInvNo);
	      initialValues.put("PaymentType", iPaymentType);
	      initialValues.put("CheqNo", iCheqNo);
	      initialValues.put("CheqDate", iCheqDate);
	      initialValues.put("BankCode", iBankCode);
	      initialValues.put("PaymentAmt", iPaymentAmt);
	      initialValues.put("PayInBank", iPayInBank);
	      initialValues.put("last_modified", iLast_modified);
	      
	      if(iStatus.equals("true"))
	      {
	    	  db.insert("PaymentDetail", null, initialValues);
	    	  result = true;
	      }
	      else
	      {
	    	  
	    	  // Same four-column key as PaymentDetailRecord; the two must change together or the
	    	  // existence check and the update will disagree.
	    	  if( db.update("PaymentDetail", initialValues, "PaymentNo=? AND InvNo=? AND PaymentType=? AND CheqNo=?",
	    			  new String[]{ String.valueOf(iPaymentNo), String.valueOf(iInvNo), String.valueOf(iPaymentType), String.valueOf(iCheqNo) }) > 0)
	    	  {
	    		  result = true;
	    	  }
	      }
	    } catch (SQLException sqlerror) {
	      Log.v("SQLiteDB", "PaymentDetailSync : " + sqlerror.getMessage());
	    }
	    
	    return result;
	}
	//--- End PaymentDetailSync ---//
	//--- Start PaymentHeaderSync ---//
	public static long PaymentHeaderRecord(String iPaymentNo){
		long iRow = DatabaseUtils.queryNumEntries(db,"PaymentHeader","PaymentNo=?",
				new String[]{ String.valueOf(iPaymentNo) });
		return iRow;
	}//end Function
	public static boolean PaymentHeaderSync( String iStatus, String iPaymentNo, String iPaymentDate, String iSalesNo,
			   String iCustNo, String iTotalCash, String iTotalCheq, String iTotalDraff,String iTotalTransfer,
			   String iTotalCoupon, String iTotalDiscNote, String iTotalOther,String iTotalDisc,
			   String iPaymentStatus, String iExport, String iPaymentCode, String iCompanyID, String iBranchCode,
               String iLast_modified) {
	    
	    boolean result = false;
	    try {
	      ContentValues initialValues = new ContentValues();
	      
	      initialValues.put("PaymentNo", iPaymentNo);
	      initialValues.put("PaymentDate", iPaymentDate);
	      initialValues.put("SalesNo", iSalesNo);
	      initialValues.put("CustNo", iCustNo);
	      initialValues.put("TotalCash", iTotalCash);
	      initialValues.put("TotalCheq", iTotalCheq);
	      initialValues.put("TotalDraff", iTotalDraff);
	      initialValues.put("TotalTransfer", iTotalTransfer);
	      initialValues.put("TotalCoupon", iTotalCoupon);
	      initialValues.put("TotalDiscNote", iTotalDiscNote);
	      initialValues.put("TotalOther", iTotalOther);
	      initialValues.put("TotalDisc", iTotalDisc);
	      initialValues.put("PaymentStatus", iPaymentStatus);
	      initialValues.put("Export", iExport);
	      initialValues.put("PaymentCode", iPaymentCode);
		  initialValues.put("CompanyID", iCompanyID);
		  initialValues.put("BranchCode", iBranchCode);
	      initialValues.put("last_modified", iLast_modified);
	      
	      if(iStatus.equals("true"))
	      {
	    	  db.insert("PaymentHeader", null, initialValues);
	    	  result = true;
	      }
	      else
	      {
	    	  
	    	  // The trailing space in "PaymentNo=? " does not change the SQL; the key is PaymentNo
	    	  // alone.
	    	  if( db.update("PaymentHeader", initialValues, "PaymentNo=? ",
	    			  new String[]{ String.valueOf(iPaymentNo) }) > 0)
	    	  {
	    		  result = true;
	    	  }
	      }
	    } catch (SQLException sqlerror) {
	      Log.v("SQLiteDB", "PaymentHeaderSync : " + sqlerror.getMessage());
	    }
	    
	    return result;
	}
	//--- End PaymentHeaderSync ---//
	//--- Start PeriodSync ---//
	public static long PeriodRecord(String iPeriodNo){
		long iRow = DatabaseUtils.queryNumEntries(db,"Period","PeriodNo=?",
				new String[]{ String.valueOf(iPeriodNo) });
		return iRow;
	}//end Function
	/**
	 * Period rows carry no CompanyID or BranchCode, so one PeriodNo is shared across all of them
	 * locally.
	 */
	public static boolean PeriodSync( String iStatus, String iPeriodNo, String iStartDate, String iEndDate,
			   String iLast_modified) {
	    
	    boolean result = false;
	    try {
	      ContentValues initialValues = new ContentValues();
	      
	      initialValues.put("PeriodNo", iPeriodNo);
	      initialValues.put("StartDate", iStartDate);
	      initialValues.put("EndDate", iEndDate);
	      initialValues.put("last_modified", iLast_modified);
	      
	      if(iStatus.equals("true"))
	      {
	    	  db.insert("Period", null, initialValues);
	    	  result = true;
	      }
	      else
	      {
	    	  
	    	  // Keyed on PeriodNo; StartDate and EndDate are stored as the strings given with no
	    	  // range check.
	    	  if( db.update("Period", initialValues, "PeriodNo=? ",
	    			  new String[]{ String.valueOf(iPeriodNo) }) > 0)
	    	  {
	    		  result = true;
	    	  }
	      }
	    } catch (SQLException sqlerror) {
	      Log.v("SQLiteDB", "PeriodSync : " + sqlerror.getMessage());
	    }
	    
	    return result;
	}
	//--- End PeriodSync ---//
	//--- Start PromGroupSync ---//
	public static long PromGroupRecord(String iGroupCode){
		long iRow = DatabaseUtils.queryNumEntries(db,"PromGroup","GroupCode=?",
				new String[]{ String.valueOf(iGroupCode) });
		return iRow;
	}//end Function
	/**
	 * Promotion group master row keyed on GroupCode; PromGroupItem rows reference the same
	 * GroupCode.
	 */
	public static boolean PromGroupSync( String iStatus, String iGroupCode, String iGroupDesc, String iMinimumSKU,
			   String iBigUnit, String iEqualPackSize, String iLast_modified) {
	    
	    boolean result = false;
	    try {
	      ContentValues initialValues = new ContentValues();
	      
	      initialValues.put("GroupCode", iGroupCode);
	      initialValues.put("GroupDesc", iGroupDesc);
	      initialValues.put("MinimumSKU", iMinimumSKU);
	      initialValues.put("BigUnit", iBigUnit);
	      initialValues.put("EqualPackSize", iEqualPackSize);
	      
	      initialValues.put("last_modified", iLast_modified);
	      
	      if(iStatus.equals("true"))
	      {
	    	  db.insert("PromGroup", null, initialValues);
	    	  result = true;
	      }
	      else
	      {
	    	  
	    	  if( db.update("PromGroup", initialValues, "GroupCode=? ",
	    			  new String[]{ String.valueOf(iGroupCode) }) > 0)
	    	  {
	    		  result = true;
	    	  }
	      }
	    } catch (SQLException sqlerror) {
	      Log.v("SQLiteDB", "PromGroupSync : " + sqlerror.getMessage());
	    }
	    
	    return result;
	}
	/**
	 * delete returns the number of rows removed, which is never negative, so this returns true
	 * even when nothing matched; it is not wrapped in the SQLException catch used by the sync
	 * methods.
	 */
	public static boolean PromGroupSync_del( String iGroupCode) { 
		// Only the group row is removed; PromGroupItem rows with this GroupCode stay unless
		// PromGroupItemSync_del is called for each.
		return db.delete("PromGroup", "GroupCode = ?", new String[]{ String.valueOf(iGroupCode) }) >= 0;
	}

	//--- End PromGroupSync ---//
	//--- Start PromGroupItemSync ---//
	public static long PromGroupItemRecord(String iGroupCode, String iItemCode){
		// Group items are keyed on the GroupCode and ItemCode pair, so one item can belong to
		// several groups.
		long iRow = DatabaseUtils.queryNumEntries(db,"PromGroupItem","GroupCode=? AND ItemCode=?",
				new String[]{ String.valueOf(iGroupCode), String.valueOf(iItemCode) });
		return iRow;
	}//end Function
	public static boolean PromGroupItemSync( String iStatus, String iGroupCode, String iItemCode, String iMinimumOrder,
			   String iLast_modified) {
	    
	    boolean result = false;
	    try {
	      ContentValues initialValues = new ContentValues();
	      
	      initialValues.put("GroupCode", iGroupCode);
	      initialValues.put("ItemCode", iItemCode);
	      initialValues.put("MinimumOrder", iMinimumOrder);
	      initialValues.put("last_modified", iLast_modified);
	      
	      if(iStatus.equals("true"))
	      {
	    	  db.insert("PromGroupItem", null, initialValues);
	    	  result = true;
	      }
	      else
	      {
	    	  
	    	  if( db.update("PromGroupItem", initialValues, "GroupCode=? AND ItemCode=?",
	    			  new String[]{ String.valueOf(iGroupCode), String.valueOf(iItemCode) }) > 0)
	    	  {
	    		  result = true;
	    	  }
	      }
	    } catch (SQLException sqlerror) {
	      Log.v("SQLiteDB", "PromGroupItemSync : " + sqlerror.getMessage());
	    }
	    
	    return result;
	}
	/**
	 * Removes one item from one group; like PromGroupSync_del it returns true whenever delete does
	 * not throw, including when zero rows matched.
	 */
	public static boolean PromGroupItemSync_del( String iGroupCode, String iItemCode) { 
		return db.delete("PromGroupItem", "GroupCode = ? AND ItemCode = ?",
				new String[]{ String.valueOf(iGroupCode), String.valueOf(iItemCode) }) >= 0;
	}


	//--- End PromGroupItemSync ---//
	//--- Start PromHeaderSync ---//
	public static long PromHeaderRecord(String iPromType, String iPromNo){
		// Promotions are keyed on PromType plus PromNo, so the same PromNo may exist under
		// different types.
		long iRow = DatabaseUtils.queryNumEntries(db,"PromHeader","PromType=? AND PromNo=?",
				new String[]{ String.valueOf(iPromType), String.valueOf(iPromNo) });
		return iRow;
	}//end Function
	//--- End PromHeaderSync ---//

    /**
     * Helper whose static methods copy rows for each table into the local database, one row per call,
     * keyed by the same columns used in the matching Record count method.
     */
 	// Promotion Header 
 	
	public static boolean  PromHeaderSync ( String iStatus,
											 String iPromType,
						    				 String iPromNo,
						    				 String iPromDesc,
											 String iStartDate,
											 String iEndDate,
											 String iAlway,
											 String iPriority,
											 String iNote,
											 String iApproved,
											 String iBudgetCode,
											 String iAccountCode,
											 String iSubAccountCode,
											 String iCostCenterCode,
											 String iCreatedDate,
											 String iTargetQty,
											 String iTargetAmt,
											 String iActualQty,
											 String iActualAmt,
											 String iEndDaily,
											 String iEndPeriod,
											 String iLast_modified)
	{
		// The result stays false unless the insert branch is reached or the update touches at
		// least one row.
		boolean result = false ;
		try {
			// Every value goes in as text. Any conversion to numbers is left to the column type of
			// the table.
			ContentValues initValues = new ContentValues ();
			initValues.put("PromType",iPromType);
			initValues.put("PromNo",iPromNo);
			initValues.put("PromDesc",iPromDesc);
			initValues.put("StartDate",iStartDate);
			initValues.put("EndDate",iEndDate);
			initValues.put("Alway",iAlway);
			initValues.put("Priority",iPriority);
			initValues.put("Note",iNote);
			initValues.put("Approved",iApproved);
			initValues.put("BudgetCode",iBudgetCode);
			initValues.put("AccountCode",iAccountCode);
			initValues.put("SubAccountCode",iSubAccountCode);
			initValues.put("CostCenterCode",iCostCenterCode);
			initValues.put("CreatedDate",iCreatedDate);
			initValues.put("TargetQty",iTargetQty);
			initValues.put("TargetAmt",iTargetAmt);
			initValues.put("ActualQty",iActualQty);
			initValues.put("ActualAmt",iActualAmt);
			initValues.put("EndDaily",iEndDaily);
			initValues.put("EndPeriod",iEndPeriod);
			initValues.put("last_modified",iLast_modified);
			// Only the exact, case-sensitive string "true" selects insert. "TRUE", "1" or any
			// other value falls through to update. A null iStatus throws NullPointerException,
			// which the SQLException catch does not handle.
			if (iStatus.equals("true"))	{
				// The row id returned by insert is not read, so this branch reports true once
				// insert has been called.
				db.insert("PromHeader",null,initValues);
				result = true ;
			} else {
				// This update matches on the same PromType and PromNo pair that the insert wrote.
				// It returns false when no row has that pair, for example when the row was never
				// inserted.
				result = db.update("PromHeader",initValues,"PromType=? AND PromNo=?",new String[] { String.valueOf(iPromType), String.valueOf(iPromNo) }) > 0 ;
			}
		} catch (SQLException sqlerror) {
			// Only SQLException is turned into false. Other runtime exceptions reach the caller.
			result = false ;
			Log.v("SQLiteDB","PromHeaderSync : " + sqlerror.getMessage());
		}

		return result;
	}

	/**
	 * The delete count is never negative, so this returns true even when no row matched. Callers
	 * cannot use it to learn whether anything was removed.
	 */
	public static boolean PromHeaderSync_del ( String iPromType, String iPromNo ) {
		boolean result = false ;
		// String.valueOf on a null String gives "null", so a null key deletes rows whose key is
		// the text "null" rather than rows with a NULL key.
		result = db.delete("PromHeader","PromType = ? AND PromNo = ?",new String[] { String.valueOf(iPromType), String.valueOf(iPromNo) }) >= 0 ;
		return result;
	}

	/**
	 * Counts PromItem rows with this three-part key. A result of 0 means the row is absent. A
	 * result above 1 means duplicates exist under the key that update and delete use.
	 */
	public static long PromItemRecord ( String iPromType, String iPromNo, String iPromCode ) {
		return DatabaseUtils.queryNumEntries(db,"PromItem","PromType=? AND PromNo=? AND PromCode=?",new String[] { String.valueOf(iPromType), String.valueOf(iPromNo), String.valueOf(iPromCode) });
	}
	// Promotion Item

	public static boolean PromItemSync ( String iStatus,
										  String iPromType,
									  	  String iPromNo,
										  String iPromCode,
										  String iBreakBy,
										  String iDiscFor,
									  	  String iPerPC,
										  String iLast_modified)
	{
		// Same pattern as PromHeaderSync: "true" inserts, and anything else updates by key.
		boolean result = false ;
		try {
			ContentValues initValues = new ContentValues ();
			initValues.put("PromType",iPromType);
			initValues.put("PromNo",iPromNo);
			initValues.put("PromCode",iPromCode);
			initValues.put("BreakBy",iBreakBy);
			initValues.put("DiscFor",iDiscFor);
			initValues.put("PerPC",iPerPC);
			initValues.put("last_modified",iLast_modified);
			// Inserting when a row with this key already exists adds a second row unless the table
			// enforces uniqueness. In that case the SQLException path returns false.
			if (iStatus.equals("true"))	{
				db.insert("PromItem",null,initValues);
				result = true ;
			} else {
				// The key columns are also in initValues, so update rewrites them with the same
				// values it matched on. If there are duplicates, every matching row is updated.
				result = db.update("PromItem",initValues,"PromType=? AND PromNo=? AND PromCode=?",new String[] { String.valueOf(iPromType), String.valueOf(iPromNo), String.valueOf(iPromCode) }) > 0 ;
			}
		} catch (SQLException sqlerror) {
			result = false ;
			Log.v("SQLiteDB","PromItemSync : " + sqlerror.getMessage());
		}
		return result;
	}

	public static boolean PromItemSync_del ( String iPromType, String iPromNo, String iPromCode ) {
		boolean result = false ;
		// The result is true whenever delete returns, matching the other _del methods.
		result = db.delete("PromItem","PromType=? AND PromNo=? AND PromCode=?",new String[] { String.valueOf(iPromType), String.valueOf(iPromNo), String.valueOf(iPromCode) }) >= 0 ;

		return result;
	}

	/**
	 * The key is four columns. Step is compared as text through the bound argument, so "1" and
	 * "01" are different keys unless the column's type affinity converts them.
	 */
	public static long PromStepRecord ( String iPromType, String iPromNo, String iPromCode, String iStep ) {
		return DatabaseUtils.queryNumEntries(db,"PromStep","PromType=? AND PromNo=? AND PromCode=? AND Step=?",new String[] { String.valueOf(iPromType), String.valueOf(iPromNo), String.valueOf(iPromCode), String.valueOf(iStep) });
	}

	public static boolean PromStepSync ( String iStatus,
										 String iPromType,
										 String iPromNo,
										 String iPromCode,
										 String iStep,
										 String iBreakQty,
										 String iBreakUnitCode,
										 String iBreakUnitFactor,
										 String iBreakAmt,
										 String iDiscPerLevel1,
										 String iDiscPerLevel2,
										 String iDiscPerLevel3,
										 String iDiscBaht,
										 String iFreeItemCode1,
										 String iFreeQty1,
										 String iFreeUnitCode1,
										 String iFreeUnitFactor1,
										 String iFreeItemCode2,
										 String iFreeQty2,
										 String iFreeUnitCode2,
										 String iFreeUnitFactor2,
										 String iFreeItemCode3,
										 String iFreeQty3,
										 String iFreeUnitCode3,
										 String iFreeUnitFactor3,
										 String iFreeItemCode4,
										 String iFreeQty4,
										 String iFreeUnitCode4,
										 String iFreeUnitFactor4,
										 String iPoint,
										 String iGLAccount1,
										 String iGLAccount2,
										 String iGLAccount3,
										 String iGLAccount4,
										 String iFreeGroup,
										 String iLast_modified)
	{
		// Same insert-or-update rule as the other Sync methods, keyed by PromType, PromNo,
		// PromCode and Step.
		boolean result = false ;
		try {
			ContentValues initValues = new ContentValues ();
			initValues.put("PromType",iPromType);
			initValues.put("PromNo",iPromNo);
			initValues.put("PromCode",iPromCode);
			initValues.put("Step",iStep);
			initValues.put("BreakQty",iBreakQty);
			initValues.put("BreakUnitCode",iBreakUnitCode);
			initValues.put("BreakUnitFactor",iBreakUnitFactor);
			initValues.put("BreakAmt",iBreakAmt);
			initValues.put("DiscPerLevel1",iDiscPerLevel1);
			initValues.put("DiscPerLevel2",iDiscPerLevel2);
			initValues.put("DiscPerLevel3",iDiscPerLevel3);
			initValues.put("DiscBaht",iDiscBaht);
			initValues.put("FreeItemCode1",iFreeItemCode1);
			initValues.put("FreeQty1",iFreeQty1);
			initValues.put("FreeUnitCode1",iFreeUnitCode1);
			initValues.put("FreeUnitFactor1",iFreeUnitFactor1);
			initValues.put("FreeItemCode2",iFreeItemCode2);
			initValues.put("FreeQty2",iFreeQty2);
			initValues.put("FreeUnitCode2",iFreeUnitCode2);
			initValues.put("FreeUnitFactor2",iFreeUnitFactor2);
			initValues.put("FreeItemCode3",iFreeItemCode3);
			initValues.put("FreeQty3",iFreeQty3);
			initValues.put("FreeUnitCode3",iFreeUnitCode3);
			initValues.put("FreeUnitFactor3",iFreeUnitFactor3);
			initValues.put("FreeItemCode4",iFreeItemCode4);
			initValues.put("FreeQty4",iFreeQty4);
			initValues.put("FreeUnitCode4",iFreeUnitCode4);
			initValues.put("FreeUnitFactor4",iFreeUnitFactor4);
			initValues.put("Point",iPoint);
			initValues.put("GLAccount1",iGLAccount1);
			initValues.put("GLAccount2",iGLAccount2);
			initValues.put("GLAccount3",iGLAccount3);
			initValues.put("GLAccount4",iGLAccount4);
			initValues.put("FreeGroup",iFreeGroup);
			initValues.put("last_modified",iLast_modified);
			// The four FreeItem groups and four GLAccount values are stored as given. Null
			// arguments are stored as NULL.
			if (iStatus.equals("true"))	{
				db.insert("PromStep",null,initValues);
				result = true ;
			} else {
				// The update key must match PromStepRecord and PromStepSync_del so that counting,
				// updating and deleting all address the same row.
				result = db.update("PromStep",initValues,"PromType=? AND PromNo=? AND PromCode=? AND Step=?",new String[] { String.valueOf(iPromType), String.valueOf(iPromNo), String.valueOf(iPromCode), String.valueOf(iStep) }) > 0 ;
			}
		} catch (SQLException sqlerror) {
			result = false ;
			Log.v("SQLiteDB","PromStepSync : " + sqlerror.getMessage());
		}
		return result;
	}

	public static boolean PromStepSync_del ( String iPromType, String iPromNo, String iPromCode, String iStep ) {
		boolean result = false ;
		// Always true after delete returns, whether or not a step matched.
		result = db.delete("PromStep","PromType=? AND PromNo=? AND PromCode=? AND Step=?",new String[] { String.valueOf(iPromType), String.valueOf(iPromNo), String.valueOf(iPromCode), String.valueOf(iStep) }) >= 0 ;

		return result;
	}

	/**
	 * The key is TargetCode plus ItemCode, matching the update clause in PromTargetDetailSync.
	 */
	public static long PromTargetDetailRecord ( String iTargetCode, String iItemCode ) {
		return DatabaseUtils.queryNumEntries(db,"PromTargetDetail","TargetCode=? AND ItemCode=?",new String[] { String.valueOf(iTargetCode), String.valueOf(iItemCode) });
	}

	// Promotion Target Detail

	public static boolean PromTargetDetailSync (String iStatus,
												 String iTargetCode,
												 String iItemCode,
												 String iTargetAmt,
												 String iActualAmt,
												 String iTargetQty,
												 String iActualQty,
												 String iLast_modified)
	{
		boolean result = false ;
		try {
			ContentValues initValues = new ContentValues ();
			initValues.put("TargetCode",iTargetCode);
			initValues.put("ItemCode",iItemCode);
			initValues.put("TargetAmt",iTargetAmt);
			initValues.put("ActualAmt",iActualAmt);
			initValues.put("TargetQty",iTargetQty);
			initValues.put("ActualQty",iActualQty);
			initValues.put("last_modified",iLast_modified);
			// Only "true" inserts. A duplicate TargetCode and ItemCode pair is not checked here.
			if (iStatus.equals("true"))	{
				db.insert("PromTargetDetail",null,initValues);
				result = true ;
			} else {
				// Returns false when no row has this TargetCode and ItemCode.
				result = db.update("PromTargetDetail",initValues,"TargetCode=? AND ItemCode=?",new String[] { String.valueOf(iTargetCode), String.valueOf(iItemCode) }) > 0 ;
			}
		} catch (SQLException sqlerror) {
			result = false ;
			Log.v("SQLiteDB","PromTargetDetailSync : " + sqlerror.getMessage());
		}

		return result;
	}

	/**
	 * A single-column key. A count above 1 means update will change every row with this code.
	 */
	public static long PromTargetHeaderRecord ( String iTargetCode ) {
		return DatabaseUtils.queryNumEntries(db,"PromTargetHeader","TargetCode=?",new String[] { String.valueOf(iTargetCode) });
	}

	// Promotion Target Header

	public static boolean PromTargetHeaderSync ( String iStatus,
												  String iTargetCode,
												  String iTargetDesc,
												  String iCreatedDate,
												  String iAlway,
												  String iStartDate,
												  String iEndDate,
												  String iTargetStatus,
												  String iApproved,
												  String iRefCode,
												  String iUserID,
												  String iNote,
												  String iExport,
												  String iEndDaily,
												  String iEndPeriod,
												  String iTargetAmt,
												  String iActualAmt,
												  String iBudgetCode,
												  String iAccountCode,
												  String iSubAccountCode,
												  String iCostCenterCode,
												  String iLast_modified)
	{
		boolean result = false ;
		try {
			ContentValues initValues = new ContentValues ();
			initValues.put("TargetCode",iTargetCode);
			initValues.put("TargetDesc",iTargetDesc);
			initValues.put("CreatedDate",iCreatedDate);
			initValues.put("Alway",iAlway);
			initValues.put("StartDate",iStartDate);
			initValues.put("EndDate",iEndDate);
			initValues.put("TargetStatus",iTargetStatus);
			initValues.put("Approved",iApproved);
			initValues.put("RefCode",iRefCode);
			initValues.put("UserID",iUserID);
			initValues.put("Note",iNote);
			initValues.put("Export",iExport);
			initValues.put("EndDaily",iEndDaily);
			initValues.put("EndPeriod",iEndPeriod);
			initValues.put("TargetAmt",iTargetAmt);
			initValues.put("ActualAmt",iActualAmt);
			initValues.put("BudgetCode",iBudgetCode);
			initValues.put("AccountCode",iAccountCode);
			initValues.put("SubAccountCode",iSubAccountCode);
			initValues.put("CostCenterCode",iCostCenterCode);
			initValues.put("last_modified",iLast_modified);
			// The insert-or-update choice comes only from iStatus and not from a lookup. Passing
			// "true" for an existing code can create a duplicate.
			if (iStatus.equals("true"))	{
				db.insert("PromTargetHeader",null,initValues);
				result = true ;
			} else {
				// Returns false when the code is not present yet.
				result = db.update("PromTargetHeader",initValues,"TargetCode=?",new String[] { String.valueOf(iTargetCode) }) > 0 ;
			}
		} catch (SQLException sqlerror) {
			result = false ;
			Log.v("SQLiteDB","PromTargetHeaderSync : " + sqlerror.getMessage());
		}

		return result;
	}

	/**
	 * Three-part key, matching the update clause in PromTargetSalesSync.
	 */
	public static long PromTargetSalesRecord ( String iTargetCode, String iSalesNo, String iItemCode ) {
		return DatabaseUtils.queryNumEntries(db,"PromTargetSales","TargetCode=? AND SalesNo=? AND ItemCode=?",new String[] { String.valueOf(iTargetCode), String.valueOf(iSalesNo), String.valueOf(iItemCode) });
	}

	// Promotion Target Sales

	public static boolean PromTargetSalesSync ( String iStatus,
												 String iTargetCode,
												 String iSalesNo,
												 String iItemCode,
												 String iTargetAmt,
												 String iActualAmt,
												 String iTargetQty,
												 String iActualQty,
												 String iLast_modified)
	{
		boolean result = false ;
		try {
			ContentValues initValues = new ContentValues ();
			initValues.put("TargetCode",iTargetCode);
			initValues.put("SalesNo",iSalesNo);
			initValues.put("ItemCode",iItemCode);
			initValues.put("TargetAmt",iTargetAmt);
			initValues.put("ActualAmt",iActualAmt);
			initValues.put("TargetQty",iTargetQty);
			initValues.put("ActualQty",iActualQty);
			initValues.put("last_modified",iLast_modified);
			if (iStatus.equals("true"))	{
				db.insert("PromTargetSales",null,initValues);
				result = true ;
			} else {
				// Returns false when no row has this TargetCode, SalesNo and ItemCode.
				result = db.update("PromTargetSales",initValues,"TargetCode=? AND SalesNo=? AND ItemCode=?",new String[] { String.valueOf(iTargetCode), String.valueOf(iSalesNo), String.valueOf(iItemCode) }) > 0 ;
			}
		} catch (SQLException sqlerror) {
			result = false ;
			Log.v("SQLiteDB","PromTargetSalesSync : " + sqlerror.getMessage());
		}

		return result;
	}

	/**
	 * Counts Province rows by ProvCode. A result of 0 means the row is absent.
	 */
	public static long ProvinceRecord ( String iProvCode ) {
		return DatabaseUtils.queryNumEntries(db,"Province","ProvCode=?",new String[] { String.valueOf(iProvCode) });
	}

	// Province

	public static boolean ProvinceSync ( String iStatus,
										  String iProvCode,
									  	  String iProvDesc,
									  	  String iAreaCode,
										  String iLast_modified)
	{
		boolean result = false ;
		try {
			ContentValues initValues = new ContentValues ();
			initValues.put("ProvCode",iProvCode);
			initValues.put("ProvDesc",iProvDesc);
			initValues.put("AreaCode",iAreaCode) ;
			initValues.put("last_modified",iLast_modified);
			if (iStatus.equals("true"))	{
				db.insert("Province",null,initValues);
				result = true ;
			} else {
				// Returns false when the ProvCode is not present.
				result = db.update("Province",initValues,"ProvCode=?",new String[] { String.valueOf(iProvCode) }) > 0 ;
			}
		} catch (SQLException sqlerror) {
			result = false ;
			Log.v("SQLiteDB","ProvinceSync : " + sqlerror.getMessage());
		}

		return result;
	}

	public static boolean ProvinceSync_del ( String iProvCode ) {
		boolean result = false ;
		// Always true after delete returns, even when the code was not present.
		result = db.delete("Province","ProvCode=?",new String[] { String.valueOf(iProvCode) }) >= 0 ;
		return result ;
	}

	/**
	 * The key is RangeCode plus RangeSeq, matching the update clause in RangeSync.
	 */
	public static long RangeRecord ( String iRangeCode, String iRangeSeq ) {
		return DatabaseUtils.queryNumEntries(db,"Range","RangeCode=? AND RangeSeq=?",new String[] { String.valueOf(iRangeCode), String.valueOf(iRangeSeq) });
	}

	// Range

	public static boolean RangeSync ( String iStatus,
									   String iRangeCode,
									   String iRangeSeq,
									   String iRangeStart,
									   String iRangeEnd,
									   String iRangeName,
									   String iLast_modified)
	{
		boolean result = false ;
		try {
			ContentValues initValues = new ContentValues ();
			initValues.put("RangeCode",iRangeCode);
			initValues.put("RangeSeq",iRangeSeq);
			initValues.put("RangeStart",iRangeStart);
			initValues.put("RangeEnd",iRangeEnd) ;
			initValues.put("RangeName",iRangeName);
			initValues.put("last_modified",iLast_modified);
			if (iStatus.equals("true"))	{
				db.insert("Range",null,initValues);
				result = true ;
			} else {
				// Returns false when this RangeCode and RangeSeq pair is not present.
				result = db.update("Range",initValues,"RangeCode=? AND RangeSeq=?",new String[] { String.valueOf(iRangeCode), String.valueOf(iRangeSeq) }) > 0 ;
			}
		} catch (SQLException sqlerror) {
			result = false ;
			Log.v("SQLiteDB","RangeSync : " + sqlerror.getMessage());
		}

		return result;
	}

	/**
	 * Counts Reason rows by ReasonCode.
	 */
	public static long ReasonRecord ( String iReasonCode ) {
		return DatabaseUtils.queryNumEntries(db,"Reason","ReasonCode=?",new String[] { String.valueOf(iReasonCode) });
	}

	// Reason

	public static boolean ReasonSync ( String iStatus,
										String iReasonCode,
										String iReasonDesc,
										String iLast_modified)
	{
		boolean result = false ;
		try {
			ContentValues initValues = new ContentValues ();
			initValues.put("ReasonCode",iReasonCode);
			initValues.put("ReasonDesc",iReasonDesc);
			initValues.put("last_modified",iLast_modified);
			if (iStatus.equals("true"))	{
				db.insert("Reason",null,initValues);
				result = true ;
			} else {
				// Returns false when the ReasonCode is not present.
				result = db.update("Reason",initValues,"ReasonCode=?",new String[] { String.valueOf(iReasonCode) }) > 0 ;
			}
		} catch (SQLException sqlerror) {
			result = false ;
			Log.v("SQLiteDB","ReasonSync : " + sqlerror.getMessage());
		}

		return result;
	}

	/**
	 * The key is RefundNo plus Seq, matching the update clause in RefundDetailSync.
	 */
	public static long RefundDetailRecord ( String iRefundNo, String iSeq ) {
		return DatabaseUtils.queryNumEntries(db,"RefundDetail","RefundNo=? AND Seq=?",new String[] { String.valueOf(iRefundNo), String.valueOf(iSeq) });
	}

	// RefundDetail

	public static boolean RefundDetailSync ( String iStatus,
											  String iRefundNo,
											  String iSeq,
											  String iItemCode,
											  String iRTypeCode,
											  String iPackSize,
											  String iRefundQty,
											  String iUnitCode,
											  String iUnitFactor,
											  String iPrice,
											  String iAmount,
											  String iVatAmount,
											  String iNetAmount,
											  String iRefInvNo,
											  String iRefInvDate,
											  String iAvgDiscPerAmt,
											  String iAvgDiscBaht,
											  String iLast_modified)
	{
		boolean result = false ;
		try {
			ContentValues initValues = new ContentValues ();
			initValues.put("RefundNo",iRefundNo);
			initValues.put("Seq",iSeq);
			initValues.put("ItemCode",iItemCode);
			initValues.put("RTypeCode",iRTypeCode);
			initValues.put("PackSize",iPackSize) ;
			initValues.put("RefundQty",iRefundQty);
			initValues.put("UnitCode",iUnitCode);
			initValues.put("UnitFactor",iUnitFactor);
			initValues.put("Price",iPrice);
			initValues.put("Amount",iAmount);
			initValues.put("VatAmount",iVatAmount);
			initValues.put("NetAmount",iNetAmount);
			initValues.put("RefInvNo",iRefInvNo);
			initValues.put("RefInvDate",iRefInvDate);
			initValues.put("AvgDiscPerAmt",iAvgDiscPerAmt);
			initValues.put("AvgDiscBaht",iAvgDiscBaht);
			initValues.put("last_modified",iLast_modified);
			// Amounts, VAT and discounts are stored as given. No totals are recomputed here.
			if (iStatus.equals("true"))	{
				db.insert("RefundDetail",null,initValues);
				result = true ;
			} else {
				// Returns false when this RefundNo and Seq pair is not present.
				result = db.update("RefundDetail",initValues,"RefundNo=? AND Seq=?",new String[] { String.valueOf(iRefundNo), String.valueOf(iSeq) }) > 0 ;
			}
		} catch (SQLException sqlerror) {
			result = false ;
			Log.v("SQLiteDB","RefundDetailSync : " + sqlerror.getMessage());
		}

		return result;
	}

	/**
	 * Counts RefundHeader rows by RefundNo. A result of 0 means the refund is absent.
	 */
	public static long RefundHeaderRecord ( String iRefundNo ) {
		return DatabaseUtils.queryNumEntries(db,"RefundHeader","RefundNo=?",new String[] { String.valueOf(iRefundNo) });
	}

    /**
     * Static helpers that mirror synced rows into local tables: each Record method counts the rows
     * matching a key, and each Sync method inserts or updates one row by the same key.
     */
	// REFUND HEADER --------------------------------------------------------------
	// iStatus "true" inserts a new row, any other value updates the existing one
	public static boolean RefundHeaderSync(String iStatus, String iRefundNo, String iRefundDate, String iSalesNo, String iCustNo, 
			String iVanNo, String iInvNumber, String iTotalAmount, String iVatTotal, String iNetTotal, String iRefundStatus,
			String iVatType, String iExport, String iCompanyID, String iBranchCode, String iDiscPer, String iDiscPerAmt,
			String iDiscBaht, String iSubTotal, String iRefundTime, String iIsUsedCN, String iLatitude, String iLongitude,
			String iSatelliteTime, String iLast_modified) {
		
		boolean igetreturn = false;
		
		try {	
			
			ContentValues initialValues = new ContentValues();
			// Every value goes in as a String, so numeric and date columns receive text and rely
			// on the column affinity of the table for any conversion.
			initialValues.put("RefundNo", iRefundNo);
			initialValues.put("RefundDate", iRefundDate);
			initialValues.put("SalesNo", iSalesNo);
			initialValues.put("CustNo", iCustNo);
			initialValues.put("VanNo", iVanNo);
			initialValues.put("InvNumber", iInvNumber);
			initialValues.put("TotalAmount", iTotalAmount);
			initialValues.put("VatTotal", iVatTotal);
			initialValues.put("NetTotal", iNetTotal);
			initialValues.put("RefundStatus", iRefundStatus);
			initialValues.put("VatType", iVatType);
			initialValues.put("Export", iExport);
			initialValues.put("CompanyID", iCompanyID);
			initialValues.put("BranchCode", iBranchCode);
			initialValues.put("DiscPer", iDiscPer);
			initialValues.put("DiscPerAmt", iDiscPerAmt);
			initialValues.put("DiscBaht", iDiscBaht);
			initialValues.put("SubTotal", iSubTotal);
			initialValues.put("RefundTime", iRefundTime);
			initialValues.put("IsUsedCN", iIsUsedCN);
			initialValues.put("Latitude", iLatitude);
			initialValues.put("Longitude", iLongitude);
			initialValues.put("SatelliteTime", iSatelliteTime);
			initialValues.put("last_modified", iLast_modified);
			
			// Any other value, including "false" or an empty string, takes the update branch; a
			// null iStatus throws NullPointerException here, outside the SQLException catch.
			if (iStatus.equals("true")) {
				// SQLiteDatabase.insert reports failure by returning -1 rather than throwing, and
				// that result is discarded, so this branch returns true even when the row was not
				// written.
				db.insert("RefundHeader", null, initialValues);
				igetreturn = true;
			}else {
				// The update is keyed on RefundNo alone and returns true only if at least one row
				// matched; an unknown RefundNo changes nothing and returns false without
				// inserting.
				igetreturn = db.update("RefundHeader", initialValues, 
						"RefundNo=?", new String[] {String.valueOf(iRefundNo)}) > 0;	
			}	
			
		}catch (SQLException sqlerror) {
			// Only SQLException is caught; the method then returns whatever igetreturn held,
			// normally false.
			Log.v("SQLiteDB", "RefundHeaderSync : " + sqlerror.getMessage());
		}	
	
		return igetreturn;	
		
	}
	
	// REFUND TYPE --------------------------------------------------------------
	public static long RefundTypeRecord(String iRTypeCode) {
		// Returns the count of matching rows, so a caller can pick insert (0) or update (1 or
		// more) for RefundTypeSync; a null code becomes the text "null" through String.valueOf.
		return DatabaseUtils.queryNumEntries(db, 
			"RefundType", "RTypeCode=?", new String[] {String.valueOf(iRTypeCode)});
	}
	
	public static boolean RefundTypeSync(String iStatus, String iRTypeCode, String iRTypeDesc, String iIsIncrement, String iLast_modified) {
		
		boolean igetreturn = false;
		
		try {	
			
			ContentValues initialValues = new ContentValues();
			initialValues.put("RTypeCode", iRTypeCode);
			initialValues.put("RTypeDesc", iRTypeDesc);
			initialValues.put("IsIncrement", iIsIncrement);
			initialValues.put("last_modified", iLast_modified);
			
			// The same rule as RefundHeaderSync: only the exact string "true" inserts, and a
			// failed insert still returns true.
			if (iStatus.equals("true")) {
				db.insert("RefundType", null, initialValues);
				igetreturn = true;
			}else {
				// RTypeCode is both the lookup key of RefundTypeRecord and the update key, so both
				// must stay in step if the key changes.
				igetreturn = db.update("RefundType", initialValues, 
						"RTypeCode=?", new String[] {String.valueOf(iRTypeCode)}) > 0;
				
			}
			
		}catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "RefundTypeSync : " + sqlerror.getMessage());
		}	
		
		return igetreturn;	
		
	}
	
	// REGION --------------------------------------------------------------
	public static long RegionRecord(String iRegionCode) {
		// Counts Region rows with this code; a result of 0 tells the caller to pass "true" to
		// RegionSync.
		return DatabaseUtils.queryNumEntries(db, 
			"Region", "RegionCode=?", new String[] {String.valueOf(iRegionCode)});
	}
	
	public static boolean RegionSync(String iStatus, String iRegionCode, String iRegionDesc, String iCompanyID, String iLast_modified) {
		
		boolean igetreturn = false;
		
		try {	
			
			ContentValues initialValues = new ContentValues();
			initialValues.put("RegionCode", iRegionCode);
			initialValues.put("RegionDesc", iRegionDesc);
			initialValues.put("CompanyID", iCompanyID);
			initialValues.put("last_modified", iLast_modified);
			
			if (iStatus.equals("true")) {
				db.insert("Region", null, initialValues);
				igetreturn = true;
			}else {
				// Updates every row with this RegionCode; CompanyID is not part of the key, so the
				// same code under two companies would be overwritten together.
				igetreturn = db.update("Region", initialValues, 
						"RegionCode=?", new String[] {String.valueOf(iRegionCode)}) > 0;
				
			}
			
		}catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "RegionSync : " + sqlerror.getMessage());
		}	
		
		return igetreturn;	
		
	}
	
	// REQUEST DETAIL --------------------------------------------------------------
	public static long ReqDetailRecord(String iReqNo, String iSeq) {
		// The key is the pair ReqNo and Seq; both must match for a row to be counted.
		return DatabaseUtils.queryNumEntries(db, 
			"ReqDetail", "ReqNo=? AND Seq=?", new String[] {String.valueOf(iReqNo), String.valueOf(iSeq)});
	}
	
	public static boolean ReqDetailSync(String iStatus, String iReqNo, String iSeq, String iItemCode, String iOnhandQty, 
			String iRequestQty, String iRequestUnitCode, String iRequestUnitFactor, String iLast_modified) {
		
		boolean igetreturn = false;
		
		try {	
			
			ContentValues initialValues = new ContentValues();
			initialValues.put("ReqNo", iReqNo);
			initialValues.put("Seq", iSeq);
			initialValues.put("ItemCode", iItemCode);
			initialValues.put("OnhandQty", iOnhandQty);
			initialValues.put("RequestQty", iRequestQty);
			initialValues.put("RequestUnitCode", iRequestUnitCode);
			initialValues.put("RequestUnitFactor", iRequestUnitFactor);
			initialValues.put("last_modified", iLast_modified);
			
			if (iStatus.equals("true")) {
				db.insert("ReqDetail", null, initialValues);
				igetreturn = true;
			}else {
				// Uses the same two-column key as ReqDetailRecord, so a detail line is replaced
				// only when both its request number and sequence match.
				igetreturn = db.update("ReqDetail", initialValues, 
						"ReqNo=? AND Seq=?", new String[] {String.valueOf(iReqNo), String.valueOf(iSeq)}) > 0;
				
			}
			
		}catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "ReqDetailSync : " + sqlerror.getMessage());
		}	
		
		return igetreturn;	
		
	}
	
	// REQUEST HEADER --------------------------------------------------------------
	public static long ReqHeaderRecord(String iReqNo) {
		// Counts request headers with this ReqNo; the detail rows in ReqDetail are keyed
		// separately and are not touched here.
		return DatabaseUtils.queryNumEntries(db, 
			"ReqHeader", "ReqNo=?", new String[] {String.valueOf(iReqNo)});
	}	
	
	public static boolean ReqHeaderSync(String iStatus, String iReqNo, String iReqDate, String iSalesNo, 
			String iVanNo, String iShipDate, String iShipTo, String iReqStatus, String iExport, String iCompanyID, 
			String iBranchCode, String iLast_modified) {
		
		boolean igetreturn = false;
		
		try {	
			
			ContentValues initialValues = new ContentValues();
			initialValues.put("ReqNo", iReqNo);
			initialValues.put("ReqDate", iReqDate);
			initialValues.put("SalesNo", iSalesNo);
			initialValues.put("VanNo", iVanNo);
			initialValues.put("ShipDate", iShipDate);
			initialValues.put("ShipTo", iShipTo);
			initialValues.put("ReqStatus", iReqStatus);
			initialValues.put("Export", iExport);
			initialValues.put("CompanyID", iCompanyID);
			initialValues.put("BranchCode", iBranchCode);
			initialValues.put("last_modified", iLast_modified);
			
			if (iStatus.equals("true")) {
				db.insert("ReqHeader", null, initialValues);
				igetreturn = true;
			}else {
				// Keyed on ReqNo only; the header row is rewritten in full, including Export and
				// status columns.
				igetreturn = db.update("ReqHeader", initialValues, 
						"ReqNo=?", new String[] {String.valueOf(iReqNo)}) > 0;
				
			}
			
		}catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "ReqHeaderSync : " + sqlerror.getMessage());
		}	
		
		return igetreturn;	
		
	}
	
	// REWARD --------------------------------------------------------------
	public static long RewardRecord(String iRewardCode) {
		// Counts Reward rows with this code for the insert-or-update choice in RewardSync.
		return DatabaseUtils.queryNumEntries(db, 
			"Reward", "RewardCode=?", new String[] {String.valueOf(iRewardCode)});
	}	
	
	public static boolean RewardSync(String iStatus, String iRewardCode, String iRewardName, String iPoint, String iLast_modified) {
	
		boolean igetreturn = false;
		
		try {	
			
			ContentValues initialValues = new ContentValues();
			initialValues.put("RewardCode", iRewardCode);
			initialValues.put("RewardName", iRewardName);
			initialValues.put("Point", iPoint);
			initialValues.put("last_modified", iLast_modified);
			
			if (iStatus.equals("true")) {
				db.insert("Reward", null, initialValues);
				igetreturn = true;
			}else {
				// Returns false when no row matches the code; no row is created in that case.
				igetreturn = db.update("Reward", initialValues, 
						"RewardCode=?", new String[] {String.valueOf(iRewardCode)}) > 0;
				
			}
			
		}catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "RewardSync : " + sqlerror.getMessage());
		}	
		
		return igetreturn;	
		
	}
	
	// REWARD DETAIL --------------------------------------------------------------
	public static long RewardDetailRecord(String iRewardNo, String iItemCode) {
		// The key is RewardNo plus ItemCode, so one reward can hold many items but each item only
		// once per reward.
		return DatabaseUtils.queryNumEntries(db, 
			"RewardDetail", "RewardNo=? AND ItemCode=?", new String[] {String.valueOf(iRewardNo), String.valueOf(iItemCode)});
	}
	
	public static boolean RewardDetailSync(String iStatus, String iRewardNo, String iItemCode, String iPoint, 
			String iQty, String iUnitCode, String iUnitFactor, String iLast_modified) {
		
		boolean igetreturn = false;
		
		try {	
			
			ContentValues initialValues = new ContentValues();
			initialValues.put("RewardNo", iRewardNo);
			initialValues.put("ItemCode", iItemCode);
			initialValues.put("Point", iPoint);
			initialValues.put("Qty", iQty);
			initialValues.put("UnitCode", iUnitCode);
			initialValues.put("UnitFactor", iUnitFactor);
			initialValues.put("last_modified", iLast_modified);
			
			if (iStatus.equals("true")) {
				db.insert("RewardDetail", null, initialValues);
				igetreturn = true;
			}else {
				// Uses the same two-column key as RewardDetailRecord; both values must be given to
				// reach an existing row.
				igetreturn = db.update("RewardDetail", initialValues, 
						"RewardNo=? AND ItemCode=?", new String[] {String.valueOf(iRewardNo), String.valueOf(iItemCode)}) > 0;
				
			}
			
		}catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "RewardDetailSync : " + sqlerror.getMessage());
		}	
		
		return igetreturn;	
		
	}
		
	// REWARD HEADER --------------------------------------------------------------
	public static long RewardHeaderRecord(String iRewardNo) {
		// Counts RewardHeader rows with this RewardNo for the choice made in RewardHeaderSync.
		return DatabaseUtils.queryNumEntries(db, 
			"RewardHeader", "RewardNo=?", new String[] {String.valueOf(iRewardNo)});
	}
	
	public static boolean RewardHeaderSync(String iStatus, String iRewardNo, String iRewardName, String iAlway, 
			String iStartDate, String iEndDate, String iApproved, String iCreatedDate, String iNote, String iLast_modified) {
		
		boolean igetreturn = false;
		
		try {	
			
			ContentValues initialValues = new ContentValues();
			initialValues.put("RewardNo", iRewardNo);
			initialValues.put("RewardName", iRewardName);
			initialValues.put("Alway", iAlway);
			initialValues.put("StartDate", iStartDate);
			initialValues.put("EndDate", iEndDate);
			initialValues.put("Approved", iApproved);
			initialValues.put("CreatedDate", iCreatedDate);
			initialValues.put("Note", iNote);
			initialValues.put("last_modified", iLast_modified);
			
			if (iStatus.equals("true")) {
				db.insert("RewardHeader", null, initialValues);
				igetreturn = true;
			}else {
				// Keyed on RewardNo; every listed column is overwritten with the passed values, so
				// null arguments clear those columns.
				igetreturn = db.update("RewardHeader", initialValues, 
						"RewardNo=?", new String[] {String.valueOf(iRewardNo)}) > 0;
				
			}
			
		}catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "RewardHeaderSync : " + sqlerror.getMessage());
		}	
		
		return igetreturn;	
		
	}
	
	// REWARD PERIOD --------------------------------------------------------------
	public static long RewardPeriodRecord(String iStartDate, String iEndDate) {
		// The period is identified by its exact StartDate and EndDate text, so dates must be
		// passed in the same format they were stored in.
		return DatabaseUtils.queryNumEntries(db, 
			"RewardPeriod", "StartDate=? AND EndDate=?", new String[] {String.valueOf(iStartDate), String.valueOf(iEndDate)});
	}
	
	public static boolean RewardPeriodSync(String iStatus, String iStartDate, String iEndDate, String iPromotionNo, String iLast_modified) {
		
		boolean igetreturn = false;
		
		try {	
			
			ContentValues initialValues = new ContentValues();
			initialValues.put("StartDate", iStartDate);
			initialValues.put("EndDate", iEndDate);
			initialValues.put("PromotionNo", iPromotionNo);
			initialValues.put("last_modified", iLast_modified);
			
			if (iStatus.equals("true")) {
				db.insert("RewardPeriod", null, initialValues);
				igetreturn = true;
			}else {
				// Matches on both dates as text; PromotionNo is the only value that changes for an
				// existing period.
				igetreturn = db.update("RewardPeriod", initialValues, 
						"StartDate=? AND EndDate=?", new String[] {String.valueOf(iStartDate), String.valueOf(iEndDate)}) > 0;
				
			}
			
		}catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "RewardPeriodSync : " + sqlerror.getMessage());
		}	
		
		return igetreturn;	
		
	}
	
	// REWARD TRANSACTION DETAIL --------------------------------------------------------------
	public static long RewardTransacDetailRecord(String iRewardNo, String iRewardCode, String iSeq) {
		// The key has three parts, RewardNo, RewardCode and Seq; all three must match for a row to
		// be counted.
		return DatabaseUtils.queryNumEntries(db, 
			"RewardTransacDetail", "RewardNo=? AND RewardCode=? AND Seq=?",
			new String[] {String.valueOf(iRewardNo), String.valueOf(iRewardCode), String.valueOf(iSeq)});
	}
	
	public static boolean RewardTransacDetailSync(String iStatus, String iRewardNo, String iRewardCode, String iSeq, 
			String iRewardQty, String iRewardUnit, String iPointCollection, String iAmtCollection, String iQtyCollection, 
			String iExchangeUnit, String iLast_modified) {
		
		boolean igetreturn = false;
		
		try {	
			
			ContentValues initialValues = new ContentValues();
			initialValues.put("RewardNo", iRewardNo);
			initialValues.put("RewardCode", iRewardCode);
			initialValues.put("Seq", iSeq);
			initialValues.put("RewardQty", iRewardQty);
			initialValues.put("RewardUnit", iRewardUnit);
			initialValues.put("PointCollection", iPointCollection);
			initialValues.put("AmtCollection", iAmtCollection);
			initialValues.put("QtyCollection", iQtyCollection);
			initialValues.put("ExchangeUnit", iExchangeUnit);
			initialValues.put("last_modified", iLast_modified);	
			
			if (iStatus.equals("true")) {
				db.insert("RewardTransacDetail", null, initialValues);
				igetreturn = true;
			}else {
				// Uses the same three-part key as RewardTransacDetailRecord.
				igetreturn = db.update("RewardTransacDetail", initialValues, 
						"RewardNo=? AND RewardCode=? AND Seq=?",
						new String[] {String.valueOf(iRewardNo), String.valueOf(iRewardCode), String.valueOf(iSeq)}) > 0;
				
			}
			
		}catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "RewardTransacDetailSync : " + sqlerror.getMessage());
		}	
		
		return igetreturn;	
		
	}
	
	// REWARD TRANSACTION HEADER --------------------------------------------------------------
	public static long RewardTransacHeaderRecord(String iRewardNo) {
		// Counts transaction headers with this RewardNo; this is the RewardTransacHeader table,
		// separate from RewardHeader even though both use RewardNo.
		return DatabaseUtils.queryNumEntries(db, 
			"RewardTransacHeader", "RewardNo=?", new String[] {String.valueOf(iRewardNo)});
	}
	
	public static boolean RewardTransacHeaderSync(String iStatus, String iRewardNo, String iRewardDate, String iCustNo, 
			String iExchangeBy, String iTotalPointCollection, String iTotalAmtCollection, String iTotalQtyCollection, 
			String iRewardStatus, String iLast_modified) {
		
		boolean igetreturn = false;
		
		try {	
			
			ContentValues initialValues = new ContentValues();
			initialValues.put("RewardNo", iRewardNo);
			initialValues.put("RewardDate", iRewardDate);
			initialValues.put("CustNo", iCustNo);
			initialValues.put("ExchangeBy", iExchangeBy);
			initialValues.put("TotalPointCollection", iTotalPointCollection);
			initialValues.put("TotalAmtCollection", iTotalAmtCollection);
			initialValues.put("TotalQtyCollection", iTotalQtyCollection);
			initialValues.put("RewardStatus", iRewardStatus);
			initialValues.put("last_modified", iLast_modified);
			
			if (iStatus.equals("true")) {
				db.insert("RewardTransacHeader", null, initialValues);
				igetreturn = true;
			}else {
				// Keyed on RewardNo alone; totals and status are replaced with the passed values.
				igetreturn = db.update("RewardTransacHeader", initialValues, 
						"RewardNo=?", new String[] {String.valueOf(iRewardNo)}) > 0;
				
			}
			
		}catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "RewardTransacHeaderSync : " + sqlerror.getMessage());
		}	
		
		return igetreturn;	
		
	}
			
	// SALES --------------------------------------------------------------	
	public static long SalesRecord(String iSalesNo) {
		// Counts Sales rows with this SalesNo before SalesSync is called.
		return DatabaseUtils.queryNumEntries(db, 
			"Sales", "SalesNo=?", new String[] {String.valueOf(iSalesNo)});
	}
	
	public static boolean SalesSync(String iStatus, String iSalesNo, String iSalesName, String iPasswd, 
			String iCompanyID, String iPaymentCode, String iSupNo, String iVanNo, String iWhsCode, 
			String iOrderType, String iOrderFormat, String iOrderNo, String iRefundFormat, String iRefundNo,
			String iReqFormat, String iReqNo, String iCountFormat, String iCountNo, String iRewardFormat, 
			String iRewardNo, String iPaymentFormat, String iPaymentNo, String iPOrderFormat, String iPOrderNo,
			String iBuyBottleFormat, String iBuyBottleNo, String iCaseInsuranceFormat, String iCaseInsuranceNo,
			String iCaseRefundFormat, String iCaseRefundNo, String iTempInvFormat, String iTempInvNo,
			String iTransferFormat, String iTransferNo, String iItemDisc, String iGroupDisc, String iCustDisc, 
			String iShopTypeDisc, String iUseGPS, String iBranchCode, String iPrefixCode, String iCustStockFormat, 
			String iCustStockNo, String iSurveyFormat, String iSurveyNo, String iLast_modified) {
		
		boolean igetreturn = false;
		
		try {	
			
			ContentValues initialValues = new ContentValues();
			initialValues.put("SalesNo", iSalesNo);
			initialValues.put("SalesName", iSalesName);
			// Passwd is stored exactly as passed, in the same ContentValues as every other column.
			initialValues.put("Passwd", iPasswd);
			initialValues.put("CompanyID", iCompanyID);
			initialValues.put("PaymentCode", iPaymentCode);
			initialValues.put("SupNo", iSupNo);
			initialValues.put("VanNo", iVanNo);
			initialValues.put("WhsCode", iWhsCode);
			initialValues.put("OrderType", iOrderType);
			initialValues.put("OrderFormat", iOrderFormat);
			// Each Format column sits next to its No column, and both are written together on
			// every sync.
			initialValues.put("OrderNo", iOrderNo);
			initialValues.put("RefundFormat", iRefundFormat);
			initialValues.put("RefundNo", iRefundNo);
			initialValues.put("ReqFormat", iReqFormat);
			initialValues.put("ReqNo", iReqNo);
			initialValues.put("CountFormat", iCountFormat);
			initialValues.put("CountNo", iCountNo);
			initialValues.put("RewardFormat", iRewardFormat);
			initialValues.put("RewardNo", iRewardNo);
			initialValues.put("PaymentFormat", iPaymentFormat);
			initialValues.put("PaymentNo", iPaymentNo);
			initialValues.put("POrderFormat", iPOrderFormat);
			initialValues.put("POrderNo", iPOrderNo);
			initialValues.put("BuyBottleFormat", iBuyBottleFormat);
			initialValues.put("BuyBottleNo", iBuyBottleNo);
			initialValues.put("CaseInsuranceFormat", iCaseInsuranceFormat);
			initialValues.put("CaseInsuranceNo", iCaseInsuranceNo);
			initialValues.put("CaseRefundFormat", iCaseRefundFormat);
			initialValues.put("CaseRefundNo", iCaseRefundNo);
			initialValues.put("TempInvFormat", iTempInvFormat);
			initialValues.put("TempInvNo", iTempInvNo);
			initialValues.put("TransferFormat", iTransferFormat);
			initialValues.put("TransferNo", iTransferNo);
			initialValues.put("ItemDisc", iItemDisc);
			initialValues.put("GroupDisc", iGroupDisc);
			initialValues.put("CustDisc", iCustDisc);
			initialValues.put("ShopTypeDisc", iShopTypeDisc);
			initialValues.put("UseGPS", iUseGPS);
			initialValues.put("BranchCode", iBranchCode);
			initialValues.put("PrefixCode", iPrefixCode);
			initialValues.put("CustStockFormat", iCustStockFormat);
			initialValues.put("CustStockNo", iCustStockNo);
			initialValues.put("SurveyFormat", iSurveyFormat);
			initialValues.put("SurveyNo", iSurveyNo);
			initialValues.put("last_modified", iLast_modified);
			
			if (iStatus.equals("true")) {
				db.insert("Sales", null, initialValues);
				igetreturn = true;
			}else {
				// Keyed on SalesNo; all the number and format columns are replaced at once, so any
				// counter the app advanced locally is overwritten by the synced value.
				igetreturn = db.update("Sales", initialValues, 
						"SalesNo=?", new String[] {String.valueOf(iSalesNo)}) > 0;	
			}
			
		}catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "SalesSync : " + sqlerror.getMessage());
		}	
	
		return igetreturn;		
		
	}
	
	// SALES ORDER HISTORY --------------------------------------------------------------	
	public static long SalesOrderHistoryRecord(String iSalesNo, String iYearMonth, String iTargetType, String iTargetCode) {
		// The key has four parts; all of SalesNo, YearMonth, TargetType and TargetCode must match
		// for a row to be counted.
		return DatabaseUtils.queryNumEntries(db, 
			"SalesOrderHistory", "SalesNo=? AND YearMonth=? AND TargetType=? AND TargetCode=?",
			new String[] {String.valueOf(iSalesNo), String.valueOf(iYearMonth), String.valueOf(iTargetType), String.valueOf(iTargetCode)});
	}

    // Record-count and sync helpers for the sales, stock, supplier and survey tables.
    /* Table SalesOrderHistory */
    public static boolean SalesOrderHistorySync (String iStatus, String iSalesNo, String iYearMonth, String iTargetType, String iTargetCode, String iTargetQty, String iActualQty, String iTargetAmt, String iActualAmt, String iProgressive, String iActualUnit, String iActualUnitFactor, String iLast_modified)
    {
        Boolean result = false;

        try {
            ContentValues initialValues = new ContentValues();

            initialValues.put("SalesNo", iSalesNo);
            initialValues.put("YearMonth", iYearMonth);
            initialValues.put("TargetType", iTargetType);
            initialValues.put("TargetCode", iTargetCode);
            initialValues.put("TargetQty", iTargetQty);
            initialValues.put("ActualQty", iActualQty);
            initialValues.put("TargetAmt", iTargetAmt);
            initialValues.put("ActualAmt", iActualAmt);
            initialValues.put("Progressive", iProgressive);
            initialValues.put("ActualUnit", iActualUnit);
            initialValues.put("ActualUnitFactor", iActualUnitFactor);
            initialValues.put("last_modified", iLast_modified);

            // iStatus chooses the write path. Only the exact lowercase text "true" inserts; any
            // other value, including "TRUE" or an empty string, falls through to an update. A null
            // iStatus throws here, before anything is written.
            if (iStatus.equals("true")) {
                // The row id returned by insert is discarded. The method reports true once insert
                // has been called, even when the row was not stored and no exception was raised.
                db.insert("SalesOrderHistory", null, initialValues);
                result = true;
            } else {
                // The update matches on the four columns SalesNo, YearMonth, TargetType and
                // TargetCode. Zero matching rows gives false, and nothing is inserted in their
                // place.
                result = db.update("SalesOrderHistory", initialValues, "SalesNo=? AND YearMonth=? AND TargetType=? AND TargetCode=?", new String[]{String.valueOf(iSalesNo), String.valueOf(iYearMonth), String.valueOf(iTargetType), String.valueOf(iTargetCode)}) > 0;
            }
        } catch (SQLException sqlerror) {
            // Only SQLException is caught and logged at verbose level. The method then returns the
            // false it started with, so callers see a failed sync only through the return value.
            Log.v("SQLiteDB", "SalesOrderHistorySync : " + sqlerror.getMessage());
        }

        return result;
    }

    /* Table SalesPlan */
    public static long SalesPlanRecord(String iSalesNo, String iPlanDate, String iCustNo)
    {
        // String.valueOf turns a null argument into the text "null". A null key therefore matches
        // only rows that literally hold that text, never SQL NULL columns.
        return DatabaseUtils.queryNumEntries(db, "SalesPlan", "SalesNo=? AND PlanDate=? AND CustNo=?", new String[]{String.valueOf(iSalesNo), String.valueOf(iPlanDate), String.valueOf(iCustNo)});
    }
    /**
     * Each sync helper follows one pattern: it fills every column from its arguments, then either
     * inserts or updates by the table's key. The same ContentValues serve both paths, so an update
     * also rewrites the key columns with the same values it matched on.
     */
    public static boolean SalesPlanSync (String iStatus, String iSalesNo, String iPlanDate, String iCustNo, String iVisit, String iVisitDate, String iVisitReason1, String iVisitReason2, String iVisitReason3, String iVisitReason4, String iVisitReason5, String iVisitReason6, String iVisitReason7, String iVisitReason8, String iVisitReason9, String iVisitReason10, String iReasonCode, String iCompanyID, String iBranchCode, String iInplan, String iLast_modified, String iVisitReason11, String iVisitReason12, String iVisitReason13, String iVisitReason14, String iVisitReason15)
    {
        Boolean result = false;

        try {
            ContentValues initialValues = new ContentValues();

            initialValues.put("SalesNo", iSalesNo);
            initialValues.put("PlanDate", iPlanDate);
            initialValues.put("CustNo", iCustNo);
            initialValues.put("Visit", iVisit);
            initialValues.put("VisitDate", iVisitDate);
            initialValues.put("VisitReason1", iVisitReason1);
            initialValues.put("VisitReason2", iVisitReason2);
            initialValues.put("VisitReason3", iVisitReason3);
            initialValues.put("VisitReason4", iVisitReason4);
            initialValues.put("VisitReason5", iVisitReason5);
            initialValues.put("VisitReason6", iVisitReason6);
            initialValues.put("VisitReason7", iVisitReason7);
            initialValues.put("VisitReason8", iVisitReason8);
            initialValues.put("VisitReason9", iVisitReason9);
            initialValues.put("VisitReason10", iVisitReason10);
            initialValues.put("ReasonCode", iReasonCode);
            initialValues.put("CompanyID", iCompanyID);
            initialValues.put("BranchCode", iBranchCode);
            initialValues.put("Inplan", iInplan);
            initialValues.put("last_modified", iLast_modified);
            initialValues.put("VisitReason11", iVisitReason11);
            initialValues.put("VisitReason12", iVisitReason12);
            initialValues.put("VisitReason13", iVisitReason13);
            initialValues.put("VisitReason14", iVisitReason14);
            initialValues.put("VisitReason15", iVisitReason15);

            if (iStatus.equals("true")) {
                // A plain insert adds a second row for the same key if one already exists, unless
                // the table defines a constraint against it. Callers can use SalesPlanRecord to
                // choose iStatus first.
                db.insert("SalesPlan", null, initialValues);
                result = true;
            } else {
                // This update also matches on VisitDate, a column that SalesPlanRecord does not
                // filter on. A row can therefore be counted as present and still receive zero
                // updates here when the visit date differs, which returns false.
                result = db.update("SalesPlan", initialValues, "SalesNo=? AND PlanDate=? AND CustNo=? AND VisitDate=?", new String[]{String.valueOf(iSalesNo), String.valueOf(iPlanDate), String.valueOf(iCustNo), String.valueOf(iVisitDate)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "SalesPlanSync : " + sqlerror.getMessage());
        }

        return result;
    }

    /* Table ShopType */
    public static long ShopTypeRecord(String iShopTypeCode)
    {
        // The count is taken only on ShopTypeCode, the same single column the update in
        // ShopTypeSync uses.
        return DatabaseUtils.queryNumEntries(db, "ShopType", "ShopTypeCode=?", new String[]{String.valueOf(iShopTypeCode)});
    }
    public static boolean ShopTypeSync (String iStatus, String iShopTypeCode, String iShopTypeName, String iDiscSeq, String iDiscPromByItem1, String iDiscPromByItem2, String iDiscPromByItem3, String iDiscPromByGroup1, String iDiscPromByGroup2, String iDiscPromByGroup3, String iFreeItemPromByItem1, String iFreeItemPromByItem2, String iFreeItemPromByItem3, String iFreeItemPromByGroup1, String iFreeItemPromByGroup2, String iFreeItemPromByGroup3 ,String iDirectShipPromByItem1, String iDirectShipPromByItem2, String iDirectShipPromByItem3, String iDirectShipPromByGroup1, String iDirectShipPromByGroup2, String iDirectShipPromByGroup3, String iLast_modified)
    {
        Boolean result = false;

        try {
            ContentValues initialValues = new ContentValues();

            initialValues.put("ShopTypeCode", iShopTypeCode);
            initialValues.put("ShopTypeName", iShopTypeName);
            initialValues.put("DiscSeq", iDiscSeq);
            initialValues.put("DiscPromByItem1", iDiscPromByItem1);
            initialValues.put("DiscPromByItem2", iDiscPromByItem2);
            initialValues.put("DiscPromByItem3", iDiscPromByItem3);
            initialValues.put("DiscPromByGroup1", iDiscPromByGroup1);
            initialValues.put("DiscPromByGroup2", iDiscPromByGroup2);
            initialValues.put("DiscPromByGroup3", iDiscPromByGroup3);
            initialValues.put("FreeItemPromByItem1", iFreeItemPromByItem1);
            initialValues.put("FreeItemPromByItem2", iFreeItemPromByItem2);
            initialValues.put("FreeItemPromByItem3", iFreeItemPromByItem3);
            initialValues.put("FreeItemPromByGroup1", iFreeItemPromByGroup1);
            initialValues.put("FreeItemPromByGroup2", iFreeItemPromByGroup2);
            initialValues.put("FreeItemPromByGroup3", iFreeItemPromByGroup3);
            initialValues.put("DirectShipPromByItem1", iDirectShipPromByItem1);
            initialValues.put("DirectShipPromByItem2", iDirectShipPromByItem2);
            initialValues.put("DirectShipPromByItem3", iDirectShipPromByItem3);
            initialValues.put("DirectShipPromByGroup1", iDirectShipPromByGroup1);
            initialValues.put("DirectShipPromByGroup2", iDirectShipPromByGroup2);
            initialValues.put("DirectShipPromByGroup3", iDirectShipPromByGroup3);
            initialValues.put("last_modified", iLast_modified);

            if (iStatus.equals("true")) {
                db.insert("ShopType", null, initialValues);
                result = true;
            } else {
                // Only ShopTypeCode identifies the row. All 22 other columns are overwritten with
                // the passed values, so a caller that passes null for one of them stores NULL in
                // that column.
                result = db.update("ShopType", initialValues, "ShopTypeCode=?", new String[]{String.valueOf(iShopTypeCode)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "ShopTypeSync : " + sqlerror.getMessage());
        }

        return result;
    }

    /* Table Signature */
    public static long SignatureRecord(String iSalesNo, String iDocNo)
    {
        // The count uses SalesNo and DocNo, the same pair the update in SignatureSync matches on.
        // A result of 0 therefore means an update would also affect nothing.
        return DatabaseUtils.queryNumEntries(db, "Signature", "SalesNo=? AND DocNo=?", new String[]{String.valueOf(iSalesNo), String.valueOf(iDocNo)});
    }
    public static boolean SignatureSync (String iStatus, String iSalesNo, String iDocNo, String iCustNo, String iSignDate, String iSignature, String iCompanyID, String iBranchCode, String iLast_modified)
    {
        Boolean result = false;

        try {
            ContentValues initialValues = new ContentValues();

            initialValues.put("SalesNo", iSalesNo);
            initialValues.put("DocNo", iDocNo);
            initialValues.put("CustNo", iCustNo);
            initialValues.put("SignDate", iSignDate);
            initialValues.put("Signature", iSignature);
            initialValues.put("CompanyID", iCompanyID);
            initialValues.put("BranchCode", iBranchCode);
            initialValues.put("last_modified", iLast_modified);

            if (iStatus.equals("true")) {
                db.insert("Signature", null, initialValues);
                result = true;
            } else {
                // Matches on SalesNo and DocNo only. CustNo and SignDate are rewritten rather than
                // used to find the row.
                result = db.update("Signature", initialValues, "SalesNo=? AND DocNo=?", new String[]{String.valueOf(iSalesNo), String.valueOf(iDocNo)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "SignatureSync : " + sqlerror.getMessage());
        }

        return result;
    }

    /* Table StockOnVan */
    public static long StockOnVanRecord(String iVanNo, String iItemCode)
    {
        // The count uses VanNo and ItemCode, the same pair that StockOnVanSync updates on and
        // StockOnVanSync_del deletes on.
        return DatabaseUtils.queryNumEntries(db, "StockOnVan", "VanNo=? AND ItemCode=?", new String[]{String.valueOf(iVanNo), String.valueOf(iItemCode)});
    }
    public static boolean StockOnVanSync (String iStatus, String iVanNo, String iItemCode, String iPackSize, String iOnhandQty, String iOnhandAmt, String iBFQty, String iBFAmt, String iNetCost, String iMinStock, String iMaxStock, String iDamageQty, String iLast_modified)
    {
        Boolean result = false;

        try {
            ContentValues initialValues = new ContentValues();

            initialValues.put("VanNo", iVanNo);
            initialValues.put("ItemCode", iItemCode);
            initialValues.put("PackSize", iPackSize);
            initialValues.put("OnhandQty", iOnhandQty);
            initialValues.put("OnhandAmt", iOnhandAmt);
            initialValues.put("BFQty", iBFQty);
            initialValues.put("BFAmt", iBFAmt);
            initialValues.put("NetCost", iNetCost);
            initialValues.put("MinStock", iMinStock);
            initialValues.put("MaxStock", iMaxStock);
            initialValues.put("DamageQty", iDamageQty);
            initialValues.put("last_modified", iLast_modified);

            if (iStatus.equals("true")) {
                db.insert("StockOnVan", null, initialValues);
                result = true;
            } else {
                // The stock figures are stored exactly as the text that was passed in; nothing
                // here adds to or subtracts from the current OnhandQty.
                result = db.update("StockOnVan", initialValues, "VanNo=? AND ItemCode=?", new String[]{String.valueOf(iVanNo), String.valueOf(iItemCode)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "StockOnVanSync : " + sqlerror.getMessage());
        }

        return result;
    }
    /**
     * This removes every row that matches the VanNo and ItemCode pair.
     */
    public static boolean StockOnVanSync_del (String iVanNo, String iItemCode)
    {
        // delete returns the number of rows removed, which is never negative, so this comparison
        // is true even when nothing matched. An SQLException is not caught here and propagates to
        // the caller.
        return db.delete("StockOnVan", "VanNo=? AND ItemCode=?", new String[]{String.valueOf(iVanNo), String.valueOf(iItemCode)}) >= 0;
    }

    /* Table SummaryPurchase */
    public static long SummaryPurchaseRecord(String iPeriodID, String iPromType, String iPromNo, String iCustNo, String iCategoryCode, String iItemCode)
    {
        // The count filters on all six columns of the composite key. For example, two rows that
        // differ only in ItemCode are counted separately.
        return DatabaseUtils.queryNumEntries(db, "SummaryPurchase", "PeriodID=? AND PromType=? AND PromNo=? AND CustNo=? AND CategoryCode=? AND ItemCode=?", new String[]{String.valueOf(iPeriodID), String.valueOf(iPromType), String.valueOf(iPromNo), String.valueOf(iCustNo), String.valueOf(iCategoryCode), String.valueOf(iItemCode)});
    }
    public static boolean SummaryPurchaseSync (String iStatus, String iPeriodID, String iPromType, String iPromNo, String iCustNo, String iCategoryCode, String iItemCode, String iPurchaseQty, String iPurchaseAmt, String iLast_modified)
    {
        Boolean result = false;

        try
        {
            ContentValues initialValues = new ContentValues();

            initialValues.put("PeriodID", iPeriodID);
            initialValues.put("PromType", iPromType);
            initialValues.put("PromNo", iPromNo);
            initialValues.put("CustNo", iCustNo);
            initialValues.put("CategoryCode", iCategoryCode);
            initialValues.put("ItemCode", iItemCode);
            initialValues.put("PurchaseQty", iPurchaseQty);
            initialValues.put("PurchaseAmt", iPurchaseAmt);
            initialValues.put("last_modified", iLast_modified);

            if (iStatus.equals("true"))
            {
                db.insert("SummaryPurchase", null, initialValues);
                result = true;
            }
            else
            {
                // The six key columns must all match exactly for the update to touch a row. Only
                // PurchaseQty, PurchaseAmt and last_modified can actually change.
                result = db.update("SummaryPurchase", initialValues, "PeriodID=? AND PromType=? AND PromNo=? AND CustNo=? AND CategoryCode=? AND ItemCode=?", new String[]{String.valueOf(iPeriodID), String.valueOf(iPromType), String.valueOf(iPromNo), String.valueOf(iCustNo), String.valueOf(iCategoryCode), String.valueOf(iItemCode)}) > 0;
            }
        }
        catch (SQLException sqlerror)
        {
            Log.v("SQLiteDB", "SummaryPurchaseSync : " + sqlerror.getMessage());
        }

        return result;
    }

    /* Table Supplier */
    public static long SupplierRecord(String iSuppCode)
    {
        // The count is taken only on SuppCode, the same column that SupplierSync updates on.
        return DatabaseUtils.queryNumEntries(db, "Supplier", "SuppCode=?", new String[]{String.valueOf(iSuppCode)});
    }
    public static boolean SupplierSync (String iStatus, String iSuppCode, String iSuppName, String iAddr1, String iAddr2, String iTel, String iFax, String iWebsite, String iLatitude, String iLongitude, String iPerson1, String iPerson2, String iPerson3, String iPerson4, String iLinkMap, String iCompanyID, String iBranchCode, String iLast_modified)
    {
        Boolean result = false;

        try {
            ContentValues initialValues = new ContentValues();

            initialValues.put("SuppCode", iSuppCode);
            initialValues.put("SuppName", iSuppName);
            initialValues.put("Addr1", iAddr1);
            initialValues.put("Addr2", iAddr2);
            initialValues.put("Tel", iTel);
            initialValues.put("Fax", iFax);
            initialValues.put("Website", iWebsite);
            initialValues.put("Latitude", iLatitude);
            initialValues.put("Longitude", iLongitude);
            initialValues.put("Person1", iPerson1);
            initialValues.put("Person2", iPerson2);
            initialValues.put("Person3", iPerson3);
            initialValues.put("Person4", iPerson4);
            initialValues.put("LinkMap", iLinkMap);
            initialValues.put("CompanyID", iCompanyID);
            initialValues.put("BranchCode", iBranchCode);
            initialValues.put("last_modified", iLast_modified);

            if (iStatus.equals("true")) {
                db.insert("Supplier", null, initialValues);
                result = true;
            } else {
                // Matches on SuppCode only. Every other column, including the coordinates and
                // contact fields, is replaced with the given text.
                result = db.update("Supplier", initialValues, "SuppCode=?", new String[]{String.valueOf(iSuppCode)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "SupplierSync : " + sqlerror.getMessage());
        }

        return result;
    }

    /* Table SurveyMasterDetail */
    public static long SurveyMasterDetailRecord(String iSetNo, String iQuesNo)
    {
        // The count uses SetNo and QuesNo, matching the update key in SurveyMasterDetailSync.
        return DatabaseUtils.queryNumEntries(db, "SurveyMasterDetail", "SetNo=? AND QuesNo=?", new String[]{String.valueOf(iSetNo), String.valueOf(iQuesNo)});
    }
    /**
     * The argument order differs from the column layout: iLast_modified comes before iOtherChoice.
     * Callers must pass them in this signature order.
     */
    public static boolean SurveyMasterDetailSync (String iStatus, String iSetNo, String iQuesNo, String iQuesDesc, String iAnsType, String iChoice1, String iChoice2, String iChoice3, String iChoice4, String iChoice5, String iChoice6, String iChoice7, String iChoice8, String iChoice9, String iChoice10, String iLast_modified, String iOtherChoice)
    {
        Boolean result = false;

        try {
            ContentValues initialValues = new ContentValues();

            initialValues.put("SetNo", iSetNo);
            initialValues.put("QuesNo", iQuesNo);
            initialValues.put("QuesDesc", iQuesDesc);
            initialValues.put("AnsType", iAnsType);
            initialValues.put("Choice1", iChoice1);
            initialValues.put("Choice2", iChoice2);
            initialValues.put("Choice3", iChoice3);
            initialValues.put("Choice4", iChoice4);
            initialValues.put("Choice5", iChoice5);
            initialValues.put("Choice6", iChoice6);
            initialValues.put("Choice7", iChoice7);
            initialValues.put("Choice8", iChoice8);
            initialValues.put("Choice9", iChoice9);
            initialValues.put("Choice10", iChoice10);
            initialValues.put("last_modified", iLast_modified);
            initialValues.put("OtherChoice", iOtherChoice);

            if (iStatus.equals("true")) {
                db.insert("SurveyMasterDetail", null, initialValues);
                result = true;
            } else {
                result = db.update("SurveyMasterDetail", initialValues, "SetNo=? AND QuesNo=?", new String[]{String.valueOf(iSetNo), String.valueOf(iQuesNo)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "SurveyMasterDetailSync : " + sqlerror.getMessage());
        }

        return result;
    }

    /* Table SurveyMasterHeader */
    public static long SurveyMasterHeaderRecord(String iSetNo)
    {
        // The count is taken only on SetNo, the same column that SurveyMasterHeaderSync updates
        // on.
        return DatabaseUtils.queryNumEntries(db, "SurveyMasterHeader", "SetNo=?", new String[]{String.valueOf(iSetNo)});
    }
    public static boolean SurveyMasterHeaderSync (String iStatus, String iSetNo, String iSetDesc, String iLast_modified)
    {
        Boolean result = false;

        try {
            ContentValues initialValues = new ContentValues();

            initialValues.put("SetNo", iSetNo);
            initialValues.put("SetDesc", iSetDesc);
            initialValues.put("last_modified", iLast_modified);

            if (iStatus.equals("true")) {
                db.insert("SurveyMasterHeader", null, initialValues);
                result = true;
            } else {
                // Only SetDesc and last_modified differ from the matched key. Rows in
                // SurveyMasterDetail that share the same SetNo are not touched.
                result = db.update("SurveyMasterHeader", initialValues, "SetNo=?", new String[]{String.valueOf(iSetNo)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "SurveyMasterHeaderSync : " + sqlerror.getMessage());
        }

        return result;
    }

    /* Table SurveyTransac */
    public static long SurveyTransacRecord(String iSalesNo, String iSurveyDate, String iCustNo, String iSetNo, String iQuesNo)
    {
        // The count filters on the same five columns that SurveyTransacSync uses as its update
        // key.
        return DatabaseUtils.queryNumEntries(db, "SurveyTransac", "SalesNo=? AND SurveyDate=? AND CustNo=? AND SetNo=? AND QuesNo=?", new String[]{String.valueOf(iSalesNo), String.valueOf(iSurveyDate), String.valueOf(iCustNo), String.valueOf(iSetNo), String.valueOf(iQuesNo)});
    }
    public static boolean SurveyTransacSync (String iStatus, String iSalesNo, String iSurveyDate, String iCustNo, String iSetNo, String iQuesNo, String iAnswerDesc, String iAnswerYesNo, String iAnswerChoice1, String iAnswerChoice2, String iAnswerChoice3, String iAnswerChoice4, String iAnswerChoice5, String iAnswerChoice6, String iAnswerChoice7, String iAnswerChoice8, String iAnswerChoice9, String iAnswerChoice10, String iSurveyStatus, String iCompanyID, String iBranchCode, String iLast_modified)
    {
        Boolean result = false;

        try {
            ContentValues initialValues = new ContentValues();

            initialValues.put("SalesNo", iSalesNo);
            initialValues.put("SurveyDate", iSurveyDate);
            initialValues.put("CustNo", iCustNo);
            initialValues.put("SetNo", iSetNo);
            initialValues.put("QuesNo", iQuesNo);
            initialValues.put("AnswerDesc", iAnswerDesc);
            initialValues.put("AnswerYesNo", iAnswerYesNo);
            initialValues.put("AnswerChoice1", iAnswerChoice1);
            initialValues.put("AnswerChoice2", iAnswerChoice2);
            initialValues.put("AnswerChoice3", iAnswerChoice3);
            initialValues.put("AnswerChoice4", iAnswerChoice4);
            initialValues.put("AnswerChoice5", iAnswerChoice5);
            initialValues.put("AnswerChoice6", iAnswerChoice6);
            initialValues.put("AnswerChoice7", iAnswerChoice7);
            initialValues.put("AnswerChoice8", iAnswerChoice8);
            initialValues.put("AnswerChoice9", iAnswerChoice9);
            initialValues.put("AnswerChoice10", iAnswerChoice10);
            initialValues.put("SurveyStatus", iSurveyStatus);
            initialValues.put("CompanyID", iCompanyID);
            initialValues.put("BranchCode", iBranchCode);
            initialValues.put("last_modified", iLast_modified);

            if (iStatus.equals("true")) {
                db.insert("SurveyTransac", null, initialValues);
                result = true;
            } else {
                // The update key is SalesNo, SurveyDate, CustNo, SetNo and QuesNo. A different
                // SurveyDate is treated as another row, so the update returns false instead of
                // changing an earlier survey.
                result = db.update("SurveyTransac", initialValues, "SalesNo=? AND SurveyDate=? AND CustNo=? AND SetNo=? AND QuesNo=?", new String[]{String.valueOf(iSalesNo), String.valueOf(iSurveyDate), String.valueOf(iCustNo), String.valueOf(iSetNo), String.valueOf(iQuesNo)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "SurveyTransacSync : " + sqlerror.getMessage());
        }

        return result;
    }

    /**
     * Every member is static and shares one database handle, so this class acts as a set of per-table
     * helpers: a Record method counts rows by key and a Sync method inserts or updates one row.
     */
    /**
     * Counts the SurveyTransDetail rows matching all three key parts. 0 means no row exists and
     * any other value means one or more do. The WHERE text must stay the same as the one in
     * SurveyTransDetailSync so both look at the same row.
     */
    public static long SurveyTransDetailRecord(String iSurveyNo, String iSetNo, String iQuesNo) {
        // String.valueOf on a null String returns the text "null", so a null key matches only rows
        // whose column holds the literal text "null", never rows holding SQL NULL.
        return DatabaseUtils.queryNumEntries(db, "SurveyTransDetail", "SurveyNo=? AND SetNo=? AND QuesNo=?", new String[]{String.valueOf(iSurveyNo), String.valueOf(iSetNo), String.valueOf(iQuesNo)});
    }

    /**
     * Writes one SurveyTransDetail row. An iStatus of "true" inserts and any other value updates
     * the row found by SurveyNo, SetNo and QuesNo. SQL errors are logged and the method returns
     * false.
     */
    public static boolean SurveyTransDetailSync(String iStatus, String iSurveyNo, String iSetNo, String iQuesNo, String iAnswerDesc, String iAnswerYesNo, String iAnswerChoice1, String iAnswerChoice2, String iAnswerChoice3, String iAnswerChoice4, String iAnswerChoice5, String iAnswerChoice6, String iAnswerChoice7, String iAnswerChoice8, String iAnswerChoice9, String iAnswerChoice10, String iLast_modified, String iOtherChoice) {
        Boolean rc = false;
        try {
            // A null argument is stored as SQL NULL in its column, not as empty text.
            ContentValues values = new ContentValues();
            values.put("SurveyNo", iSurveyNo);
            values.put("SetNo", iSetNo);
            values.put("QuesNo", iQuesNo);
            values.put("AnswerDesc", iAnswerDesc);
            values.put("AnswerYesNo", iAnswerYesNo);
            values.put("AnswerChoice1", iAnswerChoice1);
            values.put("AnswerChoice2", iAnswerChoice2);
            values.put("AnswerChoice3", iAnswerChoice3);
            values.put("AnswerChoice4", iAnswerChoice4);
            values.put("AnswerChoice5", iAnswerChoice5);
            values.put("AnswerChoice6", iAnswerChoice6);
            values.put("AnswerChoice7", iAnswerChoice7);
            values.put("AnswerChoice8", iAnswerChoice8);
            values.put("AnswerChoice9", iAnswerChoice9);
            values.put("AnswerChoice10", iAnswerChoice10);
            values.put("last_modified", iLast_modified);
            values.put("OtherChoice", iOtherChoice);
            // Only the exact lowercase "true" inserts. "TRUE", "yes" or "1" all take the update
            // path, and a null iStatus throws NullPointerException before any write.
            if (iStatus.equals("true")) {
                db.insert("SurveyTransDetail", null, values);
                rc = true;
            } else {
                // The update also writes the key columns back with the same values they were
                // matched on. It returns false when no row matches, and in that case nothing is
                // inserted.
                rc = db.update("SurveyTransDetail", values, "SurveyNo=? AND SetNo=? AND QuesNo=?", new String[]{String.valueOf(iSurveyNo), String.valueOf(iSetNo), String.valueOf(iQuesNo)}) > 0;
            }
        } catch (SQLException sqlerror) {
            // Failures are logged at verbose level only, so callers learn about them only through
            // the false return value.
            Log.v("SQLiteDB", "SurveyTransDetailSync : " + sqlerror.getMessage());
        }
        return rc;
    }

    /**
     * Counts SurveyTransHeader rows by the four-part key. The WHERE text must stay the same as the
     * one in SurveyTransHeaderSync.
     */
    public static long SurveyTransHeaderRecord(String iSurveyNo, String iSalesNo, String iCustNo, String iSurveyDate) {
        return DatabaseUtils.queryNumEntries(db, "SurveyTransHeader", "SurveyNo=? AND SalesNo=? AND CustNo=? AND SurveyDate=?", new String[]{String.valueOf(iSurveyNo), String.valueOf(iSalesNo), String.valueOf(iCustNo), String.valueOf(iSurveyDate)});
    }
    /**
     * Writes one SurveyTransHeader row. An iStatus of "true" inserts and any other value updates
     * the row found by SurveyNo, SalesNo, CustNo and SurveyDate.
     */
    public static boolean SurveyTransHeaderSync(String iStatus, String iSurveyNo, String iSalesNo, String iCustNo, String iSurveyDate, String iSurveyTime, String iSurveyStatus, String iExport, String iLast_modified, String iLatitude, String iLongitude, String iSatelliteTime) {
        Boolean rc = false;
        try {
            ContentValues values = new ContentValues();
            values.put("SurveyNo", iSurveyNo);
            values.put("SalesNo", iSalesNo);
            values.put("CustNo", iCustNo);
            values.put("SurveyDate", iSurveyDate);
            values.put("SurveyTime", iSurveyTime);
            values.put("SurveyStatus", iSurveyStatus);
            values.put("Export", iExport);
            values.put("last_modified", iLast_modified);
            values.put("Latitude", iLatitude);
            values.put("Longitude", iLongitude);
            values.put("SatelliteTime", iSatelliteTime);            
            // Only the exact text "true" inserts, and a null iStatus throws before anything is
            // written.
            if (iStatus.equals("true")) {
                db.insert("SurveyTransHeader", null, values);
                rc = true;
            } else {
                // Returns false when no row carries this key, and nothing is inserted in that
                // case.
                rc = db.update("SurveyTransHeader", values, "SurveyNo=? AND SalesNo=? AND CustNo=? AND SurveyDate=?", new String[]{String.valueOf(iSurveyNo), String.valueOf(iSalesNo), String.valueOf(iCustNo), String.valueOf(iSurveyDate)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "SurveyTransHeaderSync : " + sqlerror.getMessage());
        }
        return rc;
    }

    /**
     * Counts SysConf rows whose VATTYPE matches. VATTYPE is the only key used by both the lookup
     * and the update.
     */
    public static long SysConfRecord(String iVATTYPE) {
        return DatabaseUtils.queryNumEntries(db, "SysConf", "VATTYPE=?", new String[]{String.valueOf(iVATTYPE)});
    }

    /**
     * Writes one SysConf row. An iStatus of "true" inserts and any other value updates every row
     * with the same VATTYPE.
     */
    public static boolean SysConfSync(String iStatus, String iVATTYPE, String iTaxRate, String iSaftyFactor, String iPassword, String iTargetType, String iPromBy, String iDiscPromByItem1, String iDiscPromByItem2, String iDiscPromByItem3, String iDiscPromByGroup1, String iDiscPromByGroup2, String iDiscPromByGroup3, String iFreeItemPromByItem1, String iFreeItemPromByItem2, String iFreeItemPromByItem3, String iFreeItemPromByGroup1, String iFreeItemPromByGroup2, String iFreeItemPromByGroup3, String iDirectShipPromByItem1, String iDirectShipPromByItem2, String iDirectShipPromByItem3, String iDirectShipPromByGroup1, String iDirectShipPromByGroup2, String iDirectShipPromByGroup3, String iNumOrder, String iIsHeadOffice, String iLast_modified) {
        Boolean rc = false;
        try {
            ContentValues values = new ContentValues();
            values.put("VATTYPE", iVATTYPE);
            values.put("TaxRate", iTaxRate);
            values.put("SaftyFactor", iSaftyFactor);
            values.put("Password", iPassword);
            values.put("TargetType", iTargetType);
            values.put("PromBy", iPromBy);
            values.put("DiscPromByItem1", iDiscPromByItem1);
            values.put("DiscPromByItem2", iDiscPromByItem2);
            values.put("DiscPromByItem3", iDiscPromByItem3);
            values.put("DiscPromByGroup1", iDiscPromByGroup1);
            values.put("DiscPromByGroup2", iDiscPromByGroup2);
            values.put("DiscPromByGroup3", iDiscPromByGroup3);
            values.put("FreeItemPromByItem1", iFreeItemPromByItem1);
            values.put("FreeItemPromByItem2", iFreeItemPromByItem2);
            values.put("FreeItemPromByItem3", iFreeItemPromByItem3);
            values.put("FreeItemPromByGroup1", iFreeItemPromByGroup1);
            values.put("FreeItemPromByGroup2", iFreeItemPromByGroup2);
            values.put("FreeItemPromByGroup3", iFreeItemPromByGroup3);
            values.put("DirectShipPromByItem1", iDirectShipPromByItem1);
            values.put("DirectShipPromByItem2", iDirectShipPromByItem2);
            values.put("DirectShipPromByItem3", iDirectShipPromByItem3);
            values.put("DirectShipPromByGroup1", iDirectShipPromByGroup1);
            values.put("DirectShipPromByGroup2", iDirectShipPromByGroup2);
            values.put("DirectShipPromByGroup3", iDirectShipPromByGroup3);
            values.put("NumOrder", iNumOrder);
            values.put("IsHeadOffice", iIsHeadOffice);
            values.put("last_modified", iLast_modified);
            // Only the exact text "true" inserts, and a null iStatus throws NullPointerException.
            if (iStatus.equals("true")) {
                db.insert("SysConf", null, values);
                rc = true;
            } else {
                // If several rows share this VATTYPE, all of them are overwritten and the result
                // is still true.
                rc = db.update("SysConf", values, "VATTYPE=?", new String[]{String.valueOf(iVATTYPE)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "SysConfSync : " + sqlerror.getMessage());
        }
        return rc;
    }

    /**
     * Counts SystemConf rows by Seq. The key is compared as text, so "1" and "01" are different
     * keys.
     */
    public static long SystemConfRecord(String iSeq) {
        return DatabaseUtils.queryNumEntries(db, "SystemConf", "Seq=?", new String[]{String.valueOf(iSeq)});
    }

    /**
     * Writes one SystemConf property row keyed by Seq. An iStatus of "true" inserts and any other
     * value updates.
     */
    public static boolean SystemConfSync(String iStatus, String iSeq, String iPropertyName, String iValue1, String iValue2, String iValue3, String iLast_modified) {
        Boolean rc = false;
        try {
            ContentValues values = new ContentValues();
            values.put("Seq", iSeq);
            values.put("PropertyName", iPropertyName);
            values.put("Value1", iValue1);
            values.put("Value2", iValue2);
            values.put("Value3", iValue3);
            values.put("last_modified", iLast_modified);
            
            if (iStatus.equals("true")) {
                db.insert("SystemConf", null, values);
                rc = true;
            } else {
                // Returns false when no row has this Seq.
                rc = db.update("SystemConf", values, "Seq=?", new String[]{String.valueOf(iSeq)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "SystemConfSync : " + sqlerror.getMessage());
        }
        return rc;
    }

    /**
     * Counts Target rows by salesman, year-month, target type and code. The WHERE text must stay
     * the same as the one in TargetSync.
     */
    public static long TargetRecord(String iSalesNo, String iYearMonth, String iTargetType, String iTargetCode) {
        return DatabaseUtils.queryNumEntries(db, "Target", "SalesNo=? AND YearMonth=? AND TargetType=? AND TargetCode=?", new String[]{String.valueOf(iSalesNo), String.valueOf(iYearMonth), String.valueOf(iTargetType), String.valueOf(iTargetCode)});
    }

    /**
     * Writes one Target row. An iStatus of "true" inserts and any other value updates the row
     * found by the four-part key.
     */
    public static boolean TargetSync(String iStatus, String iSalesNo, String iYearMonth, String iTargetType, String iTargetCode, String iTargetQty, String iTargetUnit, String iTargetUnitFactor, String iActualQty, String iTargetAmt, String iActualAmt, String iTargetPoint, String iActualUnit, String iActualUnitFactor, String iLast_modified) {
        Boolean rc = false;
        try {
            ContentValues values = new ContentValues();
            values.put("SalesNo", iSalesNo);
            values.put("YearMonth", iYearMonth);
            values.put("TargetType", iTargetType);
            values.put("TargetCode", iTargetCode);
            values.put("TargetQty", iTargetQty);
            values.put("TargetQty", iTargetUnit);
            values.put("TargetQty", iTargetUnitFactor);
            values.put("TargetQty", iActualQty);
            values.put("TargetQty", iTargetAmt);
            values.put("TargetQty", iActualAmt);
            values.put("TargetQty", iTargetPoint);
            values.put("TargetQty", iActualUnit);
            values.put("TargetQty", iActualUnitFactor);
            values.put("last_modified", iLast_modified);
            // Only the exact text "true" inserts, and a null iStatus throws NullPointerException.
            if (iStatus.equals("true")) {
                db.insert("Target", null, values);
                rc = true;
            } else {
                // Returns false when no row matches the four-part key.
                rc = db.update("Target", values, "SalesNo=? AND YearMonth=? AND TargetType=? AND TargetCode=?", new String[]{String.valueOf(iSalesNo), String.valueOf(iYearMonth), String.valueOf(iTargetType), String.valueOf(iTargetCode)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "TargetfSync : " + sqlerror.getMessage());
        }
        return rc;
    }

    /**
     * Counts Tax rows by TaxCode.
     */
    public static long TaxRecord(String iTaxCode) {
        return DatabaseUtils.queryNumEntries(db, "Tax", "TaxCode=?", new String[]{String.valueOf(iTaxCode)});
    }

    /**
     * Writes one Tax row. An iStatus of "true" inserts and any other value updates the row with
     * this TaxCode.
     */
    public static boolean TaxSync(String iStatus, String iTaxCode, String iTaxDesc, String iTaxRate, String iLast_modified) {
        Boolean rc = false;
        try {
            ContentValues values = new ContentValues();
            values.put("TaxCode", iTaxCode);
            values.put("TaxDesc", iTaxDesc);
            values.put("TaxRate", iTaxRate);
            values.put("last_modified", iLast_modified);
            if (iStatus.equals("true")) {
                db.insert("Tax", null, values);
                rc = true;
            } else {
                // Returns false when no Tax row has this code.
                rc = db.update("Tax", values, "TaxCode=?", new String[]{String.valueOf(iTaxCode)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "TaxSync : " + sqlerror.getMessage());
        }
        return rc;
    }
    
    /**
     * Counts Transac_Detail rows by the five-part key. IsFree is part of the key, so the same item
     * on the same line is stored once as free and once as paid. The WHERE text must stay the same
     * as the one in Transac_DetailSync.
     */
    public static long Transac_DetailRecord(String iDocNo, String iTransacType, String iSeq, String iItemCode, String iIsFree) {
        return DatabaseUtils.queryNumEntries(db, "Transac_Detail", "DocNo=? AND TransacType=? AND Seq=? AND ItemCode=? AND IsFree=?", new String[]{String.valueOf(iDocNo), String.valueOf(iTransacType), String.valueOf(iSeq), String.valueOf(iItemCode), String.valueOf(iIsFree)});
    }

    /**
     * Writes one Transac_Detail row from the full argument list. An iStatus of "true" inserts and
     * any other value updates the row found by DocNo, TransacType, Seq, ItemCode and IsFree. Each
     * argument is stored under the column of the matching name, so the order of arguments at call
     * sites must follow this signature.
     */
    public static boolean Transac_DetailSync(String iStatus, String iDocNo, String iTransacType, String iSeq, String iItemCode, String iIsFree, String iPackSize, String iQty, String iUnitCode, String iUnitFactor, String iRefQty, String iRefUnitCode, String iRefUnitFactor, String iCost, String iPrice, String iAmount, String iItemDisc, String iDiscLevel1, String iDiscLevel2, String iDiscLevel3, String iItemDiscPerAmt, String iItemDiscBaht, String iAvgGroupDisc, String iGroupDiscLevel1, String iGroupDiscLevel2, String iGroupDiscLevel3, String iGroupDiscPerAmt, String iGroupDiscBaht, String iAvgCustDisc, String iAvgShopTypeDisc, String iAvgDiscPer, String iAvgDiscBaht, String iNetAmount, String iVatAmount, String iFreeBy, String iRTypeCode, String iInvNumber, String iInvDate, String iSelected, String iTranNote, String iWhsCode, String iItemPoint, String iGroupPoint, String iKeyInQty, String iSuggestQty, String iFlagFree, String iFreeByPromType, String iFreeByPromNo, String iFreeByPromCode, String iFreeByStepNo, String iGLAccount, String iOrderType, String iPointByPromType, String iPointByPromNo, String iPointByPromCode, String iRequisVolume, String iCurrentStock, String iCurrentStockVolume, String iTotalVolume, String iCurrentStockWeight, String iRequisWeight, String iTotalWeight, String iFreeItemDisc, String iFreeDiscLevel1, String iFreeDiscLevel2, String iFreeDiscLevel3, String iFreeItemDiscPerAmt, String iFreeItemDiscBaht, String iFreeAvgGroupDisc, String iFreeGroupDiscLevel1, String iFreeGroupDiscLevel2, String iFreeGroupDiscLevel3, String iFreeGroupDiscPerAmt, String iFreeGroupDiscBaht,String iAdjIncrease, String iBudgetCode, String iAccountCode, String iSubAccountCode, String iCostCenterCode, String iAvgDiscCoupon, String iAvgDiscProm, String iLast_modified) {
        Boolean rc = false;
        try {
            ContentValues values = new ContentValues();
            values.put("DocNo", iDocNo);
            values.put("TransacType", iTransacType);
            values.put("Seq", iSeq);
            values.put("ItemCode", iItemCode);
            values.put("IsFree", iIsFree);
            values.put("PackSize", iPackSize);
            values.put("Qty", iQty);
            values.put("UnitCode", iUnitCode);
            values.put("UnitFactor", iUnitFactor);
            values.put("RefQty", iRefQty);
            values.put("RefUnitCode", iRefUnitCode);
            values.put("RefUnitFactor", iRefUnitFactor);
            values.put("Cost", iCost);
            values.put("Price", iPrice);
            values.put("Amount", iAmount);
            values.put("ItemDisc", iItemDisc);
            values.put("DiscLevel1", iDiscLevel1);
            values.put("DiscLevel2", iDiscLevel2);
            values.put("DiscLevel3", iDiscLevel3);
            values.put("ItemDiscPerAmt", iItemDiscPerAmt);
            values.put("ItemDiscBaht", iItemDiscBaht);
            values.put("AvgGroupDisc", iAvgGroupDisc);
            values.put("GroupDiscLevel1", iGroupDiscLevel1);
            values.put("GroupDiscLevel2", iGroupDiscLevel2);
            values.put("GroupDiscLevel3", iGroupDiscLevel3);
            values.put("GroupDiscPerAmt", iGroupDiscPerAmt);
            values.put("GroupDiscBaht", iGroupDiscBaht);
            values.put("AvgCustDisc", iAvgCustDisc);
            values.put("AvgShopTypeDisc", iAvgShopTypeDisc);
            values.put("AvgDiscPer", iAvgDiscPer);
            values.put("AvgDiscBaht", iAvgDiscBaht);
            values.put("NetAmount", iNetAmount);
            values.put("VatAmount", iVatAmount);
            values.put("FreeBy", iFreeBy);
            values.put("RTypeCode", iRTypeCode);
            values.put("InvNumber", iInvNumber);
            values.put("InvDate", iInvDate);
            values.put("Selected", iSelected);
            values.put("TranNote", iTranNote);
            values.put("WhsCode", iWhsCode);
            values.put("ItemPoint", iItemPoint);
            values.put("GroupPoint", iGroupPoint);
            values.put("KeyInQty", iKeyInQty);
            values.put("SuggestQty", iSuggestQty);
            values.put("FlagFree", iFlagFree);
            values.put("FreeByPromType", iFreeByPromType);
            values.put("FreeByPromNo", iFreeByPromNo);
            values.put("FreeByPromCode", iFreeByPromCode);
            values.put("FreeByStepNo", iFreeByStepNo);
            values.put("GLAccount", iGLAccount);
            values.put("OrderType", iOrderType);
            values.put("PointByPromType", iPointByPromType);
            values.put("PointByPromNo", iPointByPromNo);
            values.put("PointByPromCode", iPointByPromCode);
            values.put("RequisVolume", iRequisVolume);
            values.put("CurrentStock", iCurrentStock);
            values.put("CurrentStockVolume", iCurrentStockVolume);
            values.put("TotalVolume", iTotalVolume);
            values.put("CurrentStockWeight", iCurrentStockWeight);
            values.put("RequisWeight", iRequisWeight);
            values.put("TotalWeight", iTotalWeight);
            values.put("FreeItemDisc", iFreeItemDisc);
            values.put("FreeDiscLevel1", iFreeDiscLevel1);
            values.put("FreeDiscLevel2", iFreeDiscLevel2);
            values.put("FreeDiscLevel3", iFreeDiscLevel3);
            values.put("FreeItemDiscPerAmt", iFreeItemDiscPerAmt);
            values.put("FreeItemDiscBaht", iFreeItemDiscBaht);
            values.put("FreeAvgGroupDisc", iFreeAvgGroupDisc);
            values.put("FreeGroupDiscLevel1", iFreeGroupDiscLevel1);
            values.put("FreeGroupDiscLevel2", iFreeGroupDiscLevel2);
            values.put("FreeGroupDiscLevel3", iFreeGroupDiscLevel3);
            values.put("FreeGroupDiscPerAmt", iFreeGroupDiscPerAmt);
            values.put("FreeGroupDiscBaht", iFreeGroupDiscBaht);
            values.put("AdjIncrease", iAdjIncrease);
            values.put("BudgetCode", iBudgetCode);
            values.put("AccountCode", iAccountCode);
            values.put("SubAccountCode", iSubAccountCode);
            values.put("CostCenterCode", iCostCenterCode);
            values.put("AvgDiscCoupon", iAvgDiscCoupon);
            values.put("AvgDiscProm", iAvgDiscProm);
            
            values.put("last_modified", iLast_modified);
            // Only the exact text "true" inserts, and a null iStatus throws NullPointerException.
            if (iStatus.equals("true")) {
                db.insert("Transac_Detail", null, values);
                rc = true;
            } else {
                // The key includes IsFree, so changing IsFree on an existing line cannot happen
                // through this path: the update simply finds no row and returns false.
                rc = db.update("Transac_Detail", values, "DocNo=? AND TransacType=? AND Seq=? AND ItemCode=? AND IsFree=?", new String[]{String.valueOf(iDocNo), String.valueOf(iTransacType), String.valueOf(iSeq), String.valueOf(iItemCode), String.valueOf(iIsFree)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "Transac_DetailSync : " + sqlerror.getMessage());
        }
        return rc;
    }

    /**
     * Counts Transac_Detail_Coupon rows by document number, transaction type and sequence. Unlike
     * Transac_Detail, this key has no item code and no IsFree.
     */
    public static long Transac_Detail_CouponRecord(String iDocNo, String iTransacType, String iSeq) {
        return DatabaseUtils.queryNumEntries(db, "Transac_Detail_Coupon", "DocNo=? AND TransacType=? AND Seq=?", new String[]{String.valueOf(iDocNo), String.valueOf(iTransacType), String.valueOf(iSeq)});
    }

    /**
     * Static helpers that mirror rows from sync into local tables; each table has a *Record counter, a
     * *Sync upsert and sometimes a *Sync_del delete, all keyed on the same columns.
     */
public static boolean Transac_Detail_CouponSync(String iStatus,
			String iDocNo, String iTransacType, String iSeq,
			String iCouponCode, String iCouponQty, String iValue,
			String iAmount, String iOrderType, String iLast_modified) {
		Boolean Rt=false;
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("DocNo", iDocNo);
			initialValues.put("TransacType", iTransacType);
			initialValues.put("Seq", iSeq);
			initialValues.put("CouponCode", iCouponCode);
			initialValues.put("CouponQty", iCouponQty);
			initialValues.put("Value", iValue);
			initialValues.put("Amount", iAmount);
			initialValues.put("OrderType", iOrderType);			
			initialValues.put("last_modified", iLast_modified);
			// Only the exact lowercase string "true" inserts; any other value, such as "TRUE" or
			// "1", takes the update path, and a null status throws a NullPointerException that the
			// SQLException catch does not handle.
			if (iStatus.equals("true")) {// insert
				// SQLiteDatabase.insert reports failure by returning -1 instead of throwing, so Rt
				// becomes true even when the row is rejected, for example on a key clash.
				db.insert("Transac_Detail_Coupon", null, initialValues);
				Rt = true;
			} else {// update
				// Keep this where clause in step with the Record counter when the table's key
				// changes, or callers choosing insert versus update will disagree with the update.
				String privKey = "DocNo=? AND TransacType=? AND Seq=?";
				// The update matches on DocNo, TransacType and Seq, which makes these three the
				// row identity; changing them in the values while keeping old keys is impossible
				// here because the same arguments feed both.
				Rt = (db.update("Transac_Detail_Coupon", initialValues,privKey, new String[] { iDocNo, iTransacType, iSeq }) > 0);
			}
		} catch (SQLException sqlerror) {
			// Log.v is verbose level, so these failures are easy to miss in filtered logs; the
			// caller only sees false.
			Log.v("SQLiteDB", "Transac_Detail_CouponSync : "+ sqlerror.getMessage());
			Rt = false;
		}
		return (Rt);
	}

	
	/**
	 * Returns how many headers share DocNo and TransacType; callers can use 0 versus more than 0
	 * to choose between insert and update in Transac_HeaderSync.
	 */
	public static long Transac_HeaderRecord(String iDocNo,String iTransacType) {
		return DatabaseUtils.queryNumEntries(db, "Transac_Header", "DocNo=? AND TransacType=?", new String[] { iDocNo, iTransacType });
	}

	public static boolean Transac_HeaderSync(String iStatus, String iDocNo,
			String iTransacType, String iTransacNo, String iDocDate,
			String iDocTime, String iShipDate, String iSalesNo,
			String iFromVanNo, String iVanNo, String iCustNo, String iRefNo,
			String iRefDate, String iPriceListNo, String iVatType,
			String iVisitDate, String iTotalBeforeDisc, String iCustDisc,
			String iShopTypeDisc,String iDiscPer,String iDiscPerAmt,String iDiscBaht, String iTotalAfterDisc,
			String iVatTotal, String iNetTotal, String iDocStatus,
			String iNote, String iOverCredit, String iCreditLimit,
			String iCreditBalance, String iSumNetTotal,String iOverCreditAmt,
			String iLatitude, String iLongtitude, String iSatelliteTime,
			String iShipAddr, String iOrderType, String iTotalPoint,
			String iUpdateStk,String iDate1, String iDate2, String iOneDay,
			String iDirectShip, String iBranchNo,String iTotalRequisVolume,String iTotalCurrentStockVolume,
			String iTotalVolume,
			String iTotalRequisWeight,String iTotalCurrentStockWeight,String iGrandTotalWeight,
			String iTotalCoupon,String iCompanyID,String iBranchCode,String iApproved,
			String iExport,String iEndPeriod,String iEndDaily, String iLast_modified) {
		Boolean Rt=false;
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("DocNo", iDocNo);
			initialValues.put("TransacType", iTransacType);
			initialValues.put("TransacNo", iTransacNo);
			initialValues.put("DocDate", iDocDate);
			initialValues.put("DocTime", iDocTime);
			initialValues.put("ShipDate", iShipDate);
			initialValues.put("SalesNo", iSalesNo);
			initialValues.put("FromVanNo", iFromVanNo);
			initialValues.put("VanNo", iVanNo);
			initialValues.put("CustNo", iCustNo);
			initialValues.put("RefNo", iRefNo);
			initialValues.put("RefDate", iRefDate);
			initialValues.put("PriceListNo", iPriceListNo);
			initialValues.put("VatType", iVatType);
			initialValues.put("VisitDate", iVisitDate);
			initialValues.put("TotalBeforeDisc", iTotalBeforeDisc);
			initialValues.put("CustDisc", iCustDisc);
			initialValues.put("ShopTypeDisc", iShopTypeDisc);
			initialValues.put("DiscPer", iDiscPer);
			initialValues.put("DiscPerAmt", iDiscPerAmt);
			initialValues.put("DiscBaht", iDiscBaht);
			initialValues.put("TotalAfterDisc", iTotalAfterDisc);
			initialValues.put("VatTotal", iVatTotal);
			initialValues.put("NetTotal", iNetTotal);
			// Incoming status "D" is stored as "N", so a header never lands locally with DocStatus
			// "D"; every other status, including empty, is copied as is.
			if(iDocStatus.equals("D")){
				initialValues.put("DocStatus", "N");
			}else{
				initialValues.put("DocStatus", iDocStatus);
			}			
			initialValues.put("Note", iNote);
			initialValues.put("OverCredit", iOverCredit);
			initialValues.put("CreditLimit", iCreditLimit);
			initialValues.put("CreditBalance", iCreditBalance);
			initialValues.put("SumNetTotal", iSumNetTotal);
			initialValues.put("OverCreditAmt", iOverCreditAmt);
			initialValues.put("Latitude", iLatitude);
			initialValues.put("Longtitude", iLongtitude);
			initialValues.put("SatelliteTime", iSatelliteTime);
			initialValues.put("ShipAddr", iShipAddr);
			initialValues.put("OrderType", iOrderType);
			initialValues.put("TotalPoint", iTotalPoint);
			initialValues.put("UpdateStk", iUpdateStk);			
			initialValues.put("Date1", iDate1);
			initialValues.put("Date2", iDate2);
			initialValues.put("OneDay", iOneDay);
			initialValues.put("DirectShip", iDirectShip);
			initialValues.put("BranchNo", iBranchNo);
			initialValues.put("TotalRequisVolume", iTotalRequisVolume);
			initialValues.put("TotalCurrentStockVolume", iTotalCurrentStockVolume);
			initialValues.put("TotalVolume", iTotalVolume);
			initialValues.put("TotalRequisWeight", iTotalRequisWeight);
			initialValues.put("TotalCurrentStockWeight", iTotalCurrentStockWeight);
			initialValues.put("GrandTotalWeight", iGrandTotalWeight);
			initialValues.put("TotalCoupon", iTotalCoupon);
			initialValues.put("CompanyID", iCompanyID);
			initialValues.put("BranchCode", iBranchCode);
			initialValues.put("Approved", iApproved);
			initialValues.put("Export", iExport);
			initialValues.put("EndPeriod", iEndPeriod);
			initialValues.put("EndDaily", iEndDaily);			
			initialValues.put("last_modified", iLast_modified);
			if (iStatus.equals("true")) {// insert
				db.insert("Transac_Header", null, initialValues);
				Rt = true;
			} else {// update
				String privKey = "DocNo=? AND TransacType=?";
				// Returns true only if at least one row changed; an update for a header that does
				// not exist yet returns false and inserts nothing.
				Rt = (db.update("Transac_Header", initialValues, privKey, new String[] { iDocNo, iTransacType }) > 0);
			}
		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "Transac_HeaderSync : "+ sqlerror.getMessage());
			Rt = false;
		}
		return (Rt);
	}
	
	
	/**
	 * Counts TransMoneyDetail rows by DocNo and Seq, the same pair TransMoneyDetailSync uses as
	 * its update key.
	 */
	public static long TransMoneyDetailRecord(String iDocNo,String iSeq) {
		return DatabaseUtils.queryNumEntries(db, "TransMoneyDetail",
				"DocNo=? AND Seq=?", new String[] { iDocNo, iSeq });
	}

	/**
	 * Upserts one transfer detail line; iStatus "true" inserts, anything else updates the row with
	 * matching DocNo and Seq.
	 */
	public static boolean TransMoneyDetailSync(String iStatus, String iDocNo,
			String iSeq, String iInvNo, String iInvDate, String iNetAmt,
			String iTransferAmt, String iLast_modified) {
		Boolean Rt = false;
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("DocNo", iDocNo);
			initialValues.put("Seq", iSeq);
			initialValues.put("InvNo", iInvNo);
			initialValues.put("InvDate", iInvDate);
			initialValues.put("NetAmt", iNetAmt);
			initialValues.put("TransferAmt", iTransferAmt);
			initialValues.put("last_modified", iLast_modified);
			if (iStatus.equals("true")) {// insert
				db.insert("TransMoneyDetail", null, initialValues);
				Rt = true;
			} else {// update
				String privKey = "DocNo=? AND Seq=?";
				Rt = (db.update("TransMoneyDetail", initialValues, privKey,
						new String[] { iDocNo, iSeq }) > 0);
			}
		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB",
					"TransMoneyDetailSync : " + sqlerror.getMessage());
			Rt = false;
		}
		return (Rt);
	}

	
	/**
	 * Counts money headers by DocNo alone, so DocNo must be unique across TransMoneyHeader.
	 */
	public static long TransMoneyHeaderRecord(String iDocNo) {
		return DatabaseUtils.queryNumEntries(db, "TransMoneyHeader", "DocNo=?", new String[] { iDocNo });
	}

	/**
	 * Upserts a money transfer header keyed on DocNo; unlike Transac_HeaderSync the DocStatus
	 * value is stored unchanged.
	 */
	public static boolean TransMoneyHeaderSync(String iStatus, String iDocNo,
			String iDocDate, String iDocTime, String iSalesNo,
			String iTransferNo, String iTransferDate, String iBankCode,
			String iPaymentCode, String iNetTotal, String iTransferTotal,
			String iDocStatus, String iNote, String iExport,
			String iEndPeriod,String iCompanyID,String iBranchCode,String iLast_modified) {
		Boolean Rt = false;
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("DocNo", iDocNo);
			initialValues.put("DocDate", iDocDate);
			initialValues.put("DocTime", iDocTime);
			initialValues.put("SalesNo", iSalesNo);
			initialValues.put("TransferNo", iTransferNo);
			initialValues.put("TransferDate", iTransferDate);
			initialValues.put("BankCode", iBankCode);
			initialValues.put("PaymentCode", iPaymentCode);
			initialValues.put("NetTotal", iNetTotal);
			initialValues.put("TransferTotal", iTransferTotal);
			initialValues.put("DocStatus", iDocStatus);
			initialValues.put("Note", iNote);
			initialValues.put("Export", iExport);
			initialValues.put("EndPeriod", iEndPeriod);
			initialValues.put("CompanyID", iCompanyID);
			initialValues.put("BranchCode", iBranchCode);
			initialValues.put("last_modified", iLast_modified);
			if (iStatus.equals("true")) {// insert
				db.insert("TransMoneyHeader", null, initialValues);
				Rt = true;
			} else {// update
				String privKey = "DocNo=?";
				Rt = (db.update("TransMoneyHeader", initialValues, privKey,
						new String[] { iDocNo }) > 0);
			}
		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "TransMoneyHeaderSync : " + sqlerror.getMessage());
			Rt = false;
		}
		return (Rt);
	}
	

	/**
	 * Counts TripGroup rows for one GroupCode.
	 */
	public static long TripGroupRecord(String iGroupCode) {
		return DatabaseUtils.queryNumEntries(db, "TripGroup", "GroupCode=?", new String[] { iGroupCode });
	}

	/**
	 * Upserts a trip group keyed on GroupCode; returns false when the update touches no row.
	 */
	public static boolean TripGroupSync(String iStatus, String iGroupCode,
			String iGroupName, String iLast_modified) {
		Boolean Rt=false;
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("GroupCode", iGroupCode);
			initialValues.put("GroupName", iGroupName);
			initialValues.put("last_modified", iLast_modified);
			if (iStatus.equals("true")) {// insert
				db.insert("TripGroup", null, initialValues);
				Rt = true;
			} else {// update
				Rt =(db.update("TripGroup", initialValues, "GroupCode=?", new String[] { iGroupCode }) > 0);
			}
		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "TripGroupSync : " + sqlerror.getMessage());
			Rt = false;
		}
		return (Rt);
	}

	/**
	 * A member is identified by GroupCode plus CustNo, so the same customer may belong to several
	 * groups.
	 */
	public static long TripGroupMemberRecord(String iGroupCode,String iCustNo) {
		return DatabaseUtils.queryNumEntries(db, "TripGroupMember", "GroupCode=? AND CustNo=?", new String[] { iGroupCode, iCustNo });
	}

	/**
	 * SeqNo is data, not key: an update with a new SeqNo reorders the member instead of adding a
	 * row.
	 */
	public static boolean TripGroupMemberSync(String iStatus, String iGroupCode,String iCustNo, String iSeqNo, String iLast_modified) {
		Boolean Rt=false;
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("GroupCode", iGroupCode);
			initialValues.put("CustNo", iCustNo);
			initialValues.put("SeqNo", iSeqNo);
			initialValues.put("last_modified", iLast_modified);
			if (iStatus.equals("true")) {// insert
				db.insert("TripGroupMember", null, initialValues);
				Rt = true;
			} else {// update
				Rt =(db.update("TripGroupMember", initialValues, "GroupCode=? AND CustNo=?", new String[] { iGroupCode, iCustNo }) > 0);
			}
		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "TripGroupMemberSync : " + sqlerror.getMessage());
			Rt = false;
		}
		return (Rt);
	}
	
	
	/**
	 * A schedule row is identified by salesperson, group and visit date together.
	 */
	public static long TripScheduleRecord(String iSalesNo,String iGroupCode,String iVisitDate) {
		return DatabaseUtils.queryNumEntries(db, "TripSchedule",
				"SalesNo=? AND GroupCode=? AND VisitDate=?", new String[] { iSalesNo, iGroupCode, iVisitDate });
	}

	public static boolean TripScheduleSync(String iStatus, String iSalesNo,
			String iGroupCode, String iVisitDate, String iLast_modified) {
		Boolean Rt=false;
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("SalesNo", iSalesNo);
			initialValues.put("GroupCode", iGroupCode);
			initialValues.put("VisitDate", iVisitDate);
			initialValues.put("last_modified", iLast_modified);
			if (iStatus.equals("true")) {// insert
				db.insert("TripSchedule", null, initialValues);
				Rt = true;
			} else {// update
				// All written columns are also the key, so this update can only refresh
				// last_modified on an existing row.
				Rt =(db.update("TripSchedule", initialValues, "SalesNo=? AND GroupCode=? AND VisitDate=?", new String[] { iSalesNo, iGroupCode, iVisitDate }) > 0);
			}
		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "TripScheduleSync : " + sqlerror.getMessage());
			Rt = false;
		}
		return (Rt);
	}
	
	/**
	 * iStatus and iLast_modified are ignored here; the row is removed purely by its three key
	 * columns.
	 */
	public static boolean TripScheduleSync_del(String iStatus, String iSalesNo,
			String iGroupCode, String iVisitDate, String iLast_modified) {
		// delete returns the number of rows removed, never negative, so this is true even when
		// nothing matched; errors surface as exceptions instead of false.
		return (db.delete("TripSchedule", "SalesNo=? AND GroupCode=? AND VisitDate=?", new String[] { iSalesNo, iGroupCode, iVisitDate })>=0);
	}
	

	/**
	 * Counts Unit rows for one UnitCode.
	 */
	public static long UnitRecord(String iUnitCode) {
		return DatabaseUtils.queryNumEntries(db, "Unit", "UnitCode=?", new String[] { iUnitCode });
	}

	/**
	 * Upserts a unit keyed on UnitCode; the return value of an insert is always true when no
	 * exception is thrown.
	 */
	public static boolean UnitSync(String iStatus, String iUnitCode,String iUnitName, String iLast_modified) {
		Boolean Rt=false;
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("UnitCode", iUnitCode);
			initialValues.put("UnitName", iUnitName);
			initialValues.put("last_modified", iLast_modified);
			
			if (iStatus.equals("true")) {// insert
				db.insert("Unit", null, initialValues);
				Rt = true;
			} else {// update
				Rt =(db.update("Unit", initialValues, "UnitCode=?", new String[] { iUnitCode }) > 0);
			}
		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UnitSync : " + sqlerror.getMessage());
			Rt = false;
		}
		return (Rt);
	}
	
	/**
	 * Always true when it returns, whether or not the unit existed.
	 */
	public static boolean UnitSync_del(String iUnitCode) {
		return (db.delete("Unit", "UnitCode=?", new String[] { iUnitCode })>=0);
	}

	
	/**
	 * A group's unit is keyed on GroupCode and UnitCode, allowing one group several units.
	 */
	public static long UnitOfGroupRecord(String iGroupCode,String iUnitCode) {
		return DatabaseUtils.queryNumEntries(db, "UnitOfGroup", "GroupCode=? AND UnitCode=?", new String[] { iGroupCode, iUnitCode });
	}

	/**
	 * Upserts the unit factor and price for a group and unit pair.
	 */
	public static boolean UnitOfGroupSync(String iStatus, String iGroupCode,String iUnitCode, String iUnitFactor, String iUnitPrice, String iLast_modified) {
		Boolean Rt=false;
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("GroupCode", iGroupCode);
			initialValues.put("UnitCode", iUnitCode);
			initialValues.put("UnitFactor", iUnitFactor);
			initialValues.put("UnitPrice", iUnitPrice);
			initialValues.put("last_modified", iLast_modified);
			if (iStatus.equals("true")) {// insert
				db.insert("UnitOfGroup", null, initialValues);
				Rt = true;
			} else {// update
				Rt =(db.update("UnitOfGroup", initialValues,"GroupCode=? AND UnitCode=?", new String[] { iGroupCode, iUnitCode }) > 0);
			}
		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UnitOfGroupSync : " + sqlerror.getMessage());
			Rt = false;
		}
		return (Rt);
	}
		
	/**
	 * Removes a group's unit row; true even when no row matched.
	 */
	public static boolean UnitOfGroupSync_del(String iGroupCode,String iUnitCode) {
		return (db.delete("UnitOfGroup", "GroupCode=? AND UnitCode=?", new String[] { iGroupCode, iUnitCode })>=0);
	}

	
	/**
	 * An item's unit is keyed on ItemCode and UnitCode.
	 */
	public static long UnitOfItemRecord(String iItemCode,String iUnitCode) {
		return DatabaseUtils.queryNumEntries(db, "UnitOfItem", "ItemCode=? AND UnitCode=?", new String[] { iItemCode, iUnitCode });
	}

	/**
	 * Barcode is the last parameter, after iLast_modified, unlike the other Sync methods; callers
	 * passing arguments by position must keep that order.
	 */
	public static boolean UnitOfItemSync(String iStatus, String iItemCode,String iUnitCode, String iUnitFactor, String iUnitPrice,String iUnitCost,String iUnitStatus, String iLast_modified,String iBarcode) {
		Boolean Rt=false;
		try {	
			ContentValues initialValues = new ContentValues();
			initialValues.put("ItemCode", iItemCode);
			initialValues.put("UnitCode", iUnitCode);
			initialValues.put("UnitFactor", iUnitFactor);
			initialValues.put("UnitPrice", iUnitPrice);
			initialValues.put("UnitCost", iUnitCost);
			initialValues.put("UnitStatus", iUnitStatus);
			initialValues.put("last_modified", iLast_modified);
			initialValues.put("Barcode", iBarcode);
			if (iStatus.equals("true")) {// insert
				db.insert("UnitOfItem", null, initialValues);
				Rt = true;
			} else {// update				
				Rt =(db.update("UnitOfItem", initialValues, "ItemCode=? AND UnitCode=?", new String[] { iItemCode, iUnitCode }) > 0);
			}
		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UnitOfItemSync : " + sqlerror.getMessage());
			Rt = false;
		}
		return (Rt);
	}

	/**
	 * Removes one item unit row; true even when nothing matched.
	 */
	public static boolean UnitOfItemSync_del(String iItemCode,String iUnitCode) {
		return (db.delete("UnitOfItem", "ItemCode=? AND UnitCode=?", new String[] { iItemCode, iUnitCode })>=0);
	}

	/**
	 * Counts Van rows for one VanNo.
	 */
	public static long VanRecord(String iVanNo) {
		return DatabaseUtils.queryNumEntries(db, "Van", "VanNo=?", new String[] { iVanNo });
	}

	/**
	 * Upserts a van and its four contact slots keyed on VanNo; every column is overwritten on
	 * update, so passing null clears it.
	 */
	public static boolean VanSync(String iStatus, String iVanNo,String iVanDesc, String iCarLicense, String iCompanyID, String iVolume,String iBranchCode,
			String iPrefixCode, String iIsWarehouse,String iIsUpdateStock,String iWHCode,String iLatitude, String iLongitude, 
			String iContact1,String iPosition1,String iTel1,String iEmail1,
			String iContact2,String iPosition2,String iTel2,String iEmail2,
			String iContact3,String iPosition3,String iTel3,String iEmail3,
			String iContact4,String iPosition4,String iTel4,String iEmail4,
			String iTel,String iFax, String iLast_modified) {
		Boolean Rt=false;
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("VanNo", iVanNo);
			initialValues.put("VanDesc", iVanDesc);
			initialValues.put("CarLicense", iCarLicense);
			initialValues.put("CompanyID", iCompanyID);
			initialValues.put("Volume", iVolume);
			initialValues.put("BranchCode", iBranchCode);
			initialValues.put("PrefixCode", iPrefixCode);
			initialValues.put("IsWarehouse", iIsWarehouse);
			initialValues.put("IsUpdateStock", iIsUpdateStock);
			initialValues.put("WHCode", iWHCode);
			initialValues.put("Latitude", iLatitude);
			initialValues.put("Longitude", iLongitude);
			initialValues.put("Contact1", iContact1);
			initialValues.put("Position1", iPosition1);
			initialValues.put("Tel1", iTel1);
			initialValues.put("Email1", iEmail1);
			initialValues.put("Contact2", iContact2);
			initialValues.put("Position2", iPosition2);
			initialValues.put("Tel2", iTel2);
			initialValues.put("Email2", iEmail2);
			initialValues.put("Contact3", iContact3);
			initialValues.put("Position3", iPosition3);
			initialValues.put("Tel3", iTel3);
			initialValues.put("Email3", iEmail3);
			initialValues.put("Contact4", iContact4);
			initialValues.put("Position4", iPosition4);
			initialValues.put("Tel4", iTel4);
			initialValues.put("Email4", iEmail4);
			initialValues.put("Tel", iTel);
			initialValues.put("Fax", iFax);
			initialValues.put("last_modified", iLast_modified);
			if (iStatus.equals("true")) {// insert
				db.insert("Van", null, initialValues);
				Rt = true;
			} else {// update
				Rt =(db.update("Van", initialValues, "VanNo=?", new String[] { iVanNo }) > 0);
			}
		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "VanSync : " + sqlerror.getMessage());
			Rt = false;
		}
		return (Rt);
	}

	/**
	 * Removes a van by VanNo; true even when no such van existed.
	 */
	public static boolean VanSync_del(String iVanNo) {
		return (db.delete("Van", "VanNo=?", new String[] { iVanNo })>=0);
	}

    // Static query builders that read rows for sending to the server, plus two update helpers for
    // the CustomerPhoto table.
	/**
	 * Every query runs on the static db field, which must be opened before any of these methods is
	 * called. The caller owns the returned cursor and must close it.
	 */
	public static Cursor queryBroadCastForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT SalesNo,BroadDate,Seq,MessageBroad,IsRead";
    	// RTRIM on both sides lets values stored with trailing spaces still match, but a SalesNo
    	// padded on the left will not match.
    	Fav += " FROM BroadCast WHERE RTRIM(SalesNo) = ? AND RTRIM(IsRead) = '1'";
    	
    	// SalesNo is bound as a parameter. Only rows with IsRead equal to '1' after trimming are
    	// returned; any other IsRead value, including NULL, is skipped.
    	Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(SalesNo)});
    	return c; 
    	
	}
	
	public static Cursor queryCustOneTimeForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT SalesNo, DocNo,CustName,Addr1,Addr2,Tumbol,AmphurCode,ProvCode,Postcode,Tel,CompanyID,BranchCode,last_modified,Latitude,Longitude,NewOneTime,ShopTypeCode,TripGroupCode,Export,TaxID,TaxBranchID";
    	// Pending one-time customers are tracked by Export rather than SyncStatus. The SalesNo
    	// argument is not applied, so rows for every salesperson are returned.
    	Fav += " FROM CustOneTime WHERE (RTRIM(Export) IS NULL or RTRIM(Export)='0')";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryCustomerIssueForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT CustNo,IssueDate,IssueType,IssueSeq,IssueTime,IssueDesc,SolveStatus, Latitude,Longitude,SatelliteTime";
    	// A row counts as pending when SyncStatus is NULL, '0' or '2'. RTRIM lets padded values
    	// such as '2 ' match. Any other value, such as '1', is left out. The other send queries
    	// use the same set.
    	Fav += " FROM CustomerIssue WHERE (RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2')";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryCustomerPhotoForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT CustNo,SalesNo,PhotoDate,PhotoTime,Seq,PhotoName,PhotoComment,PhotoImage,PhotoExport, Latitude,Longitude,SatelliteTime";
    	Fav += " FROM CustomerPhoto WHERE (RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2')";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryCustomerGPSForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT *";
    	Fav += " FROM CustomerGPS WHERE (RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2')";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryCountStkHeaderForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT CountNo,SalesNo,VanNo,CountDate,TotalOnhandAmt,TotalCountAmt,TotalDiffAmt,CountStatus,Export,CompanyID,BranchCode";
    	Fav += " FROM CountStkHeader WHERE (RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') AND CountStatus='P'";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryCountStkDetailForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT d.CountNo,d.ItemCode,d.Cost,d.Price,d.PackSize,d.OnhandQty,d.OnhandAmt,d.CountQty,d.CountAmt,d.DiffQty,d.DiffAmt";
    	// The header filter is repeated through the join, so detail rows are sent only for headers
    	// that queryCountStkHeaderForSendData also returns. If the two WHERE clauses drift apart,
    	// orphan details will be sent.
    	Fav += " FROM CountStkDetail d INNER JOIN CountStkHeader h ON d.CountNo=h.CountNo  WHERE (RTRIM(h.SyncStatus) IS NULL or RTRIM(h.SyncStatus)='0' or RTRIM(h.SyncStatus)='2') AND h.CountStatus='P'";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryCustStockDetailForSendData(String SalesNo,String TableName) {
		// The formatted date is discarded and is not used by the query below.
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
		dateTimeFormat.format(new Date());
		
    	String Fav = " SELECT d.CountNo,d.ItemCode,d.UnitCode,d.Qty,d.RetailPrice,d.ExpireDate,d.NumFacing,d.LastFlag,d.PromType,d.PromNo,d.PromCorrect";
    	// This must stay in step with queryCustStockHeaderForSendData. Both filter on CountStatus
    	// 'N', while the count stock queries use 'P'.
    	Fav += " FROM CustStockDetail d INNER JOIN CustStockHeader h ON d.CountNo=h.CountNo  WHERE (RTRIM(h.SyncStatus) IS NULL or RTRIM(h.SyncStatus)='0' or RTRIM(h.SyncStatus)='2') AND h.CountStatus='N'";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryCustStockHeaderForSendData(String SalesNo,String TableName) {
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
		dateTimeFormat.format(new Date());
		
    	String Fav = " SELECT CountNo,SalesNo,CustNo,CountDate,CountTime,CountStatus,Export,LocCode,Latitude,Longitude,SatelliteTime";
    	Fav += " FROM CustStockHeader WHERE (RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') AND CountStatus='N'";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryOrderDetailForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT d.OrderNo,d.Seq,d.ItemCode,d.IsFree,d.PackSize,d.OrderQty,d.UnitCode,d.UnitFactor,d.Cost,d.Price,d.Amount,d.ItemDisc,d.DiscLevel1,d.DiscLevel2,d.DiscLevel3,d.ItemDiscPerAmt,d.ItemDiscBaht,d.AvgGroupDisc,d.GroupDiscLevel1,d.GroupDiscLevel2,d.GroupDiscLevel3,d.GroupDiscPerAmt,d.GroupDiscBaht,d.AvgCustDisc,d.AvgShopTypeDisc,d.AvgDiscPer,d.AvgDiscBaht,d.NetAmount,d.VatAmount,d.FreeBy,d.Selected,d.WhsCode,d.ItemPoint,d.GroupPoint,d.FlagFree,d.FreeByPromType,d.FreeByPromNo,d.FreeByPromCode,d.FreeByStepNo,d.GLAccount,d.OrderType,d.PointByPromType,d.PointByPromNo,d.PointByPromCode,d.FreeItemDisc,d.FreeDiscLevel1,d.FreeDiscLevel2,d.FreeDiscLevel3,d.FreeItemDiscPerAmt,d.FreeItemDiscBaht,d.FreeAvgGroupDisc,d.FreeGroupDiscLevel1,d.FreeGroupDiscLevel2,d.FreeGroupDiscLevel3,d.FreeGroupDiscPerAmt,d.FreeGroupDiscBaht,d.BudgetCode,d.AccountCode,d.SubAccountCode,d.CostCenterCode ,PriceOfTax,AmountOfTax,NetAmountOfTax, AvgDiscComboSet ,d.tax_id,d.tax_price_include,d.tax_amount_type,d.tax_amount";
    	// Orders with status 'R' or 'N' are left out. A NULL OrderStatus is also left out, because
    	// NULL <> 'R' is not true in SQL.
    	Fav += " FROM OrderDetail d INNER JOIN OrderHeader h ON d.OrderNo=h.OrderNo WHERE (RTRIM(h.SyncStatus) IS NULL or RTRIM(h.SyncStatus)='0' or RTRIM(h.SyncStatus)='2') and RTRIM(h.OrderStatus) <> 'R' and RTRIM(h.OrderStatus) <> 'N' ";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryOrderHeaderForSendData(String SalesNo,String TableName) {
		
    	// The inner join drops any order whose SalesNo has no matching Sales.user_id, so such an
    	// order is never sent by this query. The unprefixed SyncStatus and OrderStatus names must
    	// stay unique to OrderHeader, or the query becomes ambiguous.
    	String Fav = " SELECT h.*, s.user_id FROM OrderHeader h INNER JOIN Sales s on h.SalesNo = s.user_id WHERE (RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') and RTRIM(OrderStatus) <> 'R' and RTRIM(OrderStatus) <> 'N' ";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryOutstandingForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT CustNo,InvNumber,InvDate,Balance,PayTotal,Completely,TransferAmt,CompanyID,BranchCode";
    	Fav += " FROM Outstanding WHERE (RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') ";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryPaymentDetailForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT d.PaymentNo,d.InvNo,d.PaymentType,d.CheqNo,d.CheqDate,d.BankCode,d.PaymentAmt,d.PayInBank";
    	// The detail filter mirrors queryPaymentHeaderForSendData. A NULL PaymentStatus excludes
    	// the row in both queries.
    	Fav += " FROM PaymentDetail d INNER JOIN PaymentHeader h ON d.PaymentNo=h.PaymentNo  WHERE (RTRIM(h.SyncStatus) IS NULL or RTRIM(h.SyncStatus)='0' or RTRIM(h.SyncStatus)='2') and RTRIM(h.PaymentStatus) <> 'R' and RTRIM(h.PaymentStatus) <> 'N' ";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryPaymentHeaderForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT PaymentNo,PaymentDate,SalesNo,CustNo,TotalCash,TotalCheq,TotalDraff,TotalTransfer,TotalCoupon,TotalDiscNote,TotalOther,TotalDisc,PaymentStatus,Export,PaymentCode,CompanyID,BranchCode, Latitude,Longitude,SatelliteTime";
    	Fav += " FROM PaymentHeader WHERE (RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') and RTRIM(PaymentStatus) <> 'R' and RTRIM(PaymentStatus) <> 'N' ";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryRefundDetailForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT d.RefundNo,d.Seq,d.ItemCode,d.RTypeCode,d.PackSize,d.RefundQty,d.UnitCode,d.UnitFactor,d.Price,d.Amount,d.VatAmount,d.NetAmount,d.RefInvNo,d.RefInvDate,d.AvgDiscPerAmt,d.AvgDiscBaht ,d.tax_id,d.tax_price_include,d.tax_amount_type,d.tax_amount";
    	Fav += " FROM RefundDetail d INNER JOIN RefundHeader h ON d.RefundNo=h.RefundNo  WHERE (RTRIM(h.SyncStatus) IS NULL or RTRIM(h.SyncStatus)='0' or RTRIM(h.SyncStatus)='2') and RTRIM(h.RefundStatus) <> 'R' and RTRIM(h.RefundStatus) <> 'N' ";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryRefundHeaderForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT RefundNo,RefundDate,SalesNo,CustNo,VanNo,InvNumber,TotalAmount,VatTotal,NetTotal,RefundStatus,VatType,Export,CompanyID,BranchCode,DiscPer,DiscPerAmt,DiscBaht,SubTotal,RefundTime,IsUsedCN,Latitude,Longitude,SatelliteTime";
    	Fav += " FROM RefundHeader WHERE (RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') and RTRIM(RefundStatus) <> 'R' and RTRIM(RefundStatus) <> 'N' ";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryReqDetailForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT d.ReqNo,d.Seq,d.ItemCode,d.PackSize,d.OnhandQty,d.RequestQty,d.RequestUnitCode,d.RequestUnitFactor";
    	// Requests exclude only status 'R', unlike orders and payments, which also exclude 'N'.
    	Fav += " FROM ReqDetail d INNER JOIN ReqHeader h ON d.ReqNo=h.ReqNo  WHERE (RTRIM(h.SyncStatus) IS NULL or RTRIM(h.SyncStatus)='0' or RTRIM(h.SyncStatus)='2') and RTRIM(h.ReqStatus) <> 'R'";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryReqHeaderForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT ReqNo,ReqDate,SalesNo,VanNo,ShipDate,ShipTo,ReqStatus,Export,CompanyID,BranchCode";
    	Fav += " FROM ReqHeader WHERE (RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') and RTRIM(ReqStatus) <> 'R'";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor querySalesForSendData(String SalesNo,String TableName) {
		
    	// TempInvFormat and TempInvNo are selected twice, so the cursor has duplicate column
    	// names. getColumnIndex will resolve only one of them.
    	String Fav = " SELECT SalesNo,SalesName,Passwd,CompanyID,PaymentCode,SupNo,VanNo,WhsCode,OrderType,OrderFormat,OrderNo,RefundFormat,RefundNo,ReqFormat,ReqNo,CountFormat,CountNo,RewardFormat,RewardNo,PaymentFormat,PaymentNo,POrderFormat,POrderNo,BuyBottleFormat,BuyBottleNo,CaseInsuranceFormat,CaseInsuranceNo,CaseRefundFormat,CaseRefundNo,TempInvFormat,TempInvNo,TransferFormat,TransferNo,ItemDisc,GroupDisc,CustDisc,ShopTypeDisc,UseGPS,BranchCode,PrefixCode,CustStockFormat,CustStockNo,SurveyFormat,SurveyNo,TempInvFormat,TempInvNo";
    	Fav += " ,ExchangeFormat, ExchangeNo, InvoiceTBFormat, InvoiceTBNo, InvCRTBFormat, InvCRTBNo, ReturnTBFormat, ReturnTBNo";
    	Fav += " ,user_id,nextnumber_invoice,nextnumber_orderbooking,nextnumber_goodsreturned,nextnumber_tempinvoice";
    	Fav += " FROM Sales";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor querySalesPlanForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT SalesNo,PlanDate,CustNo,Visit,VisitDate,VisitReason1,VisitReason2,VisitReason3,VisitReason4,VisitReason5,VisitReason6,VisitReason7,VisitReason8,VisitReason9,VisitReason10,ReasonCode,CompanyID,BranchCode,VisitReason11,VisitReason12,VisitReason13,VisitReason14,VisitReason15, Latitude,Longitude,SatelliteTime,CustOneTime_DocNo,ReasonDesc,VisitTime";
    	// There is no filter, so every plan row is returned on each send. The same holds for
    	// StockOnVan, SurveyTransac, transac_detail_discount and WorkingTime.
    	Fav += " FROM SalesPlan";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryStockOnVanForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT VanNo,ItemCode,PackSize,OnhandQty,OnhandAmt,BFQty,BFAmt,NetCost,MinStock,MaxStock,DamageQty";
    	Fav += " FROM StockOnVan";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor querySurveyTransacForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT SalesNo,SurveyDate,CustNo,SetNo,QuesNo,AnswerDesc,AnswerYesNo,AnswerChoice1,AnswerChoice2,AnswerChoice3,AnswerChoice4,AnswerChoice5,AnswerChoice6,AnswerChoice7,AnswerChoice8,AnswerChoice9,AnswerChoice10,SurveyStatus,CompanyID,BranchCode";
    	Fav += " FROM SurveyTransac";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor querySurveyTransHeaderForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT SurveyNo,SurveyDate,SurveyTime,SalesNo,CustNo,SurveyStatus,CompanyID,BranchCode,Export,Latitude,Longitude,SatelliteTime";
    	Fav += " FROM SurveyTransHeader WHERE (RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') and RTRIM(SurveyStatus) <> 'R' and RTRIM(SurveyStatus) <> 'N' ";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor querySurveyTransDetailForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT d.SurveyNo,d.SetNo,d.QuesNo,d.AnswerDesc,d.AnswerYesNo,d.AnswerChoice1,d.AnswerChoice2,d.AnswerChoice3,d.AnswerChoice4,d.AnswerChoice5,d.AnswerChoice6,d.AnswerChoice7,d.AnswerChoice8,d.AnswerChoice9,d.AnswerChoice10,d.OtherChoice";
    	Fav += " FROM SurveyTransDetail d INNER JOIN SurveyTransHeader h ON d.SurveyNo=h.SurveyNo  WHERE (RTRIM(h.SyncStatus) IS NULL or RTRIM(h.SyncStatus)='0' or RTRIM(h.SyncStatus)='2') and RTRIM(h.SurveyStatus) <> 'R' and RTRIM(h.SurveyStatus) <> 'N' ";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryTransac_detail_discountForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT *";
    	Fav += " FROM transac_detail_discount ";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryTransHeaderForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT *";
    	// This is the only send query that uses Export and DocStatus 'F' instead of SyncStatus.
    	// Rows are selected when Export is NULL or '0'.
    	Fav += " FROM Transac_Header WHERE RTRIM(DocStatus) = 'F' and (RTRIM(Export) IS NULL or RTRIM(Export)='0')";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	public static Cursor queryTransMoneyHeaderForSendData(String SalesNo,String TableName) {
		
    	// SyncStatus is compared without RTRIM here, so a padded '0 ' or '2 ' is not treated as
    	// pending, unlike in the other queries.
    	String Fav = " SELECT DocNo,DocDate,DocTime,SalesNo,TransferNo,TransferDate,BankCode,PaymentCode,NetTotal,TransferTotal,DocStatus,Note,CompanyID,BranchCode,Latitude,Longitude,SatelliteTime FROM TransMoneyHeader WHERE (SyncStatus IS NULL OR SyncStatus = 0 OR SyncStatus = '2') AND RTRIM(DocStatus) <> 'R'";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	public static Cursor queryTransMoneyDetailForSendData(String SalesNo,String TableName) {
		
    	// The subquery repeats the header filter above, so details follow the same set of
    	// documents.
    	String Fav = " SELECT DocNo,Seq,InvNo,InvDate,NetAmt,TransferAmt FROM TransMoneyDetail WHERE DocNo IN (SELECT DISTINCT DocNo FROM TransMoneyHeader WHERE (SyncStatus IS NULL OR SyncStatus = 0 OR SyncStatus = '2') AND RTRIM(DocStatus) <> 'R')";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static Cursor queryWorkingTimeForSendData(String SalesNo,String TableName) {
		
    	String Fav = " SELECT *";
    	Fav += " FROM WorkingTime";
    	
    	Cursor c = db.rawQuery(Fav, null);
    	return c; 
	}
	
	public static boolean UpdateTableCustomerPhotoExport(String iStatus,String iPhotoExport) {
		Boolean Ret = false;
		try { 
			ContentValues IniteValues = new ContentValues();
			IniteValues.put("PhotoExport", iPhotoExport);
			// Only the exact string "true" takes the insert branch; any other value, including
			// "TRUE" or "1", falls through to the update. A null iStatus throws here and is caught
			// below, so the method returns false.
			if(iStatus.equals("true")){
				// The return value of insert is ignored, so Ret becomes true even when insert
				// reports failure with -1. The new row carries only PhotoExport and leaves every
				// other column at its default.
				db.insert("CustomerPhoto",null,IniteValues);
				Ret = true;
			} else {
				// No where clause: every CustomerPhoto row is updated
				int cnt = db.update("CustomerPhoto", IniteValues, null  , null);
				// A false result here can mean the table was empty, not that the update failed.
				if (cnt > 0 ){
					Ret =  true;
				}
			}
			
		} 
		catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UpdateTableCustomerPhotoExport : " + sqlerror.getMessage());
			Ret = false;
		}
		catch (Exception e) {
			Log.e("ERROR", "ERROR IN CODE(UpdateTableCustomerPhotoExport)(DBAdapter): " + e.toString());
			Ret =  false;
        }
		return Ret;
	}
	
	public static boolean UpdateTableCustomerPhotoSyncStatus(String iStatus,String iSyncStatus) {
		Boolean Ret = false;
		try { 
			ContentValues IniteValues = new ContentValues();
			IniteValues.put("SyncStatus", iSyncStatus);
			// Only the exact string "true" inserts; every other value updates pending rows. A null
			// iStatus is caught by the generic handler and yields false.
			if(iStatus.equals("true")){
				// The inserted row holds only SyncStatus, and Ret is set to true without checking
				// insert's result.
				db.insert("CustomerPhoto",null,IniteValues);
				Ret = true;
			} else {
				// This selects the same pending set as queryCustomerPhotoForSendData, so after a
				// send it re-marks exactly the rows that were read. Rows are matched by status
				// alone, not by CustNo or Seq, so a photo saved after the read but before this
				// update is re-marked too.
				String strsql = "(RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2')";
				int cnt = db.update("CustomerPhoto", IniteValues, strsql  , null);
				// A count of zero is reported as false even though no error occurred, for example
				// when nothing was pending.
				if (cnt > 0 ){
					Ret =  true;
				}
			}
			
		} 
		catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UpdateTableCustomerPhotoSyncStatus : " + sqlerror.getMessage());
			Ret = false;
		}
		catch (Exception e) {
			Log.e("ERROR", "ERROR IN CODE(UpdateTableCustomerPhotoSyncStatus)(DBAdapter): " + e.toString());
			Ret =  false;
        }
		return Ret;
	}

    /**
     * Static helpers that update sync status columns in several tables and build cursor
     * queries over order, payment, refund, count and transaction data.
     */
	/**
	 * In every Update method below, iAddNew is compared with "true" by equals, so a null iAddNew
	 * throws NullPointerException, which the generic catch turns into a false result.
	 */
	public static boolean UpdateTableCustOneTimeSyncStatus(String iAddNew,
			String iSyncStatus) {
		Boolean result = false;
		try {

			ContentValues Cv = new ContentValues();
			Cv.put("Export", iSyncStatus);

			// The insert branch reports true without checking the row id, so it still returns true
			// when insert gives back -1 on a constraint failure.
			if (iAddNew.equals("true")) {
				db.insert("CustOneTime", null, Cv);
				result = true;
			} else {
				// With a null where clause this stamps the Export value on every row of
				// CustOneTime, already exported or not.
				int iUpdatLine = db.update("CustOneTime", Cv, null, null);
				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;
			}

		} catch (SQLException sqlerror) {
			// A SQLException leaves result at its initial false, so both catch paths return false,
			// and only the log level differs.
			Log.v("SQLiteDB", "UpdateTableCustOneTimeSyncStatus : "
					+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTableCustOneTimeSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	public static boolean UpdateTableCustomerIssueSyncStatus(String iAddNew,
			String iSyncStatus) {
		Boolean result = false;
		try {
			ContentValues Cv = new ContentValues();
			Cv.put("SyncStatus", iSyncStatus);

			if (iAddNew.equals("true")) {
				db.insert("CustomerIssue", null, Cv);
				result = true;
			} else {
				// Rows already marked with any SyncStatus other than NULL, '0' or '2' are left
				// alone, so a status outside that set is never overwritten here; RTRIM lets padded
				// values like '0 ' still match.
				String whereClause = "(RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2')";
				int iUpdatLine = db.update("CustomerIssue", Cv, whereClause,
						null);
				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;
			}

		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UpdateTableCustomerIssueSyncStatus : "
					+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTableCustomerIssueSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	public static boolean UpdateTableTransac_detail_discountSyncStatus(
			String iAddNew, String iSyncStatus) {
		Boolean result = false;
		try {
			ContentValues Cv = new ContentValues();
			Cv.put("SyncStatus", iSyncStatus);

			if (iAddNew.equals("true")) {
				db.insert("transac_detail_discount", null, Cv);
				result = true;
			} else {
				// Only rows whose CountStatus is exactly 'P' are updated; unlike the SyncStatus
				// tests, this comparison is not trimmed, so 'P ' does not match.
				String whereClause = "(RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') AND CountStatus='P'";
				int iUpdatLine = db.update("transac_detail_discount", Cv,
						whereClause, null);
				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;
			}

		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB",
					"UpdateTableTransac_detail_discountSyncStatus : "
							+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTableTransac_detail_discountSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	public static boolean UpdateTableCountStkHeaderSyncStatus(String iAddNew,
			String iSyncStatus) {
		Boolean result = false;
		try {
			ContentValues Cv = new ContentValues();
			Cv.put("SyncStatus", iSyncStatus);

			if (iAddNew.equals("true")) {
				db.insert("CountStkHeader", null, Cv);
				result = true;
			} else {
				String whereClause = "(RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') AND CountStatus='P'";
				int iUpdatLine = db.update("CountStkHeader", Cv, whereClause,
						null);
				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;
			}

		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UpdateTableCountStkHeaderSyncStatus : "
					+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTableCountStkHeaderSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	public static boolean UpdateTableCustStockHeaderSyncStatus(String iAddNew,
			String iSyncStatus) {
		Boolean result = false;

		// docDate is built from today's date but is not used by the insert or the update.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// get current date time with Date()
		Date date = new Date();
		String docDate = dateFormat.format(date);

		try {
			ContentValues Cv = new ContentValues();
			Cv.put("SyncStatus", iSyncStatus);

			if (iAddNew.equals("true")) {
				db.insert("CustStockHeader", null, Cv);
				result = true;
			} else {
				// CustStockHeader matches CountStatus 'N', whereas CountStkHeader above matches
				// 'P'.
				String whereClause = "(RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') AND CountStatus='N'";
				int iUpdatLine = db.update("CustStockHeader", Cv, whereClause,
						null);
				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;
			}

		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UpdateTableCustStockHeaderSyncStatus : "
					+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTableCustStockHeaderSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	public static boolean UpdateTableOrderHeaderSyncStatus(String iAddNew,
			String iSyncStatus) {
		Boolean result = false;
		try {

			ContentValues Cv = new ContentValues();
			Cv.put("SyncStatus", iSyncStatus);

			if (iAddNew.equals("true")) {
				db.insert("OrderHeader", null, Cv);
				result = true;
			} else {
				// Headers whose trimmed OrderStatus is 'R' or 'N' keep their sync state; a NULL
				// OrderStatus makes the <> comparisons NULL, so such rows are skipped too.
				String whereClause = "(RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') and RTRIM(OrderStatus) <> 'R' and RTRIM(OrderStatus) <> 'N' ";

				int iUpdatLine = db.update("OrderHeader", Cv, whereClause,
						null);
				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;
			}

		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UpdateTableOrderHeaderSyncStatus : "
					+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTableOrderHeaderSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	public static boolean UpdateTableOutstandingSyncStatus(String iAddNew,
			String iSyncStatus) {
		Boolean result = false;
		try {

			ContentValues Cv = new ContentValues();
			Cv.put("SyncStatus", iSyncStatus);

			if (iAddNew.equals("true")) {
				db.insert("Outstanding", null, Cv);
				result = true;
			} else {
				String whereClause = "(RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') ";

				int iUpdatLine = db.update("Outstanding", Cv, whereClause,
						null);
				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;
			}

		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UpdateTableOutstandingSyncStatus : "
					+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTableOutstandingSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	public static boolean UpdateTablePaymentHeaderSyncStatus(String iAddNew,
			String iSyncStatus) {
		Boolean result = false;
		try {

			ContentValues Cv = new ContentValues();
			Cv.put("SyncStatus", iSyncStatus);

			if (iAddNew.equals("true")) {
				db.insert("PaymentHeader", null, Cv);
				result = true;
			} else {
				// PaymentStatus follows the same rule as OrderStatus: 'R', 'N' and NULL statuses
				// are excluded from the update.
				String whereClause = "(RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') and RTRIM(PaymentStatus) <> 'R' and RTRIM(PaymentStatus) <> 'N' ";

				int iUpdatLine = db.update("PaymentHeader", Cv, whereClause,
						null);
				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;
			}

		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UpdateTablePaymentHeaderSyncStatus : "
					+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTablePaymentHeaderSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	public static boolean UpdateTableRefundHeaderSyncStatus(String iAddNew,
			String iSyncStatus) {
		Boolean result = false;
		try {

			ContentValues Cv = new ContentValues();
			Cv.put("SyncStatus", iSyncStatus);

			if (iAddNew.equals("true")) {
				db.insert("RefundHeader", null, Cv);
				result = true;
			} else {
				// RefundStatus follows the same rule: 'R', 'N' and NULL statuses are excluded from
				// the update.
				String whereClause = "(RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') and RTRIM(RefundStatus) <> 'R' and RTRIM(RefundStatus) <> 'N' ";

				int iUpdatLine = db.update("RefundHeader", Cv, whereClause,
						null);
				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;
			}

		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UpdateTableRefundHeaderSyncStatus : "
					+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTableRefundHeaderSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	public static boolean UpdateTableReqHeaderSyncStatus(String iAddNew,
			String iSyncStatus) {
		Boolean result = false;
		try {

			ContentValues Cv = new ContentValues();
			Cv.put("SyncStatus", iSyncStatus);

			if (iAddNew.equals("true")) {
				db.insert("ReqHeader", null, Cv);
				result = true;
			} else {
				// Only 'R' is excluded here, so ReqHeader rows with ReqStatus 'N' are updated,
				// unlike the order, payment and refund headers.
				String whereClause = "(RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') and RTRIM(ReqStatus) <> 'R'";

				int iUpdatLine = db.update("ReqHeader", Cv, whereClause, null);
				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;
			}

		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UpdateTableReqHeaderSyncStatus : "
					+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTableReqHeaderSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	public static boolean UpdateTableSurveyTransHeaderSyncStatus(
			String iAddNew, String iSyncStatus) {
		Boolean result = false;
		try {

			ContentValues Cv = new ContentValues();
			Cv.put("SyncStatus", iSyncStatus);

			if (iAddNew.equals("true")) {
				db.insert("SurveyTransHeader", null, Cv);
				result = true;
			} else {
				// No where clause, so every SurveyTransHeader row gets the new SyncStatus.
				int iUpdatLine = db.update("SurveyTransHeader", Cv, null, null);
				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;
			}

		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UpdateTableSurveyTransHeaderSyncStatus : "
					+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTableSurveyTransHeaderSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	public static boolean UpdateTableTransac_HeaderSyncStatus(String iAddNew,
			String iSyncStatus) {
		Boolean result = false;
		try {

			ContentValues Cv = new ContentValues();
			// Transac_Header keeps its sync flag in the Export column, like CustOneTime, not in
			// SyncStatus.
			Cv.put("Export", iSyncStatus);

			if (iAddNew.equals("true")) {
				db.insert("Transac_Header", null, Cv);
				result = true;
			} else {
				// Only rows with DocStatus exactly 'F' are marked; the later read query trims
				// DocStatus, but this update does not.
				int iUpdatLine = db.update("Transac_Header", Cv,
						"DocStatus = 'F'", null);
				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;
			}

		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UpdateTableTransac_HeaderSyncStatus : "
					+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTableTransac_HeaderSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	public static boolean UpdateTableTransMoneyHeaderSyncStatus(String iAddNew,
			String iSyncStatus) {
		Boolean result = false;
		try {

			ContentValues Cv = new ContentValues();
			Cv.put("SyncStatus", iSyncStatus);

			if (iAddNew.equals("true")) {
				db.insert("TransMoneyHeader", null, Cv);
				result = true;
			} else {
				int iUpdatLine = db
						.update("TransMoneyHeader", Cv, null, null);

				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;
			}

		} catch (SQLException sqlerror) {
			// The log text names the SurveyTransHeader method even though this updates
			// TransMoneyHeader.
			Log.v("SQLiteDB", "UpdateTableSurveyTransHeaderSyncStatus : "
					+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTableSurveyTransHeaderSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	public static boolean UpdateTableCustomerGPSSyncStatus(String iAddNew,
			String iSyncStatus) {
		Boolean result = false;
		try {

			ContentValues Cv = new ContentValues();
			Cv.put("SyncStatus", iSyncStatus);

			if (iAddNew.equals("true")) {
				db.insert("CustomerGPS", null, Cv);
				result = true;
			} else {
				int iUpdatLine = db.update("CustomerGPS", Cv, null, null);
				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;

			}

		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UpdateTableCustomerGPSSyncStatus : "
					+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTableCustomerGPSSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	/**
	 * SalesNo and TableName are not used by any of the queryCheck methods that take them; each
	 * query is fixed. The caller owns the returned Cursor and must close it.
	 */
	public static Cursor queryCheckTableOrderHeaderStatus(String SalesNo,
			String TableName) {
		String Fav = " SELECT *";
		Fav += " FROM OrderHeader WHERE RTRIM(OrderStatus) = 'N'";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTableReqHeaderStatus(String SalesNo,
			String TableName) {
		String Fav = " SELECT *";
		// SyncStatus is compared with the number 0 without RTRIM, so rows storing NULL or the text
		// '0' may not match, unlike the other queries.
		Fav += " FROM ReqHeader WHERE SyncStatus = 0";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTablePaymentHeaderStatus(String SalesNo,
			String TableName) {
		String Fav = " SELECT *";
		Fav += " FROM PaymentHeader WHERE RTRIM(PaymentStatus) = 'N'";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTableRefundHeaderStatus(String SalesNo,
			String TableName) {
		String Fav = " SELECT *";
		Fav += " FROM RefundHeader WHERE RTRIM(RefundStatus) = 'N'";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTableSurveyTransHeaderStatus(
			String SalesNo, String TableName) {
		String Fav = " SELECT *";
		Fav += " FROM SurveyTransHeader WHERE RTRIM(SurveyStatus) = 'N'";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTableCustomerIssueStatus(String SalesNo,
			String TableName) {
		String Fav = " SELECT *";
		// With no parentheses this is a single OR of two conditions, which is fine here because
		// there is no other filter.
		Fav += " FROM CustomerIssue WHERE RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0'";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTableCustStockHeaderStatus(String SalesNo,
			String TableName) {
		String Fav = " SELECT *";
		Fav += " FROM CustStockHeader WHERE RTRIM(CountStatus)<>'R' and (RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0')";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTableCountStkHeaderStatusN(String SalesNo,
			String TableName) {
		String Fav = " SELECT *";
		Fav += " FROM CountStkHeader WHERE RTRIM(CountStatus) = 'N'";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTableCountStkHeaderStatusP(String SalesNo,
			String TableName) {
		String Fav = " SELECT *";
		// Complements the 'N' query below by covering 'P' and 'C' headers that are still unsynced
		// or whose SyncStatus is '2'.
		Fav += " FROM CountStkHeader WHERE RTRIM(CountStatus) IN('P','C') AND (RTRIM(SyncStatus) IS NULL OR RTRIM(SyncStatus) IN ('0','2'))";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTableCountStkHeaderStatusPNotSync(
			String SalesNo, String TableName) {
		String Fav = " SELECT *";
		// Returns every 'P' header whatever its SyncStatus, so already-synced rows appear as well.
		Fav += " FROM CountStkHeader WHERE RTRIM(CountStatus) = 'P'";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTableOrderHeaderSyncStatus() {
		String Fav = " SELECT *";
		// Rows with SyncStatus '2' are not returned here, although the StatusP queries include
		// them.
		Fav += " FROM OrderHeader WHERE RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0'";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTableRefundHeaderSyncStatus() {
		String Fav = " SELECT *";
		Fav += " FROM RefundHeader WHERE RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0'";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTablePaymentHeaderSyncStatus() {
		String Fav = " SELECT *";
		Fav += " FROM PaymentHeader WHERE RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0'";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTableOrderHeaderStatusP(String SalesNo,
			String TableName) {
		String Fav = " SELECT *";
		Fav += " FROM OrderHeader WHERE RTRIM(OrderStatus) IN('P','C') AND (RTRIM(SyncStatus) IS NULL OR RTRIM(SyncStatus) IN ('0','2'))";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTableRefundHeaderStatusP(String SalesNo,
			String TableName) {
		String Fav = " SELECT *";
		Fav += " FROM RefundHeader WHERE RTRIM(RefundStatus) IN('P','C') AND (RTRIM(SyncStatus) IS NULL OR RTRIM(SyncStatus) IN ('0','2'))";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTablePaymentHeaderStatusP(String SalesNo,
			String TableName) {
		String Fav = " SELECT *";
		Fav += " FROM PaymentHeader WHERE RTRIM(PaymentStatus) IN('P','C') AND (RTRIM(SyncStatus) IS NULL OR RTRIM(SyncStatus) IN ('0','2'))";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTableTransacHeaderStatusF(String SalesNo,
			String TableName) {
		String Fav = " SELECT *";
		// TransacType is compared as the text '1' without RTRIM, while DocStatus and Export are
		// trimmed.
		Fav += " FROM Transac_Header WHERE TransacType='1' and RTRIM(DocStatus) = 'F' and (RTRIM(Export) IS NULL or RTRIM(Export)='0')";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	/**
	 * iSeq is concatenated into the SQL, so a null Short becomes the word null and the Seq test
	 * matches no row.
	 */
	public static Cursor Get_FreeByProm(String iOrderNo, Short iSeq,
			String iItemCode) {
		// text values are bound as arguments so quotes in them cannot alter the query
		String Fav = " SELECT OrderQty,FreeBy,FreeByPromType,FreeByPromNo,FreeByPromCode,FreeByStepNo,GLAccount ,PointByPromType From OrderDetail WHERE OrderNo = ?"
				+ " AND Seq = "
				+ iSeq
				+ " AND ItemCode = ?"
				+ " AND IsFree = 1 AND FlagFree = 'FG'";

		// String.valueOf on a null iOrderNo or iItemCode binds the text "null" instead of SQL
		// NULL.
		Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iOrderNo),
				String.valueOf(iItemCode) });
		return c;
	}

	/**
	 * _promstepno is concatenated as text; a null Integer yields "Step = null", which matches
	 * nothing.
	 */
	public static Cursor Get_FreeGroup_Qty(String _promtype, String _promno,
			String _promcode, Integer _promstepno) {
		// text values are bound as arguments so quotes in them cannot alter the query
		String Fav = " SELECT FreeQty1 From PromStep WHERE  PromType = ?"
				+ " AND PromNo = ?" + " AND PromCode = ?"
				+ " AND Step = " + _promstepno
				+ " AND FreeGroup = 1";
		Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(_promtype),
				String.valueOf(_promno), String.valueOf(_promcode) });
		return c;
	}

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
