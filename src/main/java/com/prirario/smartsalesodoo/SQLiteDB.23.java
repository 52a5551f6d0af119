package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Static data-access helpers for the local SQLite copy of synced tables; every method runs against
 * the shared static db, so it must be opened before any of them is called or they throw
 * NullPointerException.
 */
public class SQLiteDB extends SQLiteOpenHelper {
    /**
     * Shared by all static methods; none of them opens, checks or closes it.
     */
    private static SQLiteDatabase db;
	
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
}
