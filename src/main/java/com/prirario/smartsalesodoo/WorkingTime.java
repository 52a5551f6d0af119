/*
 * Records a sales rep's visits to the current customer as rows of the WorkingTime SQLite table,
 * and keeps the row being worked on in public static fields. A stamp-in inserts a row with the
 * current time, location values, a plan flag and all task flags at 0, then sets STAMP_IN. While
 * STAMP_IN is true, Stamp_Update_WT flags tasks on that same row, which it finds by SalesNo,
 * CustNo, WorkDate and TimeIn; a stamp-out writes TimeOut and clears STAMP_IN. Get_WT reloads the
 * static fields from the latest row still open, so later updates and the stamp-out can find it
 * again. The statics, including result and cmdtext, are shared by every call.
 */
package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

public class WorkingTime {
    /**
     * Outcome of the last stamp method; each stamp method resets it to false on entry, and both
     * Get_WT overloads return it unchanged.
     */
    private static Boolean result;
    /**
     * SQL text of the most recent query; Select_WT_Task logs it after running.
     */
    private static String cmdtext;

    /**
     * True between a stamp-in and a stamp-out; Stamp_Update_WT uses it to choose between updating
     * the open row and inserting a new one.
     */
    public static Boolean STAMP_IN = false;
    public static Boolean IsRecord = false;
    /**
     * SalesNo, CustNo, WorkDate and TimeIn together are the key that every UPDATE here uses to
     * find the open row, so they must keep the values that were inserted or loaded.
     */
    public static String SalesNo = "";
    public static String WorkDate = "";
    public static String TimeIn = "";
    public static String TimeOut = "";
    public static String CustNo = "";
    /**
     * Task1 to Task15 hold the flags read by Get_WT; the stamp methods write flags straight into
     * the table and never set these fields.
     */
    public static Short Task1 = 0;
    public static Short Task2 = 0;
    public static Short Task3 = 0;
    public static Short Task4 = 0;
    public static Short Task5 = 0;
    public static Short Task6 = 0;
    public static Short Task7 = 0;
    public static Short Task8 = 0;
    public static Short Task9 = 0;
    public static Short Task10 = 0;
    public static Short Task11 = 0;
    public static Short Task12 = 0;
    public static Short Task13 = 0;
    public static Short Task14 = 0;
    public static Short Task15 = 0;
    public static Short IsVerify = 0;
    public static String Latitude = "";
    public static String Longitude = "";
    public static String SatelliteTime = "";
    /**
     * 1 when the customer's latest scheduled visit date equals today's date string, else 0.
     */
    public static Short InPlan = 0;
    public static String PlanDate = "";
    /**
     * ReasonCode, ReasonDesc and CustOneTime_DocNo are set by Stamp_In_Reason_WT or Get_WT, and
     * Stamp_Update_WT copies them for the "reason" type.
     */
    public static String ReasonCode = "";
    public static String ReasonDesc = "";
    public static String CustOneTime_DocNo = "";
    public static String CompanyID = "";
    public static String BranchCode = "";

