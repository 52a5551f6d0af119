package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Helper whose static methods copy rows for each table into the local database, one row per call,
 * keyed by the same columns used in the matching Record count method.
 */
public class SQLiteDB extends SQLiteOpenHelper {

	/**
	 * Shared by every static method below; it must hold an open database before any of them runs,
	 * or each call throws NullPointerException.
	 */
	private static SQLiteDatabase db;
 	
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

}
