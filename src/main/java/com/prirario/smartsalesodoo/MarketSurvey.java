/*
 * Loads survey data from the local SQLite store through SQLiteDB queries into static holder
 * classes. The holders cover question definitions, answers keyed by salesman, date and customer,
 * answers keyed by survey number, and survey headers; GetSurveySetNo also looks up a survey's set
 * number. Each of the four void loaders copies the matching row's columns into its holder's fields
 * and sets IsRecord true. When nothing matches, it sets IsRecord false and stores the lookup keys.
 * Results are not returned, so a caller must run a loader and then read the holder before another
 * call overwrites it. Every method catches its exceptions, shows and logs them, and closes its
 * cursor in finally.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

/**
 * Only static members are shown, and each loader takes a Context that it uses only to pass to
 * Function.Msg when an error occurs.
 */
public class MarketSurvey extends Activity {
  /**
   * Every holder below has only static fields, so there is one shared copy per process; IsRecord
   * tells whether the most recent load found a row.
   */
  public static class SurveyH
  {
    public static Boolean IsRecord;
    public static String SetNo;
    public static String SetDesc;
  }

  /**
   * Filled by GetSurveyD: one question of a survey set, with its text, answer type and up to ten
   * choice strings.
   */
  public static class SurveyD
  {
    public static Boolean IsRecord;
    public static String SetNo;
    public static Integer QuesNo;
    public static String QuesDesc;
    public static String AnsType;
    public static String Choice1;
    public static String Choice2;
    public static String Choice3;
    public static String Choice4;
    public static String Choice5;
    public static String Choice6;
    public static String Choice7;
    public static String Choice8;
    public static String Choice9;
    public static String Choice10;
  }

  /**
   * Filled by GetSurveyTran, where a row is identified by the five keys SalesNo, SurveyDate,
   * CustNo, SetNo and QuesNo.
   */
  public static class SurveyTran
  {
    public static Boolean IsRecord;
    public static String SalesNo;
    public static String SurveyDate;
    public static String CustNo;
    public static String SetNo;
    public static Integer QuesNo;
    public static String AnswerDesc;
    public static Short AnswerYesNo;
    public static Short AnswerChoice1;
    public static Short AnswerChoice2;
    public static Short AnswerChoice3;
    public static Short AnswerChoice4;
    public static Short AnswerChoice5;
    public static Short AnswerChoice6;
    public static Short AnswerChoice7;
    public static Short AnswerChoice8;
    public static Short AnswerChoice9;
    public static Short AnswerChoice10;
    public static Short SyncStatus;
    public static String SurveyStatus;
    public static String CompanyID;
    public static String BranchCode;
  }

  /**
   * Filled by GetSurveyTranH from the header row for one SurveyNo; here SyncStatus is a String,
   * while SurveyTran.SyncStatus is a Short.
   */
  public static class SurveyTransH
  {
    public static Boolean IsRecord;
    public static String SurveyNo;
    public static String SurveyDate;
    public static String SurveyTime;
    public static String SalesNo;
    public static String CustNo;
    public static String SurveySetNo;
    public static String SurveyStatus;
    public static String SatelliteTime;
    public static Short Export;
    public static String SyncStatus;
    public static String CompanyID;
    public static String BranchCode;
    public static String Latitude;
    public static String Longitude;
  }

  /**
   * Filled by GetSurveyTranNEW, which looks up a row by SurveyNo, SetNo and QuesNo instead of by
   * salesman, date and customer.
   */
  public static class SurveyTransD
  {
    public static Boolean IsRecord;
    public static String SurveyNo;
    public static String SetNo;
    public static Integer QuesNo;
    public static String AnswerDesc;
    public static Short AnswerYesNo;
    public static Short AnswerChoice1;
    public static Short AnswerChoice2;
    public static Short AnswerChoice3;
    public static Short AnswerChoice4;
    public static Short AnswerChoice5;
    public static Short AnswerChoice6;
    public static Short AnswerChoice7;
    public static Short AnswerChoice8;
    public static Short AnswerChoice9;
    public static Short AnswerChoice10;
    public static String AnswerOther;
  }