    /**
     * Inserts a fresh WorkingTime row for Customer.CustNo and marks the session as stamped in.
     */
    public static Boolean Stamp_In_WT(Context context) {
        Log.d("BB", "Stamp_In_WT");
        result = false;
        try
        {
            // Worked case: if the latest scheduled date equals RBS.CurrentDate exactly, InPlan is
            // 1; "-Not Set-" never equals a date, so InPlan is 0.
            String Last_ScheduleDate =  Get_Last_ScheduleDate(context);
            if(RBS.CurrentDate.equals(Last_ScheduleDate)) {
                InPlan = 1;
            } else {
                InPlan = 0;
            }
            SalesNo = Sales.sales_id;
            // Each '/' in the current date becomes '-', so the stored WorkDate can differ from
            // RBS.CurrentDate, which the queries below compare against.
            WorkDate = RBS.CurrentDate.replace("/", "-");
            // TimeIn is part of the row key; two stamp-ins for the same rep, customer and day that
            // get the same value would both match later updates.
            TimeIn = RBS.CurrentTime_HHmmss();
            // An empty TimeOut marks the row as open; Get_WT looks only for rows with timeout =
            // ''.
            TimeOut = "";
            CustNo = Customer.CustNo;
            Latitude = RBS.Latitude;
            Longitude = RBS.Longitude;
            SatelliteTime = RBS.SatelliteTime;
            CompanyID = Sales.CompanyID;
            BranchCode = Sales.BranchCode;

            ContentValues cv = new ContentValues();
            cv.put("SalesNo", SalesNo);
            cv.put("WorkDate", WorkDate);
            cv.put("TimeIn", TimeIn);
            cv.put("TimeOut", TimeOut);
            cv.put("CustNo", CustNo);
            // Every task flag starts at 0; Stamp_Update_WT later sets single flags to 1.
            cv.put("Task1", 0);
            cv.put("Task2", 0);
            cv.put("Task3", 0);
            cv.put("Task4", 0);
            cv.put("Task5", 0);
            cv.put("Task6", 0);
            cv.put("Task7", 0);
            cv.put("Task8", 0);
            cv.put("Task9", 0);
            cv.put("Task10", 0);
            cv.put("Task11", 0);
            cv.put("Task12", 0);
            cv.put("Task13", 0);
            cv.put("Task14", 0);
            cv.put("Task15", 0);
            cv.put("IsVerify", 0);
            cv.put("Latitude", Latitude);
            cv.put("Longitude", Longitude);
            cv.put("SatelliteTime", SatelliteTime);
            cv.put("InPlan", InPlan);
            // PlanDate receives the raw schedule date, or "-Not Set-" when none was found.
            cv.put("PlanDate", Last_ScheduleDate);
            cv.put("ReasonCode", "");
            cv.put("ReasonDesc", "");
            cv.put("CustOneTime_DocNo", "");
            cv.put("CompanyID", CompanyID);
            cv.put("BranchCode", BranchCode);

            result = SQLiteDB.ExecuteNonQuery_Insert(context, "WorkingTime", cv);
        }
        catch(Exception ex) {
            RBS.MessageBox(context,"Stamp_In_WT", "ERROR : " + ex.getMessage());
            Log.e("Stamp_In_WT", "ERROR : " + ex.getMessage());
            ex.printStackTrace();
            result = false;
        }
        finally {
            Log.d("BB", "result : " + result);
            // Set in finally, so STAMP_IN becomes true even when the insert threw; later
            // Stamp_Update_WT calls then take the update path.
            STAMP_IN = true;
        }
        return result;
    }

    /**
     * Closes the open row by writing TimeOut and the latest location values, then clears STAMP_IN.
     */
    public static Boolean Stamp_Out_WT(Context context) {
        Log.d("BB", "Stamp_Out_WT");
        result = false;
        try
        {
            TimeOut = RBS.CurrentTime_HHmmss();
            Latitude = RBS.Latitude;
            Longitude = RBS.Longitude;
            SatelliteTime = RBS.SatelliteTime;

            ContentValues cv = new ContentValues();
            cv.put("TimeOut", TimeOut);
            cv.put("Latitude", Latitude);
            cv.put("Longitude", Longitude);
            cv.put("SatelliteTime", SatelliteTime);

            // The key comes from the static fields, not from Sales or Customer, so it matches the
            // row from the last stamp-in or Get_WT even if the current customer has changed since.
            String xWhere = "SalesNo =" + sqlText(SalesNo) + " AND CustNo =" + sqlText(CustNo) + " AND WorkDate =" + sqlText(WorkDate) + " AND TimeIn =" + sqlText(TimeIn);
            result = SQLiteDB.ExecuteNonQuery_Update(context, "WorkingTime",  xWhere, cv);
        }
        catch(Exception ex) {
            RBS.MessageBox(context,"Stamp_Out_WT", "ERROR : " + ex.getMessage());
            Log.e("Stamp_Out_WT", "ERROR : " + ex.getMessage());
            ex.printStackTrace();
            result = false;
        }
        finally {
            Log.d("BB", "result : " + result);
            // Cleared in finally, so the session counts as stamped out even if the update failed.
            STAMP_IN = false;
        }
        return result;
    }

