package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Static helpers that mirror synced rows into local tables: each Record method counts the rows
 * matching a key, and each Sync method inserts or updates one row by the same key.
 */
public class SQLiteDB extends SQLiteOpenHelper {

	/**
	 * Shared by every static method here; it must be assigned and open before any Record or Sync
	 * call, or each call fails with a NullPointerException.
	 */
	private static SQLiteDatabase db;
	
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
	
}