  /**
   * Loads the definition of question QuesNo in set SetNo into SurveyD.
   */
  public static void GetSurveyD(Context context, String SetNo, Integer QuesNo) {
    Cursor cSurveyD = null;
    try {
      cSurveyD = SQLiteDB.GetSurveyD(SetNo, QuesNo);
      cSurveyD.moveToFirst();
      if (cSurveyD.getCount() > 0) {
        if (cSurveyD.moveToFirst()) {
          // Each row overwrites the same static fields, so if two rows match, SurveyD ends up
          // holding the second one.
          do {
            SurveyD.IsRecord = true;
            SurveyD.SetNo = cSurveyD.getString(cSurveyD.getColumnIndex("SetNo"));
            SurveyD.QuesNo = cSurveyD.getInt(cSurveyD.getColumnIndex("QuesNo"));
            SurveyD.QuesDesc = cSurveyD.getString(cSurveyD.getColumnIndex("QuesDesc"));
            SurveyD.AnsType = cSurveyD.getString(cSurveyD.getColumnIndex("AnsType"));
            SurveyD.Choice1 = cSurveyD.getString(cSurveyD.getColumnIndex("Choice1"));
            SurveyD.Choice2 = cSurveyD.getString(cSurveyD.getColumnIndex("Choice2"));
            SurveyD.Choice3 = cSurveyD.getString(cSurveyD.getColumnIndex("Choice3"));
            SurveyD.Choice4 = cSurveyD.getString(cSurveyD.getColumnIndex("Choice4"));
            SurveyD.Choice5 = cSurveyD.getString(cSurveyD.getColumnIndex("Choice5"));
            SurveyD.Choice6 = cSurveyD.getString(cSurveyD.getColumnIndex("Choice6"));
            SurveyD.Choice7 = cSurveyD.getString(cSurveyD.getColumnIndex("Choice7"));
            SurveyD.Choice8 = cSurveyD.getString(cSurveyD.getColumnIndex("Choice8"));
            SurveyD.Choice9 = cSurveyD.getString(cSurveyD.getColumnIndex("Choice9"));
            SurveyD.Choice10 = cSurveyD.getString(cSurveyD.getColumnIndex("Choice10"));
          } while (cSurveyD.moveToNext());
        }
      }
      else
      {
        // IsRecord is false when no row matches. Only SetNo and QuesNo are refreshed; the labels
        // keep values from the last load.
        SurveyD.IsRecord = false;
        // Storing the requested keys keeps SetNo and QuesNo pointing at the question that was
        // asked for, even though it has no row.
        SurveyD.SetNo = SetNo;
        SurveyD.QuesNo = QuesNo;
      }
    }
    catch (Exception e)
    {
      // If a column read fails partway through a row, the fields already read hold the new row's
      // values and later fields keep the old ones; IsRecord may already be true.
      Function.Msg(context, "ERROR", "ERROR IN CODE(GetSurveyD)(MarketSurvey): " + e.toString());
      Log.e("ERROR", "ERROR IN CODE(GetSurveyD): " + e.toString());
      e.printStackTrace();
    }
    finally
    {
      // The null check covers a failure inside the query call itself, before any cursor was
      // assigned; otherwise the cursor is closed on success, on no match and on error alike.
      if (cSurveyD != null) cSurveyD.close();
    }
  }

  /**
   * Loads the saved answer to one question for a given salesman, survey date, customer and set
   * into SurveyTran.
   */
  public static void GetSurveyTran(Context context, String SalesNo, String SurveyDate, String CustNo, String SetNo, Integer QuesNo) {
    Cursor cSurveyT = null;

    try {
      cSurveyT = SQLiteDB.GetSurveyTran(SalesNo, SurveyDate, CustNo, SetNo, QuesNo);
      cSurveyT.moveToFirst();
      if (cSurveyT.getCount() > 0) {
        if (cSurveyT.moveToFirst()) {
          do {
            SurveyTran.IsRecord = true;
            SurveyTran.SalesNo = cSurveyT.getString(cSurveyT.getColumnIndex("SalesNo"));
            SurveyTran.SurveyDate = cSurveyT.getString(cSurveyT.getColumnIndex("SurveyDate"));
            SurveyTran.CustNo = cSurveyT.getString(cSurveyT.getColumnIndex("CustNo"));
            SurveyTran.SetNo = cSurveyT.getString(cSurveyT.getColumnIndex("SetNo"));
            SurveyTran.QuesNo = cSurveyT.getInt(cSurveyT.getColumnIndex("QuesNo"));
            SurveyTran.AnswerDesc = cSurveyT.getString(cSurveyT.getColumnIndex("AnswerDesc"));
            SurveyTran.AnswerYesNo = cSurveyT.getShort(cSurveyT.getColumnIndex("AnswerYesNo"));
            SurveyTran.AnswerChoice1 = cSurveyT.getShort(cSurveyT.getColumnIndex("AnswerChoice1"));
            SurveyTran.AnswerChoice2 = cSurveyT.getShort(cSurveyT.getColumnIndex("AnswerChoice2"));
            SurveyTran.AnswerChoice3 = cSurveyT.getShort(cSurveyT.getColumnIndex("AnswerChoice3"));
            SurveyTran.AnswerChoice4 = cSurveyT.getShort(cSurveyT.getColumnIndex("AnswerChoice4"));
            SurveyTran.AnswerChoice5 = cSurveyT.getShort(cSurveyT.getColumnIndex("AnswerChoice5"));
            SurveyTran.AnswerChoice6 = cSurveyT.getShort(cSurveyT.getColumnIndex("AnswerChoice6"));
            SurveyTran.AnswerChoice7 = cSurveyT.getShort(cSurveyT.getColumnIndex("AnswerChoice7"));
            SurveyTran.AnswerChoice8 = cSurveyT.getShort(cSurveyT.getColumnIndex("AnswerChoice8"));
            SurveyTran.AnswerChoice9 = cSurveyT.getShort(cSurveyT.getColumnIndex("AnswerChoice9"));
            SurveyTran.AnswerChoice10 = cSurveyT.getShort(cSurveyT.getColumnIndex("AnswerChoice10"));
            SurveyTran.SurveyStatus = cSurveyT.getString(cSurveyT.getColumnIndex("SurveyStatus"));
          } while (cSurveyT.moveToNext());
        }
      }
      else
      {
        // Only the keys are reset, so the answer fields (AnswerDesc, AnswerYesNo,
        // AnswerChoice1–10, SurveyStatus) still hold the previous load's values; check IsRecord
        // before reading them.
        SurveyTran.IsRecord = false;
        SurveyTran.SalesNo = SalesNo;
        SurveyTran.SurveyDate = SurveyDate;
        SurveyTran.CustNo = CustNo;
        SurveyTran.SetNo = SetNo;
        SurveyTran.QuesNo = QuesNo;
      }
    }
    catch (Exception e)
    {
      Function.Msg(context, "ERROR", "ERROR IN CODE(GetSurveyTran)(MarketSurvey): " + e.toString());
      Log.e("ERROR", "ERROR IN CODE(GetSurveyTran): " + e.toString());
      e.printStackTrace();
    }
    finally
    {
      if (cSurveyT != null) cSurveyT.close();
    }
  }