    /**
     * Inserts a row like Stamp_In_WT but with the given reason code, description and one-time
     * customer document number; it leaves STAMP_IN unchanged.
     */
    public static Boolean Stamp_In_Reason_WT(Context context, String xreasoncode, String xreasondesc, String xcustonetimedocno) {
        Log.d("BB", "Stamp_In_Reason_WT");
        result = false;
        try
        {
            String Last_ScheduleDate =  Get_Last_ScheduleDate(context);
            if(RBS.CurrentDate.equals(Last_ScheduleDate)) {
                InPlan = 1;
            } else {
                InPlan = 0;
            }
            SalesNo = Sales.sales_id;
            WorkDate = RBS.CurrentDate.replace("/", "-");
            TimeIn = RBS.CurrentTime_HHmmss();
            TimeOut = "";
            CustNo = Customer.CustNo;
            Latitude = RBS.Latitude;
            Longitude = RBS.Longitude;
            SatelliteTime = RBS.SatelliteTime;
            CompanyID = Sales.CompanyID;
            BranchCode = Sales.BranchCode;
            // Stored in the statics as well, so a later Stamp_Update_WT with type "reason" can
            // copy them.
            ReasonCode = xreasoncode;
            ReasonDesc = xreasondesc;
            CustOneTime_DocNo = xcustonetimedocno;

            ContentValues cv = new ContentValues();
            cv.put("SalesNo", SalesNo);
            cv.put("WorkDate", WorkDate);
            cv.put("TimeIn", TimeIn);
            cv.put("TimeOut", TimeOut);
            cv.put("CustNo", CustNo);
            cv.put("Task1", 0);
            cv.put("Task2", 0);
            cv.put("Task3", 0);
            cv.put("Task4", 0);
            cv.put("Task5", 0);
            cv.put("Task6", 0);
            cv.put("Task7", 0);
            cv.put("Task8", 0);
            cv.put("Task9", 0);
            cv.put("Task10", 0);
            cv.put("Task11", 0);
            cv.put("Task12", 0);
            cv.put("Task13", 0);
            cv.put("Task14", 0);
            cv.put("Task15", 0);
            cv.put("IsVerify", 0);
            cv.put("Latitude", Latitude);
            cv.put("Longitude", Longitude);
            cv.put("SatelliteTime", SatelliteTime);
            cv.put("InPlan", InPlan);
            cv.put("PlanDate", Last_ScheduleDate);
            cv.put("ReasonCode", ReasonCode);
            cv.put("ReasonDesc", ReasonDesc);
            cv.put("CustOneTime_DocNo", CustOneTime_DocNo);
            cv.put("CompanyID", CompanyID);
            cv.put("BranchCode", BranchCode);

            result = SQLiteDB.ExecuteNonQuery_Insert(context, "WorkingTime", cv);
        }
        catch(Exception ex) {
            RBS.MessageBox(context,"Stamp_In_Reason_WT", "ERROR : " + ex.getMessage());
            Log.e("Stamp_In_Reason_WT", "ERROR : " + ex.getMessage());
            ex.printStackTrace();
            result = false;
        }
        finally {
            // Unlike Stamp_In_WT, nothing sets STAMP_IN here, so a following Stamp_Update_WT will
            // insert a separate row if STAMP_IN was false.
            Log.d("BB", "result : " + result);
        }
        return result;
    }

