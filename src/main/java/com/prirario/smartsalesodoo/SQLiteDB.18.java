package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.text.SimpleDateFormat;
import java.util.Date;

// Database helper methods that check record counts, read single values, and insert or update rows
// in several tables of the local SQLite database.
public class SQLiteDB extends SQLiteOpenHelper {
    /**
     * Shared by every method below and must be opened before any of them runs. The Check methods
     * catch a failure here and return false; the Record and _del methods let it propagate.
     */
    private static SQLiteDatabase db;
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

}