  /**
   * Loads an answer keyed by survey number into SurveyTransD rather than SurveyTran.
   */
  public static void GetSurveyTranNEW(Context context, String SurveyNo, String SetNo, Integer QuesNo) {
    Cursor cSurveyT = null;
    try {
      // This calls the three-argument SQLiteDB.GetSurveyTran, a different overload from the
      // five-argument one used by GetSurveyTran.
      cSurveyT = SQLiteDB.GetSurveyTran(SurveyNo, SetNo, QuesNo);
      cSurveyT.moveToFirst();
      if (cSurveyT.getCount() > 0) {
        if (cSurveyT.moveToFirst()) {
          do {
            SurveyTransD.IsRecord = true;
            SurveyTransD.SurveyNo = cSurveyT.getString(cSurveyT.getColumnIndex("SurveyNo"));
            SurveyTransD.SetNo = cSurveyT.getString(cSurveyT.getColumnIndex("SetNo"));
            SurveyTransD.QuesNo = cSurveyT.getInt(cSurveyT.getColumnIndex("QuesNo"));
            SurveyTransD.AnswerDesc = cSurveyT.getString(cSurveyT.getColumnIndex("AnswerDesc"));
            SurveyTransD.AnswerYesNo = cSurveyT.getShort(cSurveyT.getColumnIndex("AnswerYesNo"));
            SurveyTransD.AnswerChoice1 = cSurveyT.getShort(cSurveyT.getColumnIndex("AnswerChoice1"));
            SurveyTransD.AnswerChoice2 = cSurveyT.getShort(cSurveyT.getColumnIndex("AnswerChoice2"));
            SurveyTransD.AnswerChoice3 = cSurveyT.getShort(cSurveyT.getColumnIndex("AnswerChoice3"));
            SurveyTransD.AnswerChoice4 = cSurveyT.getShort(cSurveyT.getColumnIndex("AnswerChoice4"));
            SurveyTransD.AnswerChoice5 = cSurveyT.getShort(cSurveyT.getColumnIndex("AnswerChoice5"));
            SurveyTransD.AnswerChoice6 = cSurveyT.getShort(cSurveyT.getColumnIndex("AnswerChoice6"));
            SurveyTransD.AnswerChoice7 = cSurveyT.getShort(cSurveyT.getColumnIndex("AnswerChoice7"));
            SurveyTransD.AnswerChoice8 = cSurveyT.getShort(cSurveyT.getColumnIndex("AnswerChoice8"));
            SurveyTransD.AnswerChoice9 = cSurveyT.getShort(cSurveyT.getColumnIndex("AnswerChoice9"));
            SurveyTransD.AnswerChoice10 = cSurveyT.getShort(cSurveyT.getColumnIndex("AnswerChoice10"));
            // The holder field AnswerOther is read from a column named "OtherChoice".
            SurveyTransD.AnswerOther = cSurveyT.getString(cSurveyT.getColumnIndex("OtherChoice"));
          } while (cSurveyT.moveToNext());
        }
      }
      else
      {
        SurveyTransD.IsRecord = false;
        SurveyTransD.SurveyNo = SurveyNo;
        SurveyTransD.SetNo = SetNo;
        SurveyTransD.QuesNo = QuesNo;
      }
    }
    catch (Exception e)
    {
      Function.Msg(context, "ERROR", "ERROR IN CODE(GetSurveyTranNEW)(MarketSurvey): " + e.toString());
      Log.e("ERROR", "ERROR IN CODE(GetSurveyTranNEW): " + e.toString());
      e.printStackTrace();
    }
    finally
    {
      if (cSurveyT != null) cSurveyT.close();
    }
  }