    // xtype : callcard/salestalk/order/merchandising/deposit/pcbrief/collection/payment/specialtalk/goodsreturn/note/takephoto/reason
    // Updates the open stamp if stamped in, otherwise inserts a new working time row.
    public static Boolean Stamp_Update_WT(Context context, String xtype) {
        Log.d("BB", "Stamp_Update_WT : " + xtype);
        Log.d("BB", "STAMP_IN : " + STAMP_IN);
        // Example: with STAMP_IN true and xtype "order", only Task3=1 and the three location
        // columns are written to the open row.
        result = false;
        try
        {
            ContentValues cv = new ContentValues();

            if(STAMP_IN)
            {
                Latitude = RBS.Latitude;
                Longitude = RBS.Longitude;
                SatelliteTime = RBS.SatelliteTime;

                // The matching is exact and case-sensitive; a type not in the list sets no task
                // column, but the location values are still written.
                if(xtype.equals("callcard")) {
                    cv.put("Task1", 1);
                } else if(xtype.equals("salestalk")) {
                    cv.put("Task2", 1);
                } else if(xtype.equals("order")) {
                    cv.put("Task3", 1);
                } else if(xtype.equals("merchandising")) {
                    cv.put("Task4", 1);
                } else if(xtype.equals("deposit")) {
                    cv.put("Task5", 1);
                } else if(xtype.equals("pcbrief")) {
                    cv.put("Task6", 1);
                } else if(xtype.equals("collection") || xtype.equals("payment")) {
                    cv.put("Task7", 1);
                } else if(xtype.equals("specialtalk")) {
                    cv.put("Task8", 1);
                } else if(xtype.equals("goodsreturn")) {
                    cv.put("Task9", 1);
                } else if(xtype.equals("note")) {
                    cv.put("Task10", 1);
                } else if(xtype.equals("takephoto")) {
                    cv.put("Task11", 1);
                } else if(xtype.equals("reason")) {
                    cv.put("ReasonCode", ReasonCode);
                    cv.put("ReasonDesc", ReasonDesc);
                    cv.put("CustOneTime_DocNo", CustOneTime_DocNo);
                }
                cv.put("Latitude", Latitude);
                cv.put("Longitude", Longitude);
                cv.put("SatelliteTime", SatelliteTime);

                // The same four-column key as Stamp_Out_WT; every row that shares these values is
                // updated.
                String xWhere = "SalesNo =" + sqlText(SalesNo) + " AND CustNo =" + sqlText(CustNo) + " AND WorkDate =" + sqlText(WorkDate) + " AND TimeIn =" + sqlText(TimeIn);
                Log.d("BB", "xWhere : " + xWhere);
                result = SQLiteDB.ExecuteNonQuery_Update(context, "WorkingTime", xWhere, cv);
            } else {
                // Not stamped in: builds a new row from the current session values, much as
                // Stamp_In_WT does, but leaves STAMP_IN false, so each further call inserts
                // another row.
                String Last_ScheduleDate = Get_Last_ScheduleDate(context);
                if (RBS.CurrentDate.equals(Last_ScheduleDate)) {
                    InPlan = 1;
                } else {
                    InPlan = 0;
                }

                SalesNo = Sales.sales_id;
                WorkDate = RBS.CurrentDate.replace("/", "-");
                TimeIn = RBS.CurrentTime_HHmmss();
                TimeOut = "";
                CustNo = Customer.CustNo;
                Latitude = RBS.Latitude;
                Longitude = RBS.Longitude;
                SatelliteTime = RBS.SatelliteTime;
                CompanyID = Sales.CompanyID;
                BranchCode = Sales.BranchCode;

                cv.put("SalesNo", SalesNo);
                cv.put("WorkDate", WorkDate);
                cv.put("TimeIn", TimeIn);
                cv.put("TimeOut", TimeOut);
                cv.put("CustNo", CustNo);

                // Only the chosen task column is put here; the other task columns are not named in
                // the insert.
                if(xtype.equals("callcard")) {
                    cv.put("Task1", 1);
                } else if(xtype.equals("salestalk")) {
                    cv.put("Task2", 1);
                } else if(xtype.equals("order")) {
                    cv.put("Task3", 1);
                } else if(xtype.equals("merchandising")) {
                    cv.put("Task4", 1);
                } else if(xtype.equals("deposit")) {
                    cv.put("Task5", 1);
                } else if(xtype.equals("pcbrief")) {
                    cv.put("Task6", 1);
                } else if(xtype.equals("collection") || xtype.equals("payment")) {
                    cv.put("Task7", 1);
                } else if(xtype.equals("specialtalk")) {
                    cv.put("Task8", 1);
                } else if(xtype.equals("goodsreturn")) {
                    cv.put("Task9", 1);
                } else if(xtype.equals("note")) {
                    cv.put("Task10", 1);
                } else if(xtype.equals("takephoto")) {
                    cv.put("Task11", 1);
                } else if(xtype.equals("reason")) {
                    cv.put("ReasonCode", ReasonCode);
                    cv.put("ReasonDesc", ReasonDesc);
                    cv.put("CustOneTime_DocNo", CustOneTime_DocNo);
                }

                // The reason values put inside the branch above are put again here from the same
                // statics, so every inserted row carries them whatever the type.
                cv.put("IsVerify", 0);
                cv.put("Latitude", Latitude);
                cv.put("Longitude", Longitude);
                cv.put("SatelliteTime", SatelliteTime);
                cv.put("InPlan", InPlan);
                cv.put("PlanDate", Last_ScheduleDate);
                cv.put("ReasonCode", ReasonCode);
                cv.put("ReasonDesc", ReasonDesc);
                cv.put("CustOneTime_DocNo", CustOneTime_DocNo);
                cv.put("CompanyID", CompanyID);
                cv.put("BranchCode", BranchCode);

                // Inserts one row per call; Select_WT_Task combines the flags from all of a day's
                // rows with max().
                result = SQLiteDB.ExecuteNonQuery_Insert(context, "WorkingTime", cv);
            }
        }
        catch(Exception ex) {
            RBS.MessageBox(context,"Stamp_Update_WT", "ERROR : " + ex.getMessage());
            Log.e("Stamp_Update_WT", "ERROR : " + ex.getMessage());
            ex.printStackTrace();
            result = false;
        }
        finally {
            Log.d("BB", "result : " + result);
        }
        return result;
    }