  /**
   * Loads the survey header for SurveyNo into SurveyTransH; as in the other loaders, the last
   * matching row wins.
   */
  public static void GetSurveyTranH(Context context, String SurveyNo) {
    Cursor cSurveyT = null;
    try
    {
      cSurveyT = SQLiteDB.GetSurveyTranH(SurveyNo);
      cSurveyT.moveToFirst();
      if (cSurveyT.getCount() > 0) {
        if (cSurveyT.moveToFirst()) {
          do {
            SurveyTransH.IsRecord = true;
            SurveyTransH.SurveyNo = cSurveyT.getString(cSurveyT.getColumnIndex("SurveyNo"));
            SurveyTransH.SurveyDate = cSurveyT.getString(cSurveyT.getColumnIndex("SurveyDate"));
            SurveyTransH.SurveyTime = cSurveyT.getString(cSurveyT.getColumnIndex("SurveyTime"));
            SurveyTransH.SalesNo = cSurveyT.getString(cSurveyT.getColumnIndex("SalesNo"));
            SurveyTransH.CustNo = cSurveyT.getString(cSurveyT.getColumnIndex("CustNo"));
            SurveyTransH.SurveyStatus = cSurveyT.getString(cSurveyT.getColumnIndex("SurveyStatus"));
            SurveyTransH.CompanyID = cSurveyT.getString(cSurveyT.getColumnIndex("CompanyID"));
            SurveyTransH.BranchCode = cSurveyT.getString(cSurveyT.getColumnIndex("BranchCode"));
            // Export is read with getShort, while SyncStatus beside it is read as a string.
            SurveyTransH.Export = cSurveyT.getShort(cSurveyT.getColumnIndex("Export"));
            SurveyTransH.SyncStatus = cSurveyT.getString(cSurveyT.getColumnIndex("SyncStatus"));
          } while (cSurveyT.moveToNext());
        }
      }
      else
      {
        // Unlike the detail loaders, this branch also blanks SurveyStatus and SyncStatus to "", so
        // status checks don't see a previous survey's values; SurveyDate, CustNo and the other
        // fields still keep old values.
        SurveyTransH.IsRecord = false;
        SurveyTransH.SurveyNo = SurveyNo;
        SurveyTransH.SurveyStatus = "";
        SurveyTransH.SyncStatus = "";
      }
    }
    catch (Exception e)
    {
      Function.Msg(context, "ERROR", "ERROR IN CODE(GetSurveyTranH)(MarketSurvey): " + e.toString());
      Log.e("ERROR", "ERROR IN CODE(GetSurveyTranH): " + e.toString());
      e.printStackTrace();
    }
    finally
    {
      if (cSurveyT != null) cSurveyT.close();
    }
  }

  /**
   * Returns the set number recorded for a survey, taken from the rows that SQLiteDB.GetDetailSetNo
   * returns; it returns "" when there are no rows or when an error occurs.
   */
  public static String GetSurveySetNo(Context context, String SurveyNo) {
    String iSetNo = "";
    Cursor cDetailSetNo = null;
    try {
      cDetailSetNo = SQLiteDB.GetDetailSetNo(SurveyNo);
      cDetailSetNo.moveToFirst();
      if (cDetailSetNo.getCount() > 0) {
        if (cDetailSetNo.moveToFirst()) {
          do {
            // With several rows, each one overwrites iSetNo, so rows with SetNo "S1" then "S2"
            // return "S2".
            iSetNo = cDetailSetNo.getString(cDetailSetNo.getColumnIndex("SetNo"));
          } while (cDetailSetNo.moveToNext());
        }
      }
      else
      {
        iSetNo = "";
      }
    }
    catch (Exception e)
    {
      Function.Msg(context, "ERROR", "ERROR IN CODE(GetSurveySetNo)(MaketSurvey): " + e.toString());
      Log.e("ERROR", "ERROR IN CODE(GetSurveySetNo)(MaketSurvey): " + e.toString());
      e.printStackTrace();
      // Resetting here makes sure a failure after a partial read still returns "" and not a
      // half-read value.
      iSetNo = "";
    }
    finally
    {
      if (cDetailSetNo != null) cDetailSetNo.close();
    }
    return iSetNo;
  }
}