    /**
     * Loads the latest open row for the current rep, customer and date into the static fields; if
     * no row matches, every field keeps its old value.
     */
    public static Boolean Get_WT(Context context) {
        try
        {
            // Filters on RBS.CurrentDate as it stands, with its separators unchanged; the row with
            // the greatest TimeIn string wins.
            cmdtext = " select * from workingtime"
                    + " where salesno = " + sqlText(Sales.sales_id)
                    + " and workdate = " + sqlText(RBS.CurrentDate)
                    + " and custno = " + sqlText(Customer.CustNo)
                    + " and timeout = ''"
                    + " order by timein desc limit 1";

            Cursor cWT = SQLiteDB.ExecuteQuery(cmdtext);
            // Each column is looked up by name, so the schema must keep these names; getShort
            // reads the flag and InPlan columns.
            if(cWT.getCount() > 0) {
                if (cWT.moveToFirst()) {
                    SalesNo = cWT.getString(cWT.getColumnIndex("SalesNo"));
                    WorkDate = cWT.getString(cWT.getColumnIndex("WorkDate"));
                    TimeIn = cWT.getString(cWT.getColumnIndex("TimeIn"));
                    TimeOut = cWT.getString(cWT.getColumnIndex("TimeOut"));
                    CustNo = cWT.getString(cWT.getColumnIndex("CustNo"));
                    Task1 = cWT.getShort(cWT.getColumnIndex("Task1"));
                    Task2 = cWT.getShort(cWT.getColumnIndex("Task2"));
                    Task3 = cWT.getShort(cWT.getColumnIndex("Task3"));
                    Task4 = cWT.getShort(cWT.getColumnIndex("Task4"));
                    Task5 = cWT.getShort(cWT.getColumnIndex("Task5"));
                    Task6 = cWT.getShort(cWT.getColumnIndex("Task6"));
                    Task7 = cWT.getShort(cWT.getColumnIndex("Task7"));
                    Task8 = cWT.getShort(cWT.getColumnIndex("Task8"));
                    Task9 = cWT.getShort(cWT.getColumnIndex("Task9"));
                    Task10 = cWT.getShort(cWT.getColumnIndex("Task10"));
                    Task11 = cWT.getShort(cWT.getColumnIndex("Task11"));
                    Task12 = cWT.getShort(cWT.getColumnIndex("Task12"));
                    Task13 = cWT.getShort(cWT.getColumnIndex("Task13"));
                    Task14 = cWT.getShort(cWT.getColumnIndex("Task14"));
                    Task15 = cWT.getShort(cWT.getColumnIndex("Task15"));

                    IsVerify = cWT.getShort(cWT.getColumnIndex("IsVerify"));
                    Latitude = cWT.getString(cWT.getColumnIndex("Latitude"));
                    Longitude = cWT.getString(cWT.getColumnIndex("Longitude"));
                    SatelliteTime = cWT.getString(cWT.getColumnIndex("SatelliteTime"));
                    InPlan = cWT.getShort(cWT.getColumnIndex("InPlan"));
                    PlanDate = cWT.getString(cWT.getColumnIndex("PlanDate"));
                    ReasonCode = cWT.getString(cWT.getColumnIndex("ReasonCode"));
                    ReasonDesc = cWT.getString(cWT.getColumnIndex("ReasonDesc"));
                    CustOneTime_DocNo = cWT.getString(cWT.getColumnIndex("CustOneTime_DocNo"));
                    CompanyID = cWT.getString(cWT.getColumnIndex("CompanyID"));
                    BranchCode = cWT.getString(cWT.getColumnIndex("BranchCode"));
                }
            }
        }
        catch(Exception ex) {
            RBS.MessageBox(context,"Get_WT", "ERROR : " + ex.getMessage());
            Log.e("Get_WT", "ERROR : " + ex.getMessage());
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Same as Get_WT(Context), but also requires the one-time customer document number to match.
     */
    public static Boolean Get_WT(Context context, String xcustonetimedocno) {
        try
        {
            // The document number is quoted by sqlText, so a null argument is compared as the text
            // 'null'.
            cmdtext = " select * from workingtime"
                    + " where salesno = " + sqlText(Sales.sales_id)
                    + " and workdate = " + sqlText(RBS.CurrentDate)
                    + " and custno = " + sqlText(Customer.CustNo)
                    + " and custonetime_docno = " + sqlText(xcustonetimedocno)
                    + " and timeout = ''"
                    + " order by timein desc limit 1";

            Cursor cWT = SQLiteDB.ExecuteQuery(cmdtext);
            if(cWT.getCount() > 0) {
                if (cWT.moveToFirst()) {
                    SalesNo = cWT.getString(cWT.getColumnIndex("SalesNo"));
                    WorkDate = cWT.getString(cWT.getColumnIndex("WorkDate"));
                    TimeIn = cWT.getString(cWT.getColumnIndex("TimeIn"));
                    TimeOut = cWT.getString(cWT.getColumnIndex("TimeOut"));
                    CustNo = cWT.getString(cWT.getColumnIndex("CustNo"));
                    Task1 = cWT.getShort(cWT.getColumnIndex("Task1"));
                    Task2 = cWT.getShort(cWT.getColumnIndex("Task2"));
                    Task3 = cWT.getShort(cWT.getColumnIndex("Task3"));
                    Task4 = cWT.getShort(cWT.getColumnIndex("Task4"));
                    Task5 = cWT.getShort(cWT.getColumnIndex("Task5"));
                    Task6 = cWT.getShort(cWT.getColumnIndex("Task6"));
                    Task7 = cWT.getShort(cWT.getColumnIndex("Task7"));
                    Task8 = cWT.getShort(cWT.getColumnIndex("Task8"));
                    Task9 = cWT.getShort(cWT.getColumnIndex("Task9"));
                    Task10 = cWT.getShort(cWT.getColumnIndex("Task10"));
                    Task11 = cWT.getShort(cWT.getColumnIndex("Task11"));
                    Task12 = cWT.getShort(cWT.getColumnIndex("Task12"));
                    Task13 = cWT.getShort(cWT.getColumnIndex("Task13"));
                    Task14 = cWT.getShort(cWT.getColumnIndex("Task14"));
                    Task15 = cWT.getShort(cWT.getColumnIndex("Task15"));

                    IsVerify = cWT.getShort(cWT.getColumnIndex("IsVerify"));
                    Latitude = cWT.getString(cWT.getColumnIndex("Latitude"));
                    Longitude = cWT.getString(cWT.getColumnIndex("Longitude"));
                    SatelliteTime = cWT.getString(cWT.getColumnIndex("SatelliteTime"));
                    InPlan = cWT.getShort(cWT.getColumnIndex("InPlan"));
                    PlanDate = cWT.getString(cWT.getColumnIndex("PlanDate"));
                    ReasonCode = cWT.getString(cWT.getColumnIndex("ReasonCode"));
                    ReasonDesc = cWT.getString(cWT.getColumnIndex("ReasonDesc"));
                    CustOneTime_DocNo = cWT.getString(cWT.getColumnIndex("CustOneTime_DocNo"));
                    CompanyID = cWT.getString(cWT.getColumnIndex("CompanyID"));
                    BranchCode = cWT.getString(cWT.getColumnIndex("BranchCode"));
                }
            }
        }
        catch(Exception ex) {
            RBS.MessageBox(context,"Get_WT", "ERROR : " + ex.getMessage());
            Log.e("Get_WT", "ERROR : " + ex.getMessage());
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Returns a cursor holding at most one row, the day's task flags for the current rep and
     * customer, or null if the query threw; the caller owns the cursor.
     */
    public static Cursor Select_WT_Task(Context context) {
        Cursor cWT = null;
        try
        {
            // max() merges every row of the day: one row with task1=1, task3=0 and another with
            // task1=0, task3=1 give task1=1 and task3=1.
            cmdtext = " select salesno,custno,workdate "
                + " ,max(task1) as task1, max(task2) as task2, max(task3) as task3, max(task4) as task4, max(task5) as task5 "
                + " ,max(task6) as task6, max(task7) as task7, max(task8) as task8, max(task9) as task9, max(task10) as task10 "
                + " ,max(task11) as task11, max(task12) as task12, max(task13) as task13, max(task14) as task14, max(task15) as task15 "
                + " from workingtime "
                + " where salesno = " + sqlText(Sales.sales_id)
                + " and custno = " + sqlText(Customer.CustNo)
                + " and workdate = " + sqlText(RBS.CurrentDate)
                + " group by custno";

            cWT = SQLiteDB.ExecuteQuery(cmdtext);
        }
        catch(Exception ex) {
            RBS.MessageBox(context,"Select_WT_Task", "ERROR : " + ex.getMessage());
            Log.e("Select_WT_Task", "ERROR : " + ex.getMessage());
            ex.printStackTrace();
        }
        finally {
            Log.d("BB", "Select_WT_Task : " + cmdtext);
        }
        return cWT;
    }

    // Quoted SQL string literal for a text value.
    private static String sqlText(String value) {
        // String.valueOf turns null into "null" before quoting; sqlEscapeString wraps the value in
        // single quotes and doubles inner quotes, so ab'c becomes 'ab''c'.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    // Latest scheduled visit date up to today for the current customer, or "-Not Set-".
    private static String Get_Last_ScheduleDate(Context context) {
        // Example: a customer with no trip schedule on or before today gets "-Not Set-"; one whose
        // latest schedule row holds today's date gets that date back.
        String last_scheduledate = "";
        try
        {
            // The customer is joined to tripschedule through groupcode, and the inner join to
            // tripgroup keeps only schedules whose group exists there; the visitdate test compares
            // strings.
            cmdtext = " select t.visitdate AS iVisitdate"
                + " from tripschedule t inner join tripgroup tg ON t.groupcode = tg.groupcode"
                + " inner join customer c ON t.groupcode = c.groupcode"
                + " WHERE c.custno = " + sqlText(Customer.CustNo)
                + " and t.visitdate <= " + sqlText(RBS.CurrentDate)
                + " order by t.visitdate desc,c.custno LIMIT 1";

            Cursor cWT = SQLiteDB.ExecuteQuery(cmdtext);
            // An empty result and a thrown exception both give "-Not Set-".
            if(cWT.getCount() > 0) {
                if (cWT.moveToFirst()) {
                    last_scheduledate = cWT.getString(cWT.getColumnIndex("iVisitdate"));
                }
            } else {
                last_scheduledate = "-Not Set-";
            }
        }
        catch(Exception ex) {
            RBS.MessageBox(context,"Get_Last_ScheduleDate", "ERROR : " + ex.getMessage());
            Log.e("Get_Last_ScheduleDate", "ERROR : " + ex.getMessage());
            ex.printStackTrace();
            last_scheduledate = "-Not Set-";
        }
        finally {
            Log.d("BB", "last_plandate = " + last_scheduledate);
        }
        // An empty string from the table is also turned into "-Not Set-", so the callers never
        // store an empty PlanDate.
        if(last_scheduledate.equals("")) {
            return "-Not Set-";
        } else {
            return last_scheduledate;
        }
    }
}
